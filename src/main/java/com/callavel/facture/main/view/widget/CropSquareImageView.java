/*
 * Crop image view that lets CropImageView measure first and then replaces the height with the
 * measured width, so a 720-pixel-wide view becomes 720×720.
 */
package com.callavel.facture.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropSquareImageView extends CropImageView {
    public CropSquareImageView(Context context) {
        super(context);
    }

    public CropSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

/*
 * Signature pad whose height is two-thirds of its measured width, using integer arithmetic: a
 * width of 900 gives 600, and 100 gives 66 because the division truncates.
 */
package com.callavel.facture.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.kyanogen.signatureview.SignatureView;

public class FactaSignatureView extends SignatureView {

    public FactaSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), 2*getMeasuredWidth()/3);
    }
}

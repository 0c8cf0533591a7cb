/*
 * Card view that is forced square by taking CardView's measured width as its height as well, so a
 * card measured at 300 wide is set to 300×300.
 */
package com.callavel.facture.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SquareCard extends CardView {
    public SquareCard(Context context) {
        super(context);
    }

    public SquareCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The children were measured against the original height spec, so content may not fill or
        // fit the new square height.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}

package com.callavel.facture.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one icon-only button and shows its content description as a word beside it (before it
 * when horizontal, under it when vertical), since the placeholder art alone tells no button apart.
 * The word shows only while the button is visible and has a click listener, checked before each
 * frame as lists and screens hide the button or take its listener away.
 */
public class LabelledButtonLayout extends LinearLayout {
    private TextView label;
    private View button;

    private final ViewTreeObserver.OnPreDrawListener follow = () -> {
        int shown = button.getVisibility() == VISIBLE && button.hasOnClickListeners() ? VISIBLE : GONE;
        if (label.getVisibility() == shown) return true;
        label.setVisibility(shown);
        // Lays the word out again before this frame is drawn.
        return false;
    };

    public LabelledButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        button = getChildAt(0);
        label = new TextView(getContext());
        label.setText(button.getContentDescription());
        label.setTextSize(11);
        // Readable over the page that a floating button covers.
        label.setBackgroundColor(0xE6FFFFFF);
        label.setPadding(6, 2, 6, 2);
        label.setVisibility(GONE);
        addView(label, getOrientation() == HORIZONTAL ? 0 : 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(follow);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(follow);
        super.onDetachedFromWindow();
    }
}

/*
 * Stand-in for MPAndroidChart's ColorTemplate, which no registry here serves: the two colour helpers the app calls.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }

    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xffffff) | (alpha << 24);
    }
}

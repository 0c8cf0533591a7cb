/*
 * Stand-in for MPAndroidChart's ValueFormatter, which no registry here serves: the app overrides the axis label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public abstract String getAxisLabel(float value, AxisBase axis);
}

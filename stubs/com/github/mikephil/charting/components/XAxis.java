/*
 * Stand-in for MPAndroidChart's XAxis, which no registry here serves: the x axis settings the app gives.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private float labelRotationAngle;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public void setLabelRotationAngle(float labelRotationAngle) {
        this.labelRotationAngle = labelRotationAngle;
    }
}

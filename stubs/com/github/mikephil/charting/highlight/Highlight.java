/*
 * Stand-in for MPAndroidChart's Highlight, which no registry here serves. The stand-in chart highlights
 * nothing, so this only types MarkerView.refreshContent.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}

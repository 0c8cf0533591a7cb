/*
 * Stand-in for MPAndroidChart's Legend, which no registry here serves: the app only switches it off.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

/*
 * Stand-in for expandable-fab's FabOption, which no registry here serves: a plain, always shown
 * FloatingActionButton inflatable from XML (there is no expanding parent).
 */
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabOption extends FloatingActionButton {
    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

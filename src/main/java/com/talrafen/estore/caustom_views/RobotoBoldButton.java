/*
 * Gives the button the bold sans-serif typeface once each constructor has run, replacing any
 * typeface the XML attributes set.
 */
package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button in the bold Roboto face (the platform's "sans-serif" family).
 */
public class RobotoBoldButton extends Button {

    public RobotoBoldButton(Context context) {
        super(context);
        init();
    }

    public RobotoBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Unlike the TextView variants, this drops any style set in XML; the style is always BOLD.
        setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }
}

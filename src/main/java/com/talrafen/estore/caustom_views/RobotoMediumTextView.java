package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the medium Roboto face (the platform's "sans-serif-medium" family).
 */
public class RobotoMediumTextView extends TextView {

    public RobotoMediumTextView(Context context) {
        super(context);
        init();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps a bold or italic style set in XML.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}

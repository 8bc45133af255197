package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the regular Roboto face (the platform's "sans-serif" family).
 */
public class RobotoRegularTextView extends TextView {

    public RobotoRegularTextView(Context context) {
        super(context);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoRegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps a bold or italic style set in XML.
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}

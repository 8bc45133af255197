package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the light Roboto face (the platform's "sans-serif-light" family).
 */
public class RobotoLightTextView extends TextView {

    public RobotoLightTextView(Context context) {
        super(context);
        init();
    }

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RobotoLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps a bold or italic style set in XML.
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL), getTypeface() == null ? Typeface.NORMAL : getTypeface().getStyle());
    }
}

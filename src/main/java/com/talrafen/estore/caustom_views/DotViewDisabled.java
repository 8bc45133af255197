package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.talrafen.estore.R;

/**
 * Stock marker drawn in the out-of-stock colour from the start.
 */
public class DotViewDisabled extends DotView {

    public DotViewDisabled(Context context) {
        super(context);
    }

    public DotViewDisabled(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    int getColorRes() {
        return R.color.dot_out_of_stock;
    }
}

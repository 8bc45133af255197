/*
 * Draws a filled circle as a stock marker. Its colour is picked once in the constructor through
 * getColorRes, which subclasses override, and disable() can switch it later.
 */
package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talrafen.estore.R;

/**
 * Round stock marker: in-stock colour until disable() turns it to the out-of-stock one.
 */
public class DotView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getColorRes runs inside the constructor, before any subclass fields are set, so an
        // override must only return a constant.
        paint.setColor(ContextCompat.getColor(context, getColorRes()));
    }

    int getColorRes() {
        return R.color.dot_in_stock;
    }

    public void disable() {
        paint.setColor(ContextCompat.getColor(getContext(), R.color.dot_out_of_stock));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side sets the radius, so a view that is not square still shows a whole
        // circle, centred.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}

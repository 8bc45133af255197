/*
 * Shows a drawable through two matrices: baseMatrix fits it to the view and suppMatrix holds the
 * user's zoom and pan. Touches feed both gesture detectors. The scale, scroll and double-tap
 * handlers change suppMatrix and then call applyMatrix, which clamps the image to the view and
 * draws baseMatrix followed by suppMatrix. A new drawable or a new size rebuilds baseMatrix and
 * clears suppMatrix, so any zoom is lost then.
 */
package com.talrafen.estore.gallery.photo_view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms: pinch to scale (1x to 3x), drag to pan, double tap to zoom in or back
 * out. The image is fitted to the view and kept inside it. While zoomed, drags stay with the image
 * until it reaches its edge, then the parent pager may take them.
 */
public class PhotoView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array reused by getScale, so reading the scale allocates nothing.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnViewTapListener viewTapListener;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the step so the total zoom stays within 1x to 3x; at 2.5x a pinch factor
                // of 1.5 becomes min(3/2.5, 1.5) = 1.2, landing on exactly 3x.
                float factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, detector.getScaleFactor()));
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // While zoomed the view keeps the whole gesture from the pager; at 1x the pager
                // may take it and turn the page.
                getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Panning waits while a pinch runs, so two fingers do not also drag the image.
                if (scaleDetector.isInProgress()) return true;
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // Read after applyMatrix so the edge test sees the clamped position; the
                // half-pixel slack lets a left edge of, say, -0.3 still count as reached.
                RectF rect = getDisplayRect();
                // At the edge in the drag direction the pager may take over and turn the page.
                boolean atEdge = rect.width() <= getWidth()
                        || (distanceX < 0 && rect.left >= -0.5f)
                        || (distanceX > 0 && rect.right <= getWidth() + 0.5f);
                getParent().requestDisallowInterceptTouchEvent(!atEdge);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x this jumps to 2x, otherwise back to 1x, so at 2.5x a double tap returns
                // to the fitted size. setScale drops any pan, and applyMatrix then re-centres.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                suppMatrix.setScale(target, target, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps getting the rest of each gesture.
        return true;
    }

    /**
     * Fits the drawable into the view, centred, and drops any zoom. Does nothing before the view
     * has a size or a drawable.
     */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio: a 1000x500 image in a 400x400 view becomes 400x200 and is
        // moved down by 100.
        baseMatrix.setRectToRect(
                new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()),
                Matrix.ScaleToFit.CENTER);
        // Clearing the zoom here keeps getScale at 1 for a freshly fitted image.
        suppMatrix.reset();
        applyMatrix();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Reads only suppMatrix, so 1 means the fitted size, not the drawable's pixels; X stands
        // for both axes because every scale here uses equal factors.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Returns the shared displayRect field, which the next call overwrites; with no drawable it
     * maps an empty rect.
     */
    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable != null ? drawable.getIntrinsicWidth() : 0,
                drawable != null ? drawable.getIntrinsicHeight() : 0);
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image inside the view (centred along an axis where it is smaller) and shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        float dx = 0, dy = 0;
        // Per axis, a smaller image is centred and a larger one is pulled so no gap shows: in a
        // 400-wide view a 300-wide image at left 20 moves by 30 to left 50.
        if (rect.width() <= getWidth()) dx = (getWidth() - rect.width()) / 2 - rect.left;
        else if (rect.left > 0) dx = -rect.left;
        else if (rect.right < getWidth()) dx = getWidth() - rect.right;
        if (rect.height() <= getHeight()) dy = (getHeight() - rect.height()) / 2 - rect.top;
        else if (rect.top > 0) dy = -rect.top;
        else if (rect.bottom < getHeight()) dy = getHeight() - rect.bottom;
        // The correction goes into suppMatrix, so the next gesture starts from the clamped
        // position.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}

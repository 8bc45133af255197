package com.talrafen.estore.caustom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Image slider. showNextImage/showPreviousImage slide one image on (a swipe or the timer) and
 * restart the timer, which flips again after the flip interval. A row of dots at the bottom
 * shows how many images there are and which one is shown.
 */
public class CustomViewFlipper extends ViewFlipper {

    private static final long ANIMATION_DURATION = 300;

    private int flipInterval;

    private int count;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean flipScheduled;

    private final Runnable autoFlip = new Runnable() {
        @Override
        public void run() {
            flipScheduled = false;
            showNextImage();
        }
    };

    public CustomViewFlipper(Context context) {
        super(context);
    }

    public CustomViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setFlipInterval(int milliseconds) {
        super.setFlipInterval(milliseconds);
        flipInterval = milliseconds;
    }

    /**
     * The next image comes in from the right.
     */
    public void setAnimationToDefault() {
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The previous image comes in from the left.
     */
    public void setAnimationToReverse() {
        setInAnimation(slide(-1f, 0f));
        setOutAnimation(slide(0f, 1f));
    }

    public void showNextImage() {
        setAnimationToDefault();
        showNext();
        scheduleNextFlip();
    }

    public void showPreviousImage() {
        setAnimationToReverse();
        showPrevious();
        scheduleNextFlip();
    }

    /**
     * Number of dots to show.
     */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * Lays out and draws the images again after they changed, with one dot per image.
     */
    public void redraw() {
        count = getChildCount();
        requestLayout();
        invalidate();
    }

    @Override
    public void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float step = 4 * radius;
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() - 3 * radius;
        int current = getDisplayedChild() % count;
        for (int i = 0; i < count; i++) {
            dotPaint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(x + i * step, y, radius, dotPaint);
        }
    }

    private void scheduleNextFlip() {
        scheduleNextFlip(flipInterval);
    }

    /**
     * The next flip comes after delay milliseconds, in place of one already scheduled; later ones
     * follow the flip interval.
     */
    public void scheduleNextFlip(int delay) {
        removeCallbacks(autoFlip);
        flipScheduled = delay > 0;
        if (flipScheduled) {
            postDelayed(autoFlip, delay);
        }
    }

    /**
     * A timer stopped by a detach starts again on the next attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (flipScheduled) {
            removeCallbacks(autoFlip);
            postDelayed(autoFlip, flipInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoFlip);
        super.onDetachedFromWindow();
    }

    private Animation slide(float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, fromX,
                Animation.RELATIVE_TO_PARENT, toX, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}

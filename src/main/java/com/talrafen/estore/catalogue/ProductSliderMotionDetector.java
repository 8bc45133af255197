/*
 * Handles touches on a product image flipper. A fast horizontal fling moves to the next or
 * previous image, and a single tap opens the images full screen. The flipper is handed over
 * through the static FlipperHolder, and the title from the given TextView goes in the intent.
 */
package com.talrafen.estore.catalogue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.image_zoom.AdaptedFullImageActivity;
import com.talrafen.estore.catalogue.model.FlipperHolder;
import com.talrafen.estore.caustom_views.CustomViewFlipper;

public class ProductSliderMotionDetector extends GestureDetector.SimpleOnGestureListener {

    /**
     * Minimum horizontal travel, in pixels, between the fling's down and up events.
     */
    private static final int SWIPE_MIN_DISTANCE = 150;
    /**
     * Minimum horizontal fling speed, in pixels per second.
     */
    private static final int SWIPE_MIN_VELOCITY = 200;

    private CustomViewFlipper flipper;
    private TextView mTitleTextView;

    public ProductSliderMotionDetector(CustomViewFlipper flipper, TextView titleTextView) {
        this.flipper = flipper;
        mTitleTextView = titleTextView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Both limits must be passed: a 200-pixel fling at 300 pixels per second switches images,
        // while a 100-pixel one does not and is left unconsumed.
        if ((Math.abs(e2.getX() - e1.getX()) > SWIPE_MIN_DISTANCE
            && Math.abs(velocityX) > SWIPE_MIN_VELOCITY)) {

            return swipeFlipper(velocityX);
        }

        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Context context = flipper.getContext();

        // Each child's tag must be a Boolean; false shows a data-not-available toast instead of
        // opening the viewer.
        if (!(boolean) flipper.getChildAt(flipper.getDisplayedChild()).getTag()) {
            CharSequence toast = context.getString(R.string.data_not_available);
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
            return super.onSingleTapUp(e);
        }

        Intent intent = new Intent(context, AdaptedFullImageActivity.class);
        intent.putExtra("title", mTitleTextView.getText().toString());

        // A view cannot be put in an intent, so the flipper is stored in FlipperHolder instead.
        FlipperHolder.setFlipper(flipper);

        // On API 21 and up, the flipper is the shared element named "image" in a scene transition;
        // this needs the flipper's context to be an Activity.
        if (Build.VERSION.SDK_INT >= 21) {
            context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    (Activity) context, flipper, "image").toBundle());
        }
        else {
            context.startActivity(intent);
        }

        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return super.onDoubleTap(e);
    }

    private boolean swipeFlipper(float velocityX) {
        // A leftward fling (negative velocity) shows the next image and a rightward one the
        // previous. With one child nothing changes, yet the fling is still reported as handled.
        if (velocityX < 0 && flipper.getChildCount() > 1) {
            flipper.setAnimationToDefault();
            flipper.showNext();
        } else if (velocityX > 0 && flipper.getChildCount() > 1)
        {
            flipper.setAnimationToReverse();
            flipper.showPrevious();
        }

        return true;
    }
}

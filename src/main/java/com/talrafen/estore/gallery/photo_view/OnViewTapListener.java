package com.talrafen.estore.gallery.photo_view;

import android.view.View;

/**
 * A single tap on a PhotoView; x and y are the tap position in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

package com.talrafen.estore.order_history.photo_view;

import android.content.Context;

/**
 * The gallery's zoomable image view, for order-history pages.
 */
public class PhotoView extends com.talrafen.estore.gallery.photo_view.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }
}

package com.talrafen.estore.catalogue.model;

import com.talrafen.estore.caustom_views.CustomViewFlipper;

/**
 * Hands the product card's image flipper to the full-screen image activity, which cannot receive
 * a view through its intent.
 */
public class FlipperHolder {

    private static CustomViewFlipper flipper;

    public static void setFlipper(CustomViewFlipper customViewFlipper) {
        flipper = customViewFlipper;
    }

    public static boolean isFlipperSetted() {
        return flipper != null;
    }

    public static CustomViewFlipper getFlipper() {
        return flipper;
    }
}

/*
 * Converts dp to pixels by screen density, rounding by adding 0.5 before truncating: 3 dp at
 * density 1.5 gives (int) 5.0 = 5.
 */
package com.talrafen.estore.contacts.utils;

import android.content.Context;

public class DisplayUtils {

    public static int convertDpToPixel(Context context, int dp) {
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }
}

package com.talrafen.estore.promo.model;

import android.view.View;

/**
 * Click handler of a promo card, bound as the "click" variable.
 */
public interface PromoItemHandler {
    void onDetailsClick(View view);
}

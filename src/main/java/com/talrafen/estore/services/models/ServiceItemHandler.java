package com.talrafen.estore.services.models;

import android.view.View;

/**
 * Click handler of a service card, bound as the "click" variable.
 */
public interface ServiceItemHandler {
    void onDetailClick(View view);

    void onOrderClick(View view);

    boolean isCartAvailable();
}

package com.talrafen.estore.loyalty_system.common.base_interfaces;

import android.os.Bundle;

/**
 * setView comes first; init gets the screen's arguments (which may be null).
 */
public interface BasePresenter<V> {

    void setView(V view);

    void init(Bundle bundle);
}

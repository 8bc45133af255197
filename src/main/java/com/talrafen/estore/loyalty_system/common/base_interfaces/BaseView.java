package com.talrafen.estore.loyalty_system.common.base_interfaces;

import androidx.fragment.app.FragmentActivity;

/**
 * What every loyalty-system screen offers its presenter.
 */
public interface BaseView {

    void setActionBarName(String name);

    FragmentActivity getActivityInstance();
}

package com.talrafen.estore.loyalty_system.common;

import android.os.Bundle;

import com.talrafen.estore.loyalty_system.common.base_interfaces.BaseView;

public class Utils {

    /**
     * Passes the title found under "activity_name" to the view. Pager pages and the menu entry
     * come with no arguments: a null bundle or a missing key leaves the title as it is.
     */
    public static void setActionBarName(Bundle bundle, BaseView view) {
        if (bundle == null) {
            return;
        }
        String name = bundle.getString("activity_name");
        if (name != null) {
            view.setActionBarName(name);
        }
    }
}

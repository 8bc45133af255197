/*
 * Splits the screen into view and presenter roles. The presenter loads addresses and pushes them,
 * or an error, back to the view.
 */
package com.talrafen.estore.calendar.presenter;

import com.talrafen.estore.calendar.model.AddressItem;
import com.talrafen.estore.calendar.model.CalendarData;

import java.util.List;

/**
 * Contract between the address list screen and its presenter.
 */
public interface CalendarShape {

    interface view {
        void showAddresses(List<AddressItem> addresses);

        /**
         * Takes a string resource id, not a ready text.
         */
        void showError(int messageId);
    }

    interface presenter {
        void requestAddresses();

        CalendarData getModuleData();
    }
}

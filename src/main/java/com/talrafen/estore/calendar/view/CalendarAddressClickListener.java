package com.talrafen.estore.calendar.view;

import android.view.View;

/**
 * Tap on an address card; position is the card's place in the shown list.
 */
public interface CalendarAddressClickListener {
    void onClick(View view, int position);
}

package com.talrafen.estore.calendar.model;

import java.util.List;

/**
 * Data of the calendar module: the addresses where services can be booked.
 */
public class CalendarData {

    private List<AddressItem> addresses;

    public List<AddressItem> getAddresses() {
        return addresses;
    }
}

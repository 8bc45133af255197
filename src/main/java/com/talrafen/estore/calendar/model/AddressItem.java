package com.talrafen.estore.calendar.model;

import java.io.Serializable;

/**
 * One booking address of the calendar module. Passed to the order screen as a Serializable.
 */
public class AddressItem implements Serializable {

    private String id;
    private String name;
    private String address;
    private String city;
    private String[] mastersIds;
    private double lat;
    private double lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String[] getMastersIds() {
        return mastersIds;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}

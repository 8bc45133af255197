/*
 * Booking details, filled only through setters and read when serialized. The address is a JSON
 * object rather than a string, so it is sent as a nested object, and the master may carry only an
 * id when it comes from a time slot.
 */
package com.talrafen.estore.calendar.model.order;

import com.google.gson.JsonObject;
import com.talrafen.estore.calendar.model.masters.Master;

/**
 * What is booked: address ({"Id": ...}), service, master and the slot ("yyyy-MM-dd HH:mm").
 */
public class Details {

    private JsonObject address;
    private String currency;
    private String dateTime;
    /**
     * When built from a slot's master id, name and surname stay null.
     */
    private Master master;
    private String serviceId;
    private String name;
    /**
     * The price is a whole number.
     */
    private int price;

    public void setAddress(JsonObject address) {
        this.address = address;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}

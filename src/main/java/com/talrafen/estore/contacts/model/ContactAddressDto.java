package com.talrafen.estore.contacts.model;

import com.google.gson.annotations.Expose;

/**
 * One address of the shop and its label.
 */
public class ContactAddressDto {

    @Expose
    private String address;
    @Expose
    private String desc;

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }
}

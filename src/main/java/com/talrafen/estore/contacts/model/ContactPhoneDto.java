/*
 * Immutable pair of a phone number and its desc text; Gson maps both fields under their own names,
 * and only the constructor sets them.
 */
package com.talrafen.estore.contacts.model;

import com.google.gson.annotations.Expose;

public class ContactPhoneDto {

    @Expose
    private String phone;
    @Expose
    private String desc;

    public ContactPhoneDto(String phone, String desc) {
        this.phone = phone;
        this.desc = desc;
    }

    public String getPhone() {
        return phone;
    }

    public String getDesc() {
        return desc;
    }
}

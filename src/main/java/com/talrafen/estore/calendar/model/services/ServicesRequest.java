package com.talrafen.estore.calendar.model.services;

/**
 * Asks for the services that can be booked at one address.
 */
public class ServicesRequest {

    private String appId;
    private String token;
    private String addressId;

    public ServicesRequest(String appId, String token, String addressId) {
        this.appId = appId;
        this.token = token;
        this.addressId = addressId;
    }
}

package com.talrafen.estore.calendar.model.masters;

/**
 * Asks for the masters of one address who can do all of the given services.
 */
public class MastersRequest {

    private String addressId;
    private String[] serviceIds;
    private String token;
    private String appId;

    public MastersRequest(String addressId, String[] serviceIds, String token, String appId) {
        this.addressId = addressId;
        this.serviceIds = serviceIds;
        this.token = token;
        this.appId = appId;
    }
}

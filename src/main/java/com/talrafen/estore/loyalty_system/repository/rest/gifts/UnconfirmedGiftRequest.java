/*
 * Chained setters fill the request. applicationId picks the app, applicationUserId the user, and
 * userToken is sent along with them. Any field left unset stays null.
 */
package com.talrafen.estore.loyalty_system.repository.rest.gifts;

/**
 * Body of getUnconfirmedGifts: the user's gift orders not yet picked up.
 */
public class UnconfirmedGiftRequest {
    private String applicationId;
    private String applicationUserId;
    private String userToken;

    public UnconfirmedGiftRequest setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public UnconfirmedGiftRequest setApplicationUserId(String applicationUserId) {
        this.applicationUserId = applicationUserId;
        return this;
    }

    public UnconfirmedGiftRequest setUserToken(String userToken) {
        this.userToken = userToken;
        return this;
    }
}

/*
 * Account values read from a login or registration answer; the class has only getters, so its
 * values come from deserialization alone.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;

/**
 * The account a login or registration answers with.
 */
public class AuthData {

    @Expose
    private String userId;
    @Expose
    private String token;
    @Expose
    private String promoCode;
    @Expose
    private String promoCodeLink;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getPromoCodeLink() {
        return promoCodeLink;
    }
}

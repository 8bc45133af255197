/*
 * Write-only body, filled through setters before the enterPromo call. Gson serialises the token,
 * the typed code and the promo's id; a field left unset stays null.
 */
package com.talrafen.estore.loyalty.rest;

import com.google.gson.annotations.Expose;

/**
 * Body of LoyaltyApi.enterPromo: one promo code typed for one promo.
 */
public class EnterPromoObject {

    @Expose
    private String token;

    @Expose
    private String promoCode;

    @Expose
    private String promoObjectId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setPromoObjectId(String promoObjectId) {
        this.promoObjectId = promoObjectId;
    }
}

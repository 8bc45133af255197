/*
 * Unlike the chained requests, these setters return nothing, so each field is set in its own
 * statement before the body is sent. Unset strings stay null and transactionType stays 0.
 */
package com.talrafen.estore.loyalty_system.repository.rest.promocodes;

/**
 * Body of addPromocode.
 */
public class PromoCodeRequest {
    private String appId;
    private int transactionType;
    private String promoCode;
    private String mobileUserId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setMobileUserId(String mobileUserId) {
        this.mobileUserId = mobileUserId;
    }
}

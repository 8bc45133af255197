/*
 * Built once through its constructor and only sent. Gson writes appId, promoId and token, the
 * three @Expose fields, as the request body.
 */
package com.talrafen.estore.loyalty.model;

import com.google.gson.annotations.Expose;

/**
 * Body of LoyaltyApi.confirmPrize.
 */
public class PrizeConfirmDto {

    @Expose
    private String appId;

    @Expose
    private String promoId;

    @Expose
    private String token;

    public PrizeConfirmDto(String appId, String promoId, String token) {
        this.appId = appId;
        this.promoId = promoId;
        this.token = token;
    }
}

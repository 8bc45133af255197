/*
 * promos is an array, not a list. Gson leaves data or promos null when the JSON lacks them, so
 * callers check both before reading.
 */
package com.talrafen.estore.loyalty.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;

/**
 * Answer of LoyaltyApi.getPromos: {err, message, data:{promos:[...]}}.
 */
public class PromoResponse extends BaseResponse {

    @Expose
    private PromoData data;

    public PromoData getData() {
        return data;
    }

    public static class PromoData {

        @Expose
        private PromoObject[] promos;

        public PromoObject[] getPromos() {
            return promos;
        }
    }
}

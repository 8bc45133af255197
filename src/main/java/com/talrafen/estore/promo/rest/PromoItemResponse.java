/*
 * Holds the promo card list of one response, with the field marked @Expose for Gson.
 */
package com.talrafen.estore.promo.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.promo.model.PromoCardItemDto;

import java.util.List;

public class PromoItemResponse {

    @Expose
    private List<PromoCardItemDto> data;

    public List<PromoCardItemDto> getData() {
        return data;
    }
}

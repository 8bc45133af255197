package com.talrafen.estore.promo.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of promos: count items from offset, for the given platform.
 */
public class PromoPostJson {

    @Expose
    private int count;

    @Expose
    private int offset;

    @Expose
    @SerializedName("Platform")
    private String platform;

    public PromoPostJson(int count, int offset, String platform) {
        this.count = count;
        this.offset = offset;
        this.platform = platform;
    }
}

/*
 * Gson maps the JSON keys status and data onto these fields. The nested Data holds only the url.
 */
package com.talrafen.paymentlibrary.services.smartpos.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status 0 means the invoice was created and data.url is its payment page.
 */
public class SmartPosResponseDto {
    /**
     * Primitive int, so a reply without a status key reads as 0, the same value as success.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("data")
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * Nested JSON object under the data key.
     */
    public static class Data {
        @Expose
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return url;
        }
    }
}

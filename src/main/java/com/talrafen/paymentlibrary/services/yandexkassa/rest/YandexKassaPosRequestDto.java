/*
 * Builds the JSON body of a payment creation call. Callers fill it only through setters. Gson then
 * writes each exposed field under its SerializedName key, nesting Amount as an object with value
 * and currency, and Confirmation as an object with type.
 */
package com.talrafen.paymentlibrary.services.yandexkassa.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a payment creation: amount, confirmation type, capture and description.
 */
public class YandexKassaPosRequestDto {
    /**
     * Nested objects left unset stay null, and by default Gson leaves null fields out of the JSON.
     */
    @Expose
    @SerializedName("amount")
    private Amount amount;
    @Expose
    @SerializedName("confirmation")
    private Confirmation confirmation;
    /**
     * Primitive boolean, so it is sent as false unless setCapture(true) was called.
     */
    @Expose
    @SerializedName("capture")
    private boolean capture;
    @Expose
    @SerializedName("description")
    private String description;

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setConfirmation(Confirmation confirmation) {
        this.confirmation = confirmation;
    }

    public void setCapture(boolean capture) {
        this.capture = capture;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static class Amount {
        /**
         * The value is a string, so the caller formats the number itself, for example "150.00"
         * rather than a double 150.0.
         */
        @Expose
        @SerializedName("value")
        private String value;
        @Expose
        @SerializedName("currency")
        private String currency;

        public void setValue(String value) {
            this.value = value;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }
    }

    public static class Confirmation {
        @Expose
        @SerializedName("type")
        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}

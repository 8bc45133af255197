package com.talrafen.paymentlibrary.services.yandexkassa.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The created payment; an embedded confirmation carries the token the checkout page needs.
 */
public class YandexKassaPosResponseDto {
    @Expose
    @SerializedName("confirmation")
    private Confirmation confirmation;

    public Confirmation getConfirmation() {
        return confirmation;
    }

    public static class Confirmation {
        @Expose
        @SerializedName("confirmation_token")
        private String confirmationToken;

        public String getConfirmationToken() {
            return confirmationToken;
        }
    }
}

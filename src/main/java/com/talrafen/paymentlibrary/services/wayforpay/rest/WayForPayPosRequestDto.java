/*
 * Holds the fields of a merchant payment request. Gson writes each field under the upper-case key
 * in its @SerializedName, and @Expose keeps the field when Gson is built to drop unannotated
 * fields. Callers fill it through the setters, then getSortedParams joins every value except the
 * hash into one string in key order. No field is checked, so any of them may be null.
 */
package com.talrafen.paymentlibrary.services.wayforpay.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.TreeMap;

public class WayForPayPosRequestDto {

    /**
     * Every field is a String, so amounts and URLs are stored and serialized as text exactly as
     * set.
     */
    @SerializedName("MERCHANT_ID")
    @Expose
    private String merchantId;

    @SerializedName("PAYMENT_AMOUNT")
    @Expose
    private String paymentAmount;

    @SerializedName("PAYMENT_ORDER_ID")
    @Expose
    private String paymentOrderId;

    @SerializedName("PAYMENT_INFO")
    @Expose
    private String paymentInfo;

    @SerializedName("PAYMENT_CALLBACK_URL")
    @Expose
    private String paymentCallbackUrl;

    @SerializedName("PAYMENT_RETURN_URL")
    @Expose
    private String paymentReturnUrl;

    @SerializedName("PAYMENT_RETURN_FAIL_URL")
    @Expose
    private String paymentReturnFailUrl;

    /**
     * The hash is the one field left out of getSortedParams, so its value never enters that string
     * and has to be set on its own.
     */
    @SerializedName("PAYMENT_HASH")
    @Expose
    private String paymentHash;

    /**
     * A TreeMap orders keys by natural String order: MERCHANT_ID, PAYMENT_AMOUNT,
     * PAYMENT_CALLBACK_URL, PAYMENT_INFO, PAYMENT_ORDER_ID, PAYMENT_RETURN_FAIL_URL,
     * PAYMENT_RETURN_URL, whatever order the puts use. Values are joined with no separator, and a
     * null value adds the text "null". Example: merchant "m1", amount "10" and every other field
     * "" gives "m110".
     */
    public String getSortedParams() {
        String sorted = "";
        TreeMap<String, String> params = new TreeMap<>();
        params.put("MERCHANT_ID", getMerchantId());
        params.put("PAYMENT_AMOUNT", getPaymentAmount());
        params.put("PAYMENT_ORDER_ID", getPaymentOrderId());
        params.put("PAYMENT_INFO", getPaymentInfo());
        params.put("PAYMENT_CALLBACK_URL", getPaymentCallbackUrl());
        params.put("PAYMENT_RETURN_URL", getPaymentReturnUrl());
        params.put("PAYMENT_RETURN_FAIL_URL", getPaymentReturnFailUrl());
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sorted += entry.getValue();
        }
        return sorted;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    public String getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(String paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public String getPaymentCallbackUrl() {
        return paymentCallbackUrl;
    }

    public void setPaymentCallbackUrl(String paymentCallbackUrl) {
        this.paymentCallbackUrl = paymentCallbackUrl;
    }

    public String getPaymentReturnUrl() {
        return paymentReturnUrl;
    }

    public void setPaymentReturnUrl(String paymentReturnUrl) {
        this.paymentReturnUrl = paymentReturnUrl;
    }

    public String getPaymentReturnFailUrl() {
        return paymentReturnFailUrl;
    }

    public void setPaymentReturnFailUrl(String paymentReturnFailUrl) {
        this.paymentReturnFailUrl = paymentReturnFailUrl;
    }

    public String getPaymentHash() {
        return paymentHash;
    }

    public void setPaymentHash(String paymentHash) {
        this.paymentHash = paymentHash;
    }

}

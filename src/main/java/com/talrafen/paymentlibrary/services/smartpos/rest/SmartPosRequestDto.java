/*
 * Holds the fields of a payment request as strings and builds the text that a request hash is
 * computed from. Each field is annotated for Gson, so a Gson instance that honours @Expose writes
 * it under the upper-case JSON name given in @SerializedName. getSortedParams reads the seven
 * fields other than the hash through their getters, so the hash can be computed first and stored
 * afterwards without changing that text.
 */
package com.talrafen.paymentlibrary.services.smartpos.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SmartPosRequestDto {
    @Expose
    @SerializedName("MERCHANT_ID")
    private String merchantId;
    @Expose
    @SerializedName("PAYMENT_AMOUNT")
    private String paymentAmount;
    @Expose
    @SerializedName("PAYMENT_ORDER_ID")

    private String paymentOrderId;
    @Expose
    @SerializedName("PAYMENT_INFO")
    private String paymentInfo;
    @Expose
    @SerializedName("PAYMENT_CALLBACK_URL")
    private String paymentCallbackUrl;
    @Expose
    @SerializedName("PAYMENT_RETURN_URL")
    private String paymentReturnUrl;
    @Expose
    @SerializedName("PAYMENT_RETURN_FAIL_URL")
    private String paymentReturnFailUrl;
    /**
     * Not part of getSortedParams, so setting it does not change the text the hash is made from.
     */
    @Expose
    @SerializedName("PAYMENT_HASH")
    private String paymentHash;

    /**
     * Sorts all field in alphabet order and returns them as string request parameters
     *
     * @return all request parameters
     */
    public String getSortedParams() {
        // A TreeMap orders entries by key in natural String order, giving MERCHANT_ID,
        // PAYMENT_AMOUNT, PAYMENT_CALLBACK_URL, PAYMENT_INFO, PAYMENT_ORDER_ID,
        // PAYMENT_RETURN_FAIL_URL, PAYMENT_RETURN_URL, whatever order the puts are written in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("MERCHANT_ID", getMerchantId());
        treeMap.put("PAYMENT_AMOUNT", getPaymentAmount());
        treeMap.put("PAYMENT_ORDER_ID", getPaymentOrderId());
        treeMap.put("PAYMENT_INFO", getPaymentInfo());
        treeMap.put("PAYMENT_CALLBACK_URL", getPaymentCallbackUrl());
        treeMap.put("PAYMENT_RETURN_URL", getPaymentReturnUrl());
        treeMap.put("PAYMENT_RETURN_FAIL_URL", getPaymentReturnFailUrl());
        StringBuilder resultString = new StringBuilder();
        // Only values are joined, with no keys or separators: merchant "M", amount "10", callback
        // "c", info "i", order "o", fail URL "f" and return URL "r" give "M10ciofr". A null field
        // is appended by StringBuilder as the text "null".
        for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) treeMap.entrySet()) {
            resultString.append(entry.getValue());
        }
        return resultString.toString();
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

/*
 * Mutable holder of six string settings for one SmartPOS payment. Each field has a plain getter
 * and setter with no checks, so null, empty or malformed values are stored and returned exactly as
 * given. Nothing is derived from one field to another.
 */
package com.talrafen.paymentlibrary.services.smartpos.rest;

/**
 * SmartPOS merchant settings of one payment. Only KZT is accepted.
 */
public class ExtraSmartPosParams {
    private String merchantId;
    private String secretKey;
    /**
     * This URL and the two that follow are kept as plain strings, none of them parsed.
     */
    private String paymentCallbackUrl;
    private String paymentReturnUrl;
    private String paymentReturnFailUrl;
    /**
     * Any string is stored here; the KZT rule in the class comment is not checked in this class.
     */
    private String currency;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

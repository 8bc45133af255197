/*
 * Mutable settings holder for one Yandex.Kassa payment. Every field is a string set through a
 * setter with no validation, so null and empty values are kept as given.
 */
package com.talrafen.paymentlibrary.services.yandexkassa.rest;

/**
 * Yandex.Kassa shop settings of one payment: shop id and secret key for Basic auth.
 */
public class ExtraYandexKassaPosParams {
    private String merchantId;
    private String secretKey;
    /**
     * This URL and the next two have setters but no getters, so code outside the class can store
     * them but never read them back.
     */
    private String paymentCallbackUrl;
    private String paymentReturnUrl;
    private String paymentReturnFailUrl;
    /**
     * Kept as free text; no currency list is checked here.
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

    public void setPaymentCallbackUrl(String paymentCallbackUrl) {
        this.paymentCallbackUrl = paymentCallbackUrl;
    }

    public void setPaymentReturnUrl(String paymentReturnUrl) {
        this.paymentReturnUrl = paymentReturnUrl;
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

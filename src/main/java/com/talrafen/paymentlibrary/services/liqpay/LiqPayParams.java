/*
 * Holds the LiqPay settings (public and private keys, language and currency) on top of the common
 * payment fields kept by BasePaymentParams. LiqPayService reads them to build its checkout
 * request.
 */
package com.talrafen.paymentlibrary.services.liqpay;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;

public class LiqPayParams extends BasePaymentParams {

    /**
     * Passed to LiqPay.checkout separately rather than placed in the request parameter map.
     */
    private String privateKey;
    private String publicKey;

    private LiqPayLanguage language;
    private LiqPayCurrency currency;



    public LiqPayParams(PayerCredentials payerCredentials, String publicKey, String privateKey , String orderId, String paymentPurpose, String server_url, Double amountToBePaid, LiqPayCurrency currency , LiqPayLanguage language , String merchantName,Context context) {
        // Arguments are reordered for the base constructor: order id, amount, purpose, server URL,
        // merchant name, context.
        super(payerCredentials,orderId,amountToBePaid,paymentPurpose,server_url,merchantName,context);
        this.publicKey = publicKey;
        this.privateKey = privateKey;
        this.language = language;
        this.currency = currency;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public LiqPayLanguage getLanguage() {
        return language;
    }

    public void setLanguage(LiqPayLanguage language) {
        this.language = language;
    }

    public LiqPayCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(LiqPayCurrency currency) {
        this.currency = currency;
    }

    @Override
    public String toString() {
        // Only language, amount and currency are printed. LiqPayService logs this string, so the
        // keys, order id and payer data stay out of the log.
        String s =  "language = " + language + "; " +
                "amountToBePaid = " + amountToBePaid + "; " +
                "currency = " + currency + "; ";
        return s;
    }
}

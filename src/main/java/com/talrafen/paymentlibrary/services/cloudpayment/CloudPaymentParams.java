/*
 * Params for CLOUD_PAYMENT that add a mutable currency to BasePaymentParams;
 * MoPaymentServiceCreator rejects any other params type for that payment type.
 */
package com.talrafen.paymentlibrary.services.cloudpayment;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;

public class CloudPaymentParams extends BasePaymentParams {

    /**
     * Neither the constructor nor the setter checks for null, and CardDataView.setPrice throws
     * when given a null currency.
     */
    private CloudPaymentCurrency currency;
    public CloudPaymentParams(PayerCredentials payerCredentials, String orderId, Double amountToBePaid, String description, String paymentReason, CloudPaymentCurrency currency, String phoneNumber, Context context) {
        super(payerCredentials, orderId, amountToBePaid, description, paymentReason, phoneNumber, context);
        this.currency = currency;
    }

    public CloudPaymentCurrency getCurrency() {
        return currency;
    }

    public void setCurrency(CloudPaymentCurrency currency) {
        this.currency = currency;
    }
}

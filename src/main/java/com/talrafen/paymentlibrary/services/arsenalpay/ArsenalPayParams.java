/*
 * Params for the Arsenal Pay provider; adds nothing to BasePaymentParams, and
 * MoPaymentServiceCreator accepts any BasePaymentParams for ARSENAL_PAY.
 */
package com.talrafen.paymentlibrary.services.arsenalpay;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;

public class ArsenalPayParams extends BasePaymentParams {


    public ArsenalPayParams(PayerCredentials payerCredentials, String orderId, Double amountToBePaid, String description, String paymentReason, String phoneNumber, Context context) {
        super(payerCredentials, orderId, amountToBePaid, description, paymentReason, phoneNumber, context);
    }
}

/*
 * Adds an ExtraSmartPosParams bundle to the common payment fields. The bundle carries the merchant
 * id, secret key, currency and the callback and return URLs, and SmartPosService reads both parts
 * when building its request.
 */
package com.talrafen.paymentlibrary.services.smartpos;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.services.smartpos.rest.ExtraSmartPosParams;

public class SmartPosParams extends BasePaymentParams{

    private ExtraSmartPosParams extraParams;


    public SmartPosParams(ExtraSmartPosParams extraParams, PayerCredentials payerCredentials, String order_id, Double amountToBePaid, String paymentPurpose, String serverUrl, String merchantName, Context context) {
        super(payerCredentials, order_id , amountToBePaid, paymentPurpose , serverUrl, merchantName,context);
        this.extraParams = extraParams;
    }

    public ExtraSmartPosParams getExtraParams() {
        return extraParams;
    }
}

package com.talrafen.paymentlibrary.services.wayforpay;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.services.wayforpay.rest.ExtraWayForPayPosParams;

public class WayForPayPosParams extends BasePaymentParams {

    private ExtraWayForPayPosParams extraParams;

    /**
     * Constructor
     *
     * @param extraParams     object with parameters specific for this payment provider
     * @param payerCredentials  information about payer
     * @param orderId           order id of this payment in payer's app
     * @param amountToBePaid  amount to be paid
     * @param paymentPurpose       product name
     * @param orderDate         the date of order
     * @param serverUrl          server's url
     * @param context       current activity context
     */
    public WayForPayPosParams(ExtraWayForPayPosParams extraParams,
                              BasePaymentParams.PayerCredentials payerCredentials,
                              String orderId,
                              Double amountToBePaid,
                              String paymentPurpose,
                              String orderDate,
                              String serverUrl,
                              Context context) {
        super(payerCredentials, orderId, amountToBePaid, paymentPurpose, orderDate, serverUrl, context);
        this.extraParams = extraParams;
    }

    public ExtraWayForPayPosParams getExtraParams() {
        return extraParams;
    }
}

/*
 * Base for every provider service: the constructor stores the params and listener, subclasses read
 * them through the getters, and perform starts the provider-specific flow. MoPaymentServiceCreator
 * builds one instance per request and calls perform once.
 */
package com.talrafen.paymentlibrary.base;

public abstract class PaymentService {

    private BasePaymentParams basePaymentParams;
    private PaymentProviderListener paymentProviderListener;

    public PaymentService(BasePaymentParams basePaymentParams, PaymentProviderListener paymentProviderListener) {
        this.basePaymentParams = basePaymentParams;
        this.paymentProviderListener = paymentProviderListener;
    }

    public BasePaymentParams getBasePaymentParams() {
        return basePaymentParams;
    }

    public PaymentProviderListener getPaymentProviderListener() {
        return paymentProviderListener;
    }

    /**
     * The execute method for every payment system
     */
    public abstract void perform();
}

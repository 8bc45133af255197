package com.talrafen.paymentlibrary.base;

/**
 * Result of a payment, as the provider reports it.
 */
public interface PaymentProviderListener {
    void success(String s);

    void error(String s);
}

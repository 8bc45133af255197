package com.talrafen.paymentlibrary.services.cloudpayment;

/**
 * Currencies of a CloudPayments charge; toString() is the ISO code.
 */
public enum CloudPaymentCurrency {
    RUB,
    UAH,
    USD,
    EUR,
    KZT
}

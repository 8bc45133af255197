package com.talrafen.paymentlibrary.services.liqpay;

/**
 * Currencies LiqPay takes; the name is the ISO code sent as "currency".
 */
public enum LiqPayCurrency {
    UAH,
    RUB,
    USD,
    EUR,
    KZT
}

package com.talrafen.paymentlibrary.services.liqpay;

/**
 * Language of the LiqPay checkout page.
 */
public enum LiqPayLanguage {
    RU,
    UK,
    EN
}

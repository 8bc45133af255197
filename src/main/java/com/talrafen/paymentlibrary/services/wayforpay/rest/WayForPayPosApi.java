package com.talrafen.paymentlibrary.services.wayforpay.rest;

/**
 * WayForPay REST; the payment itself goes through the web form, so no call is declared.
 */
public interface WayForPayPosApi {
}

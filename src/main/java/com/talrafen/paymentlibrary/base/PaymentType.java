package com.talrafen.paymentlibrary.base;

/**
 * Present every type of payment
 */
public enum PaymentType {
    /**
     * Each constant needs a case in providePayment, or that method throws.
     */
    LIQPAY,
    CLOUD_PAYMENT,
    ARSENAL_PAY,
    SMARTPOS,
    WAYFORPAY,
    YANDEXKASSA
}

package com.talrafen.paymentlibrary.services.cloudpayment;

/**
 * Receives the card data CardDataView has checked. expiry is month and year, "MMYY".
 */
public interface CardDataViewListener {
    void makeCharge(String cardNumber, String expiry, String cvv, String cardHolderName, double amount, String currency);

    void makeAuth(String cardNumber, String expiry, String cvv, String cardHolderName, double amount, String currency);
}

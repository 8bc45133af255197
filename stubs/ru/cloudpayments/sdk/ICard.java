// Stand-in for the CloudPayments Android SDK: a card entered by the payer (see CardFactory).
package ru.cloudpayments.sdk;

public interface ICard {
    String cardCryptogram(String publicId) throws Exception;

    boolean isValidNumber();
}

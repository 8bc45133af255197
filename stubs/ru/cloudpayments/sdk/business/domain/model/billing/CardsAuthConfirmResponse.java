// Stand-in for the CloudPayments Android SDK: answer to a 3-D Secure confirmation; the stand-in
// never makes one.
package ru.cloudpayments.sdk.business.domain.model.billing;

import ru.cloudpayments.sdk.business.domain.model.BaseResponse;

public class CardsAuthConfirmResponse extends BaseResponse {
    public Transaction transaction;

    public static class Transaction {
        public String cardHolderMessage;
    }
}

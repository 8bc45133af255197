// Stand-in for the CloudPayments Android SDK: answer to a card charge; auth.cardHolderMessage is
// the text for the payer.
package ru.cloudpayments.sdk.business.domain.model.billing;

import ru.cloudpayments.sdk.business.domain.model.BaseResponse;

public class CardsAuthResponse extends BaseResponse {
    public Auth auth;

    public static class Auth {
        public String cardHolderMessage;
    }
}

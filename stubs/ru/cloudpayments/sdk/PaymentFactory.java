// Stand-in for the CloudPayments Android SDK: a charge reaches no CloudPayments host and is
// declined; run() reports it at once through PaymentTaskListener.error.
package ru.cloudpayments.sdk;

import android.app.Activity;

import ru.cloudpayments.sdk.business.domain.model.billing.CardsAuthResponse;
import ru.cloudpayments.sdk.view.PaymentTaskListener;

public class PaymentFactory {

    public static IPayment charge(Activity activity, String publicId, String accountId, String invoiceId,
                                  String cardCryptogram, String cardHolderName, double amount, String currency,
                                  String description, String jsonData) {
        return new IPayment() {
            @Override
            public void run(PaymentTaskListener listener) {
                CardsAuthResponse response = new CardsAuthResponse();
                response.message = "Declined: payment service not available";
                response.auth = new CardsAuthResponse.Auth();
                response.auth.cardHolderMessage = response.message;
                listener.error(response);
            }
        };
    }
}

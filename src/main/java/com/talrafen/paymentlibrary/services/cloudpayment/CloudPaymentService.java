/*
 * Starts the cloud payment screen with the payment data packed into Intent extras, then relays its
 * outcome to the caller's listener. perform() reads the amount, currency, purpose and payer phone
 * and token from CloudPaymentParams and launches CloudPaymentActivity. The result arrives later
 * through the static setSuccess or setError, which report to the listener stored by the latest
 * constructor call and then drop it.
 */
package com.talrafen.paymentlibrary.services.cloudpayment;

import android.content.Intent;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;

public class CloudPaymentService extends PaymentService {

    public static final String INTENT_KEY_USER_TOKEN_STRING = "user_token_string";
    public static final String INTENT_KEY_CURRENCY_SERIALIZABLE = "currency_serializable";
    public static final String INTENT_KEY_AMOUNT_DOUBLE = "amount_double";
    public static final String INTENT_KEY_PAYMENT_REASON_STRING = "payment_reason_string";
    public static final String INTENT_KEY_PHONE_NUMBER_STRING = "phone_number_string";


    /**
     * Static so the result can be reported without a reference to this service instance; each new
     * service replaces it.
     */
    private static PaymentProviderListener listener;
    private CloudPaymentParams cloudPaymentParams;

    public CloudPaymentService(BasePaymentParams basePaymentParams, PaymentProviderListener lnr) {
        super(basePaymentParams, lnr);
        // Throws ClassCastException unless the params passed in are CloudPaymentParams.
        this.cloudPaymentParams = (CloudPaymentParams) basePaymentParams;
        listener = lnr;
    }

    @Override
    public void perform() {
        Intent data = new Intent(this.cloudPaymentParams.getContext(), CloudPaymentActivity.class);
        data.putExtra(INTENT_KEY_AMOUNT_DOUBLE, cloudPaymentParams.getAmountToBePaid());
        data.putExtra(INTENT_KEY_CURRENCY_SERIALIZABLE, this.cloudPaymentParams.getCurrency());
        data.putExtra(INTENT_KEY_PAYMENT_REASON_STRING, cloudPaymentParams.getPaymentPurpose());
        data.putExtra(INTENT_KEY_PHONE_NUMBER_STRING, cloudPaymentParams.getPayerCredentials().getPhoneNumber());
        data.putExtra(INTENT_KEY_USER_TOKEN_STRING, cloudPaymentParams.getPayerCredentials().getToken());
        // Android requires this flag when the context is not an Activity, such as an application
        // context.
        data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cloudPaymentParams.getContext().startActivity(data);

    }

    public static void setError(String s) {
        if (listener != null) {
            listener.error(s);
            // Cleared so at most one outcome reaches the listener; later calls do nothing until a
            // new service is constructed.
            listener = null;
        }

    }

    public static void setSuccess(String s) {
        if (listener != null) {
            listener.success(s);
            listener = null;
        }
    }

}

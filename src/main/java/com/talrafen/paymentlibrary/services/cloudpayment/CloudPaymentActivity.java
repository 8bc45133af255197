/*
 * Full-screen activity that collects card data through CardDataView and charges it with the
 * CloudPayments SDK. onCreate copies amount, currency, reason, phone and token from intent extras
 * into PaymentData, shows the price, and on makeCharge builds a card cryptogram and runs a charge
 * reporting to paymentTaskListener. Every success, error or cancel callback ends in sendResult,
 * which passes the outcome to CloudPaymentService's static setters and finishes the activity. An
 * invalid card number or an exception only shows a toast and keeps the screen open.
 */
package com.talrafen.paymentlibrary.services.cloudpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.Logger;

import ru.cloudpayments.sdk.CardFactory;
import ru.cloudpayments.sdk.ICard;
import ru.cloudpayments.sdk.PaymentFactory;
import ru.cloudpayments.sdk.business.domain.model.BaseResponse;
import ru.cloudpayments.sdk.business.domain.model.billing.CardsAuthConfirmResponse;
import ru.cloudpayments.sdk.business.domain.model.billing.CardsAuthResponse;
import ru.cloudpayments.sdk.view.PaymentTaskListener;

public class CloudPaymentActivity extends AppCompatActivity {

    public static final String TAG = CloudPaymentActivity.class.getSimpleName();
    private PaymentTaskListener paymentTaskListener;
    private CardDataView cardDataView;
    /**
     * Merchant public id used both to encrypt the card and to run the charge.
     */
    private String publicId = "YOUR_CLOUDPAYMENTS_PUBLIC_ID";

    /**
     * Copies the launch intent's extras once; the keys must match those set by whoever starts this
     * activity. A missing currency extra leaves currency null, which makes setPrice throw.
     */
    static class PaymentData {
        double amount;
        CloudPaymentCurrency currency;
        String paymentReason;
        String phoneNumber;
        String userToken;
        public PaymentData(Intent intent){
            init(intent);
        }

        private void init(Intent intent) {
            // Defaults to 0 when the extra is absent.
            amount = intent.getDoubleExtra("amount_double",0);
            currency = (CloudPaymentCurrency) intent.getSerializableExtra("currency_serializable");
            paymentReason = intent.getStringExtra("payment_reason_string");
            phoneNumber = intent.getStringExtra("phone_number_string");
            userToken = intent.getStringExtra("user_token_string");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(R.layout.activity_cloud_payment);

        paymentTaskListener = new PaymentTaskListener() {

            @Override
            public void success(BaseResponse result) {
                log("CustomActivity got success "+result);

                if (result instanceof CardsAuthConfirmResponse) {
                    log(getString(R.string.payment_finished) +((CardsAuthConfirmResponse) result).transaction.cardHolderMessage + "\n");
                    sendResult(true,((CardsAuthConfirmResponse) result).transaction.cardHolderMessage);
                }
                else if (result instanceof CardsAuthResponse) {
                    log(getString(R.string.payment_finished) + ((CardsAuthResponse) result).auth.cardHolderMessage + "\n");
                    sendResult(true,((CardsAuthResponse)result).auth.cardHolderMessage);
                }
                else {
                    log(getString(R.string.payment_finished) + result + "\n");
                    sendResult(true,result.message);
                }
            }

            @Override
            public void error(BaseResponse result) {
                log("CustomActivity got error "+result);
                if (result instanceof CardsAuthConfirmResponse) {
                    log(getString(R.string.payment_not_finished) + ((CardsAuthConfirmResponse) result).transaction.cardHolderMessage + "\n");
                    sendResult(false,((CardsAuthConfirmResponse) result).transaction.cardHolderMessage);
                }
                else if (result instanceof CardsAuthResponse) {
                    log(getString(R.string.payment_not_finished) + ((CardsAuthResponse) result).auth.cardHolderMessage + "\n");
                    sendResult(false,((CardsAuthResponse) result).auth.cardHolderMessage);
                }
                else {
                    log(getString(R.string.error) + result.message + "\n");
                    CloudPaymentService.setError(result.message);
                    sendResult(false,result.message);
                }
            }

            @Override
            public void cancel() {
                log("CustomActivity got cancel");
                sendResult(false,getString(R.string.operation_canceled));
            }
        };
        // Built after the listener and before setPrice, which needs its amount and currency; the
        // charge callback below also reads its phone, reason and token.
        PaymentData paymentData = new PaymentData(getIntent());
        cardDataView = findViewById(R.id.cardDataView);
        cardDataView.setPrice(paymentData.amount, paymentData.currency);
        cardDataView.setCardDataViewListener(new CardDataViewListener() {
            @Override
            public void makeCharge(String cardNumber, String expiry, String cvv, String cardHolderName, double amount, String currency) {
                // expiry arrives as the four-character month-plus-year string built by
                // CardDataView.
                ICard card = CardFactory.create(cardNumber, expiry, cvv);

                String cryptogram;
                try {
                    // The cryptogram is made before the number check, and any exception from it or
                    // from starting the charge lands in the catch and is shown as a cryptogram
                    // error.
                    cryptogram = card.cardCryptogram(publicId);
                    if(card.isValidNumber()) {
                        // run hands the outcome to paymentTaskListener; the last argument joins
                        // name, phone and token, so holder "A B", phone "123" and token "t" give
                        // "name A B,phone 123, userToken=t".
                        PaymentFactory.charge(
                                        CloudPaymentActivity.this,
                                        publicId,
                                        paymentData.phoneNumber,
                                        null,
                                        cryptogram,
                                        cardHolderName,
                                        amount,
                                        currency,
                                        paymentData.paymentReason,
                                        "name " + cardHolderName + ",phone " + paymentData.phoneNumber + ", userToken=" + paymentData.userToken)
                                .run(paymentTaskListener);
                    }else {
                        log("CardNumber is not valid");
                        showMessage("CardNumber is not valid");
                    }
                }catch (Exception e){
                    log("Error get card cryptogram");
                    showMessage("Error get card cryptogram");
                }

            }

            @Override
            public void makeAuth(String cardNumber, String expiry, String cvv, String cardHolderName, double amount, String currency) {

            }


        });

    }

    /**
     * Single exit for SDK outcomes: the result goes to CloudPaymentService's statics, not to an
     * activity result, and the activity then finishes.
     */
    private void sendResult(boolean isSuccess, String message) {
        if(isSuccess){
            CloudPaymentService.setSuccess(message);
        }else {
            CloudPaymentService.setError(message);
        }
        this.finish();
    }

    private void showMessage(String message){
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }
    private void log(String text) {
        Logger.Log(TAG,text);
    }
    /**
     * requestWindowFeature must be called before setContentView, which is why onCreate calls this
     * first.
     */
    private void setFullScreen(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
    }


}

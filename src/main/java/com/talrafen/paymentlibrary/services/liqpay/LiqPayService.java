/*
 * Runs a LiqPay checkout. perform() turns LiqPayParams into the string map the LiqPay SDK expects,
 * then hands it with the private key to LiqPay.checkout. It forwards the SDK's success response or
 * error code to the listener given to the constructor. The listener is kept per instance and is
 * not cleared after a callback.
 */
package com.talrafen.paymentlibrary.services.liqpay;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.Logger;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;

import java.util.HashMap;
import java.util.Map;

import ua.privatbank.paylibliqpay.ErrorCode;
import ua.privatbank.paylibliqpay.LiqPay;
import ua.privatbank.paylibliqpay.LiqPayCallBack;

public class LiqPayService extends PaymentService {


    private static final String TAG = LiqPayService.class.getSimpleName();

    LiqPayParams liqPayParams;
    PaymentProviderListener listener;

    public LiqPayService(BasePaymentParams basePaymentParams, PaymentProviderListener lnr) {
        super(basePaymentParams, lnr);
        this.liqPayParams = (LiqPayParams) basePaymentParams;
        this.listener = lnr;
    }

    @Override
    public void perform() {
        checkoutPay();
    }

    private void checkoutPay() {
        Logger.Log(TAG, "LiqPay.checkoutPay(), Params = " + liqPayParams.toString());
        String purpose = liqPayParams.getPaymentPurpose();
        String phone = liqPayParams.getPayerCredentials().getPhoneNumber();

        Map<String, String> params = new HashMap<>();
        params.put("version", "3");
        params.put("public_key", liqPayParams.getPublicKey());
        params.put("action", "pay");
        // String.valueOf on the Double gives its Java form, so an amount of 100 is sent as
        // "100.0".
        params.put("amount", String.valueOf(liqPayParams.getAmountToBePaid()));
        params.put("currency", String.valueOf(liqPayParams.getCurrency()));

        // Purpose and payer phone share one field; for example, purpose Rent and phone 123 give
        // "Purpose: Rent Payer: 123".
        params.put("description", "Purpose: " + purpose + " Payer: " + phone);
        params.put("order_id", liqPayParams.getOrderId());

        params.put("language", getStringLanguage(liqPayParams.getLanguage()));
        params.put("server_url", liqPayParams.getServerUrl());
        params.put("sender_first_name", "yes");
        params.put("sender_last_name", "yes");
        params.put("confirm", "yes");

        LiqPay.checkout(liqPayParams.getContext(), params, liqPayParams.getPrivateKey(), new LiqPayCallBack() {
            // called when payment flow ended
            @Override
            public void onResponseSuccess(String response) {
                Logger.Log(TAG, "LiqPay.checkout() -> onResponseSuccess(). Message:  " + response);
                listener.success(response);
            }

            // called when payment flow ended with error occurred
            @Override
            public void onResponceError(ErrorCode errCode) {
                Logger.Log(TAG, "LiqPay.checkout() -> onResponseError(). ErrorCode = " + errCode);
                // The listener receives the error code's toString form, not the enum itself.
                listener.error(errCode.toString());
            }
        });

    }


    /**
     * Maps the language enum to LiqPay codes: UK gives "uk", EN gives "en", and any other constant
     * falls back to "ru". A null language throws NullPointerException from the switch.
     */
    private String getStringLanguage(LiqPayLanguage language) {
        String string = "ru";

        switch (language) {

            case UK: {
                string = "uk";
                break;
            }
            case EN: {
                string = "en";
                break;
            }
        }

        return string;
    }
}

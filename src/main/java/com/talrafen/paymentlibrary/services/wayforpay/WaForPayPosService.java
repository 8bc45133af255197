/*
 * Starts a WayForPay card payment from the params given to the constructor. perform fills a
 * request object from the params and their provider-specific extras and stores an MD5 hash of it.
 * When the extra currency is UAH or грн, ignoring case, it opens WayForPayPosWidget with a
 * form-encoded body from WFP_ConnectionString; otherwise it shows a currency error toast. That
 * body carries its own HMAC-MD5 signature, which calcHmac makes from the merchant secret key. The
 * Retrofit adapter and API client are built on the first call to their getters and then kept in
 * fields.
 */
package com.talrafen.paymentlibrary.services.wayforpay;

import android.content.Intent;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;
import com.talrafen.paymentlibrary.services.wayforpay.rest.ExtraWayForPayPosParams;
import com.talrafen.paymentlibrary.services.wayforpay.rest.WayForPayPosApi;
import com.talrafen.paymentlibrary.services.wayforpay.rest.WayForPayPosRequestDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;

public class WaForPayPosService extends PaymentService {

    private final String TAG = "SmartPosService";

    private WayForPayPosParams smartPosParams;
    private WayForPayPosApi spApi;
    private RestAdapter restAdapter;

    public WaForPayPosService(BasePaymentParams basePaymentParams, PaymentProviderListener providerListener) {
        super(basePaymentParams, providerListener);

        // The params must be a WayForPayPosParams; any other subtype throws ClassCastException
        // here, at construction.
        smartPosParams = (WayForPayPosParams) basePaymentParams;
    }

    @Override
    public void perform() {
        WayForPayPosRequestDto request = new WayForPayPosRequestDto();
        ExtraWayForPayPosParams extra = smartPosParams.getExtraParams();

        request.setMerchantId(extra.getMerchantId());
        request.setPaymentAmount(String.valueOf(smartPosParams.getAmountToBePaid()));
        request.setPaymentOrderId(smartPosParams.getOrderId());
        request.setPaymentInfo(smartPosParams.getPaymentPurpose());
        request.setPaymentCallbackUrl(extra.getPaymentCallbackUrl());
        request.setPaymentReturnUrl(extra.getPaymentReturnUrl());
        request.setPaymentReturnFailUrl(extra.getPaymentReturnFailUrl());

        // The hash is taken before setPaymentHash, while the hash field of the new request is
        // still unset.
        String param = getRequestHash(request);

        request.setPaymentHash(param);
        //perform payment by widget
        Log.e("wayforpay", extra.getCurrency().toString());
        // The currency must be non-null, since the log call above already dereferences it;
        // equalsIgnoreCase also accepts forms such as "ГРН" or "Uah".
        if (extra.getCurrency().equalsIgnoreCase("грн") || extra.getCurrency().equalsIgnoreCase("UAH")) {
            openSmartPosWidget(WFP_ConnectionString());
        } else {
            Toast.makeText(smartPosParams.getContext(), R.string.currency_error, Toast.LENGTH_SHORT).show();
        }

    }


    private boolean isCorrectCurrency(String currency) {
        return currency.toUpperCase().equals("UAH") || currency.toUpperCase().equals("грн");
    }

    public String WFP_ConnectionString() {

        String orderTimeStamp = (Long.valueOf(System.currentTimeMillis() / 1000)).toString();
        UUID orderID = UUID.randomUUID();
        String signature_string = "";
        try {
            Log.e("wayforpay", smartPosParams.getExtraParams().getMerchantId());
            String prod_individual = smartPosParams.getPaymentPurpose();
            // account;domain;order reference;order date;amount;currency;product name;product count;product price
            signature_string = smartPosParams.getExtraParams().getMerchantId() + ";" + "www.shop.example" + ";" + "" + smartPosParams.getOrderId() + ";" + smartPosParams.getOrderDate() + ";" + smartPosParams.getAmountToBePaid() + ";" + "UAH" + ";" + prod_individual + ";" + "1" + ";" + smartPosParams.getAmountToBePaid();
            signature_string = calcHmac(signature_string, false);


        } catch (Exception e) {

            e.printStackTrace();
            // Any failure while signing yields an empty string, which perform still hands to the
            // widget as the POST body.
            return "";


        }


        try {
            Log.e("wayforpay", smartPosParams.getExtraParams().getCurrency());
            // Text values are URL-encoded as UTF-8 and must be non-null, because only
            // UnsupportedEncodingException is caught here. Amounts and fixed literals are appended
            // as they are. The signature sent is the HMAC from above, not the request hash set in
            // perform.
            String final_html = "merchantAccount=" + URLEncoder.encode(smartPosParams.getExtraParams().getMerchantId(), "UTF-8")

                    + "&merchantAuthType=" + "SimpleSignature" //фиксированно
                    + "&merchantDomainName=" + URLEncoder.encode("www.shop.example", "UTF-8")//url

                    + "&merchantSignature=" + URLEncoder.encode(signature_string, "UTF-8")

                    + "&orderReference=" + URLEncoder.encode(smartPosParams.getOrderId(), "UTF-8")

                    + "&orderDate=" + URLEncoder.encode(smartPosParams.getOrderDate(), "UTF-8")

                    + "&amount=" + smartPosParams.getAmountToBePaid()

                    + "&currency=" + URLEncoder.encode("UAH", "UTF-8") //валюта

                    + "&productName[]=" + URLEncoder.encode(smartPosParams.getPaymentPurpose(), "UTF-8") //Назначение платежа

                    + "&productPrice[]=" + smartPosParams.getAmountToBePaid()

                    + "&productCount[]=" + "1"            //Количество

                    + "&orderNo=" + URLEncoder.encode("|" + smartPosParams.getOrderId(), "UTF-8") //уникальный ключ

                    + "&clientAccountId=test"

                    + "&defaultPaymentSystem=card"

                    + "&returnUrl=" + URLEncoder.encode(smartPosParams.getExtraParams().getPaymentReturnUrl(), "UTF-8");


            return final_html;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Returns the HMAC-MD5 of the message's UTF-8 bytes as 32 lowercase hex characters, keyed by
     * the secret key's bytes in the platform default charset.
     */
    public String calcHmac(String message, boolean isEncoded) throws Exception {
        String secretKey = smartPosParams.getExtraParams().getSecretKey();
        Mac sha256Hmac = Mac.getInstance("HmacMD5");
        SecretKeySpec secretkey = new SecretKeySpec(secretKey.getBytes(), sha256Hmac.getAlgorithm());
        sha256Hmac.init(secretkey);
        return bytesToHex(sha256Hmac.doFinal(message.getBytes("UTF-8")));

    }

    /**
     * Each byte becomes exactly two lowercase hex digits. %x on a Byte treats negatives as
     * unsigned, so -1 gives "ff" and 10 gives "0a".
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Method to generate hash for smart pos request.
     */
    private String getRequestHash(WayForPayPosRequestDto request) {
        String secretKey = smartPosParams.getExtraParams().getSecretKey();
        // The secret key is appended after the sorted parameter text, and MD5 is taken over that
        // string's bytes in the platform default charset.
        String hashString = request.getSortedParams() + secretKey;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(hashString.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String mdString = null;

        // If MessageDigest could not be created, null is returned. Otherwise the 16-byte digest is
        // encoded with Base64.DEFAULT, giving 24 characters followed by a line break.
        if (messageDigest != null) {
            mdString = android.util.Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
        }

        return mdString;
    }

    private void openSmartPosWidget(String html) {
        // The built string reaches the activity as an intent extra; the activity, not this
        // service, sends it.
        Intent intent = new Intent(getBasePaymentParams().getContext(), WayForPayPosWidget.class);
        intent.putExtra(WayForPayPosWidget.INTENT_KEY_BASE_URL, html);
        getBasePaymentParams().getContext().startActivity(intent);
    }

    private RestAdapter getRestAdapter() {
        // Built on the first call from the params' server URL with Retrofit logging off, then
        // reused by later calls.
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getBasePaymentParams().getServerUrl())
                    .build();
        }
        return restAdapter;
    }

    private WayForPayPosApi getSpApi() {
        if (spApi == null) {
            spApi = getRestAdapter().create(WayForPayPosApi.class);
        }
        return spApi;
    }
}

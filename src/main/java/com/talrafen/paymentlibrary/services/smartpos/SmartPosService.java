/*
 * Requests a SmartPos payment page over REST and opens it in SmartPosWidget. perform() fills a
 * SmartPosRequestDto from the common and extra params and signs it with getRequestHash. It then
 * checks that the currency is tenge and calls SmartPosApi through a lazily built Retrofit adapter.
 * A zero status opens the returned URL. Any failure only shows a toast, and the listener is not
 * called here.
 */
package com.talrafen.paymentlibrary.services.smartpos;

import android.content.Intent;
import android.util.Base64;
import android.widget.Toast;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;
import com.talrafen.paymentlibrary.services.smartpos.rest.ExtraSmartPosParams;
import com.talrafen.paymentlibrary.services.smartpos.rest.SmartPosApi;
import com.talrafen.paymentlibrary.services.smartpos.rest.SmartPosRequestDto;
import com.talrafen.paymentlibrary.services.smartpos.rest.SmartPosResponseDto;

import java.security.MessageDigest;

import retrofit.RestAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartPosService extends PaymentService {


    private final String TAG = SmartPosService.class.getSimpleName();

    private SmartPosApi spApi;
    private RestAdapter restAdapter;

    private SmartPosParams smartPosParams;

    public SmartPosService(BasePaymentParams basePaymentParams, PaymentProviderListener lnr) {
        super(basePaymentParams, lnr);
        this.smartPosParams = (SmartPosParams) basePaymentParams;

    }

    @Override
    public void perform() {
        SmartPosRequestDto smartPosRequestDto = new SmartPosRequestDto();
        ExtraSmartPosParams extraParams = smartPosParams.getExtraParams();
        smartPosRequestDto.setMerchantId(extraParams.getMerchantId());
        smartPosRequestDto.setPaymentAmount(String.valueOf(smartPosParams.getAmountToBePaid()));
        smartPosRequestDto.setPaymentOrderId(smartPosParams.getOrderId());
        smartPosRequestDto.setPaymentInfo(smartPosParams.getPaymentPurpose());

        smartPosRequestDto.setPaymentCallbackUrl(extraParams.getPaymentCallbackUrl());
        smartPosRequestDto.setPaymentReturnUrl(extraParams.getPaymentReturnUrl());
        smartPosRequestDto.setPaymentReturnFailUrl(extraParams.getPaymentReturnFailUrl());
        // Set last so every other field is already filled when getSortedParams builds the string
        // to be hashed.
        smartPosRequestDto.setPaymentHash(getRequestHash(smartPosRequestDto));
        if (isCorrectCurrency(extraParams.getCurrency())) {
            // The request runs on a new thread and the callbacks run on the main thread, which
            // Toast and startActivity need.
            getSpApi().smartPosQuery(smartPosRequestDto)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SmartPosResponseDto>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Toast.makeText(smartPosParams.getContext() , R.string.server_error , Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(SmartPosResponseDto smartPosResponseDto) {
                            // Status 0 means success and carries the widget URL; any other value
                            // is shown as a generic error.
                            if (smartPosResponseDto.getStatus() == 0) {
                                openSmartPosWidget(smartPosResponseDto.getData().getUrl());
                            } else {
                                Toast.makeText(smartPosParams.getContext() , R.string.error , Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(smartPosParams.getContext() , R.string.currency_error , Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Accepts KZT in Latin or Cyrillic letters in any case, so "kzt" passes and "USD" fails. A
     * null currency throws NullPointerException.
     */
    private boolean isCorrectCurrency(String currency) {
        if (currency.toUpperCase().equals("KZT") || currency.toUpperCase().equals("КЗТ")) {
            return true;
        }
        return false;
    }

    /**
     * The signature is the MD5 digest of the sorted parameters with the secret key appended,
     * Base64-encoded without line breaks. getBytes uses the platform default charset. If the
     * digest cannot be created, the exception is printed and null is returned, so the request goes
     * out with a null hash.
     */
    private String getRequestHash(SmartPosRequestDto smartPosRequestDto) {
        String secretKey = smartPosParams.getExtraParams().getSecretKey();
        String params = smartPosRequestDto.getSortedParams() + secretKey;
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(params.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (digest != null) {
            byte[] messageDigest = digest.digest();
            return Base64.encodeToString(messageDigest, Base64.NO_WRAP);
        } else {
            return null;
        }
    }

    /**
     * Passes the URL under the widget's own extra key, which SmartPosWidget reads in onCreate.
     */
    private void openSmartPosWidget(String url) {
        Intent intent = new Intent(getBasePaymentParams().getContext(), SmartPosWidget.class);
        intent.putExtra(SmartPosWidget.INTENT_KEY_BASE_URL, url);
        getBasePaymentParams().getContext().startActivity(intent);
    }

    /**
     * Built once per service, with the server URL read on first use, so later changes to the
     * params do not move the endpoint.
     */
    private RestAdapter getRestAdapter() {
        if (restAdapter == null) {
            restAdapter = new RestAdapter.Builder()
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .setEndpoint(getBasePaymentParams().getServerUrl())
                    .build();
        }
        return restAdapter;
    }

    /**
     * Lazily creates the Retrofit proxy for SmartPosApi and reuses it on later calls.
     */
    private SmartPosApi getSpApi() {
        if (spApi == null) {
            spApi = getRestAdapter().create(SmartPosApi.class);
        }
        return spApi;
    }


}

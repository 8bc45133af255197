/*
 * Starts a Yandex Kassa payment. perform builds a request from the params, sends it through a
 * Retrofit client that adds Basic authorization and an idempotence key, and on a non-empty
 * confirmation token opens YandexKassaPosWidget with an HTML page that renders the checkout form.
 * Failures show only a short toast. WFP_ConnectionString is a separate WayForPay path that signs
 * order fields with calcHmac and returns a URL-encoded query; perform does not call it.
 */
package com.talrafen.paymentlibrary.services.yandexkassa;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.ExtraYandexKassaPosParams;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.YandexKassaPosApi;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.YandexKassaPosRequestDto;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.YandexKassaPosResponseDto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YandexKassaPosService extends PaymentService {

  private final String TAG = "SmartPosService";
  private YandexKassaPosApi spApi;
  private RestAdapter restAdapter;
  private YandexKassaPosParams smartPosParams;

  public YandexKassaPosService(BasePaymentParams basePaymentParams,
      PaymentProviderListener listener) {
    super(basePaymentParams, listener);
    // The cast throws ClassCastException at construction for any other BasePaymentParams subtype,
    // so the methods below can rely on getExtraParams.
    this.smartPosParams = (YandexKassaPosParams) basePaymentParams;
  }

  @Override
  public void perform() {
    YandexKassaPosRequestDto requestDto = new YandexKassaPosRequestDto();

    ExtraYandexKassaPosParams params = smartPosParams.getExtraParams();

    YandexKassaPosRequestDto.Amount amountDto = new YandexKassaPosRequestDto.Amount();
    // A currency text of "РУБ" is sent as "RUB"; any other value goes through as its toString
    // text. A null currency throws NullPointerException before any request starts.
    if (params.getCurrency().toString().equals("РУБ")) {
      amountDto.setCurrency("RUB");
    } else {
      amountDto.setCurrency(params.getCurrency().toString());
    }
    // String.valueOf gives the Double's Java text, so 150 is sent as "150.0".
    amountDto.setValue(String.valueOf(smartPosParams.getAmountToBePaid()));
    requestDto.setAmount(amountDto);

    YandexKassaPosRequestDto.Confirmation confirmationDto = new YandexKassaPosRequestDto.Confirmation();
    // The embedded type makes the reply carry the confirmation token that onNext puts into the
    // checkout page.
    confirmationDto.setType("embedded");
    requestDto.setConfirmation(confirmationDto);

    requestDto.setCapture(true);
    requestDto.setDescription(smartPosParams.getOrderId());

    Log.e("yandex",params.getCurrency().toString());

    // The call runs on a new thread and its callbacks run on the main thread, which the Toast and
    // startActivity calls inside them need.
    getSpApi().smartPosQuery(requestDto)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<YandexKassaPosResponseDto>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // Any failure, whether network, HTTP status or parsing, ends here with the
            // server-error toast.
            Toast.makeText(smartPosParams.getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onNext(final YandexKassaPosResponseDto responseDto) {
            Log.d("yandexxx", responseDto.getConfirmation().getConfirmationToken());
            // A null or empty token shows the generic error toast and opens no widget.
            if (!TextUtils.isEmpty(responseDto.getConfirmation().getConfirmationToken())) {
              // The page loads the checkout script, puts the escaped token inside a single-quoted
              // JavaScript literal and renders the form into the payment-form div.
              // YandexKassaPosWidget closes when the page navigates to the return_url set here.
              String query = "<script src=\"https://kassa.yandex.ru/checkout-ui/v2.js\"></script>\n" +
                  "\n" +
                  "<!--HTML-элемент, в котором будет отображаться платежная форма-->\n" +
                  "<div id=\"payment-form\"></div>\n" +
                  "\n" +
                  "<script>\n" +
                  "//Инициализация виджета. Все параметры обязательные.\n" +
                  "const checkout = new window.YandexCheckout({\n" +
                  "    confirmation_token: '" + escapeJsString(responseDto.getConfirmation().getConfirmationToken()) + "',    return_url: 'https://google.com', //Ссылка на страницу завершения оплаты\n" +
                  "    error_callback(error) {\n" +
                  "        //Обработка ошибок инициализации\n" +
                  "    }\n" +
                  "});\n" +
                  "\n" +
                  "//Отображение платежной формы в контейнере\n" +
                  "checkout.render('payment-form');\n" +
                  "</script>";

              openSmartPosWidget(query);
            } else {
              Toast.makeText(smartPosParams.getContext(), R.string.error, Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  /**
   * Each control character, backslash, quote, angle bracket, ampersand and the two Unicode line
   * separators become a backslash-u escape with four hex digits, so the token cannot end the
   * quoted literal or the script element. Example: a single quote becomes backslash-u0027. A null
   * value throws NullPointerException.
   */
  private static String escapeJsString(String value) {
    StringBuilder sb = new StringBuilder();
    for (char c : value.toCharArray()) {
      if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
          || c == 0x2028 || c == 0x2029) {
        sb.append(String.format("\\u%04x", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  private boolean isCorrectCurrency(String currency) {
    return currency.toUpperCase().equals("RUB") || currency.toUpperCase().equals("РУБ");
  }

  /**
   * Builds the signature first, then URL-encodes text values as UTF-8 and joins them as key=value
   * pairs. Currency is always UAH and product count always 1. If signing throws, the stack trace
   * is printed and "" is returned.
   */
  public String WFP_ConnectionString() {
    //формировании строки для открытия формы API
    Long unixTimestamp = System.currentTimeMillis() / 1000L;
    String unixTimestampString = unixTimestamp.toString();
    String orderDate = UUID.randomUUID().toString();
    String connectionString = "";
    String merchantSignature = "";
    try {
      Log.e("wayforpay", smartPosParams.getExtraParams().getMerchantId());
      Double price = smartPosParams.getAmountToBePaid();
      String productName = smartPosParams.getPaymentPurpose();

      // Semicolons join merchant id, domain, order id, order date, amount, UAH, product name, 1
      // and price. Price is the same Double as amount, so an amount of 10.0 appears twice as
      // "10.0".
      merchantSignature = calcHmac(smartPosParams.getExtraParams().getMerchantId() + ";" + "www.merchant.example" + ";" + smartPosParams.getOrderId() + ";"
          + smartPosParams.getOrderDate() + ";" + smartPosParams.getAmountToBePaid() + ";UAH;" + productName + ";" + 1 + ";" + price, false);

    } catch (Exception e) {

      e.printStackTrace();
      return "";
    }
    try {
      Log.e("wayforpay", smartPosParams.getExtraParams().getCurrency());
      // Amounts are appended unencoded in Double text form. The "|" prefix on orderNo encodes to
      // %7C, so order "o1" is sent as %7Co1. connectionString is assigned only if every encode
      // succeeds; otherwise it stays "".
      connectionString = "merchantAccount=" + URLEncoder.encode(smartPosParams.getExtraParams().getMerchantId(), "UTF-8") + "&merchantAuthType=SimpleSignature" +
          "&merchantDomainName=" + URLEncoder.encode("www.merchant.example", "UTF-8")  +
          "&merchantSignature=" + URLEncoder.encode(merchantSignature, "UTF-8") +
          "&orderReference=" + URLEncoder.encode(smartPosParams.getOrderId(), "UTF-8") +
          "&orderDate=" + URLEncoder.encode(smartPosParams.getOrderDate(), "UTF-8") +
          "&amount=" + smartPosParams.getAmountToBePaid() +
          "&currency=" + URLEncoder.encode("UAH", "UTF-8") +
          "&productName[]=" + URLEncoder.encode(smartPosParams.getPaymentPurpose(), "UTF-8") +
          "&productPrice[]=" + smartPosParams.getAmountToBePaid() +
          "&productCount[]=1&orderNo=" + URLEncoder.encode("|" + smartPosParams.getOrderId(), "UTF-8") +
          "&clientAccountId=test" +
          "&defaultPaymentSystem=card";

    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return connectionString;
  }

  /**
   * HMAC-MD5 keyed with the secret key's bytes in the platform default charset over the message's
   * UTF-8 bytes; the 16-byte result is returned as 32 lowercase hex characters. A null secret key
   * throws to the caller.
   */
  public String calcHmac(String orderString, boolean ForCallback) throws Exception {
    String KEY = smartPosParams.getExtraParams().getSecretKey();
    SecretKeySpec signingKey = new SecretKeySpec(KEY.getBytes(), "HmacMD5");
    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(signingKey);

    byte[] rawHmac = mac.doFinal(orderString.getBytes("UTF-8"));
    return bytesToHex(rawHmac);

  }

  private static String bytesToHex(byte[] bytes) {
    StringBuilder result = new StringBuilder();
    // %02x on a Byte adds 256 to negative values, so -1 prints as "ff" and each byte gives exactly
    // two digits.
    for (byte b : bytes) result.append(String.format("%02x", b));
    return result.toString();
  }

  /**
   * The HTML travels as a string extra; the widget base64-encodes it and loads it into its
   * WebView.
   */
  private void openSmartPosWidget(String connectionString) {
    Intent itnt = new Intent(getBasePaymentParams().getContext(), YandexKassaPosWidget.class);
    itnt.putExtra(YandexKassaPosWidget.INTENT_KEY_BASE_URL, connectionString);
    getBasePaymentParams().getContext().startActivity(itnt);
  }

  /**
   * Built once on first use. The credentials are base64 of "merchantId:secretKey" with no line
   * wrap, fixed at this point. The interceptor reads the order id on every request, so
   * Idempotence-Key follows the current params.
   */
  private RestAdapter getRestAdapter() {
    if (restAdapter == null) {
      String base64MAC = smartPosParams.getExtraParams().getMerchantId()               + ":"
          + smartPosParams.getExtraParams().getSecretKey();

      String finalTokin = null;
      try {
        byte[] data = base64MAC.getBytes("UTF-16");
        finalTokin = Base64.encodeToString(base64MAC.getBytes(), Base64.NO_WRAP);
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      final String finalTokin1 = finalTokin;
      RequestInterceptor spRequestInterceptor = new RequestInterceptor() {
        @Override
        public void intercept(RequestFacade request) {
          request.addHeader("Idempotence-Key", smartPosParams.getOrderId());
          request.addHeader("Authorization", "Basic " + finalTokin1);

        }
      };


      restAdapter = new RestAdapter.Builder()
          .setLogLevel(RestAdapter.LogLevel.NONE)
          .setEndpoint("https://payment.yandex.net/api/v3/payments")
          .setRequestInterceptor(spRequestInterceptor)
          .build();
    }
    return restAdapter;
  }

  private YandexKassaPosApi getSpApi() {
    if (spApi == null) {
      spApi = getRestAdapter().create(YandexKassaPosApi.class);
    }
    return spApi;
  }
}

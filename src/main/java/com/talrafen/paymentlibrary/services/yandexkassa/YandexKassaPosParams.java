/*
 * Payment parameters for the Yandex Kassa POS flow: the shared base values plus one
 * ExtraYandexKassaPosParams, which YandexKassaPosService reads for currency, merchant id and
 * secret key.
 */
package com.talrafen.paymentlibrary.services.yandexkassa;

import android.content.Context;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.services.yandexkassa.rest.ExtraYandexKassaPosParams;

public class YandexKassaPosParams extends BasePaymentParams {

  private ExtraYandexKassaPosParams extraParams;

  public YandexKassaPosParams(ExtraYandexKassaPosParams extraParams,
      PayerCredentials payerCredentials, String orderId, Double amountToBePaid,
      String paymentPurpose, String orderDate, String date, Context context) {

    // Every base value goes to BasePaymentParams unchanged; only extraParams is kept in this
    // class.
    super(payerCredentials, orderId, amountToBePaid, paymentPurpose, orderDate, date, context);
    this.extraParams = extraParams;
  }

  public ExtraYandexKassaPosParams getExtraParams() {
    return extraParams;
  }
}

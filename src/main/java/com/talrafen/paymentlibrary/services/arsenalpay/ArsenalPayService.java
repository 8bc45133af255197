/*
 * Launches ArsenalPayWidget with the payer token, order id and amount packed as intent extras
 * under the widget's own key constants; the listener is stored by the base class but not used
 * here.
 */
package com.talrafen.paymentlibrary.services.arsenalpay;

import android.content.Intent;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;

public class ArsenalPayService extends PaymentService {

    public ArsenalPayService(BasePaymentParams basePaymentParams, PaymentProviderListener paymentProviderListener) {
        super(basePaymentParams, paymentProviderListener);
    }

    @Override
    public void perform() {
        Intent intent = new Intent(getBasePaymentParams().getContext(), ArsenalPayWidget.class);
        // The widget reads this under INTENT_KEY_WIDET_ID and sends it as the widget query
        // parameter, so the credentials token serves as the widget id.
        intent.putExtra(ArsenalPayWidget.INTENT_KEY_WIDET_ID, getBasePaymentParams().getPayerCredentials().getToken());
        intent.putExtra(ArsenalPayWidget.INTENT_KEY_ORDER_ID, getBasePaymentParams().getOrderId());
        intent.putExtra(ArsenalPayWidget.INTENT_KEY_AMOUNT, getBasePaymentParams().getAmountToBePaid());
        // The payment runs entirely in the started activity; perform returns right after launching
        // it and reports nothing itself.
        getBasePaymentParams().getContext().startActivity(intent);
    }
}

// Stand-in for the LiqPay Android SDK (paylibliqpay): no checkout page, nothing is sent to LiqPay;
// every checkout ends unpaid through LiqPayCallBack.onResponceError.
package ua.privatbank.paylibliqpay;

import android.content.Context;

import java.util.Map;

public class LiqPay {

    public static void checkout(Context context, Map<String, String> params, String privateKey, LiqPayCallBack callBack) {
        callBack.onResponceError(ErrorCode.FAIL_INTERNET_CONNECTION);
    }
}

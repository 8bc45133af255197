// Stand-in for the LiqPay Android SDK (paylibliqpay): the result callback of LiqPay.checkout
// (the stand-in only ever calls onResponceError, the SDK's spelling).
package ua.privatbank.paylibliqpay;

public interface LiqPayCallBack {
    void onResponseSuccess(String response);

    void onResponceError(ErrorCode errorCode);
}

// Stand-in for the LiqPay Android SDK (paylibliqpay): why a checkout failed; the stand-in reaches
// no LiqPay host, so it reports no connection.
package ua.privatbank.paylibliqpay;

public enum ErrorCode {
    FAIL_INTERNET_CONNECTION
}

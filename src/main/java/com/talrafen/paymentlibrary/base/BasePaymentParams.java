package com.talrafen.paymentlibrary.base;

import android.content.Context;

/**
 * What every payment needs: the payer, the order and the context to start the provider screen
 * from. Constructor order: payer, server url, amount, order id, order date, payment purpose,
 * context.
 */
public abstract class BasePaymentParams {

    private PayerCredentials payerCredentials;
    private String serverUrl;
    protected Double amountToBePaid;
    private String orderId;
    private String orderDate;
    private String paymentPurpose;
    private Context context;

    public BasePaymentParams(PayerCredentials payerCredentials, String serverUrl, Double amountToBePaid, String orderId, String orderDate, String paymentPurpose, Context context) {
        this.payerCredentials = payerCredentials;
        this.serverUrl = serverUrl;
        this.amountToBePaid = amountToBePaid;
        this.orderId = orderId;
        this.orderDate = orderDate;
        this.paymentPurpose = paymentPurpose;
        this.context = context;
    }

    public PayerCredentials getPayerCredentials() {
        return payerCredentials;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public Double getAmountToBePaid() {
        return amountToBePaid;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getPaymentPurpose() {
        return paymentPurpose;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The payer. The creator rejects a null or empty phone number.
     */
    public static class PayerCredentials {
        private String token;
        private String phoneNumber;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}

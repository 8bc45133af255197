// Stand-in for the CloudPayments Android SDK: base of the API answers a PaymentTaskListener gets.
package ru.cloudpayments.sdk.business.domain.model;

public class BaseResponse {
    public String message;
}

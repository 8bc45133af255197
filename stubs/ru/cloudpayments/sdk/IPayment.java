// Stand-in for the CloudPayments Android SDK: a charge made by PaymentFactory, started by run().
package ru.cloudpayments.sdk;

import ru.cloudpayments.sdk.view.PaymentTaskListener;

public interface IPayment {
    void run(PaymentTaskListener listener);
}

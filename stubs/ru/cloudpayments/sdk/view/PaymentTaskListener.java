// Stand-in for the CloudPayments Android SDK: the outcome of IPayment.run.
package ru.cloudpayments.sdk.view;

import ru.cloudpayments.sdk.business.domain.model.BaseResponse;

public interface PaymentTaskListener {
    void success(BaseResponse result);

    void error(BaseResponse result);

    void cancel();
}

/*
 * Validates a payment request, then hands it to one provider service chosen by its PaymentType.
 * providePayment first runs checkParams, which rejects a null type or params, wrong params
 * subclasses for LIQPAY and CLOUD_PAYMENT, and missing payer credentials or phone number, each
 * failure throwing a MoPaymentException subtype. Only after every check passes does it build the
 * matching PaymentService, store it in a field and call perform on it.
 */
package com.talrafen.paymentlibrary;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentService;
import com.talrafen.paymentlibrary.base.PaymentType;
import com.talrafen.paymentlibrary.base.exceptions.IllegalPaymentTypeException;
import com.talrafen.paymentlibrary.base.exceptions.MismatchPaymentTypeAndParamsException;
import com.talrafen.paymentlibrary.base.exceptions.MoPaymentException;
import com.talrafen.paymentlibrary.base.exceptions.NullArgumentsException;
import com.talrafen.paymentlibrary.base.exceptions.NullPayerCredentialException;
import com.talrafen.paymentlibrary.base.exceptions.WrongPayerPhoneNumberException;
import com.talrafen.paymentlibrary.services.arsenalpay.ArsenalPayService;
import com.talrafen.paymentlibrary.services.cloudpayment.CloudPaymentParams;
import com.talrafen.paymentlibrary.services.cloudpayment.CloudPaymentService;
import com.talrafen.paymentlibrary.services.liqpay.LiqPayParams;
import com.talrafen.paymentlibrary.services.liqpay.LiqPayService;
import com.talrafen.paymentlibrary.services.smartpos.SmartPosService;
import com.talrafen.paymentlibrary.services.wayforpay.WaForPayPosService;
import com.talrafen.paymentlibrary.services.yandexkassa.YandexKassaPosService;

public class MoPaymentServiceCreator {
    /**
     * Holds the service built by the latest successful providePayment call; each call replaces it,
     * and a call that fails validation or hits the default branch leaves the previous service in
     * place.
     */
    private PaymentService paymentService;

    public void providePayment(PaymentType paymentType, BasePaymentParams basePaymentParams, PaymentProviderListener paymentProviderListener) throws MoPaymentException {
        // Validation must run before the switch, because a switch on a null enum value throws
        // NullPointerException rather than reaching default.
        checkParams(paymentType, basePaymentParams, paymentProviderListener);
        switch (paymentType){
            case WAYFORPAY:
                paymentService = new WaForPayPosService(basePaymentParams, paymentProviderListener);
                break;
            case YANDEXKASSA:
                paymentService = new YandexKassaPosService(basePaymentParams,paymentProviderListener);
                break;
                case LIQPAY:
                paymentService = new LiqPayService(basePaymentParams,paymentProviderListener);
                break;
                case CLOUD_PAYMENT:
                paymentService = new CloudPaymentService(basePaymentParams,paymentProviderListener);
                break;
                case ARSENAL_PAY:
                paymentService = new ArsenalPayService(basePaymentParams,paymentProviderListener);
                break;
                case SMARTPOS:
                paymentService = new SmartPosService(basePaymentParams,paymentProviderListener);
                break;
            // Reached only for a PaymentType constant without a case here; the enum has six
            // constants and each one has a case above.
            default:
                throw new IllegalPaymentTypeException("illegal type of payment service");
        }
        // providePayment returns nothing itself; what happens next depends on the concrete
        // service, for example ArsenalPayService starts an activity from the params' Context.
        paymentService.perform();
    }


    /**
     * The order matters: checkParamsMatch calls getClass on the params and checkPayerCredentials
     * calls getPayerCredentials, and both rely on the non-null params that checkNull guarantees
     * first.
     */
    private void checkParams(PaymentType paymentType, BasePaymentParams basePaymentParams, PaymentProviderListener paymentProviderListener) throws MismatchPaymentTypeAndParamsException, NullArgumentsException, WrongPayerPhoneNumberException, NullPayerCredentialException {
        checkNull(paymentType, basePaymentParams, paymentProviderListener);
        checkParamsMatch(paymentType, basePaymentParams);
        checkPayerCredentials(basePaymentParams.getPayerCredentials());
    }

    /**
     * Tests only the type and the params; the listener argument is accepted but not tested, so a
     * null listener passes.
     */
    private void checkNull(PaymentType paymentType, BasePaymentParams basePaymentParams, PaymentProviderListener paymentProviderListener) throws NullArgumentsException {
        if (paymentType == null) {
            throw new NullArgumentsException(PaymentType.class.getSimpleName() + " is null");
        }
        if (basePaymentParams == null) {
            throw new NullArgumentsException(BasePaymentParams.class.getSimpleName() + "is null");
        }
    }
    /**
     * Only LIQPAY and CLOUD_PAYMENT are tied to a params subclass; for example LIQPAY with an
     * ArsenalPayParams instance throws "Cannot apply ArsenalPayParams to type LIQPAY". Every other
     * type, including YANDEXKASSA through the default branch, accepts any BasePaymentParams.
     */
    private void checkParamsMatch(PaymentType paymentType, BasePaymentParams basePaymentParams) throws MismatchPaymentTypeAndParamsException {

        switch (paymentType){
            case LIQPAY:
                if (!(basePaymentParams instanceof LiqPayParams)) {
                    throw new MismatchPaymentTypeAndParamsException("Cannot apply " + basePaymentParams.getClass().getSimpleName() + " to type " + paymentType);
                }
                break;

            case CLOUD_PAYMENT:
                if (!(basePaymentParams instanceof CloudPaymentParams)) {
                    throw new MismatchPaymentTypeAndParamsException("Cannot apply " + basePaymentParams.getClass().getSimpleName() + " to type " + paymentType);
                }
                break;
            case ARSENAL_PAY:
                break;
            case SMARTPOS:
                break;
            case WAYFORPAY:
                break;
            default:
                break;
        }
    }

    /**
     * Requires non-null credentials with a non-empty phone number; a string of one space passes
     * because only isEmpty is tested, and the token is not checked here.
     */
    private void checkPayerCredentials(BasePaymentParams.PayerCredentials payerCredentials) throws NullPayerCredentialException, WrongPayerPhoneNumberException {
        if(payerCredentials == null){
            throw new NullPayerCredentialException("The payerCredential argument is null");
        }

        String payerPhoneNumber = payerCredentials.getPhoneNumber();

        if(payerPhoneNumber == null || payerPhoneNumber.isEmpty()){
            throw new WrongPayerPhoneNumberException("The payer phone number is null or empty");
        }

    }


}

/*
 * Calls MoPaymentServiceCreator.providePayment with bad arguments and expects each call to throw
 * its own exception type. Small helpers build the listener, payer and ArsenalPay parameters, so
 * each test varies only the argument under test.
 */
package com.talrafen.paymentlibrary;

import static org.junit.Assert.assertThrows;

import com.talrafen.paymentlibrary.base.BasePaymentParams;
import com.talrafen.paymentlibrary.base.BasePaymentParams.PayerCredentials;
import com.talrafen.paymentlibrary.base.PaymentProviderListener;
import com.talrafen.paymentlibrary.base.PaymentType;
import com.talrafen.paymentlibrary.base.exceptions.MismatchPaymentTypeAndParamsException;
import com.talrafen.paymentlibrary.base.exceptions.NullArgumentsException;
import com.talrafen.paymentlibrary.base.exceptions.NullPayerCredentialException;
import com.talrafen.paymentlibrary.base.exceptions.WrongPayerPhoneNumberException;
import com.talrafen.paymentlibrary.services.arsenalpay.ArsenalPayParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** providePayment checks its arguments before any provider starts. */
@RunWith(RobolectricTestRunner.class)
public class MoPaymentServiceCreatorTest {
    private final MoPaymentServiceCreator creator = new MoPaymentServiceCreator();
    /**
     * The listener does nothing, since these tests check only the exceptions thrown.
     */
    private final PaymentProviderListener listener = new PaymentProviderListener() {
        @Override
        public void success(String s) {
        }

        @Override
        public void error(String s) {
        }
    };

    private static BasePaymentParams params(PayerCredentials payer) {
        // Always builds ArsenalPay parameters, which fit ARSENAL_PAY but not LIQPAY or
        // CLOUD_PAYMENT.
        return new ArsenalPayParams(payer, "17", 250.0, "Order 17", "Goods", "+380501234567", null);
    }

    private static PayerCredentials payer(String phone) {
        // The phone is set exactly as given, so an empty string tests the blank phone case while
        // the token stays set.
        PayerCredentials payer = new PayerCredentials();
        payer.setPhoneNumber(phone);
        payer.setToken("token");
        return payer;
    }

    @Test
    public void rejectsNullTypeOrParams() {
        // Either a null type or null params throws NullArgumentsException.
        assertThrows(NullArgumentsException.class, () -> creator.providePayment(null, params(payer("1")), listener));
        assertThrows(NullArgumentsException.class, () -> creator.providePayment(PaymentType.ARSENAL_PAY, null, listener));
    }

    @Test
    public void rejectsParamsOfAnotherProvider() {
        // ArsenalPay parameters paired with the LIQPAY or the CLOUD_PAYMENT type are rejected as a
        // mismatch.
        assertThrows(MismatchPaymentTypeAndParamsException.class,
                () -> creator.providePayment(PaymentType.LIQPAY, params(payer("1")), listener));
        assertThrows(MismatchPaymentTypeAndParamsException.class,
                () -> creator.providePayment(PaymentType.CLOUD_PAYMENT, params(payer("1")), listener));
    }

    @Test
    public void rejectsMissingPayerOrBlankPhone() {
        // With the matching type, a null payer and an empty phone each throw their own exception.
        assertThrows(NullPayerCredentialException.class,
                () -> creator.providePayment(PaymentType.ARSENAL_PAY, params(null), listener));
        assertThrows(WrongPayerPhoneNumberException.class,
                () -> creator.providePayment(PaymentType.ARSENAL_PAY, params(payer("")), listener));
    }
}

/*
 * Signals params that carry no payer credentials; the message is logged by both this and the
 * superclass constructor.
 */
package com.talrafen.paymentlibrary.base.exceptions;

import com.talrafen.paymentlibrary.base.Logger;

public class NullPayerCredentialException extends MoPaymentException {

    public NullPayerCredentialException(String message) {
        super(message);
        Logger.Log(message);
    }
}

/*
 * Checked root of the library's exceptions; constructing one writes its message to the verbose
 * log.
 */
package com.talrafen.paymentlibrary.base.exceptions;

import com.talrafen.paymentlibrary.base.Logger;

public class MoPaymentException extends Exception {

    public MoPaymentException(String message) {
        super(message);
        Logger.Log(message);
    }
}

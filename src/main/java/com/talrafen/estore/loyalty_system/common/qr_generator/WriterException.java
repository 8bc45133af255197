package com.talrafen.estore.loyalty_system.common.qr_generator;

/**
 * The text could not be encoded as a QR code.
 */
public class WriterException extends Exception {
    public WriterException(String message, Throwable cause) {
        super(message, cause);
    }
}

/*
 * Unchecked exception holding only a message, so callers need not declare it.
 */
package com.talrafen.estore.loyalty_system.repository.datasources.errors;

public class NullListenerException extends RuntimeException {
    public NullListenerException(String message) {
        super(message);
    }
}

/*
 * Checked exception holding only a message, so callers of any method that throws it must catch or
 * declare it.
 */
package com.talrafen.estore.loyalty_system.repository.datasources.errors;

public class NullDataSourceListenerException extends Exception {
    public NullDataSourceListenerException(String message) {
        super(message);
    }
}

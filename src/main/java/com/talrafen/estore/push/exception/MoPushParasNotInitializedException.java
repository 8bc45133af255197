/*
 * Unchecked exception that only passes its message to RuntimeException, so callers need not
 * declare it.
 */
package com.talrafen.estore.push.exception;

@SuppressWarnings("serial")
public class MoPushParasNotInitializedException extends RuntimeException {
    public MoPushParasNotInitializedException(String message) {
        super(message);
    }
}

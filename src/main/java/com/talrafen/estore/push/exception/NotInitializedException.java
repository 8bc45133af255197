/*
 * Unchecked exception that hands its message straight to RuntimeException, so no throws clause is
 * needed.
 */
package com.talrafen.estore.push.exception;

@SuppressWarnings("serial")
public class NotInitializedException extends RuntimeException {
    public NotInitializedException(String message) {
        super(message);
    }
}

package com.talrafen.estore.common.utils;

/**
 * Common part of the server's answers: the error flag and its message ("INVALID_TOKEN",
 * "EMAIL_USED", ...). Subclasses add their data.
 */
public class BaseResponse {

    private boolean err;

    private String message;

    public boolean getErr() {
        return err;
    }

    public String getMessage() {
        return message;
    }
}

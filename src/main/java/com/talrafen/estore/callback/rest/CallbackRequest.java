package com.talrafen.estore.callback.rest;

import com.google.gson.annotations.Expose;

/**
 * A call-back request: the shop's e-mail, the app and developer names, and the message.
 */
public class CallbackRequest {

    @Expose
    private String email;
    @Expose
    private String appName;
    @Expose
    private String developer;
    @Expose
    private CallbackMessage message;

    public CallbackRequest(String email, String appName, String developer, CallbackMessage message) {
        this.email = email;
        this.appName = appName;
        this.developer = developer;
        this.message = message;
    }
}

/*
 * The user's name, phone and comment, sent inside CallbackRequest. The @Expose marks take effect
 * only when Gson is built to serialize exposed fields alone.
 */
package com.talrafen.estore.callback.rest;

import com.google.gson.annotations.Expose;

public class CallbackMessage {

    @Expose
    private String name;
    @Expose
    private String phone;
    @Expose
    private String comment;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}

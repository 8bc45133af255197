/*
 * Registration body, built whole in the constructor; it keeps the caller's fields map as given, so
 * changes the caller makes to that map later also show up in what is sent.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;

import java.util.Map;

/**
 * Registration request: the password and every form value keyed by field id.
 */
public class RegData {

    @Expose
    private int appId;
    @Expose
    private String email;
    @Expose
    private String password;
    @Expose
    private Map<String, String> fields;
    @Expose
    private String platform;

    public RegData(int appId, String email, String password, Map<String, String> fields, String platform) {
        this.appId = appId;
        this.email = email;
        this.password = password;
        this.fields = fields;
        this.platform = platform;
    }
}

/*
 * Login request body. Its fields map starts empty, and getFields returns that map itself, so
 * callers put values straight into what will be sent.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;

import java.util.HashMap;
import java.util.Map;

/**
 * Login request. The operator code and phone travel in the fields map.
 */
public class LoginData {

    @Expose
    private String userId;
    @Expose
    private int appId;
    @Expose
    private String email;
    @Expose
    private String password;
    @Expose
    private String platform;
    @Expose
    private Map<String, String> fields = new HashMap<>();

    public LoginData(String userId, int appId, String email, String password, String platform) {
        this.userId = userId;
        this.appId = appId;
        this.email = email;
        this.password = password;
        this.platform = platform;
    }

    public Map<String, String> getFields() {
        return fields;
    }
}

package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;

/**
 * Names the user whose profile is asked for.
 */
public class UserData {

    @Expose
    private String token;

    public UserData(String token) {
        this.token = token;
    }
}

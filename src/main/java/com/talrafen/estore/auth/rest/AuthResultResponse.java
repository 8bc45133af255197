package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;

/**
 * Null data means the login or registration was refused.
 */
public class AuthResultResponse extends BaseResponse {

    @Expose
    private AuthData data;

    public AuthData getData() {
        return data;
    }
}

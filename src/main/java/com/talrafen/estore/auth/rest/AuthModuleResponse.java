package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;

/**
 * The registration module: form description and fields. Null data means registration is off.
 */
public class AuthModuleResponse extends BaseResponse {

    @Expose
    private AuthModuleData data;

    public AuthModuleData getData() {
        return data;
    }
}

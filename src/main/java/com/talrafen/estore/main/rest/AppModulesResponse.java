package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.Map;

/**
 * Settings of one module as key/value pairs (the "email" module carries "mail").
 */
public class AppModulesResponse extends BaseResponse {

    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}

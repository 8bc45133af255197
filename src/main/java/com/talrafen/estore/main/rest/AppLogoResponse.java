/*
 * Server response that carries the app logo URL, exposed to Gson and read or written through
 * getData and setData.
 */
package com.talrafen.estore.main.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;

public class AppLogoResponse extends BaseResponse {

    @Expose
    String logoUrl;

    public String getData() {
        return logoUrl;
    }

    public void setData(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}

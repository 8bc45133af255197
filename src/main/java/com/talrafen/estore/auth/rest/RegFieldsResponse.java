/*
 * Answer of the profile fields request, whose data holds the values keyed by field id.
 */
package com.talrafen.estore.auth.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;

public class RegFieldsResponse extends BaseResponse {

    @Expose
    private RegFields data;

    public RegFields getData() {
        return data;
    }
}

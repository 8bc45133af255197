/*
 * Response whose URL sits in a nested data object. getUrl returns null when that object is absent
 * instead of throwing.
 */
package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

public class FrameResponce extends BaseResponse {

    private FrameDataResponse data;

    public String getUrl(){
        if(data == null)
            return null;
        return data.getUrl();
    }
}

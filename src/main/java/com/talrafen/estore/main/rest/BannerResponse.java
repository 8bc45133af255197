/*
 * Wraps one banner call's data beside the fields BaseResponse supplies.
 */
package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

public class BannerResponse extends BaseResponse {

    private BannerData data;

    public BannerData getData() {
        return data;
    }
}

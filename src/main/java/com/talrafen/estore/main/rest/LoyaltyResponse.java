/*
 * Wraps loyalty data beside the fields BaseResponse supplies.
 */
package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

public class LoyaltyResponse extends BaseResponse {

    private LoyaltyData data;

    public LoyaltyData getData() {
        return data;
    }
}

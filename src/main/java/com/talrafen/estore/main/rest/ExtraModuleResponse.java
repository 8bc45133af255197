package com.talrafen.estore.main.rest;

import com.talrafen.estore.common.utils.BaseResponse;

/**
 * The product block of one module.
 */
public class ExtraModuleResponse extends BaseResponse {

    private ExtraProductGroup data;

    public ExtraProductGroup getData() {
        return data;
    }
}

/*
 * Reply to getCallbackModule; its data carries the module's description text.
 */
package com.talrafen.estore.callback.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talrafen.estore.common.utils.BaseResponse;

public class CallbackModuleResponse extends BaseResponse {

    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        @SerializedName("Description")
        private String desc;

        public String getDesc() {
            return desc;
        }
    }
}

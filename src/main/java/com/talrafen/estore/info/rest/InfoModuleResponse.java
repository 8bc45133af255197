/*
 * Gson shape of the info module answer: the BaseResponse fields plus data.blocks, the InfoDto
 * cards. Gson leaves data or blocks null when the JSON lacks them.
 */
package com.talrafen.estore.info.rest;

import com.google.gson.annotations.Expose;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.info.model.InfoDto;

import java.util.List;

public class InfoModuleResponse extends BaseResponse {

    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        @Expose
        private List<InfoDto> blocks;

        public List<InfoDto> getBlocks() {
            return blocks;
        }
    }
}

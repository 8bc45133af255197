/*
 * Answer to a masters request, listing in data each master found.
 */
package com.talrafen.estore.calendar.model.masters;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.List;

public class MastersResponse extends BaseResponse {

    private List<Master> data;

    public List<Master> getData() {
        return data;
    }
}

/*
 * Calendar module answer, with the booking addresses in data.
 */
package com.talrafen.estore.calendar.model;

import com.talrafen.estore.common.utils.BaseResponse;

public class CalendarResponse extends BaseResponse {

    private CalendarData data;

    public CalendarData getData() {
        return data;
    }
}

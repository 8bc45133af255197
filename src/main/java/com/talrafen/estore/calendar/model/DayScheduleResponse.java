package com.talrafen.estore.calendar.model;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.List;

/**
 * The time slots of one day, free and reserved.
 */
public class DayScheduleResponse extends BaseResponse {

    private List<TimeModel> data;

    public List<TimeModel> getData() {
        return data;
    }
}

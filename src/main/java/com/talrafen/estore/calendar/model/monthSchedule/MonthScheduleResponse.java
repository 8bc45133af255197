package com.talrafen.estore.calendar.model.monthSchedule;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.ArrayList;

/**
 * The days of the requested month, each marked reserved when nothing is free on it.
 */
public class MonthScheduleResponse extends BaseResponse {

    private ArrayList<Day> days;

    public ArrayList<Day> getDays() {
        return days;
    }
}

/*
 * Reply of CalendarApi.getServices: the list of bookable Services for the requested address,
 * alongside what BaseResponse carries.
 */
package com.talrafen.estore.calendar.model.services;

import com.talrafen.estore.common.utils.BaseResponse;

import java.util.ArrayList;

public class ServicesResponse extends BaseResponse {

    private ArrayList<Service> data;

    public ArrayList<Service> getData() {
        return data;
    }
}

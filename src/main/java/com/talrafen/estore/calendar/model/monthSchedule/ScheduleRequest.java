package com.talrafen.estore.calendar.model.monthSchedule;

/**
 * Asks for the schedule of one address for the given services, optionally of one master. The
 * month schedule covers the month of date, the day schedule the day itself ("yyyy-MM-dd").
 */
public class ScheduleRequest {

    private String token;
    private String appId;
    private String masterId;
    private String addressId;
    private String[] serviceIds;
    private String date;

    public ScheduleRequest(String token, String appId, String masterId, String addressId,
                           String[] serviceIds, String date) {
        this.token = token;
        this.appId = appId;
        this.masterId = masterId;
        this.addressId = addressId;
        this.serviceIds = serviceIds;
        this.date = date;
    }
}

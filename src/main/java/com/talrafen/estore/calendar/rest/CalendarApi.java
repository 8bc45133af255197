/*
 * Retrofit interface for the calendar backend. Each method is a POST that returns an RxJava
 * Observable, so no request is sent until the Observable is subscribed. The interface enforces no
 * order between calls; each one stands alone with its own request and reply types.
 */
package com.talrafen.estore.calendar.rest;

import com.talrafen.estore.calendar.model.CalendarResponse;
import com.talrafen.estore.calendar.model.DayScheduleResponse;
import com.talrafen.estore.calendar.model.masters.MastersRequest;
import com.talrafen.estore.calendar.model.masters.MastersResponse;
import com.talrafen.estore.calendar.model.monthSchedule.MonthScheduleResponse;
import com.talrafen.estore.calendar.model.monthSchedule.ScheduleRequest;
import com.talrafen.estore.calendar.model.order.OrderRequest;
import com.talrafen.estore.calendar.model.order.OrderResponse;
import com.talrafen.estore.calendar.model.services.ServicesRequest;
import com.talrafen.estore.calendar.model.services.ServicesResponse;
import com.talrafen.estore.main.rest.ModuleName;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Path;
import rx.Observable;

public interface CalendarApi {

    /**
     * The only call with a path parameter. The app id goes in the URL, and the module name goes in
     * the body.
     */
    @POST("/calendar/getCalendarModule/{appId}")
    Observable<CalendarResponse> getCalendarModule(@Path("appId") String appId, @Body ModuleName body);

    @POST("/calendar/getServices")
    Observable<ServicesResponse> getServices(@Body ServicesRequest request);

    @POST("/calendar/getMasters")
    Observable<MastersResponse> getMasters(@Body MastersRequest request);

    /**
     * Month and day schedules take the same ScheduleRequest; they differ only in path and reply
     * type.
     */
    @POST("/calendar/getMonthSchedule")
    Observable<MonthScheduleResponse> getMonthSchedule(@Body ScheduleRequest request);

    @POST("/calendar/getDaySchedule")
    Observable<DayScheduleResponse> getDaySchedule(@Body ScheduleRequest request);

    @POST("/calendar/sendOrder")
    Observable<OrderResponse> sendOrder(@Body OrderRequest request);
}

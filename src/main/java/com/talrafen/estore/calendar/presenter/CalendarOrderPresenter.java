/*
 * Drives the order screen's booking flow. It fetches the services for an address, the masters for
 * the chosen services and a month schedule, each through one Retrofit CalendarApi whose RxJava
 * results are observed on the Android main thread and pushed into the fragment. makeOrder
 * assembles an OrderRequest from three sources: the fragment's selected services, address, date
 * and master; user details from UserManager; and the time stored by setTimeSelected.
 * setTimeSelected must run before makeOrder, because createDetails reads that time's start and
 * master id. Transport errors show a connection error, while err-flagged responses are dropped
 * silently except for the order.
 */
package com.talrafen.estore.calendar.presenter;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.model.masters.Master;
import com.talrafen.estore.calendar.model.masters.MastersRequest;
import com.talrafen.estore.calendar.model.masters.MastersResponse;
import com.talrafen.estore.calendar.model.monthSchedule.MonthScheduleResponse;
import com.talrafen.estore.calendar.model.monthSchedule.ScheduleRequest;
import com.talrafen.estore.calendar.model.order.Details;
import com.talrafen.estore.calendar.model.order.EmailInfo;
import com.talrafen.estore.calendar.model.order.OrderRequest;
import com.talrafen.estore.calendar.model.order.OrderResponse;
import com.talrafen.estore.calendar.model.order.Record;
import com.talrafen.estore.calendar.model.order.RecordOrder;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.calendar.model.services.ServicesRequest;
import com.talrafen.estore.calendar.model.services.ServicesResponse;
import com.talrafen.estore.calendar.rest.CalendarApi;
import com.talrafen.estore.calendar.view.CalendarOrderFragment;
import com.talrafen.estore.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RestAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CalendarOrderPresenter {

    private CalendarOrderFragment mFragment;
    private Context mContext;
    private String url;
    private String appId;
    private final RestAdapter restAdapter;
    private final CalendarApi calendarApi;
    /**
     * Null until setTimeSelected is called; createDetails and the success screen both read it.
     */
    private TimeModel mSelectedTime;

    /**
     * Reads the endpoint and app id from string resources and builds a single RestAdapter with
     * BASIC logging, which every request in this class then shares.
     */
    public CalendarOrderPresenter(CalendarOrderFragment fragment) {

        mFragment = fragment;
        mContext = fragment.getContext();

        url = fragment.getResources().getString(R.string.mobile_url);
        appId = fragment.getResources().getString(R.string.app_id);
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.BASIC)
                .setEndpoint(url)
                .build();
        calendarApi = restAdapter.create(CalendarApi.class);
    }

    /**
     * The token for every request comes from the host activity, so the fragment must be attached
     * to a MainActivity when a request is built. Otherwise getActivity returns null or the cast
     * fails.
     */
    private MainActivity getMainActivity(){
        return (MainActivity) mFragment.getActivity();
    }

    /**
     * The masters request carries the ids of the given services, in list order, together with the
     * address, token and app id.
     */
    public void requestMasters(String addressId, List<Service> services){

        String[] serviceIds = extractServiceIds(services);

        MastersRequest request = new MastersRequest(addressId, serviceIds, getMainActivity().getToken(),
                appId);

        calendarApi.getMasters(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MastersResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.showError(R.string.connection_error, true);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MastersResponse response) {

                        // An err-flagged response is ignored without any message, so the fragment
                        // keeps whatever it showed before.
                        if (response.getErr()){
                            return;
                        }

                        mFragment.showMasters(response.getData());
                    }
                });

    }

    /**
     * The loaded services are handed to the fragment through saveServicesFromServer rather than
     * shown directly.
     */
    public void requestServices(String addressId){

        ServicesRequest request = new ServicesRequest(appId,
                getMainActivity().getToken(), addressId);

        calendarApi.getServices(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServicesResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.showError(R.string.connection_error, true);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ServicesResponse servicesResponse) {

                        if (servicesResponse.getErr()){
                            return;
                        }

                        mFragment.saveServicesFromServer(servicesResponse.getData());
                    }
                });
    }

    /**
     * Maps each service to its id at the same index. For services with ids "a" and "b" the result
     * is {"a", "b"}, and an empty list gives an empty array.
     */
    public String[] extractServiceIds(List<Service> services){

        String[] serviceIds = new String[services.size()];

        for (int i = 0; i < services.size(); i++){
            serviceIds[i] = services.get(i).getId();
        }
        return serviceIds;
    }

    /**
     * The schedule is requested for the month around selectedDate, which is sent as text through
     * extractDate.
     */
    public void requestMonthSchedule(List<Service> services, String masterId, String addressId, Date
            selectedDate){

        ScheduleRequest request = new ScheduleRequest(
                getMainActivity().getToken(),
                appId,
                masterId,
                addressId,
                extractServiceIds(services),
                extractDate(selectedDate));

        calendarApi.getMonthSchedule(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MonthScheduleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.showError(R.string.connection_error, true);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MonthScheduleResponse monthScheduleResponse) {

                        if (monthScheduleResponse.getErr()){
                            return;
                        }

                        // A response with no days list shows a short toast instead of updating the
                        // calendar, so the previous dates stay visible.
                        if (monthScheduleResponse.getDays() == null){
                            Toast.makeText(mContext, "Нет доступного времени для записи", Toast
                                    .LENGTH_SHORT).show();
                        } else {
                            mFragment.updateCalendarDates(monthScheduleResponse);
                        }


                    }
                });


    }

    /**
     * Formats a date as a four-digit year, two-digit month and two-digit day joined by hyphens,
     * using the default locale and time zone. A new formatter is built on each call, so no
     * SimpleDateFormat instance is shared.
     */
    public String extractDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Comment and payment are sent as empty strings. The cost, e-mail block and records are all
     * derived from the fragment's current selection at the moment this runs.
     */
    private OrderRequest createOrderRequest(){
        OrderRequest request = new OrderRequest();
        request.setApplicationId(appId);
        request.setToken(getMainActivity().getToken());
        request.setUserId(UserManager.getInstance().getUserId());
        request.setComment("");
        request.setFullName(UserManager.getInstance().getName());
        request.setPayment("");
        // Operator code and number are joined with no separator: code "29" and number "1234567"
        // give "291234567".
        request.setPhone(UserManager.getInstance().getOperatorCode() + UserManager.getInstance()
                .getUserPhoneNumber());
        request.setTotalCost(calcTotalCost());
        request.setEmailInfo(createEmailInfo());
        request.setRecordOrder(createRecordOrder());

        return request;
    }

    /**
     * Adds the unit price of every selected service. Prices 500 and 1200 give 1700, and an empty
     * selection gives 0.
     */
    private int calcTotalCost(){
        int totalSum = 0;
        for (Service service : mFragment.getSelectedServices()){
            totalSum += service.getPrice();
        }
        return totalSum;
    }

    /**
     * Builds one Record per selected service, in list order, and passes each list position to
     * createRecord.
     */
    private RecordOrder createRecordOrder(){
        RecordOrder recordOrder = new RecordOrder();
        List<Record> records = new ArrayList<>();
        for (int i = 0; i < mFragment.getSelectedServices().size(); i++){
            records.add(createRecord(i));
        }
        recordOrder.setRecords(records);
        return recordOrder;
    }

    /**
     * The argument is used as a position in the selected-services list. Count is fixed at 1, so
     * the item total equals the service price; for example, a price of 700 gives 700.
     */
    private Record createRecord(int serviceId){
        Record record = new Record();
        record.setCount(1);
        record.setItemTotalCurrency(mFragment.getSelectedServices().get(serviceId).getCurrency());
        record.setItemTotalPrice(mFragment.getSelectedServices().get(serviceId).getPrice() *
                record.getCount());
        record.setDetails(createDetails(serviceId));
        return record;

    }

    /**
     * The address is sent as a JSON object holding only its Id. If no master was chosen, a Master
     * is built from the id carried by mSelectedTime, so mSelectedTime must already be set.
     */
    private Details createDetails(int serviceId){
        Details details = new Details();
        JsonObject address = new JsonObject();
        address.addProperty("Id", mFragment.getSelectedAddress().getId());

        details.setAddress(address);
        details.setCurrency(mFragment.getSelectedServices().get(serviceId).getCurrency());
        // The date text and the slot's start time are joined by one space. A start of "10:30"
        // yields the formatted date followed by " 10:30".
        details.setDateTime(extractDate(mFragment.getmSelectedDate()) + " " + mSelectedTime.getFrom());
        details.setMaster(mFragment.getSelectedMaster() != null ?
                mFragment.getSelectedMaster() : new Master(mSelectedTime.getMasterId()));
        details.setServiceId(mFragment.getSelectedServices().get(serviceId).getId());
        details.setName(mFragment.getSelectedServices().get(serviceId).getName());
        details.setPrice(mFragment.getSelectedServices().get(serviceId).getPrice());
        return details;
    }

    /**
     * App name and subject are fixed strings, and the message goes to the e-mail address stored in
     * UserManager.
     */
    private EmailInfo createEmailInfo(){
        EmailInfo emailInfo = new EmailInfo();
        emailInfo.setAppName("EstoreNew");
        emailInfo.setSubject("Новая запись на услугу");
        emailInfo.setTo(UserManager.getInstance().getEmail());
        return emailInfo;
    }

    /**
     * The request is built on the calling thread before subscribing, so the selection and user
     * data are read at the moment makeOrder is called.
     */
    public void makeOrder(){

        calendarApi.sendOrder(createOrderRequest()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mFragment.showError(R.string.connection_error, true);
                        // On failure the time pager is removed along with showing the error, so
                        // the user has to pick a time again.
                        mFragment.removeTimePager();
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(OrderResponse orderResponse) {
                        // A response flagged with err is treated like a failed request and never
                        // reaches the success screen.
                        if (orderResponse.getErr()){
                            mFragment.showError(R.string.connection_error, true);
                            mFragment.removeTimePager();
                            return;
                        }
                        // The success screen receives the same time slot that was used to build
                        // the order.
                        mFragment.showSuccessfulFragment(mSelectedTime);
                    }
                });
    }


    /**
     * Must be called before makeOrder, because the order details and the success screen both
     * depend on this slot.
     */
    public void setTimeSelected(TimeModel time) {
        mSelectedTime = time;
    }
}

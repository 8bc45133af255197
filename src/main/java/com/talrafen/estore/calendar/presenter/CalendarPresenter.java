/*
 * Loads the calendar module for this app and exposes its data. requestAddresses sends a module
 * request carrying the user's token and, on the main thread, either shows the returned addresses
 * or an error in the fragment. It also keeps the data for getModuleData. Callbacks check isAdded
 * so a detached fragment is not touched. getModuleData returns null until a response with non-null
 * data has arrived.
 */
package com.talrafen.estore.calendar.presenter;

import android.content.Context;
import android.util.Log;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.CalendarData;
import com.talrafen.estore.calendar.model.CalendarResponse;
import com.talrafen.estore.calendar.rest.CalendarApi;
import com.talrafen.estore.calendar.view.CalendarFragment;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.rest.ModuleName;

import retrofit.RestAdapter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class CalendarPresenter implements CalendarShape.presenter {

    private CalendarFragment mFragment;
    private Context mContext;
    private String url;
    private String appId;
    private final RestAdapter restAdapter;
    private final CalendarApi calendarApi;
    private CalendarData mCalendarData;

    public CalendarPresenter(CalendarFragment fragment) {

        mFragment = fragment;
        mContext = fragment.getContext();

        url = fragment.getResources().getString(R.string.mobile_url);
        appId = fragment.getResources().getString(R.string.app_id);
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(url)
                .build();
        calendarApi = restAdapter.create(CalendarApi.class);
    }

    @Override
    public void requestAddresses() {
        // The module is identified by the fixed names "calendar" and "android" plus the current
        // token, which is read from the host MainActivity.
        ModuleName moduleName = new ModuleName("calendar", "android", getMainActivity().getToken());
        calendarApi.getCalendarModule(appId, moduleName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CalendarResponse>() {
                    @Override
                    public void onCompleted() {
                        Log.d("tag", "doOnRequestCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown only while the fragment is still added, but the stack
                        // trace is printed either way.
                        if (mFragment.isAdded()) {
                            mFragment.showError(R.string.connection_error);
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CalendarResponse calendarResponse) {
                        if (!mFragment.isAdded()) {
                            return;
                        }

                        if (calendarResponse.getErr()){
                            mFragment.showError(R.string.connection_error);
                            return;
                        }

                        CalendarData data = calendarResponse.getData();
                        // A response with null data changes nothing, so any earlier mCalendarData
                        // is kept. Data whose address list is empty is still stored, even though
                        // the fragment shows no_data.
                        if (data != null) {
                            mCalendarData = data;
                            if (data.getAddresses() != null && !data.getAddresses().isEmpty()) {
                                mFragment.showAddresses(data.getAddresses());
                            } else {
                                mFragment.showError(R.string.no_data);
                            }
                        }
                    }
                });

    }

    /**
     * Returns the last stored module data, or null if no usable response has arrived yet.
     */
    @Override
    public CalendarData getModuleData() {
        return mCalendarData;
    }

    /**
     * Requests need the token from the host activity, so the fragment must be attached to a
     * MainActivity when requestAddresses runs.
     */
    private MainActivity getMainActivity(){
        return (MainActivity) mFragment.getActivity();
    }
}

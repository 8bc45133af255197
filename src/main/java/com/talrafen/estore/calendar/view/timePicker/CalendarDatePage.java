/*
 * Shows the bookable time slots of one day as a three-column grid inside a pager page. When its
 * view is created it reads the day and a selection listener from its arguments, asks the parent
 * pager fragment for the chosen services, master and address, and requests that day's schedule
 * over REST through RxJava. The response is handled on the main thread. A successful one builds
 * the grid adapter and hides the spinner, while a failed call or an error flag shows a toast. The
 * pending subscription is dropped in onDestroyView so no late response reaches a destroyed view.
 */
package com.talrafen.estore.calendar.view.timePicker;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.DayScheduleResponse;
import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.model.monthSchedule.Day;
import com.talrafen.estore.calendar.model.monthSchedule.ScheduleRequest;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.calendar.rest.CalendarApi;
import com.talrafen.estore.main.MainActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.RestAdapter;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CalendarDatePage extends Fragment {

    /**
     * Argument keys for the Bundle; the listener is stored as a Serializable, which is why
     * TimeSelectedListener extends Serializable.
     */
    public static final String DATA_KEY = "data_day";
    public static final String LISTENER_KEY = "listener_key";
    private RestAdapter restAdapter;
    private CalendarApi calendarApi;
    private TimePickerRecyclerAdapter mAdapter;
    private View mParentView;
    private TimeSelectedListener mListener;
    private ProgressBar mProgress;
    private MainActivity mActivity;
    /**
     * Only update() replaces this list; the grid first shown comes straight from the response in
     * initList, not from here.
     */
    private List<TimeModel> mDataList = new ArrayList<>();
    private CalendarDatePagerFragment mParentFragment;
    private Day mCurrentDay;
    private Subscription mSubscription;

    /**
     * Implementations must be serializable because they travel inside the fragment's argument
     * Bundle; the callback gets the tapped slot, or null when a selection is cleared.
     */
    public interface TimeSelectedListener extends Serializable {
        void onTimeSelected(TimeModel selectedItem);
    }


    /**
     * Packs the day and listener into arguments rather than constructor fields, so the fragment
     * framework restores them when it recreates the page.
     */
    public static Fragment getInstance(Day day, TimeSelectedListener listener) {
        Bundle args = new Bundle();
        CalendarDatePage fragment = new CalendarDatePage();
        args.putParcelable(DATA_KEY, day);
        args.putSerializable(LISTENER_KEY, listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_calendar_page_fragment, container, false);
        mParentView = view;
        mActivity = (MainActivity) getActivity();
        // The cast requires this page to be a child of CalendarDatePagerFragment, which supplies
        // the services, master and address for the request below.
        mParentFragment = (CalendarDatePagerFragment) getParentFragment();
        mProgress = view.findViewById(R.id.progress_calendar_page);
        // Tinting the indeterminate bar needs API 21, so older devices keep the default color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mProgress.setIndeterminateTintList(ContextCompat.getColorStateList(mActivity, R.color.bg_nav_divider));

        if (getArguments() != null) {
            mCurrentDay = getArguments().getParcelable(DATA_KEY);
            mListener = (TimeSelectedListener) getArguments().getSerializable(LISTENER_KEY);
        }
        // Each page builds its own RestAdapter and API proxy against the mobile_url endpoint, with
        // logging off.
        restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getResources().getString(R.string.mobile_url))
                .build();
        calendarApi = restAdapter.create(CalendarApi.class);
        // The day's date string is parsed from yyyy-MM-dd into a Date and formatted back in
        // extractDate; a string that fails to parse sends no request.
        try {
            requestDaySchedule(mParentFragment.getSelectedServices(), mParentFragment.getSelectedMasterId(),
                    mParentFragment.getSelectedAddressId(), new SimpleDateFormat("yyyy-MM-dd").parse(mCurrentDay.getDate()));
        } catch (ParseException e) {
        }
        return view;
    }

    /**
     * Called only from onNext with a successful response; each grid tap then reports through
     * mListener, the listener passed in by the pager.
     */
    private void initList(DayScheduleResponse response) {
        mAdapter = new TimePickerRecyclerAdapter(mActivity, response.getData(), mListener);
        RecyclerView list = mParentView.findViewById(R.id.rv_calendar_time_data_items);
        list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        list.setAdapter(mAdapter);
        animateProgressVisible(false);
    }

    /**
     * Requires initList to have run first, since mAdapter is created only there.
     */
    public void update(ArrayList<TimeModel> data) {
        mDataList = data;
        mAdapter.updateDataSet(mDataList);
    }

    /**
     * Maps services to their ids in the same order; an empty list gives an empty array, and two
     * services with ids a and b give {a, b}.
     */
    public String[] extractServiceIds(List<Service> selectedServices) {
        String[] strings = new String[selectedServices.size()];
        for (int i = 0; i < selectedServices.size(); i++) strings[i] = selectedServices.get(i).getId();
        return strings;
    }


    /**
     * Showing sets VISIBLE before fading in; hiding fades out first and sets GONE only when the
     * animation ends, so the fade can be seen.
     */
    private void animateProgressVisible(boolean visibile) {
        if (visibile) {
            mProgress.setVisibility(View.VISIBLE);
            mProgress.animate().alpha(1);
        } else
            mProgress.animate().alpha(0)
                    .withEndAction(() -> mProgress.setVisibility(View.GONE));
    }

    /**
     * Shows the spinner, builds a request from the activity token, the app id, the master and
     * address ids, the service ids and the date as yyyy-MM-dd, then subscribes. Results are
     * observed on the main thread because initList and the toast touch views.
     */
    public void requestDaySchedule(List<Service> services, String master_id, String address_id, Date date) {
        animateProgressVisible(true);
        ScheduleRequest request = new ScheduleRequest(
                mActivity.getToken(),
                getString(R.string.app_id),
                master_id,
                address_id,
                extractServiceIds(services),
                extractDate(date));
        mSubscription = calendarApi.getDaySchedule(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DayScheduleResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(R.string.connection_error, true);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(DayScheduleResponse dayScheduleResponse) {
                        // A response flagged as an error builds no list; the progress bar is
                        // hidden and a message is shown.
                        if (!dayScheduleResponse.getErr()) {
                            initList(dayScheduleResponse);
                        } else {
                            animateProgressVisible(false);
                            showError(R.string.connection_error, true);
                        }
                    }
                });
    }

    /**
     * Shows the given string resource as a short toast.
     */
    private void showError(int connection_error, boolean restart) {
        Toast.makeText(mActivity, connection_error, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDestroyView() {
        // Unsubscribing detaches the handler, so a reply that arrives after the view is gone never
        // calls initList on it.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private String extractDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}

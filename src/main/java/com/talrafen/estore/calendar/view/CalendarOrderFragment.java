/*
 * Runs a booking calendar for one address: the user picks services, optionally a master, then an
 * open day and a time, and CalendarOrderPresenter places the order. onCreateView reads the address
 * and calendar data from the arguments and asks the presenter for services. Public methods such as
 * saveServicesFromServer, showMasters, updateCalendarDates, showError and showSuccessfulFragment
 * take results in. Each change of services, master or shown month goes through
 * requestMonthSchedule, and each schedule answer rebuilds the calendar decorators so that free
 * days stand out. Tapping a free day opens a time pager in a child fragment, and the chosen
 * services, master, address and date stay in fields exposed through getters.
 */
package com.talrafen.estore.calendar.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.calendar.model.AddressItem;
import com.talrafen.estore.calendar.model.CalendarData;
import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.model.complete.CompleteData;
import com.talrafen.estore.calendar.model.masters.Master;
import com.talrafen.estore.calendar.model.monthSchedule.Day;
import com.talrafen.estore.calendar.model.monthSchedule.MonthScheduleResponse;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.calendar.presenter.CalendarOrderPresenter;
import com.talrafen.estore.calendar.view.picker.city.CalendarCityPickerFragment;
import com.talrafen.estore.calendar.view.picker.service.CalendarServicePickerFragment;
import com.talrafen.estore.calendar.view.timePicker.CalendarDatePage;
import com.talrafen.estore.calendar.view.timePicker.CalendarDatePagerFragment;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class CalendarOrderFragment extends Fragment {
    /**
     * Masters last passed to showMasters; a picked display name is looked up here to find the
     * Master object.
     */
    private List<Master> mMastersList = new ArrayList<>();
    /**
     * Full service list offered by the service picker, replaced first by the server list and then
     * by whatever list the picker returns.
     */
    private ArrayList<Service> mServicesList = new ArrayList<>();
    /**
     * Services the user chose; it must be non-empty before masters can be requested, and it is
     * sent with every schedule request.
     */
    private List<Service> mSelectedServicesList = new ArrayList<>();
    /**
     * Days of the latest schedule answer, kept in the same order as the enabledDates list built
     * from them in updateCalendar.
     */
    private ArrayList<Day> monthScheduleDays = new ArrayList<>();
    /**
     * Argument holding CalendarData as JSON, parsed with Gson in onCreateView.
     */
    public static final String BUNDLE_DATA_KEY = "bundle_data";
    /**
     * Argument holding the AddressItem as a Serializable; its id becomes addressId for every
     * presenter request.
     */
    public static final String BUNDLE_SELECTED_ADDRESS_KEY = "bundle_address_key";
    private CalendarData mData;
    private View mParentView;
    private ProgressBar mProgress;
    private TextView masterTextView;
    private TextView servicesTextView;
    private View selectMastersView;
    private View selectServicesView;
    private MainActivity mActivity;
    private Master mSelectedMaster;
    private AddressItem mSelectedAddress;
    private CalendarOrderPresenter mPresenter;
    private String addressId;
    /**
     * Set when a free day is tapped and formatted into the completion screen by
     * showSuccessfulFragment.
     */
    private Date mSelectedDate;
    private TimeModel mSelectedTime;
    private MaterialCalendarView calendar;


    /**
     * The master picker reports the chosen "name surname" text; only single selection is handled,
     * and multiple selection does nothing.
     */
    CalendarCityPickerFragment.ItemSelectedListener masterClickListener = new CalendarCityPickerFragment.ItemSelectedListener() {
        @Override
        public void onSingleItemSelected(String item) {
            saveSelectedMaster(item);
        }

        @Override
        public void onMultipleItemsSelected(List<String> items) {
        }
    };

    CalendarServicePickerFragment.ServicesSelectedListener servicesSelectedListener =
            (services) -> saveSelectedServices(services);

    /**
     * Called by the time pager when the user confirms a time slot.
     */
    CalendarDatePage.TimeSelectedListener timeSelectedListener = new CalendarDatePage.TimeSelectedListener() {
        @Override
        public void onTimeSelected(TimeModel time) {
            // The time is handed to the presenter before makeOrder so that the order uses it; a
            // user with the anonymous token gets a toast instead and the pager is popped.
            if (CalendarOrderFragment.this.checkAuthorization()) {
                CalendarOrderFragment.this.mPresenter.setTimeSelected(time);
                CalendarOrderFragment.this.mPresenter.makeOrder();
            } else {
                Toast.makeText(CalendarOrderFragment.this.mActivity, R.string.auth_needed, Toast.LENGTH_SHORT).show();
                // The pager has already disabled its confirm button, so it is closed.
                CalendarOrderFragment.this.removeTimePager();
            }
        }
    };

    public CalendarOrderFragment() {
    }

    /**
     * Marks the days that have free time, leaving them enabled so a tap reaches the date listener.
     */
    public class DayDecorator implements DayViewDecorator {

        private final HashSet<CalendarDay> days;
        private final Context context;

        public DayDecorator(Collection<CalendarDay> dates, Context context) {
            days = new HashSet<>(dates);
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            return days.contains(calendarDay);
        }

        @Override
        public void decorate(DayViewFacade view) {

            view.setDaysDisabled(false);
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_regular)));
        }
    }

    /**
     * Base decorator that matches every day and gives it the disabled text color; the other
     * decorators are added after it for the days that differ.
     */
    public class AnyDayDecorator implements DayViewDecorator {

        private final Context context;

        public AnyDayDecorator(Context context) {
            this.context = context;
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setDaysDisabled(false);
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.calendar_text_disabled)));
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return true;
        }
    }

    /**
     * Marks a tapped day that has no free time with the disabled background while keeping it
     * tappable.
     */
    public class DisabledDecorator implements DayViewDecorator {

        private final HashSet<CalendarDay> days;
        private final Context context;


        public DisabledDecorator(Collection<CalendarDay> dates, Context context) {
            days = new HashSet<>(dates);
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            return days.contains(calendarDay);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_calendar_item_disabled_background));
            view.setDaysDisabled(false);
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_regular)));
        }
    }

    /**
     * Marks the tapped free day with the dark selector background.
     */
    public class SelectedDecorator implements DayViewDecorator {

        private final HashSet<CalendarDay> days;
        private final Context context;

        public SelectedDecorator(Collection<CalendarDay> dates, Context context) {
            days = new HashSet<>(dates);
            this.context = context;

        }

        @Override
        public boolean shouldDecorate(CalendarDay calendarDay) {
            return days.contains(calendarDay);
        }

        @Override
        public void decorate(DayViewFacade view) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_selector_dark));
            view.setDaysDisabled(false);
            view.addSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_regular)));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mParentView = inflater.inflate(R.layout.fragment_calendar_order, container, false);
        mActivity = (MainActivity) getActivity();
        initViews(mParentView);

        // Without arguments no presenter is created and no request is sent, so the bare layout is
        // returned.
        if (getArguments() == null) {
            return mParentView;
        }

        mData = new Gson().fromJson(getArguments().getString(BUNDLE_DATA_KEY), CalendarData.class);
        mSelectedAddress = (AddressItem) getArguments().getSerializable(BUNDLE_SELECTED_ADDRESS_KEY);
        // Whenever arguments are present, they must carry the address, because its id is read at
        // once.
        addressId = mSelectedAddress.getId();
        mPresenter = new CalendarOrderPresenter(this);
        mPresenter.requestServices(addressId);
        // The spinner stays visible until saveServicesFromServer or showError hides it.
        animateProgressVisible(true);

        return mParentView;
    }

    /**
     * Showing makes the spinner visible before fading it in; hiding fades it out and sets GONE
     * only when the fade ends, so the fade stays visible.
     */
    private void animateProgressVisible(boolean visible) {
        if (visible) {
            mProgress.setVisibility(View.VISIBLE);
            mProgress.animate().alpha(1.0f);
        } else {
            mProgress.animate().alpha(0f)
                    .withEndAction(() -> mProgress.setVisibility(View.GONE));
        }
    }

    private void initViews(View rootLayout) {
        selectMastersView = rootLayout.findViewById(R.id.btn_master_selection);
        masterTextView = rootLayout.findViewById(R.id.tv_masters_selection_name);
        selectMastersView.setOnClickListener(this::onClick);
        selectServicesView = rootLayout.findViewById(R.id.btn_services_selection);
        servicesTextView = rootLayout.findViewById(R.id.tv_services_selection_comment);
        selectServicesView.setOnClickListener(this::onClick);
        mProgress = rootLayout.findViewById(R.id.progress_calendar);
        // setIndeterminateTintList exists only from API 21 on, so older devices keep the default
        // tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgress.setIndeterminateTintList(
                    ContextCompat.getColorStateList(mActivity, R.color.bg_nav_divider));
        }
        calendar = rootLayout.findViewById(R.id.calendarView);
        // Before any schedule arrives, every day gets the disabled text color.
        calendar.addDecorator(new AnyDayDecorator(mActivity));
        // days in the past can't be selected
        calendar.state().edit()
                .setMinimumDate(CalendarDay.today())
                .commit();
        // forcibly disabling saving of calendar state
        calendar.state().edit().isCacheCalendarPositionEnabled(false).commit();
        calendar.setDrawingCacheEnabled(false);
        calendar.setCurrentDate(CalendarDay.today());
    }

    /**
     * Rebuilds the calendar from a schedule answer; for example, days [A free, B reserved, C free]
     * give enabledDates [A, null, C], so tapping C gives index 2 and monthScheduleDays.get(2) is
     * C's schedule.
     */
    private void updateCalendar(MonthScheduleResponse monthSchedule) {
        List<CalendarDay> enabledDates = new ArrayList<>();
        calendar.removeDecorators();
        monthScheduleDays = monthSchedule.getDays();
        try {
            for (Day day : monthScheduleDays) {
                CalendarDay calendDay = CalendarDay.from(new SimpleDateFormat("yyyy-MM-dd").parse(day.getDate()));
                if (day.isReserved()) {
                    // A null placeholder keeps the indexes matched to monthScheduleDays, while a
                    // reserved day never equals a tapped date.
                    enabledDates.add(null);
                } else {
                    enabledDates.add(calendDay);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        calendar.setArrowColor(ContextCompat.getColor(mActivity, R.color.bg_btn));
        calendar.setDynamicHeightEnabled(false);
        calendar.removeDecorators();
        calendar.addDecorator(new AnyDayDecorator(getContext()));
        calendar.addDecorator(new DayDecorator(enabledDates, getContext()));
        calendar.setShowOtherDates(MaterialCalendarView.SHOW_DECORATED_DISABLED);
        calendar.setTitleAnimationOrientation(MaterialCalendarView.VERTICAL);

        // Changing the month asks for that month's schedule, whose answer runs this method again.
        calendar.setOnMonthChangedListener((widget, date) -> {
            requestMonthSchedule(date.getDate());
        });

        calendar.setOnDateChangedListener((widget, date, selected) -> {
            // Only days in enabledDates, which are free and parsed, open the time pager.
            if (enabledDates.contains(date)) {
                CalendarDatePagerFragment fragment =
                        CalendarDatePagerFragment.makeFragment(
                                monthScheduleDays,
                                monthScheduleDays.get(enabledDates.indexOf(date)),
                                timeSelectedListener);
                mSelectedDate = date.getDate();
                // The pager goes into the child manager with a back-stack entry, so
                // removeTimePager can pop it.
                getChildFragmentManager().beginTransaction()
                        .add(R.id.calendar_fragment_container, fragment)
                        .addToBackStack(CalendarDatePagerFragment.NAME)
                        .commit();
                List<CalendarDay> onlySelectedDate = new ArrayList<>();
                onlySelectedDate.add(date);
                // The decorators are rebuilt so that only the most recently tapped day carries the
                // selected background.
                widget.removeDecorators();
                calendar.addDecorator(new AnyDayDecorator(getContext()));
                calendar.addDecorator(new DayDecorator(enabledDates, getContext()));
                widget.addDecorator(new SelectedDecorator(onlySelectedDate, getContext()));
            } else {
                Toast.makeText(mActivity, "В этот день отсутствует время для записи", Toast.LENGTH_SHORT).show();
                // A day without free time gets a toast and the disabled background, but no pager.
                List<CalendarDay> onlySelectedDate = new ArrayList<>();
                onlySelectedDate.add(date);
                widget.removeDecorators();
                calendar.addDecorator(new AnyDayDecorator(getContext()));
                calendar.addDecorator(new DayDecorator(enabledDates, getContext()));
                widget.addDecorator(new DisabledDecorator(onlySelectedDate, getContext()));
            }
        });
        // The spinner started by requestMonthSchedule is hidden once the calendar is redrawn.
        animateProgressVisible(false);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_master_selection:
                // At least one service must be chosen, because masters are requested for the
                // address and the selected services.
                if (mSelectedServicesList.isEmpty()) {
                    Toast.makeText(mActivity, "Не выбрано ни одной услуги",
                            Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.requestMasters(addressId, mSelectedServicesList);
                }
                break;
            case R.id.btn_services_selection:
                showServicesSelector();
                break;
        }
    }

    /**
     * Compares names case-insensitively in the same "name surname" form the picker shows; a null
     * entry ends the search with null, as does no match.
     */
    private Master findMasterByName(String itemName) {
        for (Master master : mMastersList) {
            if (master == null) return null;
            String id = String.format("%s %s", master.getName(), master.getSurname());
            if (id.toLowerCase().equals(itemName.toLowerCase())) return master;
        }
        return null;
    }

    public void saveSelectedServices(List<Service> itemNames) {
        // An empty result is ignored and keeps the previous selection and schedule.
        if (itemNames.isEmpty()) {
            return;
        }

        // The selection comes from the checked flags of the list held before it is replaced by the
        // picker's list.
        ArrayList<Service> selectedServices = new ArrayList<>();
        for (Service service : mServicesList) {
            if (service.isChecked()) {
                selectedServices.add(service);
            }
        }
        // The picker's list becomes the list offered next time, so this cast needs it to be an
        // ArrayList.
        mServicesList = (ArrayList<Service>) itemNames;
        mSelectedServicesList = selectedServices;
        servicesTextView.setText(String.format(Locale.getDefault(),
                "%s: %d", "Выбрано", mSelectedServicesList.size()));
        // Changing services reloads the schedule of the month on screen, using the master chosen
        // so far, if any.
        requestMonthSchedule(shownMonth());
        animateBounce(servicesTextView);
    }

    /**
     * The arrival of the service list ends the spinner shown in onCreateView.
     */
    public void saveServicesFromServer(ArrayList<Service> items) {
        animateProgressVisible(false);
        mServicesList = items;
    }

    public void showMasters(List<Master> masters) {
        mMastersList = masters;
        showMastersSelector();
    }

    private void showMastersSelector() {
        // An empty master list gets a toast instead of an empty picker.
        if (mMastersList.isEmpty()) {
            Toast.makeText(mActivity, "Список мастеров пуст", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (Master master : mMastersList) {
            // Names are built in the same form that findMasterByName matches against.
            names.add(master.getName() + " " + master.getSurname());
        }
        CalendarCityPickerFragment.makeDialog(names, masterClickListener, true)
                .show(getFragmentManager(), "tag");
    }

    private void showServicesSelector() {
        // An empty service list, for example before the server answers, gets a toast instead of
        // the picker.
        if (mServicesList.isEmpty()) {
            Toast.makeText(mActivity, "Список услуг пуст", Toast.LENGTH_SHORT).show();
            return;
        }
        CalendarServicePickerFragment servicesSelect =
                CalendarServicePickerFragment.makeDialog(mServicesList, servicesSelectedListener);
        servicesSelect.show(getFragmentManager(), "tag");
    }

    private void saveSelectedMaster(String mastersId) {
        // A name that matches no master is ignored, so the label, the selection and the schedule
        // stay as they were.
        Master master = findMasterByName(mastersId);
        if (master != null) {
            masterTextView.setText(mastersId);
            animateBounce(masterTextView);
            mSelectedMaster = master;
            // The open days depend on the master, so the month on screen is asked for again.
            requestMonthSchedule(shownMonth());
        }
    }

    // The month on screen, from today on: the days of its answer are marked on it.
    private Date shownMonth() {
        // If the shown date is earlier than the current moment, the current moment is used, so the
        // request never starts in the past.
        Date shown = calendar.getCurrentDate().getDate();
        Date now = new Date(System.currentTimeMillis());
        return shown.before(now) ? now : shown;
    }

    /**
     * The master id is sent as null when no master has been chosen yet; the spinner stays on until
     * updateCalendar or showError hides it.
     */
    private void requestMonthSchedule(Date startFrom) {
        animateProgressVisible(true);
        mPresenter.requestMonthSchedule(
                mSelectedServicesList,
                mSelectedMaster != null ? mSelectedMaster.getId() : null,
                addressId,
                startFrom);
    }

    /**
     * Each view dims to half opacity and shrinks by one percent, then returns to full size and
     * opacity.
     */
    private void animateBounce(View... views) {
        for (final View view : views) {
            view.animate().alpha(0.5f).scaleY(0.99f).scaleX(0.99f).withEndAction(() -> {
                view.animate().alpha(1f).scaleX(1f).scaleY(1f);
            });
        }
    }

    /**
     * The user counts as logged in only when the stored token differs from the anonymous token
     * resource.
     */
    private boolean checkAuthorization() {
        return !UserManager.getInstance().getToken().equals(getString(R.string.anonymous_token));
    }

    public void showError(int messageId, boolean shouldRequestMonthSchedule) {
        // Shows the message and hides any running spinner.
        Toast.makeText(mActivity, messageId, Toast.LENGTH_SHORT).show();
        animateProgressVisible(false);
    }

    //region getters and setters region

    public void updateCalendarDates(MonthScheduleResponse daysList) {
        updateCalendar(daysList);
    }

    public List<Service> getSelectedServices() {
        return mSelectedServicesList;
    }

    public Master getSelectedMaster() {
        return mSelectedMaster;
    }

    public AddressItem getSelectedAddress() {
        return mSelectedAddress;
    }

    public Date getmSelectedDate() {
        return mSelectedDate;
    }

    public void setSelectedDate(Date mSelectedDate) {
        this.mSelectedDate = mSelectedDate;
    }

    public void showSuccessfulFragment(TimeModel model) {
        // The activity's back stack is popped before the completion screen replaces it.
        mActivity.getSupportFragmentManager().popBackStack();
        Bundle completeOrderBundle = new Bundle();
        mSelectedTime = model;
        // mSelectedDate must already be set by a tap on a free day, because it is formatted here.
        CompleteData completed = new CompleteData(
                mSelectedServicesList,
                extractDate(mSelectedDate),
                mSelectedTime);
        completeOrderBundle.putParcelable("calendar_complete_bundle", completed);
        FragmentFactory.replaceFragment(
                "calendar_order_complete",
                mActivity,
                completeOrderBundle);
    }

    /**
     * Formats a date as a two-digit day, the full month name in the default locale and a
     * four-digit year.
     */
    public String extractDate(Date date) {
        return new SimpleDateFormat("dd MMMM yyyy").format(date);
    }

    //endregion

    public void removeTimePager() {
        // The pager was added to the child manager, so only it is popped.
        getChildFragmentManager().popBackStack();
    }
}

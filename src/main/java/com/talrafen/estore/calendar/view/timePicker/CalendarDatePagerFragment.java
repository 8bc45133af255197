/*
 * Hosts the day-by-day time picker: a ViewPager of CalendarDatePage fragments, a date title, left
 * and right arrow buttons and a confirm button. It reads the day list, the starting day and an
 * outer listener from its arguments. Pages report taps through adapterSelectionListener, which
 * stores the pick. Each page change, whether by swipe or arrow, pushes the new date to the parent
 * CalendarOrderFragment and redraws the title. Confirming forwards the pick to the outer listener,
 * and the getters at the bottom answer the pages' request parameters from the parent.
 */
package com.talrafen.estore.calendar.view.timePicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.model.monthSchedule.Day;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.calendar.view.CalendarOrderFragment;
import com.talrafen.estore.calendar.view.timePicker.CalendarDatePage.TimeSelectedListener;
import com.talrafen.estore.main.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarDatePagerFragment extends Fragment implements View.OnClickListener {
    public static final String NAME = CalendarDatePagerFragment.class.getName();
    private static final String DATA_LIST_KEY = "dialog_data_list_key";
    private static final String DATA_KEY = "dialog_data_key";
    private static final String DATA_LISTENER_KEY = "dialog_data_listener_key";
    private TextView mDateTitle;
    private TimeModel mSelectedItem;
    private TimeSelectedListener mListener;
    private List<Day> mDaysList;
    private Day mSelectedDay;
    private MainActivity mActivity;
    private View mProgress;
    private ViewPager mViewPager;
    /**
     * Index of the visible page in mDaysList; set from the starting day, updated on every page
     * change and read by the arrow buttons.
     */
    private int selectedPagerPosition;
    private CalendarDatePagerAdapter mAdapter;
    private CalendarOrderFragment mParentFragment;
    /**
     * Date of the page the pick was made on, captured at the same moment as mSelectedItem.
     */
    private Date mSelectedItemDate;

    /**
     * Pages report picks here. The pick is held until the confirm button is pressed, and it
     * becomes null when a slot is tapped again to deselect it. Its day is the visible page's,
     * which the parent's date follows, and is kept with it for the booking.
     */
    private TimeSelectedListener adapterSelectionListener = selectedItem -> {
        mSelectedItem = selectedItem;
        mSelectedItemDate = mParentFragment.getmSelectedDate();
    };
    /**
     * Shrinks and fades the pages beside the centre one while swiping; position is the page's
     * offset from the centre, where 0 is fully shown and -1 or 1 is a whole page to either side.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.95f;
        private static final float MIN_ALPHA = 0.5f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]
                // Modify the default slide transition to shrink the page as well
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                // Example: at position 0.5 the scale is max(0.95, 0.5) = 0.95, so each margin is
                // (1 - 0.95) / 2 = 2.5% of the height or width.
                float vertMargin = pageHeight * (1 - scaleFactor) / 2;
                float horzMargin = pageWidth * (1 - scaleFactor) / 2;
                // The shift pulls the shrunken page back toward the centre: pages on the left move
                // right and pages on the right move left.
                if (position < 0) {
                    view.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    view.setTranslationX(-horzMargin + vertMargin / 2);
                }

                // Scale the page down (between MIN_SCALE and 1)
                view.setScaleX(scaleFactor);
                // Alpha maps scale 0.95..1 onto 0.5..1. Because the scale floor is reached once
                // |position| passes 0.05, most of a swipe runs at alpha 0.5.
                view.setScaleY(scaleFactor);

                // Fade the page relative to its size.
                view.setAlpha(MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) /
                                (1 - MIN_SCALE) * (1 - MIN_ALPHA));

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

    public static CalendarDatePagerFragment makeFragment(ArrayList<Day> daysList, Day selectedDay, TimeSelectedListener listener) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(DATA_LIST_KEY, daysList);
        args.putParcelable(DATA_KEY, selectedDay);
        args.putSerializable(DATA_LISTENER_KEY, listener);
        CalendarDatePagerFragment calendarFragment = new CalendarDatePagerFragment();
        calendarFragment.setArguments(args);
        return calendarFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar_time_picker, container, false);
        mActivity = (MainActivity) getActivity();
        // This fragment must be a child of CalendarOrderFragment; the page change, confirm and
        // getter paths all call into it.
        mParentFragment = (CalendarOrderFragment) getParentFragment();
        view.findViewById(R.id.btn_calendar_time_picker_selector).setOnClickListener(this);
        view.findViewById(R.id.imageViewLeftSwipe).setOnClickListener(this);
        view.findViewById(R.id.imageViewRightSwipe).setOnClickListener(this);
        mDateTitle = view.findViewById(R.id.textView_date_title);
        mProgress = view.findViewById(R.id.order_progress);
        // Without arguments only the buttons and views are wired, and no pager is built.
        if (getArguments() == null) return view;
        mDaysList = getArguments().getParcelableArrayList(DATA_LIST_KEY);
        mSelectedDay = getArguments().getParcelable(DATA_KEY);
        mListener = (TimeSelectedListener) getArguments().getSerializable(DATA_LISTENER_KEY);
        // The title is drawn from the starting day at once, before any page change happens.
        updateDateTitle();
        // Depends on Day.equals to find the starting day in the list.
        selectedPagerPosition = mDaysList.indexOf(mSelectedDay);
        initPager(view);
        return view;
    }

    private void initPager(View view) {
        mViewPager = view.findViewById(R.id.calendar_pager);
        // The child fragment manager makes the pages children of this fragment, which
        // CalendarDatePage relies on when it casts getParentFragment().
        mAdapter = new CalendarDatePagerAdapter(getChildFragmentManager(), mDaysList, adapterSelectionListener);
        mViewPager.setAdapter(mAdapter);
        // The start page is set before the change listener is added, so this first move pushes no
        // date to the parent.
        mViewPager.setCurrentItem(selectedPagerPosition);
        mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectedPagerPosition = position;
                mSelectedDay = mDaysList.get(position);
                try {
                    // A parse failure is only logged, and the parent's date stays as it was.
                    mParentFragment.setSelectedDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(mSelectedDay.getDate()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                updateDateTitle();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateDateTitle() {
        // Dims and shrinks the title for 100 ms, swaps the text when that ends, then restores it.
        // The text is read from mSelectedDay at the end of the animation, not when the call is
        // made.
        mDateTitle.animate().alpha(0.4f).scaleX(0.95f).setDuration(100)
                .withEndAction(() -> {
                    // Stays empty if parsing fails, which clears the title.
                    String date = "";
                    try {
                        Date dateObject = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(mSelectedDay.getDate());
                        date = new SimpleDateFormat("EEEE, dd MMMM", Locale.getDefault()).format(dateObject);
                        // Upper-cases only the first character of the weekday, day and month text;
                        // the rest is kept as the locale formats it.
                        date = date.substring(0, 1).toUpperCase() + date.substring(1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    mDateTitle.setText(date);
                    mDateTitle.animate().scaleX(1).setDuration(100).alpha(1f);
                });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_calendar_time_picker_selector:
                // With no pick a toast is shown. With a pick, the pick's own date is pushed to the
                // parent before the outer listener runs, and the button stays disabled and dimmed
                // while the progress view shows.
                if (mSelectedItem != null) {
                    mParentFragment.setSelectedDate(mSelectedItemDate);
                    mListener.onTimeSelected(mSelectedItem);
                    v.setEnabled(false);
                    v.setAlpha(0.3f);
                    mProgress.setVisibility(View.VISIBLE);
                } else
                    Toast.makeText(mActivity, "Не выбраны элементы", Toast.LENGTH_SHORT).show();

                break;
            case R.id.imageViewLeftSwipe:
                // The arrows only request a page change; onPageSelected then updates
                // selectedPagerPosition, the parent's date and the title.
                if (selectedPagerPosition > 0)
                    mViewPager.setCurrentItem(selectedPagerPosition - 1, true);
                break;
            case R.id.imageViewRightSwipe:
                if (selectedPagerPosition < mDaysList.size())
                    mViewPager.setCurrentItem(selectedPagerPosition + 1, true);
                break;
        }
    }


    /**
     * Pages call these for their request: the address must already be chosen in the parent, while
     * a missing master gives a null id.
     */
    public List<Service> getSelectedServices() {
        return mParentFragment.getSelectedServices();
    }

    public String getSelectedAddressId() {
        return mParentFragment.getSelectedAddress().getId();
    }

    public String getSelectedMasterId() {
        return mParentFragment.getSelectedMaster() != null ? mParentFragment.getSelectedMaster().getId() : null;
    }

}

/*
 * Feeds the day pager one CalendarDatePage per Day, in list order, and gives every page the same
 * selection listener.
 */
package com.talrafen.estore.calendar.view.timePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrafen.estore.calendar.model.monthSchedule.Day;

import java.util.List;

public class CalendarDatePagerAdapter extends FragmentPagerAdapter {
    private List<Day> mDays;
    private CalendarDatePage.TimeSelectedListener mListener;

    /**
     * The list is kept as passed, not copied here, so getCount follows it.
     */
    CalendarDatePagerAdapter(FragmentManager fm, List<Day> days, CalendarDatePage.TimeSelectedListener adapterSelectionListener) {
        super(fm);
        mDays = days;
        mListener = adapterSelectionListener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so a
        // new page is built from that position's Day.
        return CalendarDatePage.getInstance(mDays.get(position), mListener);
    }

    @Override
    public int getCount() {
        return mDays.size();
    }
}

/*
 * Binds a day's time slots into grid cells that show each slot's start time, with one selection
 * tracked by lastCheckedPosition. Tapping a free slot marks it, rebinds the cell marked before and
 * reports the slot to the listener. Tapping the marked slot again clears the mark and reports
 * null. updateDataSet swaps in a new list and resets the mark.
 */
package com.talrafen.estore.calendar.view.timePicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.TimeModel;
import com.talrafen.estore.calendar.view.timePicker.CalendarDatePage.TimeSelectedListener;
import com.talrafen.estore.main.MainActivity;

import java.util.List;
import java.util.Random;

class TimePickerRecyclerAdapter extends RecyclerView.Adapter<TimePickerRecyclerAdapter.MyViewHolder> {

    private List<TimeModel> mDataSet;
    private TimeSelectedListener mListener;
    private int selectedColor;
    private int defaultColor;
    /**
     * Adapter position of the marked slot, or -1 for none; at most one slot is marked at a time.
     */
    private int lastCheckedPosition = -1;
    private MainActivity mActivity;

    public TimePickerRecyclerAdapter(MainActivity activity, List<TimeModel> dataList, TimeSelectedListener listener) {
        mActivity = activity;
        mDataSet = dataList;
        mListener = listener;
        // Both hold resource ids rather than color values, and are passed to setBackgroundResource
        // in viewStateSelect.
        selectedColor = R.color.bg_btn_pressed;
        defaultColor = R.drawable.shape_calendar_background;
    }


    @NonNull
    @Override
    public TimePickerRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimePickerRecyclerAdapter.MyViewHolder holder, int position) {
        TimeModel model = mDataSet.get(position);
        holder.text.setText(model.getFrom());
        // Every bind recomputes the look from lastCheckedPosition, so a recycled holder never
        // keeps an old highlight.
        if (lastCheckedPosition == -1) viewStateSelect(holder, false);
        else if (lastCheckedPosition == position) viewStateSelect(holder, true);
        else viewStateSelect(holder, false);
        // Reserved slots are shown at 15% opacity, and a listener from a recycled bind is cleared.
        if (model.isReserved()) {
            holder.itemView.setAlpha(0.15f);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.itemView.setAlpha(1);
            holder.itemView.setOnClickListener(view -> {
                // The tapped cell is highlighted at once and the old mark's cell is queued for a
                // rebind. That rebind runs after this handler updates lastCheckedPosition, so a
                // re-tapped cell ends up unhighlighted.
                viewStateSelect(holder, true);
                notifyItemChanged(lastCheckedPosition);
                view.animate()
                        .scaleY(0.95f).scaleX(0.95f)
                        .setDuration(100)
                        .withEndAction(() -> view.animate().scaleX(1).scaleY(1).setDuration(100));
                // Example: with slot 2 marked, tapping slot 5 marks 5 and reports it; tapping 5
                // again sets -1 and reports null.
                if (lastCheckedPosition != position) {
                    lastCheckedPosition = position;
                    mListener.onTimeSelected(model);
                } else {
                    lastCheckedPosition = -1;
                    mListener.onTimeSelected(null);
                }
            });
        }
    }

    /**
     * Returns a value in [min, max) from a fresh Random; max must exceed min, because a zero range
     * divides by zero.
     */
    public static long getRandomNumber(long min, long max) {
        return Math.abs((new Random().nextLong()) % (max - min)) + min;
    }

    private void viewStateSelect(MyViewHolder holder, boolean selected) {
        holder.itemView.setBackgroundResource(selected ? selectedColor : defaultColor);
        holder.text.setTextColor(selected ? mActivity.getResources().getColor(R.color.text_btn_dark) : mActivity.getResources().getColor(R.color.text_regular_item));
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    /**
     * Replaces the list as a whole. A selection is cleared, and the listener told, as when the
     * selected slot is tapped again.
     */
    void updateDataSet(List<TimeModel> mDataList) {
        if (lastCheckedPosition != -1) mListener.onTimeSelected(null);
        lastCheckedPosition = -1;
        mDataSet = mDataList;
        notifyDataSetChanged();
    }

    /**
     * Holds only the time label; the background and alpha are set on itemView itself.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public MyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_simple_time);
        }
    }
}

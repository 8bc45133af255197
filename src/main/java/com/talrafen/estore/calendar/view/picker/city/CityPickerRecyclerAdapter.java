/*
 * Binds strings to rows with a check mark and tracks selection in one of two modes fixed at
 * construction. Single mode keeps one checked row as a position plus its string. It reports the
 * string, or "" on deselect, through onSingleItemSelected. Multi mode keeps a per-position flag
 * array together with a list of chosen strings, and after each tap it reports that same list
 * instance. The strings are what carry the selection through updateDataSet: positions and flags
 * are rebuilt from them whenever the fragment swaps in a filtered list.
 */
package com.talrafen.estore.calendar.view.picker.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

class CityPickerRecyclerAdapter extends RecyclerView.Adapter<CityPickerRecyclerAdapter.MyViewHolder> {

    private List<String> mDataSet;
    /**
     * Chosen strings in multi mode, matched by text. It is never replaced, so the instance handed
     * to the listener stays current.
     */
    private List<String> multiSelected;
    private CalendarCityPickerFragment.ItemSelectedListener mListener;
    private MainActivity mActivity;
    private boolean isSingleSelection;

    /**
     * -1 means no row is checked in single mode.
     */
    private int lastCheckedPosition = -1;
    /**
     * Kept beside the position so updateDataSet can find the checked row again after filtering.
     */
    private String lastCheckedItem;
    private boolean[] checkedPositions;

    public CityPickerRecyclerAdapter(MainActivity activity, List<String> dataSet, CalendarCityPickerFragment.ItemSelectedListener listener, boolean isSingleSelection) {
        this.mActivity = activity;
        this.mDataSet = dataSet;
        this.mListener = listener;
        this.isSingleSelection = isSingleSelection;
        // One flag per row of the current data set, all unchecked. Multi mode reads and writes it
        // by position.
        checkedPositions = new boolean[dataSet.size()];
        multiSelected = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_simple_string, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final String item = mDataSet.get(position);
        holder.text.setText(item);

        if (isSingleSelection) {
            if (lastCheckedPosition == -1) holder.image.setVisibility(View.GONE);
            else if (lastCheckedPosition == position) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }

            // position is captured at bind time. Example: with nothing checked, tapping row 3
            // makes lastCheckedPosition 3 and reports the item. Tapping row 3 again sets it to -1
            // and reports "".
            holder.itemView.setOnClickListener(view -> {
                holder.image.setVisibility(View.VISIBLE);
                // Rebinds the previously checked row so onBind hides its mark. When that row is
                // the tapped one, the rebind sees -1 and hides the mark that was just shown.
                notifyItemChanged(lastCheckedPosition);
                if (lastCheckedPosition != position) {
                    lastCheckedPosition = position;
                    lastCheckedItem = item;
                    mListener.onSingleItemSelected(item);

                } else {
                    lastCheckedPosition = -1;
                    lastCheckedItem = null;
                    mListener.onSingleItemSelected("");
                }
            });

        } else {

            if (checkedPositions[position]) {
                holder.image.setVisibility(View.VISIBLE);
            } else {
                holder.image.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {
                holder.image.setVisibility(View.VISIBLE);
                // The rebind runs after this handler has flipped the flag, so a row that was
                // checked loses its mark even though it was just made visible.
                notifyItemChanged(position);

                if (!checkedPositions[position]) {
                    checkedPositions[position] = true;
                    multiSelected.add(item);
                } else {
                    checkedPositions[position] = false;
                    // Removes the first equal string, since selection is tracked by text, not by
                    // row.
                    multiSelected.remove(item);
                }
                mListener.onMultipleItemsSelected(multiSelected);
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    void updateDataSet(List<String> dataSet) {
        this.mDataSet = dataSet;
        // Example: with lastCheckedItem "B" and a new list ["A","B"], the position becomes 1. If
        // "B" is filtered out, the position becomes -1 but lastCheckedItem is kept, so the mark
        // comes back when the search is cleared.
        lastCheckedPosition = lastCheckedItem == null ? -1 : dataSet.indexOf(lastCheckedItem);
        // Flags are rebuilt from multiSelected, so checked strings keep their marks whatever
        // positions they land on.
        checkedPositions = new boolean[dataSet.size()];
        for (int i = 0; i < dataSet.size(); i++) {
            checkedPositions[i] = multiSelected.contains(dataSet.get(i));
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the given array itself, so later taps write into the caller's array. multiSelected is
     * synced only for indices covered by both the array and the rows. Example: for rows
     * ["A","B","C"] and flags [true,false], "A" is added, "B" is removed and "C" is left as it
     * was.
     */
    public void setCheckedPositions(boolean[] checkedPositions) {
        this.checkedPositions = checkedPositions;
        for (int i = 0; i < checkedPositions.length && i < mDataSet.size(); i++) {
            String item = mDataSet.get(i);
            if (checkedPositions[i] && !multiSelected.contains(item)) multiSelected.add(item);
            else if (!checkedPositions[i]) multiSelected.remove(item);
        }
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.simple_textvew);
            image = itemView.findViewById(R.id.simple_imageview);
        }
    }
}

/*
 * Shows a full-screen dialog that lists strings, narrows them with a search box and reports the
 * user's pick to a caller's listener when the confirm button is pressed. makeDialog stores the
 * list, the listener and the single-or-multi flag in the fragment arguments, and onCreateView
 * reads them back before it builds the adapter, so the adapter runs in the mode chosen there. The
 * adapter reports each tap to an inner listener that only records the current choice in this
 * fragment. The caller's listener is called only when the button is pressed. Search text swaps a
 * filtered copy into the adapter, while mDataList keeps the full list.
 */
package com.talrafen.estore.calendar.view.picker.city;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarCityPickerFragment extends DialogFragment {

    /**
     * Argument keys written by makeDialog and read back in onCreateView.
     */
    public static final String DATA_KEY = "data_list";
    public static final String LISTENER_KEY = "listener_key";
    public static final String SELECTION_TYPE_KEY = "selection_type";

    private List<String> mDataList = new ArrayList<>();
    private EditText mSearchField;
    private CityPickerRecyclerAdapter mAdapter;
    /**
     * Stays null until the adapter reports a multi-mode tap. After that it refers to the adapter's
     * own selection list, so later taps show up here without another callback. onClick uses null
     * here to take the single-selection path.
     */
    private List<String> mSelectedItems;
    /**
     * Empty string means nothing is chosen in single mode. The adapter also reports "" when the
     * checked row is tapped again.
     */
    private String mSelectedItem = "";
    private boolean isSingleSelection = true;

    private ItemSelectedListener mListener;
    private MainActivity mActivity;

    /**
     * The listener goes into the Bundle as a Serializable, which is why ItemSelectedListener
     * extends Serializable.
     */
    public static CalendarCityPickerFragment makeDialog(ArrayList<String> dataList, ItemSelectedListener listener, boolean isSingleSelection) {

        Bundle args = new Bundle();
        args.putStringArrayList(DATA_KEY, dataList);
        args.putSerializable(LISTENER_KEY, listener);
        args.putBoolean(SELECTION_TYPE_KEY, isSingleSelection);

        CalendarCityPickerFragment dialog = new CalendarCityPickerFragment();
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can return null when the fragment is not shown as a dialog, so the window is
        // sized only when a dialog exists.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setTitle("Выбор даты");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_calendar_data_picker, container, false);
        mActivity = (MainActivity) getActivity();

        rootView.findViewById(R.id.btn_calendar_picker_selector).setOnClickListener(this::onClick);

        // Arguments must be read before initRecycler, because the adapter takes the list and the
        // mode when it is constructed. Without arguments, the empty list and single mode stay in
        // force.
        if (getArguments() != null) {
            mDataList = getArguments().getStringArrayList(DATA_KEY);
            mListener = (ItemSelectedListener) getArguments().getSerializable(LISTENER_KEY);
            isSingleSelection = getArguments().getBoolean(SELECTION_TYPE_KEY);
        }

        initRecycler(rootView, mDataList);
        listenForSearchField(rootView);

        return rootView;
    }

    /**
     * Example: in single mode, a tap on "A" sets mSelectedItem to "A" and the button reports "A".
     * In multi mode, any tap sets mSelectedItems, so from then on the button reports that list,
     * even if every row has since been unchecked. The dialog closes on every path, including the
     * toast path.
     */
    private void onClick(View view) {
        if (mSelectedItems == null) {
            if (!mSelectedItem.equals(""))
                mListener.onSingleItemSelected(mSelectedItem);
            else
                Toast.makeText(mActivity, "Не выбраны элементы", Toast.LENGTH_SHORT).show();
        } else {
            mListener.onMultipleItemsSelected(mSelectedItems);
        }
        dismiss();
    }

    /**
     * Forwards preset flags only once onCreateView has built the adapter, and only for a non-empty
     * array. The flags index the adapter's current rows. mSelectedItems is left as it is; it
     * changes only on a tap.
     */
    public void setCheckedPositions(boolean[] checkedPositions) {
        if (mAdapter != null && checkedPositions.length > 0) mAdapter.setCheckedPositions(checkedPositions);

    }

    private void listenForSearchField(View rootView) {
        mSearchField = rootView.findViewById(R.id.edit_calendar_data_search);
        mSearchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDataList(s.toString());
            }
        });
    }

    /**
     * Example: the query "an" keeps "Kazan" because both sides are lower-cased before the
     * substring test. An empty query hands back the full list without scanning it. Each call
     * builds a new list, so mDataList never shrinks.
     */
    private void filterDataList(String query) {
        if (query.equals("")) {
            mAdapter.updateDataSet(mDataList);
        } else {
            List<String> filteredList = new ArrayList<>();
            for (String item : mDataList) {
                if (item.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            mAdapter.updateDataSet(filteredList);
        }
    }

    private void initRecycler(View rootView, List<String> dataList) {
        // The adapter gets adapterSelectionListener, not mListener, so row taps only update this
        // fragment's record.
        mAdapter = new CityPickerRecyclerAdapter(mActivity, dataList, adapterSelectionListener, isSingleSelection);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_calendar_data_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    public interface ItemSelectedListener extends Serializable {
        void onSingleItemSelected(String item);

        void onMultipleItemsSelected(List<String> items);
    }

    /**
     * Receives the adapter's per-tap reports and stores them for onClick to read.
     */
    ItemSelectedListener adapterSelectionListener = new ItemSelectedListener() {
        @Override
        public void onSingleItemSelected(String item) {
            mSelectedItem = item;
        }

        @Override
        public void onMultipleItemsSelected(List<String> items) {
            mSelectedItems = items;
        }
    };

}

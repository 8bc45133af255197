/*
 * Shows a full-screen dialog listing Service objects with a search box, where each tap toggles the
 * checked flag stored on the Service itself. makeDialog packs the Parcelable list and a
 * Serializable listener into the arguments. onCreateView unpacks them and hands the list to the
 * adapter along with a click listener that writes the flag. Filtering gives the adapter a new list
 * that holds the same Service objects, so flags survive a search. The confirm button sends the
 * whole list to the caller and closes the dialog, and the caller reads the choice from each
 * Service's flag.
 */
package com.talrafen.estore.calendar.view.picker.service;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.main.MainActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CalendarServicePickerFragment extends DialogFragment {

    public static final String DATA_KEY = "data_list";
    public static final String LISTENER_KEY = "listener_key";

    /**
     * The full, unfiltered list. Search never replaces it, so clearing the query can restore every
     * row.
     */
    private List<Service> mServicesList = new ArrayList<>();
    private EditText mSearchField;
    private ServicePickerRecyclerAdapter mAdapter;
    private ServicesSelectedListener mListener;
    private MainActivity mActivity;

    /**
     * putParcelableArrayList requires Service to be Parcelable. The listener must be Serializable,
     * as ServicesSelectedListener declares.
     */
    public static CalendarServicePickerFragment makeDialog(ArrayList<Service> servicesList, ServicesSelectedListener listener) {

        Bundle args = new Bundle();
        args.putParcelableArrayList(DATA_KEY, servicesList);
        args.putSerializable(LISTENER_KEY, listener);

        CalendarServicePickerFragment dialog = new CalendarServicePickerFragment();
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

        // Must run before initRecycler, which passes mServicesList to the adapter. Without
        // arguments, the adapter gets the empty default list.
        if (getArguments() != null) {
            mServicesList = getArguments().getParcelableArrayList(DATA_KEY);
            mListener = (ServicesSelectedListener) getArguments().getSerializable(LISTENER_KEY);
        }

        initRecycler(rootView, mServicesList);
        listenForSearchField(rootView);

        return rootView;
    }

    private void onClick(View view) {
        // Only the confirm button is given this handler, so this test holds for every click that
        // reaches it.
        if (view.getId() == R.id.btn_calendar_picker_selector) {
            // Sends every service, checked or not. The selection is carried by each Service's
            // checked flag.
            mListener.onServicesSelected(mServicesList);
            dismiss();
        }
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
     * Example: the query "cut" keeps a service named "Haircut" because both names and the query
     * are lower-cased before the substring test. An empty query restores the full list.
     */
    private void filterDataList(String query) {
        if (query.equals("")) {
            mAdapter.updateServicesList(mServicesList);
        } else {
            List<Service> filteredList = new ArrayList<>();
            for (Service item : mServicesList) {
                if (item.getName().toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(item);
                }
            }
            mAdapter.updateServicesList(filteredList);
        }
    }

    /**
     * The adapter receives the same list instance as mServicesList, so check flags are shared.
     * While a search filters the rows, reported positions index the filtered list.
     */
    private void initRecycler(View rootView, List<Service> servicesList) {
        mAdapter = new ServicePickerRecyclerAdapter(mActivity, servicesList, adapterSelectionListener);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_calendar_data_items);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Extends Serializable so makeDialog can store it in the arguments Bundle.
     */
    public interface ServicesSelectedListener extends Serializable {
        void onServicesSelected(List<Service> servicesList);
    }

    /**
     * Records the new state on the tapped service. The adapter sets the same flag right after
     * this call.
     */
    ServicePickerRecyclerAdapter.ServiceClickListener adapterSelectionListener = (service, position, isChecked) -> {
        service.setChecked(isChecked);
    };
}

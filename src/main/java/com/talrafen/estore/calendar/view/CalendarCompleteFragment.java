/*
 * Shows the confirmation screen after a booking: the booked service names, one per line, and the
 * date with the slot's start time. These come from a CompleteData parcelable stored in the
 * arguments under BUNDLE_KEY. The OK button then pops two entries off the fragment back stack.
 */
package com.talrafen.estore.calendar.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.calendar.model.complete.CompleteData;
import com.talrafen.estore.calendar.model.services.Service;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

public class CalendarCompleteFragment extends Fragment {
    private MainActivity mActivity;

    private View mParentView;

    private TextView mServicesTv;

    private TextView mDateTv;

    private Button mButtonOk;

    public static final String BUNDLE_KEY = "calendar_complete_bundle";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(R.layout.fragment_calendar_complete, container, false);
        mActivity = (MainActivity) getActivity();
        mServicesTv = mParentView.findViewById(R.id.tv_complete_services);
        mDateTv = mParentView.findViewById(R.id.tv_complete_date);
        mButtonOk = mParentView.findViewById(R.id.button_complete_ok);

        // Without arguments the layout is returned empty, and the OK button gets no listener.
        if (getArguments() == null) return mParentView;

        CompleteData data = getArguments().getParcelable(BUNDLE_KEY);

        showMessages(data);

        mButtonOk.setOnClickListener(v -> {
            // The two calls remove the two most recent back-stack transactions, not only the one
            // that showed this fragment.
            getFragmentManager().popBackStack();
            getFragmentManager().popBackStack();
        });

        return mParentView;
    }

    private void showMessages(CompleteData data) {
        List<Service> services = data.getServices();

        for (Service service : services) {
            String servicesText = service.getName();

            // Each name is added on a new line after the text already in the view, so services A
            // then B end up as "A\nB".
            if (mServicesTv.length() > 0) {
                servicesText = mServicesTv.getText() + "\n" + servicesText;
            }

            mServicesTv.setText(servicesText);
        }
        // Joins the date, the localized R.string.in word and the slot's start time with single
        // spaces.
        mDateTv.setText(String.format("%s %s %s", data.getDate(), getString(R.string.in), data.getTime().getFrom()));
    }
}

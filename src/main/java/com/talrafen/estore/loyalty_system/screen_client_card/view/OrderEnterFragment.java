/*
 * Order sum screen. The layout's views are bound when the view is created. Once the view exists, a
 * new presenter is made, given this fragment as its view and initialised with the fragment's
 * arguments. The confirm button hands the typed text to the presenter. The presenter talks back
 * through toasts, hiding the keyboard and setting the action bar title.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_client_card.ClientCardContract;
import com.talrafen.estore.loyalty_system.screen_client_card.presenter.OrderEnterFragmentPresenter;
import com.talrafen.estore.main.MainActivity;

/**
 * Client card: the user types the sum of an order and gets a QR code that earns bonuses for it.
 */
public class OrderEnterFragment extends Fragment implements ClientCardContract.OrderEnterViewContract {

    /**
     * Tag that identifies this fragment type.
     */
    public static final String TAG = "OrderEnterFragment";

    @BindView(R.id.order_fragment_confirm_btn_id)
    Button confirmButton;
    @BindView(R.id.order_fragment_edtv_id)
    EditText orderEnterEdTv;

    private ClientCardContract.OrderEnterPresenterContract presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_enter, container, false);
        // Binding must come before any use of confirmButton or orderEnterEdTv. It also wires the
        // @OnClick handler below.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created.
        presenter = new OrderEnterFragmentPresenter();
        // setView comes before init, so init can already reach this view.
        presenter.setView(this);
        presenter.init(getArguments());
    }

    @OnClick(R.id.order_fragment_confirm_btn_id)
    void confirmButtonClick() {
        // The raw text, possibly empty, is passed on without any checking here.
        presenter.performQrGenerating(orderEnterEdTv.getText().toString());
    }

    /**
     * Casts the host to MainActivity, so any other host throws ClassCastException.
     */
    @Override
    public void setActionBarName(String name) {
        ((MainActivity) getActivity()).setActionBarTitleByString(name);
    }

    @Override
    public FragmentActivity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideKeyBoard() {
        // Only the focused view's window token can close the keyboard. With nothing focused, the
        // call is skipped.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

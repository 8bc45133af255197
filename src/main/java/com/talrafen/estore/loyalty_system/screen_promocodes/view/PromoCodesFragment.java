/*
 * Shows the list of promo codes and lets the user add a code through a dialog, acting as the view
 * side of the contract. onCreate builds the presenter, and onCreateView inflates and binds the
 * layout. onViewCreated then wires the button and the RecyclerView before asking the presenter to
 * name the action bar and load data; that order matters because the adapter must exist before the
 * presenter calls setContent. A click on the button opens AddPromoCodeDialog, whose callback
 * forwards the entered text to presenter.addPromoCode.
 */
package com.talrafen.estore.loyalty_system.screen_promocodes.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_promocodes.PromoCodesContract;
import com.talrafen.estore.loyalty_system.screen_promocodes.model.PromoCodeInfo;
import com.talrafen.estore.loyalty_system.screen_promocodes.presenter.PromoCodesPresenter;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.apdaters.PromoCodesAdapter;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.dialogs.AddPromoCodeDialog;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.dialogs.AddPromoCodeDialogListener;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

public class PromoCodesFragment extends Fragment implements PromoCodesContract.View {
    public static String TAG = "PromoCodesFragment";

    @BindView(R.id.button_add_promo_code)
    Button buttonAddCode;

    @BindView(R.id.promocodes_recycler_view)
    RecyclerView promoCodesRV;

    PromoCodesAdapter adapter;
    PromoCodesContract.Presenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate rather than with the view, so the presenter outlives a view that is
        // destroyed and then recreated during the fragment's life.
        presenter = new PromoCodesPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_promocodes, container, false);
        // Fills buttonAddCode and promoCodesRV from the inflated layout; onViewCreated uses both,
        // so this binding has to happen first.
        ButterKnife.bind(this, layout);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new PromoCodesAdapter();
        buttonAddCode.setOnClickListener(onButtonAddPromoCodeListener);
        promoCodesRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        promoCodesRV.setAdapter(adapter);
        // The fragment's arguments go to the presenter, which uses them to set the action bar name
        // through this view.
        presenter.init(getArguments());
        presenter.loadData();
    }

    @Override
    public void setContent(List<PromoCodeInfo> items) {
        adapter.setItems(items);
    }

    @Override
    public void showMessage(String message) {
        // Each message from the presenter appears here as a short toast, including the balance
        // line and any repository error text.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(PromoCodesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public FragmentActivity getActivityInstance() {
        return getActivity();
    }

    /**
     * Casts the host activity to MainActivity, so hosting this fragment in any other activity
     * makes this call throw ClassCastException.
     */
    @Override
    public void setActionBarName(String name) {
        ((MainActivity)getActivityInstance()).setActionBarTitleByString(name);
    }

    View.OnClickListener onButtonAddPromoCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showAddPromoCodeDialog();
        }
    };

    /**
     * Kept as a field so every dialog created by showAddPromoCodeDialog shares one callback, which
     * forwards the raw text, possibly empty, to the presenter.
     */
    AddPromoCodeDialogListener addPromoCodeDialogCallback = new AddPromoCodeDialogListener() {
        @Override
        public void onAddPromoCode(String code) {
            presenter.addPromoCode(code);
        }
    };
    private void showAddPromoCodeDialog() {
        // A new dialog is made for each click, and setCallback runs before the dialog is shown, so
        // the OK button always has a callback.
        AddPromoCodeDialog dialog = new AddPromoCodeDialog();
        dialog.setCallback(addPromoCodeDialogCallback);
        dialog.showDialog(getActivity());
    }
}

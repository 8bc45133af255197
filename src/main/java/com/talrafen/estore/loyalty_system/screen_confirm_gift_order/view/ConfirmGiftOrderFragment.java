/*
 * Lists gifts waiting for confirmation and lets the user either confirm all of them or cancel one.
 * onViewCreated binds views, creates a ConfirmGiftOrderPresenter, hands it this view and the
 * arguments, and asks it to load content. setView calls back init, which builds the RecyclerView
 * adapter. Loaded gifts arrive through setContent into the adapter. Cancelling a gift opens a
 * confirmation dialog, and OK asks the presenter to delete that gift. Only a successful delete
 * calls removeDeletedCandidate on the adapter. The confirm button sends the adapter's current list
 * to the presenter, which moves to the QR code screen.
 */
package com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.common.DialogUtils;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.ConfirmGiftOrderContract;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.model.UnConfirmedGift;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.presenter.ConfirmGiftOrderPresenter;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view.adapters.ConfirmGiftOrderRVAdapter;
import com.talrafen.estore.main.MainActivity;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConfirmGiftOrderFragment extends Fragment implements ConfirmGiftOrderContract.ConfirmGiftOrderViewContract {

    public static final String TAG = "ConfirmGiftOrderFragment";


    private ConfirmGiftOrderContract.ConfirmGiftOrderPresenterContract presenter;
    private ConfirmGiftOrderRVAdapter mAdapter;
    private Dialog mDialog;
    /**
     * Held so onDestroyView can release the views bound in onViewCreated.
     */
    private Unbinder unbinder;

    @BindView(R.id.confirm_gift_order_list)
    protected RecyclerView mRecyclerView;

    /**
     * Filled in init, before any row can raise the cancel dialog that shows it.
     */
    private String dialogMessageStr;


    public ConfirmGiftOrderFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_confirm_gift_order, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before presenter.setView, because setView triggers init, which uses
        // mRecyclerView.
        unbinder = ButterKnife.bind(this,view);
        presenter = new ConfirmGiftOrderPresenter();
        presenter.setView(this);
        presenter.init(getArguments());
        presenter.loadContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard and the reset keep a repeated onDestroyView from calling unbind again, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void init() {
        // The adapter is created with the listener that opens the cancel dialog, which links row
        // actions back to the presenter.
        dialogMessageStr = getString(R.string.gift_cancell_dialog);
        mAdapter = new ConfirmGiftOrderRVAdapter(giftNotReceivedListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public FragmentActivity getActivityInstance() {
        return getActivity();
    }

    @Override
    public void removeDeletedCandidate() {
        // No item is passed, so removal depends on the adapter's own record of which row is
        // pending deletion.
        mAdapter.removeDeleteCandidate();
    }

    @OnClick(R.id.confirm_gift_order_button)
    protected void gotGiftsClick(){
        // Sends whatever list the adapter currently holds, so gifts already removed after deletes
        // are left out of the QR string.
        presenter.giftsGotClick(mAdapter.getData());
    }

    @Override
    public void setActionBarName(String name) {
        ((MainActivity)getActivity()).setActionBarTitleByString(name);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showDialog(String message) {

    }

    @Override
    public void hideProgress() {
        // Dismisses and clears the dialog only if one is held, so repeated calls do nothing.
        if(mDialog!=null){
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showMessage(int messageResId) {

    }

    @Override
    public void setContent(List<UnConfirmedGift> data) {
        mAdapter.setData(data);
    }

    private ConfirmGiftOrderContract.GiftNotReceivedListener giftNotReceivedListener = new ConfirmGiftOrderContract.GiftNotReceivedListener() {
        @Override
        public void giftNotReceived(UnConfirmedGift unConfirmedGift) {
            // The presenter's delete runs only when OK is pressed. Dismissing the dialog otherwise
            // leaves the gift in place.
            DialogUtils.getMessage(getContext(), dialogMessageStr, new DialogUtils.OkButtonClickListener() {
                @Override
                public void OkButtonClicked() {
                    presenter.deleteGiftClick(unConfirmedGift);
                }
            }).show();
        }
    };
}

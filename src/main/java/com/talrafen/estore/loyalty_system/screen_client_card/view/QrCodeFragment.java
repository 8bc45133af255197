/*
 * Shows the client card's QR code screen. newInstance puts the QR source string into the arguments
 * bundle, and onCreate reads it back. onCreateView inflates the layout and binds the widget
 * fields. onViewCreated then creates a QrCodeFragmentPresenter and gives it this view, the bundle
 * and the string. The presenter fills the screen through setQrCode, setOrderSum or
 * setGiftBonusSumAndName, and handles the confirm button through readyButtonClicked. Presenter
 * callbacks must arrive after onCreateView, because the widget fields are still unset before
 * ButterKnife.bind runs.
 */
package com.talrafen.estore.loyalty_system.screen_client_card.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrafen.estore.R;
import com.talrafen.estore.loyalty_system.screen_client_card.ClientCardContract;
import com.talrafen.estore.loyalty_system.screen_client_card.presenter.QrCodeFragmentPresenter;
import com.talrafen.estore.main.MainActivity;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link QrCodeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class QrCodeFragment extends Fragment implements ClientCardContract.QrCodeViewContract {

    public static final String TAG = "QrCodeFragment";

    /**
     * Bundle key shared by newInstance, which writes the string, and onCreate, which reads it.
     */
    private static final String ARG_PARAM_QR_CODE = "arg_param_qr_code";


    @BindView(R.id.qr_code_imv_id)
    protected ImageView qrCodeImgView;
    @BindView(R.id.qr_code_order_sum_tv_id)
    protected TextView qrCodeOrderSumTv;
    @BindView(R.id.qr_code_gift_tv)
    protected TextView qrCodeGiftTv;
    @BindView(R.id.qr_code_sum_layout)
    protected View qrCodeOrderSumLayout;
    @BindView(R.id.qr_code_gift_bonus_count)
    protected TextView qrCodeGiftBonusCount;
    @BindView(R.id.qr_code_gift_layout)
    protected View qrCodeGiftLayout;

    private String asGiftStr;
    private String stringForQrCodeGenerating;

    private ClientCardContract.QrCodePresenterContract presenter;


    public QrCodeFragment() {
        // Required empty public constructor
    }

    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity fails with a
     * ClassCastException.
     */
    @Override
    public void setActionBarName(String name) {
        ((MainActivity)getActivity()).setActionBarTitleByString(name);
    }

    public static QrCodeFragment newInstance(String param1) {
        QrCodeFragment fragment = new QrCodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_QR_CODE, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the public constructor is used instead of newInstance, the
        // string stays null and null is what onViewCreated passes to setContent.
        if (getArguments() != null) {
            stringForQrCodeGenerating = getArguments().getString(ARG_PARAM_QR_CODE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qr_code, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the presenter starts, because setGiftBonusSumAndName builds the gift caption
        // from it.
        asGiftStr = getString(R.string.in_present);
        presenter = new QrCodeFragmentPresenter();
        presenter.setView(this);
        presenter.init(getArguments());
        // init gets the whole bundle, while setContent gets only the string extracted in onCreate.
        presenter.setContent(stringForQrCodeGenerating);
    }

    @OnClick(R.id.qr_code_confirm_btn_id)
    protected void readyButtonClick(){
        presenter.readyButtonClicked();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public AppCompatActivity getActivityInstance() {
        return (AppCompatActivity) getActivity();
    }

    @Override
    public void showToastMessage(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMessage(int messageResId) {
        Toast.makeText(getContext(), getString(messageResId), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void setQrCode(Bitmap qrCode) {
        qrCodeImgView.setImageBitmap(qrCode);
    }

    @Override
    public void setOrderSum(String orderSum) {
        // append keeps any text already in the view, so a label such as "Sum: " followed by "120"
        // shows "Sum: 120". A second call would add another value after the first.
        qrCodeOrderSumTv.append(orderSum);
    }

    @Override
    public void setGiftBonusSumAndName(String bonusSum, String giftName) {
        // Hides the order-sum block and shows the gift block. The caption is the gift name, a
        // space and the in_present string, so "Cup" becomes "Cup " plus that string.
        qrCodeOrderSumLayout.setVisibility(View.GONE);
        qrCodeGiftLayout.setVisibility(View.VISIBLE);
        qrCodeGiftTv.setText(giftName+" "+asGiftStr);
        qrCodeGiftBonusCount.setText(bonusSum);
    }


}

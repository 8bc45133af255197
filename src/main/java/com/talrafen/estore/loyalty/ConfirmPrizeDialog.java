/*
 * Asks the user to confirm a prize and, on yes, sends a confirm request to the loyalty service.
 * The caller must call setDialogModel and setCallBackListener before show, because onCreateView
 * reads the model's title and message and success calls the listener. The REST client and app id
 * are built in onCreate. On a reply without error, the listener clears its chip count, one back
 * stack entry is popped and the dialog closes. Errors only show a toast.
 */
package com.talrafen.estore.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.caustom_views.RobotoBoldButton;
import com.talrafen.estore.caustom_views.RobotoRegularTextView;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.loyalty.listeners.UpdatePromoObjectListener;
import com.talrafen.estore.loyalty.model.PrizeConfirmDto;
import com.talrafen.estore.loyalty.model.PrizeDialogDto;
import com.talrafen.estore.loyalty.rest.LoyaltyApi;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ConfirmPrizeDialog extends DialogFragment implements View.OnClickListener, Callback<BaseResponse> {

    private PrizeDialogDto dialogModel;
    private RestAdapter rest;
    private RobotoRegularTextView message;
    private RobotoBoldButton btnYes;
    private RobotoBoldButton btnNo;
    private UpdatePromoObjectListener callBackListener;
    private LoyaltyApi loyaltyApi;
    private String appId;

    public void setDialogModel(PrizeDialogDto d) {
        dialogModel = d;
    }
    public void setCallBackListener(UpdatePromoObjectListener l){
        callBackListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog);

        rest = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE)
                .setEndpoint(getString(R.string.mobile_url)).build();
        loyaltyApi = rest.create(LoyaltyApi.class);
        appId = getResources().getString(R.string.app_id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_loyalty_prize, container, false);

        getDialog().setTitle(dialogModel.getTitle());
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_shape);
        message = (RobotoRegularTextView) view.findViewById(R.id.loyalty_prize_message);
        message.setText(dialogModel.getMessage());
        btnYes = (RobotoBoldButton) view.findViewById(R.id.dlg_confirm_prize_btn_yes);
        btnYes.setOnClickListener(this);
        btnNo = (RobotoBoldButton) view.findViewById(R.id.dlg_confirm_prize_btn_no);
        btnNo.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler and are told apart by view id; no just closes the dialog
        // without any request.
        switch (view.getId()) {
            case R.id.dlg_confirm_prize_btn_no:
                closeDlg();
                break;
            case R.id.dlg_confirm_prize_btn_yes:
                setConfirmPrizeRequest();
                break;
            default:
                break;
        }
    }

    private void setConfirmPrizeRequest() {
        // Sends the app id twice, once as its own argument and once inside the body, together with
        // the model's action id and the user token read at this moment.
        loyaltyApi.confirmPrize(appId, new PrizeConfirmDto(appId, dialogModel.getActionId(), getToken()), this);
    }


    private String getToken(){
        return UserManager.getInstance().getToken();
    }
    private void closeDlg() {
        this.dismiss();
    }

    @Override
    public void success(BaseResponse baseResponse, Response response) {
        // A refusal keeps the chips and the dialog, and says why.
        if (baseResponse.getErr()) {
            Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a reply without error gets here. The listener resets its chip count first, then one
        // back stack entry is popped and the dialog is dismissed.
        callBackListener.clearChipsCount();
        getFragmentManager().popBackStack();
        this.dismiss();
    }

    @Override
    public void failure(RetrofitError error) {
        // A network or conversion failure shows the error text but leaves the dialog open, so yes
        // can be pressed again.
        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}

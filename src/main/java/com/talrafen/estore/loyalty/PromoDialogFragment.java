/*
 * Shows a promo-code entry dialog bound to a ChipDialogDto and reports the outcome to a
 * DialogCallbackListener. The model and the listener are passed in through setters rather than
 * fragment arguments, so both must be set before the dialog is shown. onCreateView then binds the
 * model and a confirm handler that either dismisses and passes the model on, or reports an input
 * error.
 */
package com.talrafen.estore.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.talrafen.estore.R;
import com.talrafen.estore.databinding.FragmentDialogLoyaltyBinding;
import com.talrafen.estore.loyalty.listeners.DialogCallbackListener;
import com.talrafen.estore.loyalty.listeners.DialogClickListener;
import com.talrafen.estore.loyalty.model.ChipDialogDto;

public class PromoDialogFragment extends DialogFragment {

    private ChipDialogDto dialog;
    private DialogCallbackListener listener;

    public PromoDialogFragment() {}

    public void setDialogModel(ChipDialogDto dialog){
        this.dialog = dialog;
    }

    public void setCallbackListener(DialogCallbackListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom dialog theme is applied here because setStyle only takes effect when it is
        // called before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without a model there is nothing to bind, so the default DialogFragment view is used
        // instead.
        if(dialog == null) return super.onCreateView(inflater, container, savedInstanceState);
        getDialog().setTitle(getString(R.string.loyalty_promocode_title));
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_shape);
        FragmentDialogLoyaltyBinding binding = FragmentDialogLoyaltyBinding.inflate(inflater, container, false);
        binding.setDialog(dialog);
        binding.setClick(new DialogClickListener() {
            @Override
            public void onConfirmClick(View v, ChipDialogDto model) {
                // A null or empty promo code counts as an input error and leaves the dialog open.
                // The listener must be non-null by the time confirm is tapped, since both branches
                // call it.
                if(model.getPromocode() != null && !model.getPromocode().isEmpty()) {
                    dismiss();
                    listener.onConfirm(model);
                } else {
                    listener.onInputError();
                }
            }
        });
        return binding.getRoot();
    }
}

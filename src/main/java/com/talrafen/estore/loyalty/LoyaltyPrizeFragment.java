/*
 * Shows the prize of one loyalty promo, passed in the arguments under BUNDLE_PROMO_OBJ_KEY,
 * through data binding with this fragment as the click handler. Applying opens ConfirmPrizeDialog
 * with an action id equal to the promo id and this fragment as its listener. Once the prize is
 * confirmed, clearChipsCount resets the pressed count to zero and hands the promo to the item
 * screen found by tag loyalty_item, which redraws its chips and updates the list screen.
 * Suspending simply goes back.
 */
package com.talrafen.estore.loyalty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.databinding.FragmentLoyaltyPrizeBinding;
import com.talrafen.estore.loyalty.listeners.PrizeCallbackListener;
import com.talrafen.estore.loyalty.listeners.UpdatePromoObjectListener;
import com.talrafen.estore.loyalty.model.PrizeDialogDto;
import com.talrafen.estore.loyalty.rest.PromoObject;

public class LoyaltyPrizeFragment extends Fragment implements PrizeCallbackListener, UpdatePromoObjectListener {
    public static final String BUNDLE_PROMO_OBJ_KEY = "loyalty_promo_obj";

    private FragmentLoyaltyPrizeBinding binding;
    private PromoObject promoObject;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoObject = getArguments().getParcelable(BUNDLE_PROMO_OBJ_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoyaltyPrizeBinding.inflate(inflater, container, false);
        binding.setPromo(promoObject);
        binding.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onApplyPrizeClick(View view) {
        PrizeDialogDto dto = new PrizeDialogDto();
        dto.setTitle(getResources().getString(R.string.loyalty_prize_confirm_dialog_title));
        dto.setMessage(getResources().getString(R.string.loyalty_prize_confirm_dialog_message));
        dto.setActionId(promoObject.getId());

        ConfirmPrizeDialog d = new ConfirmPrizeDialog();
        d.setCallBackListener(this);
        d.setDialogModel(dto);
        d.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onSuspendClick(View view) {
        getActivity().onBackPressed();
    }

    @Override
    public void clearChipsCount() {
        // Sets zero on this fragment's own copy of the promo; the item screen then copies that
        // count into its own promo.
        promoObject.setChipsPressedCount(0);
        getLoyaltyItemFragment().updatePromoItem(promoObject);
    }

    /**
     * Looks the item screen up by tag; it must still be in the fragment manager when the dialog
     * reports success.
     */
    LoyaltyItemFragment getLoyaltyItemFragment(){
        return (LoyaltyItemFragment) getFragmentManager().findFragmentByTag("loyalty_item");
    }

}

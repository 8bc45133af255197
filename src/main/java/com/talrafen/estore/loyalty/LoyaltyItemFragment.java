/*
 * Shows one loyalty promo and a grid of chips that track its pressed count. The promo arrives in
 * the arguments under BUNDLE_KEY, and initChips turns its total and pressed counts into the chip
 * list that ChipGridAdapter draws. A promo chip opens a code dialog; confirming sends the code to
 * the loyalty service, and a successful reply adds one pressed chip, rebuilds the grid and copies
 * the count into the list screen found by tag. The prize chip opens the prize screen with the same
 * promo.
 */
package com.talrafen.estore.loyalty;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.databinding.BindingAdapter;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.common.utils.BaseResponse;
import com.talrafen.estore.common.utils.PicUtils;
import com.talrafen.estore.databinding.FragmentLoyaltyBinding;
import com.talrafen.estore.loyalty.adapters.ChipGridAdapter;
import com.talrafen.estore.loyalty.listeners.AdapterCallbackListener;
import com.talrafen.estore.loyalty.listeners.DialogCallbackListener;
import com.talrafen.estore.loyalty.model.ChipData;
import com.talrafen.estore.loyalty.model.ChipDialogDto;
import com.talrafen.estore.loyalty.rest.EnterPromoObject;
import com.talrafen.estore.loyalty.rest.LoyaltyApi;
import com.talrafen.estore.loyalty.rest.PromoObject;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoyaltyItemFragment extends Fragment implements AdapterCallbackListener, DialogCallbackListener, Callback<BaseResponse> {
    public static final String BUNDLE_KEY = "loyalty_bundle";

    private LoyaltyApi loyaltyApi;
    private PromoObject promo;
    private RestAdapter rest;
    private List<ChipData> chips;
    /**
     * Created only in onCreateView, so updatePromoItem, which notifies it, works only after this
     * fragment's view exists.
     */
    ChipGridAdapter chipGridAdapter;
    private String token;

    private String appId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rest = new RestAdapter.Builder().setLogLevel(RestAdapter.LogLevel.NONE).setEndpoint(getString(R.string.mobile_url)).build();
        loyaltyApi = rest.create(LoyaltyApi.class);
        token = getToken();
        appId = getString(R.string.app_id);
        // If no promo is stored under the key, initChips does nothing and chips stays null.
        promo = getArguments().getParcelable(BUNDLE_KEY);
        initChips(promo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentLoyaltyBinding binding = FragmentLoyaltyBinding.inflate(inflater, container, false);
        binding.setLoyalty(promo);
        setChipGrid(binding, inflater);
        return binding.getRoot();
    }

    private void setChipGrid(FragmentLoyaltyBinding binding, LayoutInflater inflater){

        chipGridAdapter = new ChipGridAdapter(chips, inflater);
        chipGridAdapter.setCallbackListener(this);
        binding.chipContainer.setAdapter(chipGridAdapter);
    }

    @Override
    public void onPromoChipClicked() {
        ChipDialogDto model = new ChipDialogDto();
        model.setChipText(promo.getPopUpText());

        PromoDialogFragment d = new PromoDialogFragment();
        d.setDialogModel(model);
        // This fragment listens to the dialog, so its result comes back through onConfirm or
        // onInputError below.
        d.setCallbackListener(this);
        d.show(getFragmentManager(), "dialog");
    }

    @Override
    public void onPrizeChipClicked() {
        Bundle b = new Bundle();
        // The prize screen gets the same promo under its own key and later finds this fragment
        // again by the tag loyalty_item.
        b.putParcelable(LoyaltyPrizeFragment.BUNDLE_PROMO_OBJ_KEY, promo);
        FragmentFactory.replaceFragment("loyalty_prize", getActivity(), b);
    }

    private void onPrizeAchived() {
    }

    /**
     * Data binding calls this for any ImageView with the loyaltyPic attribute. The promo's
     * progress flag is made visible while Picasso loads and hidden on either outcome, with the
     * default vector picture shown on error.
     */
    @BindingAdapter({"loyaltyPic"})
    public static void setLoyaltyPic(final ImageView view, final PromoObject promoObject) {
        promoObject.setProgressVisibility(View.VISIBLE);
        Picasso.with(view.getContext())
                .load(PicUtils.getNotNullPicUrl(promoObject.getPicUrl()))
                .error(VectorDrawableCompat.create(view.getResources(), R.drawable.default_picture, null))
                .into(view, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        promoObject.setProgressVisibility(View.GONE);
                    }
                    @Override
                    public void onError() {
                        promoObject.setProgressVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onConfirm(ChipDialogDto dialogModel) {
        Log.d("PROMOCODE", dialogModel.getPromocode());
        if (getMainActivity() != null)
            getMainActivity().startRefreshingAnimation();
        // The body holds the token read in onCreate, the entered code and this promo's id; the
        // answer comes to success or failure below.
        EnterPromoObject enterPromoObject = new EnterPromoObject();
        enterPromoObject.setToken(token);
        enterPromoObject.setPromoCode(dialogModel.getPromocode());
        enterPromoObject.setPromoObjectId(promo.getId());
        loyaltyApi.enterPromo(appId, enterPromoObject, this);
    }

    @Override
    public void onInputError() {
        Toast.makeText(getActivity(), getString(R.string.loyalty_promocode_title), Toast.LENGTH_SHORT).show();
    }

    /**
     * Adds one state 0 entry per pressed chip. When all chips are pressed, a single state 4 entry
     * follows; otherwise a state 1 entry, one state 2 entry for each further unpressed chip, and a
     * final state 3 entry. For example, 5 chips with 2 pressed gives 0,0,1,2,2,3 and 3 chips with
     * 3 pressed gives 0,0,0,4, so there are chipsCount plus one entries whenever pressed does not
     * exceed the total.
     */
    private void initChips(PromoObject promo){
        if (promo != null) {
            // Reuses the existing list object, the one handed to ChipGridAdapter in setChipGrid,
            // instead of creating a new list.
            if (chips == null)
                chips = new ArrayList<>();
            else
                chips.clear();
            final int chipsCount = promo.getChipsCount();
            final int pressedCount = promo.getChipsPressedCount();
            for (int i = 0; i < pressedCount; i++) {
                chips.add(new ChipData(promo.getChipPicUrl(), 0));
            }
            if (pressedCount >= chipsCount) {
                chips.add(new ChipData(promo.getChipPicUrl(), 4));
            }
            else {
                chips.add(new ChipData(promo.getChipPicUrl(), 1));
                for (int i = pressedCount + 1; i < chipsCount; i++) {
                    chips.add(new ChipData(promo.getChipPicUrl(), 2));
                }
                chips.add(new ChipData(promo.getChipPicUrl(), 3));
            }
        }
    }

    @Override
    public void success(BaseResponse baseResponse, Response response) {
        if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();
        if (baseResponse != null) {
            if (!baseResponse.getErr()) {
                // Each accepted code adds exactly one pressed chip. updatePromoItem then rebuilds
                // the chips and passes the promo on to the list screen.
                promo.setChipsPressedCount(promo.getChipsPressedCount() + 1);
                updatePromoItem(promo);
            } else {
                // Only the messages INVALID_TOKEN and FAIL get a reaction; any other error message
                // passes silently.
                if (baseResponse.getMessage().equals("INVALID_TOKEN"))
                    onAuthorizationTokenError();
                if (baseResponse.getMessage().equals("FAIL"))
                    Toast.makeText(getActivity(), R.string.loyalty_promocode_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // A failed request only stops the animation and logs; the user sees no message.
        if (getMainActivity() != null) getMainActivity().stopRefreshingAnimation();
        Log.e("PROMO", "ERROR: " + error.getMessage());
    }

    /**
     * Called here after a code is accepted and by the prize screen after a prize is confirmed. It
     * needs the grid adapter and a LoyaltyFragment registered under the tag loyalty.
     */
    public void updatePromoItem(PromoObject pr){
        promo.setChipsPressedCount(pr.getChipsPressedCount());
        initChips(promo);
        chipGridAdapter.notifyDataSetChanged();
        getLoyaltyFragment().updatePromoItem(promo);
    }

    private String getDeviceId(){
        return getActivity().getSharedPreferences("mo_reg_xml", Context.MODE_PRIVATE).getString("device_id", null);
    }

    private String getUserId(){
        return UserManager.getInstance().getUserId();
    }

    private String getToken(){
        return UserManager.getInstance().getToken();
    }

    LoyaltyFragment getLoyaltyFragment(){
        return (LoyaltyFragment) getFragmentManager().findFragmentByTag("loyalty");
    }

    public void onAuthorizationTokenError(){
        getMainActivity().showMessage(R.string.loyalty_error_authorization);
        getFragmentManager().popBackStack();
    }

    public MainActivity getMainActivity(){
        return EstoreApplication.getMainActivity();
    }

}

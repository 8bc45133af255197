/*
 * Routes the loyalty-system screens through a lazily created singleton. Each move method builds a
 * `Bundle`, usually with a title string under "activity_name", and passes a fragment tag to
 * `FragmentFactory`. The caller's `FragmentActivity` is used for the transaction. Titles are read
 * through an application context fetched on first use and then cached, so the router holds no
 * activity reference between calls. Several methods delegate to each other: the client-card route
 * reuses the order-enter screen, and the two-argument QR route defaults to adding to the back
 * stack.
 */
package com.talrafen.estore.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.loyalty_system.common.LoyaltySystemModuleRouterContract;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.PromoCodesFragment;
import com.talrafen.estore.utils.FragmentFactory;

public class LoyaltySystemModuleRouter implements LoyaltySystemModuleRouterContract {

    private static final String TAG = "LoyaltySystemModuleRouter";

    private Context context;
    private FragmentManager fragmentManager;
    private static LoyaltySystemModuleRouter instance = null;

    private LoyaltySystemModuleRouter() {
        context = null;
        fragmentManager = null;
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. There is no
     * locking, so creation assumes calls come from one thread.
     */
    public static LoyaltySystemModuleRouter getInstance() {
        if (instance == null)
            instance = new LoyaltySystemModuleRouter();

        return instance;
    }

    /**
     * The application context is cached after the first lookup, so later title lookups skip
     * `EstoreApplication`.
     */
    private Context getContext(){

        if (context == null)
            context = EstoreApplication.getEstoreApplicationContext();

        return context;
    }

    @Override
    public void moveToBonusHistory(FragmentActivity fragmentActivity) {

        String activityName = getContext().getString(R.string.bonus_history);

        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);

        FragmentFactory.replaceFragment("BonusHistoryMainFragment", fragmentActivity, bundle);
    }

    @Override
    public void moveToClientCard(FragmentActivity fragmentActivity) {
        // Opens the same screen, with the same title, as `moveToOrderEnterFragment`.
        moveToOrderEnterFragment(fragmentActivity);
    }

    @Override
    public void moveToGifts(Bundle args, FragmentActivity fragmentActivity) {
        // The caller's bundle is forwarded as is, so no "activity_name" title is added here.
        FragmentFactory.replaceFragment("loyaltySystemGiftsFragment", fragmentActivity, args);
    }

    @Override
    public void moveToPromoCodes(FragmentActivity fragmentActivity) {

        String activityName = getContext().getString(R.string.promocodes);

        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);

        FragmentFactory.replaceFragment(PromoCodesFragment.TAG, fragmentActivity, bundle);
    }

    @Override
    public void moveToGiftConfirmationScreen(FragmentActivity fragmentActivity) {

        String activityName = getContext().getString(R.string.confirm_gift_order);
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);

        FragmentFactory.replaceFragment("ConfirmGiftOrderFragment", fragmentActivity, bundle);
    }

    @Override
    public void moveToQrCodeViewFragment(String qrCode, boolean addToBackStack, FragmentActivity fragmentActivity) {

        // Uses the same title resource as `moveToOrderEnterFragment`. The QR code itself travels
        // under "arg_param_qr_code".
        String activityName = getContext().getString(R.string.permanent_client_cart);

        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);
        bundle.putString("arg_param_qr_code", qrCode);

        // The `addToBackStack` flag is passed straight to the four-argument `FragmentFactory`
        // overload.
        FragmentFactory.replaceFragment("QrCodeFragment",
                fragmentActivity, bundle, addToBackStack);
    }

    @Override
    public void moveToQrCodeViewFragment(String qrCode, FragmentActivity fragmentActivity) {
        moveToQrCodeViewFragment(qrCode, true, fragmentActivity);
    }

    @Override
    public void moveToOrderEnterFragment(FragmentActivity fragmentActivity) {

        String activityName = getContext().getString(R.string.permanent_client_cart);
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);

        FragmentFactory.replaceFragment("OrderEnterFragment", fragmentActivity, bundle);
    }

    @Override
    public void moveToLoyaltySystemMainScreen(FragmentActivity fragmentActivity) {

        String activityName = getContext().getString(R.string.client_cart);
        Bundle bundle = new Bundle();
        bundle.putString("activity_name", activityName);

        // Unlike the other routes, this goes through `replaceAndUpdateBackStack` instead of
        // `replaceFragment`.
        FragmentFactory.replaceAndUpdateBackStack("loyaltysystem", fragmentActivity, bundle);
    }
}

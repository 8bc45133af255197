/*
 * Builds screens from string keys and places them in R.id.main_fragment_container of the
 * activity's support FragmentManager, which is the only state it works on. getFragment maps each
 * key to a new fragment and falls back to MainPageFragment for unknown keys. replaceFragment is
 * the main path: it tags the fragment and its back-stack entry with the key, or with "main" when
 * the result is the main page. clearBackStack and removeCurrentFragment pop synchronously, so a
 * replace that follows sees the popped state. isFragmentExist must list the same keys as
 * getFragment's switch.
 */
package com.talrafen.estore.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.UserProfileFragment;
import com.talrafen.estore.calendar.view.CalendarCompleteFragment;
import com.talrafen.estore.calendar.view.CalendarFragment;
import com.talrafen.estore.calendar.view.CalendarOrderFragment;
import com.talrafen.estore.callback.CallbackFragment;
import com.talrafen.estore.cart.CartFragment;
import com.talrafen.estore.cart.CheckoutFragment;
import com.talrafen.estore.catalogue.CategoriesFragment;
import com.talrafen.estore.catalogue.ProductCardFragment;
import com.talrafen.estore.catalogue.ProductsFragment;
import com.talrafen.estore.catalogue.SearchFragment;
import com.talrafen.estore.contacts.ContactsFragment;
import com.talrafen.estore.error.ConnectionErrorFragment;
import com.talrafen.estore.favorites.FavoritesEmptyFragment;
import com.talrafen.estore.favorites.FavoritesFragment;
import com.talrafen.estore.gallery.ui.fragments.FragmentGalleryFoldersList;
import com.talrafen.estore.info.InfoFragment;
import com.talrafen.estore.loyalty.LoyaltyFragment;
import com.talrafen.estore.loyalty.LoyaltyItemFragment;
import com.talrafen.estore.loyalty.LoyaltyPrizeFragment;
import com.talrafen.estore.loyalty_system.screen_bonus_history.view.BonusHistoryMainFragment;
import com.talrafen.estore.loyalty_system.screen_client_card.view.OrderEnterFragment;
import com.talrafen.estore.loyalty_system.screen_client_card.view.QrCodeFragment;
import com.talrafen.estore.loyalty_system.screen_confirm_gift_order.view.ConfirmGiftOrderFragment;
import com.talrafen.estore.loyalty_system.screen_gifts.view.LoyaltySystemGiftsFragment;
import com.talrafen.estore.loyalty_system.screen_main_loyalty_system.view.LoyaltySystemModuleFragment;
import com.talrafen.estore.loyalty_system.screen_promocodes.view.PromoCodesFragment;
import com.talrafen.estore.main.MainPageFragment;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;
import com.talrafen.estore.promo.PromoFragment;
import com.talrafen.estore.promo.PromoItemFragment;
import com.talrafen.estore.promocode_share.PromocodeShareFragment;
import com.talrafen.estore.services.ServiceItemFragment;
import com.talrafen.estore.services.ServicesFragment;
import com.talrafen.estore.url_frame.FrameFragment;
import com.talrafen.estore.video.VideoFragment;

public class FragmentFactory {

    /**
     * Puts the new fragment over whatever the container holds, without removing it and with no
     * back-stack entry or animation; commit throws IllegalStateException if the activity has
     * already saved its state.
     */
    public static void addFragment(String currentFragmentType, FragmentActivity activity, Bundle bundle) {

        FragmentManager fragmentManager = getFragmentManager(activity);

        // The fragment is built first so that the bundle is set as its arguments before it is
        // added.
        Fragment fra = getFragment(currentFragmentType, bundle, fragmentManager);

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.main_fragment_container, fra, currentFragmentType);
        ft.commit();
    }

    public static void removeCurrentFragment(FragmentActivity activity) {

        FragmentManager fragmentManager = getFragmentManager(activity);

        // Pops only the newest entry, inclusive, and does so at once; with an empty stack nothing
        // happens. Fragments from addFragment have no entry, so this does not remove them.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);
            final int id = backEntry.getId();
            fragmentManager.popBackStackImmediate(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Same as the four-argument form with isBackStack true, so Back returns to the previous
     * screen.
     */
    public static void replaceFragment(String currentFragmentType, FragmentActivity activity, Bundle bundle) {
        replaceFragment(currentFragmentType, activity, bundle, true);
    }

    public static void replaceFragment(String currentFragmentType, FragmentActivity activity, Bundle bundle, boolean isBackStack) {

        FragmentManager fragmentManager = getFragmentManager(activity);

        Fragment fra = getFragment(currentFragmentType, bundle, fragmentManager);
        String type = currentFragmentType;
        // Unknown keys also yield MainPageFragment, so replaceFragment("xyz", ...) is tagged
        // "main", not "xyz", and findFragmentByTag("main") or isBackStackTop(activity, "main")
        // then finds it.
        if (isMainFragment(fra)) {
            type = "main";
        }

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The enter and exit animations for the forward move, then the pair that runs when this
        // entry is popped.
        ft.setCustomAnimations(R.anim.fragment_slide_in_to_left, R.anim.fragment_slide_out_to_left, R.anim.fragment_slide_in_to_right, R.anim.fragment_slide_out_to_right);

        ft.replace(R.id.main_fragment_container, fra, type);


        if (isBackStack) {
            // The entry's name equals the tag, which is what isBackStackTop compares against.
            ft.addToBackStack(type);
        }
        // Allows committing after the state is saved instead of throwing; such a transaction may
        // be lost if the activity is later recreated from that state.
        ft.commitAllowingStateLoss();
    }

    public static void showInternetConnectionErrorFragment(FragmentActivity activity) {
        // The error screen goes on the back stack, so Back leaves it.
        FragmentFactory.replaceFragment("error", activity, null);
    }

    /**
     * True only when the newest back-stack entry is named tag; an empty stack gives false.
     */
    public static boolean isBackStackTop(FragmentActivity activity, String tag) {
        FragmentManager.BackStackEntry backStackEntryTop = null;
        if (getFragmentManager(activity).getBackStackEntryCount() > 0) {
            final int count = getFragmentManager(activity).getBackStackEntryCount() - 1;
            backStackEntryTop = getFragmentManager(activity).getBackStackEntryAt(count);
        }
        return backStackEntryTop != null && backStackEntryTop.getName().equals(tag);
    }

    private static boolean isMainFragment(Fragment currentFragment) {
        // Compares exact class names, so a subclass of MainPageFragment does not count.
        return (MainPageFragment.class.getName().equals(currentFragment.getClass().getName()));
    }

    public static void replaceIfNotVisible(String fragmentTag, FragmentActivity activity, Bundle bundle, final boolean isRoot) {

        // Looks up by tag, which for replaceFragment is the key itself except for the main page.
        Fragment fragment = getFragmentManager(activity).findFragmentByTag(fragmentTag);

        // Example: tapping cart while "cart" is visible does nothing. If the fragment is missing
        // or hidden, isRoot true clears the stack first, while false stacks it on the current
        // screen.
        if (fragment == null || !fragment.isVisible()) {
            if (isRoot) {
                replaceAndUpdateBackStack(fragmentTag, activity, bundle);
            } else
                replaceFragment(fragmentTag, activity, bundle);
        }
    }

    public static void replaceAndUpdateBackStack(String currentFragmentType, FragmentActivity activity, Bundle bundle) {
        // clearBackStack pops synchronously, so the replace that follows adds its entry to an
        // empty stack and becomes its only entry.
        clearBackStack(activity);
        replaceFragment(currentFragmentType, activity, bundle);
    }

    public static void showRoot(FragmentActivity activity) {
        // Only empties the back stack, which leaves whatever the container held before the first
        // back-stack transaction.
        clearBackStack(activity);
    }

    private static void clearBackStack(FragmentActivity activity) {
        FragmentManager fragmentManager = getFragmentManager(activity);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // Pops from the oldest entry, inclusive, which removes every entry in one call.
            FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(0);
            final int id = backEntry.getId();
            fragmentManager.popBackStackImmediate(id, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private static Fragment getFragment(String currentFragmentType, Bundle bundle, FragmentManager manager) {
        Fragment fra;
        // A null key throws NullPointerException from the string switch; each call returns a new
        // instance.
        switch (currentFragmentType) {
            case "main":
                fra = new MainPageFragment();
                break;

            case "catalogue":
                fra = new CategoriesFragment();
                break;

            case "products":
                fra = new ProductsFragment();
                break;

            case "product_card":
                fra = new ProductCardFragment();
                break;

            case "services":
                fra = new ServicesFragment();
                break;

            case "service_item":
                fra = new ServiceItemFragment();
                break;

            case "promo":
                fra = new PromoFragment();
                break;

            case "promo_item":
                fra = new PromoItemFragment();
                break;

            case "gallery":
                fra = new FragmentGalleryFoldersList();
                break;

            case "registration":
                fra = new UserProfileFragment();
                break;

            case "search":
                fra = new SearchFragment();
                break;

            case "info":
                fra = new InfoFragment();
                break;

            case "callback":
                fra = new CallbackFragment();
                break;

            // "basket" is the cart's module key (Modules.CART), used by the drawer
            case "basket":
            case "cart":
                fra = new CartFragment();
                break;

            case "checkout":
                fra = new CheckoutFragment();
                break;

            case "orders":
                fra = new FragmentOrderHistory();
                break;

            case "videos":
                fra = new VideoFragment();
                break;

            case "contacts":
                fra = new ContactsFragment();
                break;

            case "error":
                fra = new ConnectionErrorFragment();
                break;

            case "favorites":
                fra = new FavoritesFragment();
                break;

            case "empty_favorites":
                fra = new FavoritesEmptyFragment();
                break;

            case "loyalty":
                fra = new LoyaltyFragment();
                break;

            case "loyaltysystem":
                fra = new LoyaltySystemModuleFragment();
                break;

            case "PromoCodesFragment":
                fra = new PromoCodesFragment();
                break;

            case "shareUrlFragment":
                fra = new PromocodeShareFragment();
                break;

            case "loyaltySystemGiftsFragment":
                fra = new LoyaltySystemGiftsFragment();
                break;

            case "loyalty_item":
                fra = new LoyaltyItemFragment();
                break;

            case "loyalty_prize":
                fra = new LoyaltyPrizeFragment();
                break;

            case "BonusHistoryMainFragment":
                fra = new BonusHistoryMainFragment();
                break;

            case "QrCodeFragment":
                fra = new QrCodeFragment();
                break;

            case "OrderEnterFragment":
                fra = new OrderEnterFragment();
                break;

            case "ConfirmGiftOrderFragment":
                fra = new ConfirmGiftOrderFragment();
                break;

            case "calendar":
                fra = new CalendarFragment();
                break;

            case "calendar_order":
                fra = new CalendarOrderFragment();
                break;

            case "calendar_order_complete":
                fra = new CalendarCompleteFragment();
                break;

            case "frame":
                fra = new FrameFragment();
                break;

            default:
                fra = new MainPageFragment();
                break;
        }

        // Without a bundle the fragment gets no arguments, so getArguments returns null inside it.
        if (bundle != null) {
            fra.setArguments(bundle);
        }

        return fra;
    }

    private static FragmentManager getFragmentManager(FragmentActivity activity) {
        return activity.getSupportFragmentManager();
    }

    public static boolean isFragmentExist(String tag) {
        // Lists exactly the keys that getFragment names in its switch. Any other key gives false,
        // even though getFragment would still build the main page for it, so a key added to one
        // switch must be added to the other.
        switch (tag) {
            case "main":
            case "catalogue":
            case "products":
            case "product_card":
            case "services":
            case "service_item":
            case "promo":
            case "promo_item":
            case "gallery":
            case "registration":
            case "search":
            case "info":
            case "callback":
            case "basket":
            case "cart":
            case "checkout":
            case "orders":
            case "videos":
            case "contacts":
            case "error":
            case "favorites":
            case "empty_favorites":
            case "loyalty":
            case "loyaltysystem":
            case "PromoCodesFragment":
            case "shareUrlFragment":
            case "loyaltySystemGiftsFragment":
            case "loyalty_item":
            case "loyalty_prize":
            case "BonusHistoryMainFragment":
            case "QrCodeFragment":
            case "OrderEnterFragment":
            case "ConfirmGiftOrderFragment":
            case "calendar":
            case "calendar_order":
            case "calendar_order_complete":
            case "frame":
                return true;
            default:
                return false;
        }
    }

}

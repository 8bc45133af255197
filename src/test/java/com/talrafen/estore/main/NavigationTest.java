/*
 * Exercises the main activity's navigation through main-page tiles, the banner slider, the side
 * drawer, toolbar actions, search, the web page module and the FragmentFactory and
 * LoyaltySystemModuleRouter entry points. Each test launches the activity and acts on real views
 * or makes static navigation calls. It then waits with pump or screen for the fragment of a given
 * tag in the main container, and checks that fragment's arguments, the action bar title, started
 * intents, toasts or the back stack count. Here, loyalty entries from tiles and the drawer bring
 * the sign-in prompt. Touches on the slider go through the local swipe and tap, which build
 * MotionEvents by hand.
 */
package com.talrafen.estore.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.base.LoyaltySystemModuleRouter;
import com.talrafen.estore.cart.CartFragment;
import com.talrafen.estore.caustom_views.CustomViewFlipper;
import com.talrafen.estore.contacts.ContactsFragment;
import com.talrafen.estore.error.ConnectionErrorFragment;
import com.talrafen.estore.loyalty_system.screen_client_card.view.QrCodeFragment;
import com.talrafen.estore.promo.PromoFragment;
import com.talrafen.estore.utils.FragmentFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Menu tiles, banner slider, drawer, toolbar, search, web page, navigation API. */
public class NavigationTest extends ShellTestBase {

    /** A tile opens its module; loyalty asks an anonymous user to sign in first; click-to-call dials the shop. */
    @Test
    public void tilesOpenModulesAskForSignInOrDial() {
        launch();
        // With nobody signed in, the Bonus club tile raises a prompt instead of opening its
        // screen.
        row(mainPage(), "Bonus club").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.btn_ok).performClick();
        // Ok starts AuthActivity directly, with TO_CONFIRM as its purpose extra.
        Intent auth = shadowOf(main).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals(AuthActivity.TO_CONFIRM, auth.getStringExtra(AuthActivity.PURPOSE_CODE_KEY));
        // The loyalty screen was never added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("loyaltysystem"));

        row(mainPage(), "Call the shop").performClick();
        // The dial intent is polled for, because it may not be recorded yet when performClick
        // returns.
        pump(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The tile dials the shop through ACTION_DIAL, which hands the number to the dialer rather
        // than placing a call.
        assertEquals("tel:+15550100", dial.getDataString());

        row(mainPage(), "Promotions").performClick();
        assertTrue(screen("promo") instanceof PromoFragment);
        // The title is polled because it can change after the fragment shows.
        pump(() -> "Promotions".equals(main.getSupportActionBar().getTitle()));
    }

    /** The slider flips by itself and by swipes; a tap opens the banner's category, or says it has none. */
    @Test
    public void bannerFlipsAndOpensItsCategory() {
        launch();
        CustomViewFlipper slider = mainPage().findViewById(R.id.main_img_slider);
        // There are three banners, so the displayed index wraps modulo 3.
        assertEquals(3, slider.getChildCount());
        int shown = slider.getDisplayedChild();
        // Five seconds of main-looper time let the auto-flip advance once: from 0 it shows 1, and
        // from 2 it wraps to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals((shown + 1) % 3, slider.getDisplayedChild());
        // A right-to-left drag (x 350 to 50) shows the next banner, and the drag back shows the
        // previous one; starting at 0, the checks see 1, then 2, then 1.
        swipe(slider, 350, 50);
        assertEquals((shown + 2) % 3, slider.getDisplayedChild());
        swipe(slider, 50, 350);
        assertEquals((shown + 1) % 3, slider.getDisplayedChild());
        while (slider.getDisplayedChild() != 2) swipe(slider, 350, 50);

        // The third banner, index 2, has no path: a toast says so, and the main page stays.
        tap(slider);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.banner_without_path)));
        assertEquals("main", main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getTag());

        // Next after the last banner wraps to index 0.
        swipe(slider, 350, 50);
        assertEquals(0, slider.getDisplayedChild());
        tap(slider);
        Fragment catalogue = screen("catalogue");
        // Banner 0 opens the catalogue at its path, and the toolbar spinner appears with that
        // level selected among four entries.
        assertEquals("Clothes", catalogue.getArguments().getString("category_path_key"));
        AppCompatSpinner spinner = main.findViewById(R.id.toolbar_spinner);
        pump(() -> spinner.getVisibility() == View.VISIBLE);
        assertEquals("Clothes", spinner.getSelectedItem());
        assertEquals(4, spinner.getCount());
    }

    /**
     * Down, a move to the midpoint and up share one downTime and span 40 ms at y 50; for 350 to
     * 50, the move lands at x 200.
     */
    private static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    /**
     * Down and up at one point 50 ms apart read as a tap, not a drag; the 400 ms of looper time
     * then run what the tap posted before the test asserts.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 50, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The drawer lists the visible modules, opens one and closes; the bonus club asks for sign-in. */
    @Test
    public void drawerListsOpensAndCloses() {
        launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ListView list = main.findViewById(R.id.drawer_list);
        // Opened without animation so the list is laid out at once.
        drawer.openDrawer(GravityCompat.START, false);
        settle();
        // The fifteen visible modules, in drawer order.
        assertEquals(Arrays.asList("Catalogue", "Services", "Promotions", "Stamp cards", "Bonus club", "Videos",
                "About us", "Contacts", "Call me back", "Profile", "Gallery", "Our web site", "Book a visit",
                "My orders", "Cart"), texts(list));

        // The sign-in prompt comes up over the drawer, which stays open, and Cancel dismisses it.
        row(list, "Bonus club").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();

        // Cart from the drawer shows a screen tagged "basket", then the drawer slides shut.
        row(list, "Cart").performClick();
        assertTrue(screen("basket") instanceof CartFragment);
        closed(drawer);

        drawer.openDrawer(GravityCompat.START, false);
        settle();
        row(list, "Contacts").performClick();
        assertTrue(screen("contacts") instanceof ContactsFragment);
        closed(drawer);
        // After Cart and then Contacts, the back stack holds a single entry.
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    /** The web page module shows the address the server gives, with scripts on. */
    @Test
    public void webPageModuleShowsTheServersAddress() {
        launch();
        row(mainPage(), "Our web site").performClick();
        WebView web = screen("frame").getView().findViewById(R.id.webview);
        // The WebView has loaded the module's address, with JavaScript enabled.
        assertEquals("https://example.com/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    /** Waits for the drawer's slide to end; Robolectric draws no frames, so computeScroll does a frame's part. */
    private static void closed(DrawerLayout drawer) {
        pump(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }

    /** Titles, the cart icon with its badge, favourites, and the category spinner that opens a level. */
    @Test
    public void toolbarShowsTitlesBadgeEntriesAndCategories() {
        launch();
        // The main page shows the app's name as its title.
        assertEquals("E-Store", main.getSupportActionBar().getTitle());
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        MenuItem cart = toolbar.getMenu().findItem(R.id.action_cart);
        TextView badge = cart.getActionView().findViewById(R.id.cart_badge);
        assertTrue(cart.isVisible());
        // the count starts from what the cart database holds (the badge is hidden at 0)
        int held = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;

        // Each buy button adds one item: with held at 0, the badge shows 1, then 2 after the
        // second product.
        row(mainPage(), "Pocket radio").findViewById(R.id.btn_buy_main_block).performClick();
        pump(() -> badge.getVisibility() == View.VISIBLE && String.valueOf(held + 1).equals(badge.getText().toString()));
        row(mainPage(), "Travel bag").findViewById(R.id.btn_buy_main_block).performClick();
        pump(() -> String.valueOf(held + 2).equals(badge.getText().toString()));

        assertTrue(toolbar.getMenu().findItem(R.id.action_favorites).isVisible());
        // performIdentifierAction runs the favourites item as if it were tapped.
        toolbar.getMenu().performIdentifierAction(R.id.action_favorites, 0);
        screen("favorites");
        pump(() -> "Favourites".equals(main.getSupportActionBar().getTitle()));
        // The cart icon is an action view, so its own click is performed; it opens a screen tagged
        // "cart".
        cart.getActionView().performClick();
        screen("cart");
        pump(() -> "Cart".equals(main.getSupportActionBar().getTitle()));

        // showRoot returns to the main page before the catalogue tile is used.
        FragmentFactory.showRoot(main);
        row(mainPage(), "Catalogue").performClick();
        RecyclerView level = rows(screen("catalogue").getView(), R.id.rw_category_page, 4);
        settle();
        // Choosing a category shows the spinner with that level selected.
        row(level, "Clothes").performClick();
        AppCompatSpinner spinner = main.findViewById(R.id.toolbar_spinner);
        pump(() -> spinner.getVisibility() == View.VISIBLE);
        assertEquals("Clothes", spinner.getSelectedItem());
        // Picking Electronics by its position in the spinner opens that level's products.
        for (int i = 0; i < spinner.getCount(); i++)
            if ("Electronics".equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        Fragment products = screen("products");
        assertEquals("Electronics", products.getArguments().getString("category_path_key"));
        RecyclerView found = rows(products.getView(), R.id.rw_product_card, 2);
        settle();
        // The Electronics product list includes Smartphone X.
        assertShown("Smartphone X", found);
    }

    /** A search from the toolbar shows the matching products, or the empty screen. */
    @Test
    public void toolbarSearchShowsResultsOrTheEmptyScreen() {
        launch();
        search("shirt");
        RecyclerView grid = rows(screen("search").getView(), R.id.rw_product_card, 3);
        settle();
        // "shirt" matches exactly three products.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertShown("Linen shirt", grid);
        assertFalse(texts(grid).contains("Running shoes"));

        search("umbrella");
        // The second search adds a second back-stack entry, and with no match the search screen
        // shows the nothing-found text.
        pump(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 2);
        View empty = screen("search").getView();
        assertShown(main.getString(R.string.search_nothing_found), empty);
    }

    private void search(String query) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // Expanding first creates the SearchView; setQuery with submit set to true then fires the
        // search at once.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
    }

    /** Screens open by type; unknown types give the main page; "error" the connection error; loyalty routes. */
    @Test
    public void navigationOpensScreensByType() {
        launch();
        // An unknown type falls back to the main page, added under the tag and back-stack name
        // "main".
        FragmentFactory.replaceFragment("no-such-screen", main, null);
        pump(() -> main.getSupportFragmentManager().getBackStackEntryCount() == 1);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        assertEquals(MainPageFragment.class, shown.getClass());
        assertEquals("main", shown.getTag());
        assertEquals("main", main.getSupportFragmentManager().getBackStackEntryAt(0).getName());

        FragmentFactory.showInternetConnectionErrorFragment(main);
        assertTrue(screen("error") instanceof ConnectionErrorFragment);

        // The router opens the QR screen with the code and the permanent client card name as
        // arguments; it is the third back-stack entry, after main and error.
        LoyaltySystemModuleRouter.getInstance().moveToQrCodeViewFragment("QR-42", main);
        Fragment qr = screen("QrCodeFragment");
        assertTrue(qr instanceof QrCodeFragment);
        assertEquals("QR-42", qr.getArguments().getString("arg_param_qr_code"));
        assertEquals(main.getString(R.string.permanent_client_cart), qr.getArguments().getString("activity_name"));
        assertEquals(3, main.getSupportFragmentManager().getBackStackEntryCount());

        // Going to the loyalty main screen takes the back stack from three entries to one, and
        // that screen gets the client card name.
        LoyaltySystemModuleRouter.getInstance().moveToLoyaltySystemMainScreen(main);
        assertEquals(main.getString(R.string.client_cart), screen("loyaltysystem").getArguments().getString("activity_name"));
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }
}

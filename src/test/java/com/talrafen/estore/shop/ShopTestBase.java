/*
 * Gives the shop tests, on top of AppTestBase, ways to reach each screen and read it. Screens are
 * found as the fragment in main_fragment_container, matched by tag and category path. Rows are
 * found among laid-out children by their text, and cart contents are read from AppDataManager.
 * Helpers that act on the UI end with settle or pump, so callers can read the result at once.
 * service and gift put cart lines in place directly, without going through their screens.
 */
package com.talrafen.estore.shop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.loyalty_system.screen_gifts.model.GiftOrder;
import com.talrafen.estore.loyalty_system.screen_gifts.model.LoyaltySystemGift;
import com.talrafen.estore.services.models.ServicesCardDto;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared by the shop's tests: ways into the shop, reading the screen. */
abstract class ShopTestBase extends AppTestBase {

    /** A screen for the whole main page. */
    @Before
    public void tallScreen() {
        // An 8000dp high screen lets the main page lay out all its rows, which matters because row
        // searches only children that are laid out.
        RuntimeEnvironment.setQualifiers("w400dp-h8000dp");
    }

    /** The seeded account as AuthActivity leaves it (5% off). */
    static void signIn() {
        signIn("+380501234567");
    }

    /**
     * Opens the catalogue and taps each name in turn. After each tap it waits for the screen whose
     * path argument is the names so far joined with "|", e.g. "A|B" after names A and B. The
     * catalogue root itself has the path "".
     */
    Fragment browse(String... names) {
        row(mainList(), "Catalogue").performClick();
        Fragment shown = shown("catalogue", "");
        String path = "";
        for (String name : names) {
            row(list(shown.getView(), R.id.rw_category_page, 1), name).performClick();
            path = path.isEmpty() ? name : path + "|" + name;
            shown = shown(null, path);
        }
        return shown;
    }

    RecyclerView mainList() {
        RecyclerView list = main.findViewById(R.id.rw_main_page);
        // More than two items means the page's data has arrived.
        pump(() -> list.getAdapter().getItemCount() > 2);
        settle();
        return list;
    }

    /** The shown screen of this type and path (null: any), with its view. */
    Fragment shown(String type, String path) {
        // Type is checked against the fragment tag and path against category_path_key, with
        // missing arguments counted as "". A null for either skips that check.
        pump(() -> {
            Fragment f = current();
            return f != null && (type == null || type.equals(f.getTag())) && f.getView() != null
                    && (path == null || path.equals(f.getArguments() == null ? "" : f.getArguments().getString("category_path_key", "")));
        });
        return current();
    }

    RecyclerView card() {
        return list(shown("product_card", null).getView(), R.id.rw_product_card, 1);
    }

    Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    static RecyclerView list(View root, int id, int count) {
        // rows is run again after settle, so its check is repeated once the looper has run 100 ms
        // of queued work; the list from the first call is returned.
        RecyclerView list = rows(root, id, count);
        settle();
        rows(root, id, count);
        return list;
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    static void settle() {
        // Runs the main looper through 100 ms of fake time, so tasks posted or delayed within that
        // window finish before the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The laid-out row with a text starting with this. */
    static View row(ViewGroup list, String text) {
        // Only children the list has laid out are searched, and the first whose texts include one
        // starting with text wins. A prefix therefore also matches a longer title. The failure
        // message lists what was on screen.
        for (int i = 0; i < list.getChildCount(); i++)
            for (String shown : texts(list.getChildAt(i)))
                if (shown.startsWith(text)) return list.getChildAt(i);
        throw new AssertionError("no row \"" + text + "\" in " + texts(list));
    }

    static View line(View cart, String title) {
        return row(cart.findViewById(R.id.cart_container), title);
    }

    static List<String> items(AdapterView<?> spinner) {
        List<String> items = new ArrayList<>();
        // Each entry's view is built fresh from the adapter, with no view to reuse, and read as a
        // TextView.
        for (int i = 0; i < spinner.getCount(); i++) items.add(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString());
        return items;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Buy on a main page tile; waits for the app's answer. */
    void buy(String title) {
        // The toast count taken before the click lets the wait tell the app's answer apart from
        // earlier toasts.
        int toasts = ShadowToast.shownToastCount();
        row(mainList(), title).findViewById(R.id.btn_buy_main_block).performClick();
        pump(() -> ShadowToast.shownToastCount() > toasts);
    }

    TextView badge() {
        return main.findViewById(R.id.cart_badge);
    }

    View openCart() {
        shadowOf(main).clickMenuItem(R.id.action_cart);
        return cartView();
    }

    View cartView() {
        View cart = shown("cart", null).getView();
        // Either the order button or the empty message means the cart has finished loading.
        pump(() -> cart.findViewById(R.id.cart_btn_order) != null || cart.findViewById(R.id.item_empty_message) != null);
        settle();
        return cart;
    }

    /** A haircut in the cart, as the services screen puts it. */
    static void service() {
        ServicesCardDto haircut = new ServicesCardDto();
        haircut.setId("srv-1");
        haircut.setTitle("Haircut");
        haircut.setPrice("500");
        // toBlocking().value() waits until the cache write completes, so the line is there when
        // the test goes on.
        AppDataManager.getInstance().cacheService(haircut).toBlocking().value();
    }

    /** Two tote bags in the cart, as the gift catalogue puts them. */
    static void gift() {
        LoyaltySystemGift tote = new LoyaltySystemGift();
        tote.setId("gift-tote");
        tote.setName("Tote bag");
        tote.setPrice(150);
        AppDataManager.getInstance().cacheGift(new GiftOrder(tote, 2)).toBlocking().value();
        // 300 reserved bonuses match two totes at 150 each.
        UserManager.getInstance().addReservedBonusesCount(300);
    }

    static List<Product> cartLines() {
        List<Product> lines = AppDataManager.getInstance().getCachedProductAndServiceOrders().toBlocking().value();
        // A null from the cache is returned as an empty list, so callers can use size and isEmpty
        // directly.
        return lines == null ? new ArrayList<>() : lines;
    }

    static JsonObject product(String id) {
        // Returns the product object held in the shop data itself, so a change to it, such as
        // inStock in CheckoutTest, changes that data rather than a copy. An unknown id fails the
        // test.
        for (JsonElement e : backend.data("shop").getAsJsonArray("products"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        throw new AssertionError(id);
    }
}

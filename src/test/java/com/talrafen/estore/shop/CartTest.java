/*
 * Exercises the cart from the shop side: buying, the cart screen's lines and totals, opening a
 * line, changing counts, and removing lines and gifts. ShopTestBase can seed a signed-in user, a
 * service line or a gift before launch, and provides the helpers for buying, the toolbar badge and
 * the stored cart lines. Each test checks the screen and the badge, and checks what the cart keeps
 * through kept, which reads the stored lines rather than the views.
 */
package com.talrafen.estore.shop;

import static org.junit.Assert.*;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talrafen.estore.R;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.cart.database.AppDataManager;
import com.talrafen.estore.cart.rest.Product;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Buy, the cart, its totals, opening a line, counts, removal. */
public class CartTest extends ShopTestBase {

    /** Buy adds a line or one more of it; out of stock it is refused (required options: CatalogueTest). */
    @Test
    public void buyingAddsLinesOrMoreOfOne() {
        launch();
        buy("Pocket radio");
        buy("Smartphone X");
        // Buying an item already in the cart raises its count instead of adding a line. Radio,
        // phone, radio gives a badge of 3 and two kept lines, radio first.
        buy("Pocket radio");
        pump(() -> "3".equals(badge().getText().toString()));
        buy("Flannel shirt");
        // The out-of-stock product is refused with a toast and adds nothing, so the kept lines
        // stay as they were.
        assertEquals(main.getString(R.string.product_is_not_in_stoke), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("radio-1 x2", "phone-1 x1"), kept());
    }

    /** Lines, gifts, the user's discount, the totals; a line opens its product or service. */
    @Test
    public void theCartShowsItsLinesAndTotalsAndOpensALine() {
        // The signed-in user gets a 5 % discount. service and gift add a Haircut line and a
        // two-piece gift before the app starts.
        signIn();
        service();
        gift();
        launch();
        buy("Pocket radio");
        buy("Pocket radio");
        buy("Travel bag");
        // The badge reaches 6: two radios, one bag, one haircut and the gift's two pieces.
        pump(() -> "6".equals(badge().getText().toString()));
        View cart = openCart();
        // The radio line shows 2 × 19.90 = 39.80. The Tote bag gift line has no count controls.
        assertEquals(Arrays.asList("Pocket radio", "−", "2", "+", "39.80", "USD"), texts(line(cart, "Pocket radio")));
        assertEquals(Arrays.asList("Travel bag", "−", "1", "+", "45", "USD"), texts(line(cart, "Travel bag")));
        assertEquals(Arrays.asList("Haircut", "−", "1", "+", "500", "USD"), texts(line(cart, "Haircut")));
        assertEquals(Arrays.asList("Tote bag", "2 pcs", "USD"), texts(line(cart, "Tote bag")));
        assertEquals("5 %", text(cart, R.id.discount_text_view_id));
        // Cost is 39.80 + 45 + 500 = 584.80. Less 5 %, that gives 584.80 × 0.95 = 555.56.
        assertEquals("Cost 584.80 USD Discount 5 % Total 555.56 USD Order", totals(cart));

        // A product line opens its product card, and a service line opens the service screen with
        // its price in the arguments.
        line(cart, "Travel bag").findViewById(R.id.item_cart_container).performClick();
        RecyclerView card = card();
        assertEquals(Arrays.asList("Travel bag", "In stock", "45", "USD"), texts(card.getChildAt(0)).subList(0, 4));

        main.onBackPressed();
        // After Back, the cart is read again through cartView before the Haircut line is tapped.
        line(cartView(), "Haircut").findViewById(R.id.item_cart_container).performClick();
        Fragment service = shown("service_item", null);
        settle();
        assertTrue(texts(service.getView()).contains("Haircut"));
        assertEquals(500, Double.parseDouble(service.getArguments().getString("price")), 0);
    }

    /** + and − change the count (not below 1), totals and badge; the count is kept. */
    @Test
    public void plusAndMinusChangeTheCount() {
        launch();
        buy("Pocket radio");
        View radio = line(openCart(), "Pocket radio");
        // The click area and the button each count as a tap, so two taps take the count from 1 to
        // 3, and 3 × 19.90 = 59.70.
        radio.findViewById(R.id.cart_product_btn_add_click_area).performClick();
        radio.findViewById(R.id.cart_product_btn_add).performClick();
        assertEquals(Arrays.asList("Pocket radio", "−", "3", "+", "59.70", "USD"), texts(radio));
        assertEquals("Cost 59.70 USD Discount 0 Total 59.70 USD Order", totals(cartView()));
        assertEquals("3", badge().getText().toString());
        // The kept cart is written after the screen updates, so pump waits for it.
        pump(() -> kept().equals(Arrays.asList("radio-1 x3")));

        // Three taps starting from 3 end at 1: the count stops at 1 instead of removing the line.
        radio.findViewById(R.id.cart_product_btn_remove_click_area).performClick();
        radio.findViewById(R.id.cart_product_btn_remove).performClick();
        radio.findViewById(R.id.cart_product_btn_remove).performClick();
        assertEquals(Arrays.asList("Pocket radio", "−", "1", "+", "19.90", "USD"), texts(radio));
        assertEquals("1", badge().getText().toString());
        pump(() -> kept().equals(Arrays.asList("radio-1 x1")));
    }

    /** Removing a line or gift updates totals, badge and kept cart; an empty cart says so. */
    @Test
    public void removingLinesAndGiftsEmptiesTheCart() {
        gift();
        launch();
        buy("Pocket radio");
        buy("Travel bag");
        // The badge reaches 4: one radio, one bag and the gift's two pieces.
        pump(() -> "4".equals(badge().getText().toString()));
        View cart = openCart();
        line(cart, "Pocket radio").findViewById(R.id.cart_remove_product_click_area).performClick();
        assertFalse(texts(cart).contains("Pocket radio"));
        // With the radio gone, only the bag's 45 remains, and the badge drops by one to 3.
        assertEquals("Cost 45 USD Discount 0 Total 45 USD Order", totals(cart));
        assertEquals("3", badge().getText().toString());

        line(cart, "Tote bag").findViewById(R.id.cart_remove_gift_click_area).performClick();
        // Removing the gift takes its two pieces off the badge and releases the bonuses reserved
        // for it.
        assertEquals("1", badge().getText().toString());
        pump(() -> UserManager.getInstance().getReservedBonuses() == 0);
        line(cart, "Travel bag").findViewById(R.id.cart_remove_product_click_area).performClick();
        // Once the last line is gone, the cart shows its empty message, no Order button, and the
        // badge is hidden.
        assertEquals(main.getString(R.string.msg_cart_empty), text(cart, R.id.item_empty_message));
        assertNull(cart.findViewById(R.id.cart_btn_order));
        assertEquals(View.GONE, badge().getVisibility());
        // Both the stored lines and the cached gift orders must be empty. toBlocking().value()
        // waits for the single's result.
        pump(() -> cartLines().isEmpty() && AppDataManager.getInstance().getCachedGiftOrders().toBlocking().value().isEmpty());

        // Reopening the cart after Back must still show it as empty.
        main.onBackPressed();
        assertEquals(main.getString(R.string.msg_cart_empty), text(openCart(), R.id.item_empty_message));
    }

    /**
     * Joins every text in the totals row, the parent of the cost view, with spaces, giving strings
     * such as "Cost 45 USD Discount 0 Total 45 USD Order".
     */
    private static String totals(View cart) {
        return String.join(" ", texts((View) cart.findViewById(R.id.cart_product_cost).getParent()));
    }

    /**
     * Lists each stored cart line as "id xcount" in stored order, for example "radio-1 x2".
     */
    private static List<String> kept() {
        List<String> kept = new ArrayList<>();
        for (Product p : cartLines()) kept.add(p.getId() + " x" + p.getCount());
        return kept;
    }
}

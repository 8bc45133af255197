/*
 * Drives the services and promotions screens of the booking area through the running app, reaching
 * them from a main page row or the drawer and reading rows back through their data bindings. Every
 * test starts with launch(). The services tests open a card or press an order button and then
 * watch the cart, while the promo tests open a card and check its site button. One test switches
 * the backend's registration rule to required and puts it back in a finally block, so the change
 * does not outlive that test.
 */
package com.talrafen.estore.booking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.talrafen.estore.R;
import com.talrafen.estore.auth.AuthActivity;
import com.talrafen.estore.cart.rest.Product;
import com.talrafen.estore.common.utils.DateUtils;
import com.talrafen.estore.databinding.FragmentPromoItemFullBinding;
import com.talrafen.estore.databinding.FragmentServiceItemBinding;
import com.talrafen.estore.databinding.ItemPromoBinding;
import com.talrafen.estore.databinding.ItemServiceBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Services (list, details, into the cart) and promos (list, details, site). */
public class ServicesPromoTest extends BookingScreens {
    /**
     * The end date is formatted by the app's own DateUtils, so the expected text follows that
     * format and is not hard-coded here.
     */
    private static final String SPRING_ENDS = DateUtils.format(1893456000000L);

    @Test
    public void servicesListLoadsItsSecondPage() {
        launch();
        mainPageRow("Services").performClick();
        RecyclerView list = services();
        ItemServiceBinding first = bound(row(list, 0));
        // Title and price are joined into one string so that a single assertion names both.
        assertEquals("Haircut 500", first.serviceItemTitle.getText() + " " + first.servicePrice.getText());
        assertEquals(View.VISIBLE, first.btnOrderService.getVisibility());
        // Row 9 is the last of the 10 rows the first page holds; once it has been reached, the
        // list is expected to grow to 13, which is three from the second page.
        row(list, 9);
        rows(list, R.id.rw_services_page, 13);
        assertNotNull(viewShowing(row(list, 12), "Shave"));
        // The extra pump gives any request for a page past row 13 time to land before the count is
        // checked.
        pump(() -> true);
        assertEquals(13, list.getAdapter().getItemCount()); // none past the end
    }

    @Test
    public void serviceDetails() {
        launch();
        drawer("services");
        ((ItemServiceBinding) bound(row(services(), 1))).btnDetailsService.performClick();
        View card = screen("service_item").getView();
        bound(card);
        // Each expected text is passed as the assertion message, so a failure names the text that
        // is missing.
        for (String shown : new String[]{"Colouring", "Full colouring with a care mask.", "1200", "USD"}) assertNotNull(shown, viewShowing(card, shown));
    }

    @Test
    public void servicesGoIntoTheCart() {
        anonymous(); // registration is optional here
        // Starting from an empty cart makes the two services added below land at cart positions 0
        // and 1.
        emptyCart();
        launch();
        drawer("services");
        RecyclerView list = services();
        ((ItemServiceBinding) bound(row(list, 0))).btnOrderService.performClick();
        pump(() -> ShadowToast.showedToast(main.getString(R.string.service_successfully_added)));
        ((ItemServiceBinding) bound(row(list, 2))).btnDetailsService.performClick();
        ((FragmentServiceItemBinding) bound(screen("service_item").getView())).serviceFullOrder.performClick();
        // Waits for both the stored cart and the badge to read 2, since the second add goes
        // through the details card and may land later.
        pump(() -> cart().size() == 2 && "2".equals(text(main.findViewById(R.id.cart_badge), R.id.cart_badge)));
        // Rows 0 and 2 of the list are expected to map to srv-1 and srv-3, in the order they were
        // added.
        assertEquals("srv-1 srv-3", cart().get(0).getId() + " " + cart().get(1).getId());
        assertEquals(Product.ProductType.SERVICE, cart().get(1).getProductType());
    }

    @Test
    public void requiredRegistrationSendsAnonymousUsersToSignIn() {
        JsonObject registration = backend.data("auth").getAsJsonObject("registration");
        // The registration object is changed in place inside the backend data, so it must be
        // restored afterwards.
        registration.addProperty("isRegistrationOptional", false);
        try {
            anonymous();
            emptyCart();
            launch();
            drawer("services");
            ((ItemServiceBinding) bound(row(services(), 0))).btnDetailsService.performClick();
            ((FragmentServiceItemBinding) bound(screen("service_item").getView())).serviceFullOrder.performClick();
            // An anonymous order with required registration is expected to raise a dialog rather
            // than add the service.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.getWindow().getDecorView(), R.id.btn_ok);
            // Pressing OK starts the sign-in activity.
            assertEquals(AuthActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            pump(() -> true);
            // The service must not reach the cart while the user has not signed in.
            assertTrue(cart().isEmpty());
        } finally {
            // Runs even when an assertion fails, so later tests see optional registration again.
            registration.addProperty("isRegistrationOptional", true);
        }
    }

    @Test
    public void promosListLoadsItsSecondPage() {
        launch();
        mainPageRow("Promotions").performClick();
        RecyclerView list = promos();
        assertNotNull(viewShowing(row(list, 0), "Spring sale"));
        assertNotNull(viewShowing(row(list, 0), SPRING_ENDS));
        // Row 9 ends the first page of 10; the list is then expected to hold 12, two from the
        // second page.
        row(list, 9);
        rows(list, R.id.rw_promo_page, 12);
        assertNotNull(viewShowing(row(list, 11), "New studio"));
    }

    @Test
    public void promoDetailsOpenTheSiteOnlyWhenThereIsOne() {
        launch();
        drawer("promo");
        FragmentPromoItemFullBinding card = promo(0);
        for (String shown : new String[]{"Spring sale", "20% off all colouring.", SPRING_ENDS}) assertNotNull(shown, viewShowing(card.getRoot(), shown));
        assertEquals(View.VISIBLE, card.promoBtnItem.getVisibility());
        card.promoBtnItem.performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        // Action and data URI are joined so that one comparison covers both parts of the site
        // intent.
        assertEquals(Intent.ACTION_VIEW + " https://example.com/spring", site.getAction() + " " + site.getDataString());

        // Back closes the open promo card before the next one is opened from the same list.
        main.onBackPressed();
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("promo_item") == null);
        card = promo(2); // "Morning hours" has no site
        assertNotNull(viewShowing(card.getRoot(), "Morning hours"));
        assertEquals(View.GONE, card.promoBtnItem.getVisibility());
    }

    private RecyclerView services() {
        // Expects the first page's 10 rows before any test works with the list.
        return rows(screen("services").getView(), R.id.rw_services_page, 10);
    }

    private RecyclerView promos() {
        return rows(screen("promo").getView(), R.id.rw_promo_page, 10);
    }

    /**
     * Presses the details button on the given promo row and returns the binding of the card screen
     * that opens.
     */
    private FragmentPromoItemFullBinding promo(int position) {
        ((ItemPromoBinding) bound(row(promos(), position))).btnDetailsPromo.performClick();
        return bound(screen("promo_item").getView());
    }
}

/*
 * Drives the checkout screen end to end through the shared shop helpers. Each test launches the
 * app, puts products in the cart with buy, opens the form with checkout, fills fields with type or
 * fill, and presses confirm. It then reads toasts, views and the orders the fake backend stored.
 * Every step that changes the UI is followed by settle or pump, so assertions see the main
 * looper's queued work done. Two tests edit the backend's shared data and restore it in a finally
 * block, so later tests see it unchanged.
 */
package com.talrafen.estore.shop;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrafen.estore.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** To checkout, the form, the order; paying is in cart.CheckoutPaymentTest. */
public class CheckoutTest extends ShopTestBase {

    /** Names each empty required field; follows the delivery (fields, prices, minimum); takes a picked date. */
    @Test
    public void theFormFollowsTheDeliveryMethodAndChecksItsFields() {
        launch();
        buy("Pocket radio");
        View form = checkout();
        // Entries are read back through the spinners' adapters. These lists also fix the positions
        // setSelection uses below: 1 is Self pickup and 2 is Express delivery.
        assertEquals(Arrays.asList("Cash", "Cashless transfer", "Card on delivery", "Online payment"), items(form.findViewById(R.id.checkout_payment)));
        Spinner delivery = form.findViewById(R.id.checkout_delivery);
        assertEquals(Arrays.asList("Courier delivery", "Self pickup", "Express delivery"), items(delivery));
        assertEquals("Price: 24.90 USD", text(form, R.id.checkout_order_price));
        // Courier delivery is selected at first, so the street and company rows show while the
        // additional phone row stays hidden.
        assertTrue(form.findViewById(R.id.checkout_street_field_layout).isShown());
        assertTrue(form.findViewById(R.id.checkout_company_field_layout).isShown());
        assertFalse(form.findViewById(R.id.checkout_additional_phone_field_layout).isShown());

        type(form, R.id.checkout_phone_field, "+380501234567");
        // Each pair holds an error message and the field that clears it. The loop confirms,
        // expects the toast for the first empty field, then fills that field so the next confirm
        // moves on. The phone is filled beforehand so the loop meets only these four errors, in
        // this order.
        int[][] steps = {{R.string.error_name, R.id.checkout_name_field}, {R.string.error_country, R.id.checkout_county_field},
                {R.string.error_street, R.id.checkout_street_field}, {R.string.error_home, R.id.checkout_home_field}};
        for (int[] step : steps) {
            confirm(form);
            assertEquals(main.getString(step[0]), ShadowToast.getTextOfLatestToast());
            type(form, step[1], "Main 5");
        }
        confirm(form);
        // With the four fields filled, the missing date is what still keeps the order back.
        assertEquals(main.getString(R.string.error_date), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.checkout_delivery_date_field).performClick();
        settle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 5 appears as 06 in the field text once the
        // positive button is pressed.
        picker.updateDate(2030, 5, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("01.06.2030", text(form, R.id.checkout_delivery_date_field));

        // Switching to Express delivery sets a 30 USD minimum, above the 24.90 USD radio. A toast
        // appears at once, and the delivery price rows show that method's terms.
        delivery.setSelection(2);
        settle();
        // The toast prints the minimum as 30.0 while the form row prints 30, so the two strings
        // are checked separately.
        String tooLittle = "Minimum order: 30.0 USD";
        assertEquals(tooLittle, ShadowToast.getTextOfLatestToast());
        assertEquals("Delivery: 12 USD", text(form, R.id.checkout_order_delivery_price));
        assertEquals("Free delivery from 200 USD", text(form, R.id.checkout_order_delivery_free_price));
        assertEquals("Minimum order: 30 USD", text(form, R.id.checkout_order_delivery_min_price));
        // Clearing the toasts first proves the one seen after confirm comes from that click, not
        // from the earlier selection change.
        ShadowToast.reset();
        confirm(form);
        assertEquals(tooLittle, ShadowToast.getTextOfLatestToast());
        // The refused confirm must not have reached the backend.
        assertTrue(backend.store.orders.isEmpty());
    }

    /** The time row sits beside the date when a date is asked for, and takes the whole row when none is. */
    @Test
    public void theTimeRowTakesTheDatesPlaceWhenNoDateIsAsked() {
        launch();
        buy("Pocket radio");
        View time = checkout().findViewById(R.id.checkout_delivery_time_layout);
        // Positions are compared only once the row has a width, since an unmeasured view reports
        // zero for every edge.
        until(() -> time.getWidth() > 0);
        // With a date field present, the time row ends at or left of the date row's left edge.
        assertTrue(time.getRight() <= ((View) time.getParent()).findViewById(R.id.checkout_delivery_date_field_layout).getLeft());

        // The third entry of additionalFields is switched off in the backend data before a fresh
        // launch, so the new form is built without it. The finally block restores the flag even if
        // launch or checkout throws.
        JsonObject date = backend.data("shop").getAsJsonObject("checkoutAdditionalFields").getAsJsonArray("additionalFields").get(2).getAsJsonObject();
        date.addProperty("isActive", false);
        View wide;
        try {
            launch();
            wide = checkout().findViewById(R.id.checkout_delivery_time_layout);
        } finally {
            date.addProperty("isActive", true);
        }
        until(() -> wide.getWidth() > 0);
        // Without the date row, the time row is as wide as its parent.
        assertEquals(((View) wide.getParent()).getWidth(), wide.getWidth());
    }

    /** Self pickup (delivery price -1, "none"): no address, date or time; the products' price alone. */
    @Test
    public void selfPickupCostsTheProductsAlone() {
        launch();
        buy("Pocket radio");
        buy("Travel bag");
        View form = checkout();
        ((Spinner) form.findViewById(R.id.checkout_delivery)).setSelection(1);
        settle();
        // 64.90 USD is the radio's 24.90 plus the bag's 40.00, with nothing added for delivery.
        assertEquals("Price: 64.90 USD", text(form, R.id.checkout_order_price));
        for (int id : new int[]{R.id.checkout_street_field_layout, R.id.checkout_delivery_date_field_layout,
                R.id.checkout_delivery_time_layout, R.id.checkout_order_delivery_price})
            assertFalse(form.findViewById(id).isShown());
        fill(form);
        confirm(form);
        pump(() -> backend.store.orders.size() == 1);
        JsonObject order = backend.store.orders.get(0);
        // Joining the two values lets one assertion check the total, 64.9, and the zero delivery
        // price together.
        assertEquals("64.9 0.0", order.get("TotalCost").getAsString() + " " + order.get("DeliveryPrice").getAsString());
        JsonObject client = order.getAsJsonObject("EstoreOrder").getAsJsonObject("Message").getAsJsonObject("ClientsInfo");
        // The street is sent empty, so the joined text ends at the comma.
        assertEquals("Self pickup,", client.get("deliveryType").getAsString() + "," + client.get("street").getAsString());
    }

    /** The checkout gets the cart's discounted total; the order its lines, discount, delivery (not free: 105 - 5% < 100). */
    @Test
    public void placingTheOrderSendsItAndEmptiesTheCart() {
        signIn();
        launch();
        buy("Running shoes");
        buy("Travel bag");
        View form = checkout();
        // 105 USD of products less the signed-in account's 5% (5.25) gives 104.75.
        assertEquals("Price: 104.75 USD", text(form, R.id.checkout_order_price));
        fill(form);
        confirm(form);
        pump(() -> ShadowToast.showedToast(main.getString(R.string.order_sent)));
        // After sending, the app is back on the main screen with an empty back stack, and the cart
        // badge is hidden.
        pump(() -> "main".equals(current().getTag()) && main.getSupportFragmentManager().getBackStackEntryCount() == 0);
        assertEquals(View.GONE, badge().getVisibility());
        pump(() -> cartLines().isEmpty());

        JsonObject order = backend.store.orders.get(0);
        // TotalCost carries the undiscounted 105.0 and DeliveryPrice the 5.0 courier charge,
        // because 104.75 stays under the free level. The 5.25 discount travels separately in
        // ClientsInfo.
        assertEquals("user-1 Cash 105.0 5.0", String.join(" ", strings(order, "userId", "Payment", "TotalCost", "DeliveryPrice")));
        JsonObject message = order.getAsJsonObject("EstoreOrder").getAsJsonObject("Message");
        List<String> lines = new ArrayList<>();
        for (JsonElement e : message.getAsJsonObject("ProductsInfo").getAsJsonArray("Products"))
            lines.add(String.join(" ", strings(e.getAsJsonObject(), "Name", "Count")));
        assertEquals(Arrays.asList("Running shoes 1", "Travel bag 1"), lines);
        assertEquals(Arrays.asList("5.25", "Ann Lee", "+380501234567", "Courier delivery", "01.06.2030", "09:00-12:00"), strings(
                message.getAsJsonObject("ClientsInfo"), "Discount", "name", "phone", "deliveryType", "deliveryDate", "deliveryTime"));
    }

    /** An order the shop refuses (now out of stock) keeps the cart and form and can be sent again. */
    @Test
    public void aRefusedOrderKeepsTheCartAndCanBeSentAgain() {
        launch();
        buy("Travel bag");
        View form = checkout();
        fill(form);
        // The bag is marked out of stock only after the form is filled, so the shop refuses this
        // one send. The finally block marks it in stock again whatever the outcome.
        product("bag-1").addProperty("inStock", false);
        try {
            confirm(form);
            pump(() -> ShadowToast.showedToast(main.getString(R.string.order_no_sent)));
        } finally {
            product("bag-1").addProperty("inStock", true);
        }
        // After the refusal the form is usable again: it is shown, the progress view is hidden,
        // confirm is enabled, and the cart still holds the bag.
        assertTrue(form.findViewById(R.id.checkout_activity_main_layout_id).isShown());
        assertFalse(form.findViewById(R.id.progress_bar_layout_id).isShown());
        assertTrue(form.findViewById(R.id.checkout_btn_confirm).isEnabled());
        assertEquals(1, cartLines().size());

        confirm(form);
        pump(() -> ShadowToast.showedToast(main.getString(R.string.order_sent)));
        // Only the second, accepted attempt is stored.
        assertEquals(1, backend.store.orders.size());
        pump(() -> cartLines().isEmpty());
    }

    /**
     * Presses the cart's order button and waits for the fragment tagged checkout to have a view.
     * The settle lets the form fill its spinners and price rows before it is returned.
     */
    private View checkout() {
        openCart().findViewById(R.id.cart_btn_order).performClick();
        View form = shown("checkout", null).getView();
        settle();
        return form;
    }

    private static void fill(View form) {
        // texts and ids are parallel arrays, so the value at index i goes into the field at index
        // i; they must keep the same length and order. The date is typed as text rather than
        // chosen in the picker.
        String[] texts = {"Ann Lee", "+380501234567", "Ukraine", "Main St", "5", "01.06.2030"};
        int[] ids = {R.id.checkout_name_field, R.id.checkout_phone_field, R.id.checkout_county_field,
                R.id.checkout_street_field, R.id.checkout_home_field, R.id.checkout_delivery_date_field};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], texts[i]);
    }

    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /**
     * Presses confirm and then runs queued main looper work, so any validation toast already
     * exists when the caller checks.
     */
    private static void confirm(View form) {
        form.findViewById(R.id.checkout_btn_confirm).performClick();
        settle();
    }

    /**
     * Reads each key's value as a string, in the order given. A missing key makes JsonObject.get
     * return null, and the call then throws.
     */
    private static List<String> strings(JsonObject o, String... keys) {
        List<String> values = new ArrayList<>();
        for (String key : keys) values.add(o.get(key).getAsString());
        return values;
    }
}

/*
 * Places a real order through the cart and checkout with online payment, one test per payment
 * provider, and checks how the app reacts when the provider step does not end in a payment. shop()
 * first rewrites the backend's shop data so that only the chosen provider is active and the phone
 * carries the chosen currency. placeOrder() then buys the phone, fills and confirms the checkout
 * form, and waits until the backend has stored the order. Each test then checks that the checkout
 * closed, which toasts were shown, which provider activity was started (found through started()),
 * and the payment name saved on lastOrder().
 */
package com.talrafen.estore.cart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrafen.estore.AppTestBase;
import com.talrafen.estore.R;
import com.talrafen.paymentlibrary.services.arsenalpay.ArsenalPayWidget;
import com.talrafen.paymentlibrary.services.cloudpayment.CloudPaymentActivity;
import com.talrafen.paymentlibrary.services.wayforpay.WayForPayPosWidget;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Cart → checkout with the provider the shop offers → the provider's unpaid answer → the app's handling. */
public class CheckoutPaymentTest extends AppTestBase {
    /**
     * Each value is compared with the "method" field of a payment service in the shop data by
     * shop(); only the names given here identify them.
     */
    private static final int LIQPAY = 5, CLOUDPAYMENTS = 6, ARSENAL = 7, SMARTPOS = 8, WAYFORPAY = 9, YANDEXKASSA = 11;

    @Test
    public void liqPayAsksForPhoneStateThenShowsTheFailedPayment() {
        placeOrder(LIQPAY, "USD");
        // The phone-state permission request is expected right after the order is placed, before
        // any payment screen.
        pump(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // While the request is pending, the checkout screen stays open.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("checkout"));

        // The test grants the permission to the application and then delivers the result to the
        // activity itself, reusing the recorded request code.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertLeftCheckout();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.payment_error)));
        assertFalse(ShadowToast.showedToast(main.getString(R.string.payment_success)));
        // The order is stored with its provider name even though it was never paid.
        assertEquals("LiqPay", lastOrder().get("Payment").getAsString());
    }

    @Test
    public void liqPayWithThePhoneStateRefusedLeavesTheOrderUnpaid() {
        placeOrder(LIQPAY, "USD");
        pump(() -> shadowOf(main).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // A denied result is delivered without granting anything first, and it ends the same way
        // as a grant: checkout left and payment error shown.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertLeftCheckout();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.payment_error)));
    }

    @Test
    public void arsenalPayOpensItsWidgetWhichClosesOnTheReturnAddress() {
        placeOrder(ARSENAL, "USD");
        assertLeftCheckout();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.order_sent)));
        // The widget is built from the exact intent the app started, so its extras are the ones
        // the app supplied.
        ArsenalPayWidget widget = Robolectric.buildActivity(ArsenalPayWidget.class, started(ArsenalPayWidget.class)).setup().get();
        WebView web = widget.findViewById(com.talrafen.paymentlibrary.R.id.webView);
        // The destination is the stored order number and the amount is the order total, the same
        // 299.0 the card form shows in the CloudPayments test.
        assertEquals("https://arsenalpay.ru/widget.html?widget=test_widget_id&destination="
                + lastOrder().get("Number").getAsString() + "&amount=299.0", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A page on the provider's own host must leave the widget open.
        client.onPageStarted(web, "https://arsenalpay.ru/widget/confirm", null);
        assertFalse(widget.isFinishing());
        // A page at the return address closes the widget, even though the status in it is
        // declined.
        client.onPageStarted(web, "https://payment-return.example/?status=declined", null);
        assertTrue(widget.isFinishing());
    }

    @Test
    public void smartPosInTengeGetsNoInvoiceAndSaysTheServerFailed() {
        placeOrder(SMARTPOS, "KZT");
        assertLeftCheckout();
        // The server error string comes from the payment library's resources, not the app's, hence
        // the fully qualified R class.
        pump(() -> ShadowToast.showedToast(main.getString(com.talrafen.paymentlibrary.R.string.server_error)));
        // No payment activity is started when the invoice request fails.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("SmartPOS", lastOrder().get("Payment").getAsString());
    }

    @Test
    public void wayForPayPostsTheOrderFormAndItsWidgetReportsTheFailedPayment() {
        placeOrder(WAYFORPAY, "UAH");
        assertLeftCheckout();
        Intent intent = started(WayForPayPosWidget.class);
        String form = intent.getStringExtra(WayForPayPosWidget.INTENT_KEY_BASE_URL);
        // The form is a URL-encoded body; the checks pin its first field pair, the order
        // reference, the amount with currency, and the encoded return URL at the end.
        assertTrue(form, form.startsWith("merchantAccount=test_merchant&merchantAuthType=SimpleSignature&"));
        assertTrue(form, form.contains("&orderReference=" + lastOrder().get("Number").getAsString() + "&"));
        assertTrue(form, form.contains("&amount=299.0&currency=UAH&"));
        assertTrue(form, form.endsWith("&returnUrl=https%3A%2F%2Fgoogle.com"));

        WayForPayPosWidget widget = Robolectric.buildActivity(WayForPayPosWidget.class, intent).setup().get();
        WebView web = widget.findViewById(com.talrafen.paymentlibrary.R.id.webView);
        // Any page start on the payments host with a declined order closes the widget and raises
        // the library's error toast.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://payments-host.example/?order=declined", null);
        assertTrue(widget.isFinishing());
        assertEquals(widget.getString(com.talrafen.paymentlibrary.R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yandexKassaGetsNoConfirmationTokenAndSaysTheServerFailed() {
        placeOrder(YANDEXKASSA, "USD");
        assertLeftCheckout();
        pump(() -> ShadowToast.showedToast(main.getString(com.talrafen.paymentlibrary.R.string.server_error)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cloudPaymentsCardFormChecksTheCardAndTheDeclinedChargeShowsTheFailedPayment() {
        placeOrder(CLOUDPAYMENTS, "USD");
        assertLeftCheckout();
        // The card form is built from the intent the app started, so the amount it displays comes
        // from the app.
        CloudPaymentActivity form = Robolectric.buildActivity(CloudPaymentActivity.class, started(CloudPaymentActivity.class)).setup().get();
        assertEquals("299.0 USD", ((TextView) form.findViewById(com.talrafen.paymentlibrary.R.id.amountView)).getText().toString());

        // Pay is pressed after each field is filled, which pins the check order: card number
        // first, then CVV, then holder name; each missing field blocks with its own toast.
        form.findViewById(com.talrafen.paymentlibrary.R.id.btnPay).performClick();
        assertEquals(form.getString(com.talrafen.paymentlibrary.R.string.enter_card_number), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(com.talrafen.paymentlibrary.R.id.cardNumberView)).setText("4242 4242 4242 4242");
        form.findViewById(com.talrafen.paymentlibrary.R.id.btnPay).performClick();
        assertEquals(form.getString(com.talrafen.paymentlibrary.R.string.enter_cvv), ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(com.talrafen.paymentlibrary.R.id.cvv)).setText("123");
        form.findViewById(com.talrafen.paymentlibrary.R.id.btnPay).performClick();
        assertEquals(form.getString(com.talrafen.paymentlibrary.R.string.enter_card_holder_name), ShadowToast.getTextOfLatestToast());
        // Failed checks leave the form open.
        assertFalse(form.isFinishing());

        ((EditText) form.findViewById(com.talrafen.paymentlibrary.R.id.cardHolderNameView)).setText("Ann Lee");
        // With all three fields filled, the charge goes out, the form closes, and the app's
        // payment error follows the decline.
        form.findViewById(com.talrafen.paymentlibrary.R.id.btnPay).performClick();
        assertTrue(form.isFinishing());
        assertEquals(main.getString(R.string.payment_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProviderThatCannotTakeTheShopsCurrencyRefusesIt() {
        // The WayForPay test above succeeds in UAH, so USD here isolates the currency check.
        placeOrder(WAYFORPAY, "USD");
        assertLeftCheckout();
        assertTrue(ShadowToast.showedToast(main.getString(com.talrafen.paymentlibrary.R.string.currency_error)));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Even with the currency refused, the order is stored under the provider's name.
        assertEquals("WayForPay", lastOrder().get("Payment").getAsString());
    }

    /** The shop offers this online provider alone and sells the phone in this currency. */
    private static void shop(int method, String currency) {
        // The backend's shop JSON is edited in place, so the changes are seen by the app on its
        // next load.
        JsonObject data = backend.data("shop");
        for (JsonElement e : data.getAsJsonArray("paymentServices"))
            e.getAsJsonObject().addProperty("isActive", e.getAsJsonObject().get("method").getAsInt() == method);
        // Only the product with id phone-1 gets the new currency; other products keep theirs.
        for (JsonElement e : data.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("id").getAsString().equals("phone-1"))
                e.getAsJsonObject().addProperty("currency", currency);
    }

    /** Buys the phone from the main page, opens the cart, checks out with online payment and confirms. */
    private void placeOrder(int method, String currency) {
        shop(method, currency);
        launch();
        mainPageRow("Smartphone X").findViewById(R.id.btn_buy_main_block).performClick();
        // Waits for the add-to-cart toast so the cart holds the phone before it is opened.
        pump(() -> ShadowToast.showedToast(main.getString(R.string.product_successfully_added)));

        shadowOf(main).clickMenuItem(R.id.action_cart);
        Fragment cart = screen("cart");
        // The order button is looked for only once the cart fragment has a view, since the
        // fragment may not have created it yet.
        pump(() -> cart.getView() != null && cart.getView().findViewById(R.id.cart_btn_order) != null);
        cart.getView().findViewById(R.id.cart_btn_order).performClick();

        View form = screen("checkout").getView();
        Spinner payment = form.findViewById(R.id.checkout_payment);
        // Selects the entry whose text equals the online payment string; if several match, the
        // last one wins, and if none match, the selection is left unchanged.
        for (int i = 0; i < payment.getCount(); i++)
            if (main.getString(R.string.online_payment).equals(payment.getItemAtPosition(i))) payment.setSelection(i);
        ((EditText) form.findViewById(R.id.checkout_name_field)).setText("Ann Lee");
        ((EditText) form.findViewById(R.id.checkout_phone_field)).setText("+380501234567");
        ((EditText) form.findViewById(R.id.checkout_county_field)).setText("Ukraine");
        ((EditText) form.findViewById(R.id.checkout_street_field)).setText("Main St");
        ((EditText) form.findViewById(R.id.checkout_home_field)).setText("5");
        ((EditText) form.findViewById(R.id.checkout_delivery_date_field)).setText("01.06.2030");
        // Gives the window a real size and settles pending work before the confirm click.
        layout();
        // Counting orders before the click lets the wait below work however many orders already
        // exist.
        int orders = backend.store.orders.size();
        form.findViewById(R.id.checkout_btn_confirm).performClick();
        pump(() -> backend.store.orders.size() > orders);
    }

    /** The app left the checkout for the main page with the cart emptied. */
    private void assertLeftCheckout() {
        // Leaving checkout is shown twice over: the checkout fragment is gone and the cart badge
        // is hidden.
        pump(() -> main.getSupportFragmentManager().findFragmentByTag("checkout") == null);
        pump(() -> main.findViewById(R.id.cart_badge).getVisibility() == View.GONE);
    }

    private static JsonObject lastOrder() {
        // Takes the most recently stored order, so at least one order must exist.
        return backend.store.orders.get(backend.store.orders.size() - 1);
    }

    /** The activity of this class that the app started. */
    private Intent started(Class<?> activity) {
        Intent intent;
        do {
            intent = shadowOf(main).getNextStartedActivity();
            assertNotNull(activity.getSimpleName() + " not started", intent);
        } while (!activity.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * Measures and lays out the decor view at an exact 1080 by 1920 and idles the main looper. It
     * does this twice so that layout requested during the first idle is applied by the second
     * pass.
     */
    private void layout() {
        View root = main.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(main.getMainLooper()).idle();
        }
    }

}

/*
 * Robolectric checks of the three payment widget activities. Each case starts a widget through
 * widget(), which puts its page URL, form data or HTML under the one intent key and runs the
 * activity through setup(). It then drives the widget's WebViewClient by hand, through
 * onPageStarted or shouldOverrideUrlLoading, and asserts whether the activity is finishing and
 * which string resource the latest toast shows.
 */
package com.talrafen.paymentlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talrafen.paymentlibrary.services.smartpos.SmartPosWidget;
import com.talrafen.paymentlibrary.services.wayforpay.WayForPayPosWidget;
import com.talrafen.paymentlibrary.services.yandexkassa.YandexKassaPosWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The payment widgets: the return addresses their WebViewClient watches (checkout reaches SmartPOS and Yandex only with a provider host). */
@RunWith(RobolectricTestRunner.class)
public class PaymentWidgetsTest {

    /** The widget as its service starts it: the page (or form, or HTML) under the widget's one key. */
    private static <T extends Activity> T widget(Class<T> type, String extra) {
        // WayForPay's form data and Yandex's HTML travel under SmartPosWidget's key too, so all
        // three widgets read this one extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(SmartPosWidget.INTENT_KEY_BASE_URL, extra);
        // setup() takes the activity from create through resume, so the widget has already given
        // its WebView the start page when get() returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView web(Activity widget) {
        return widget.findViewById(R.id.webView);
    }

    private static void started(Activity widget, String url) {
        // A redirect is simulated by handing the URL straight to the client's onPageStarted, with
        // no favicon.
        shadowOf(web(widget)).getWebViewClient().onPageStarted(web(widget), url, null);
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void smartPosWidgetFinishesOnTheReturnOrFailAddressOnly() {
        SmartPosWidget paid = widget(SmartPosWidget.class, "https://spos.kz/invoice/42");
        assertEquals("https://spos.kz/invoice/42", shadowOf(web(paid)).getLastLoadedUrl());
        started(paid, "https://spos.kz/invoice/42/3ds");
        // A page still under the provider host, such as its 3-D Secure step, keeps the widget
        // open.
        assertFalse(paid.isFinishing());
        started(paid, "https://google.com/?invoice=42");
        assertTrue(paid.isFinishing());
        assertEquals(text(R.string.payment_finished), ShadowToast.getTextOfLatestToast());

        // A fresh widget is needed, since the first one is already finishing.
        SmartPosWidget failed = widget(SmartPosWidget.class, "https://spos.kz/invoice/43");
        // Leaving for payments-host.example instead of google.com finishes the widget with the
        // error toast.
        started(failed, "https://payments-host.example/?invoice=43");
        assertTrue(failed.isFinishing());
        assertEquals(text(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wayForPayWidgetFinishesOnTheReturnAddress() {
        WayForPayPosWidget paid = widget(WayForPayPosWidget.class, "merchantAccount=test_merchant&orderReference=42");
        // The WayForPay offline page keeps the widget open; here only google.com finishes it.
        started(paid, "https://secure.wayforpay.com/pay?behavior=offline");
        assertFalse(paid.isFinishing());
        started(paid, "https://google.com/");
        assertTrue(paid.isFinishing());
        assertEquals(text(R.string.payment_finished), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yandexKassaWidgetShowsTheCheckoutPageAndTakesOnlyTheReturnAddressAsPaid() {
        String page = "<div id=\"payment-form\"></div>";
        YandexKassaPosWidget paid = widget(YandexKassaPosWidget.class, page);
        // The page reaches the WebView through loadData Base64-encoded, so it is decoded before
        // comparing.
        assertEquals(page, new String(Base64.decode(shadowOf(web(paid)).getLastLoadData().data, Base64.DEFAULT)));
        WebViewClient client = shadowOf(web(paid)).getWebViewClient();
        // Yandex watches shouldOverrideUrlLoading instead; true means the widget handles the
        // return address itself rather than letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web(paid), "https://google.com/?orderId=42"));
        assertTrue(paid.isFinishing());
        assertEquals(text(R.string.payment_finished), ShadowToast.getTextOfLatestToast());

        YandexKassaPosWidget verifying = widget(YandexKassaPosWidget.class, page);
        // A bank's 3-D Secure page gives false, so the WebView loads it and the widget stays open.
        assertFalse(shadowOf(web(verifying)).getWebViewClient().shouldOverrideUrlLoading(web(verifying), "https://bank.example/3ds"));
        assertFalse(verifying.isFinishing());
    }
}

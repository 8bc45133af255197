/*
 * Activity that shows the Arsenal Pay widget page in a WebView, built from the widget id, order id
 * and amount extras that ArsenalPayService puts into its intent. It closes itself when a page
 * starts loading from the return address or when the close button is tapped, and reports no result
 * back to its caller.
 */
package com.talrafen.paymentlibrary.services.arsenalpay;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.Logger;

import java.math.BigDecimal;

public class ArsenalPayWidget extends AppCompatActivity {

    public static final String INTENT_KEY_WIDET_ID = "intent_key_widget_id";
    public static final String INTENT_KEY_ORDER_ID = "intent_key_order_id";
    public static final String INTENT_KEY_AMOUNT = "intent_key_amount";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_patment_widget);

        WebView webView = (WebView) findViewById(R.id.webView);
        String widetId = getIntent().getStringExtra(INTENT_KEY_WIDET_ID);
       // The order id is sent to the page as the destination parameter.
       String destination = getIntent().getStringExtra(INTENT_KEY_ORDER_ID);
        // A missing amount extra defaults to 0.0, which is then sent as "0.0".
        double amount = getIntent().getDoubleExtra(INTENT_KEY_AMOUNT,0.0d);
        // The amount prints without exponent: 150 gives "150.0", and 1e7 gives "10000000".
        String url = "https://arsenalpay.ru/widget.html?widget=" + Uri.encode(widetId) + "&destination=" + Uri.encode(destination) + "&amount=" + BigDecimal.valueOf(amount).toPlainString();

        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.Log("url="+url);
                // Returning to the merchant site means the payment flow is over
                if(url!=null) {
                    // contains matches the address anywhere in the URL, so both schemes and any
                    // path or query on that host end the activity.
                    if (url.contains("https://payment-return.example") || url.contains("http://payment-return.example")) {
                        finish();
                    }
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

        });

        // Closing here ends the activity without checking whether the payment finished.
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}

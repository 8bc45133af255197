/*
 * Shows a WebView that POSTs the form-encoded payment string from the intent extra to the
 * WayForPay pay page, and closes itself when the flow reaches a known page. Page loads are checked
 * in onPageStarted. A URL containing the google.com address counts as finished and one containing
 * the payments host counts as failed, and each shows a toast before finishing. The close button
 * finishes the activity at any time.
 */
package com.talrafen.paymentlibrary.services.wayforpay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.Logger;

public class WayForPayPosWidget extends AppCompatActivity {

    public static final String INTENT_KEY_BASE_URL = "intent_key_base_url";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_patment_widget);
        final WebView browser = (WebView) findViewById(R.id.webView);
        // The extra must be present; if it is null, getBytes below throws.
        String url = getIntent().getStringExtra(INTENT_KEY_BASE_URL);
        Log.d("WayForPay", url);

        // The extra is sent as the raw POST body, so it must already be URL-encoded form data.
        browser.getSettings().setJavaScriptEnabled(true);
        //set response url
        browser.postUrl("https://secure.wayforpay.com/pay", url.getBytes());
        browser.setWebViewClient(new WebViewClient()
        {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                super.onPageStarted(view, url, favicon);
                Logger.Log("url=" + url);
                if(url == null)
                {
                    finish();
                    return;
                }
                // The match is by substring, so paths or query strings containing these addresses
                // also count, and the success check runs first.
                if(url.contains("https://google.com"))
                {
                    Toast.makeText(WayForPayPosWidget.this, R.string.payment_finished, Toast.LENGTH_SHORT).show();
                    finish();
                }
                else
                if(url.contains("https://payments-host.example"))
                {
                    Toast.makeText(WayForPayPosWidget.this, R.string.error, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

        });
        browser.setWebChromeClient(new WebChromeClient(){

        });
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

/*
 * Shows the SmartPos payment page in a WebView and closes itself when the page navigates to one of
 * two fixed addresses. One address is treated as a finished payment and the other as an error, and
 * each is announced with a toast. The close button also ends the activity, and no result is sent
 * back to the caller.
 */
package com.talrafen.paymentlibrary.services.smartpos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.paymentlibrary.R;
import com.talrafen.paymentlibrary.base.Logger;

public class SmartPosWidget extends AppCompatActivity {

    public static final String  INTENT_KEY_BASE_URL = "intent_key_base_url";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_patment_widget);

        WebView webView = (WebView) findViewById(R.id.webView);
        String url = getIntent().getStringExtra(INTENT_KEY_BASE_URL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.Log("url=" + url);
                // A navigation that reports no URL also ends the activity.
                if (url == null) {
                    finish();
                    return;
                }
                // Matching is by substring, so any URL containing the success address, including
                // one with a path or query, counts as a finished payment.
                if (url.contains("https://google.com")) {

                    Toast.makeText(SmartPosWidget.this , R.string.payment_finished , Toast.LENGTH_SHORT).show();
                    finish();
                } else if (url.contains("https://payments-host.example")) {
                    Toast.makeText(SmartPosWidget.this , R.string.error , Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
        });

        // Closing by button shows no toast and reports no outcome.
        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}

package com.talrafen.paymentlibrary.services.yandexkassa;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.paymentlibrary.R;

/**
 * Shows the HTML passed in the intent extra and closes itself when the return address is reached.
 */
public class YandexKassaPosWidget extends AppCompatActivity {

  public static final String INTENT_KEY_BASE_URL = "intent_key_base_url";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_default_patment_widget);
    WebView myWebView = (WebView) findViewById(R.id.webView);
    String url = getIntent().getStringExtra(INTENT_KEY_BASE_URL);
    Log.d("WayForPay", url);

    // The checkout script needs JavaScript.
    myWebView.getSettings().setJavaScriptEnabled(true);
    myWebView.setWebViewClient(new MyWebViewClient());
    // Base64 avoids loadData misreading characters such as '#' or '%' in the markup.
    String encodedHtml = Base64.encodeToString(url.getBytes(), Base64.NO_PADDING);
    myWebView.loadData(encodedHtml, "text/html", "base64");
    findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  private class MyWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Only a URL containing the return address counts as success and closes the screen. Every
      // other navigation, such as a bank verification page, is loaded in the WebView.
      if (url.contains("https://google.com")) {
        Toast.makeText(YandexKassaPosWidget.this, R.string.payment_finished, Toast.LENGTH_SHORT).show();
        finish();
      } else {
        return false;
      }

      // Returning true stops the WebView from loading the URL itself.
      return true;
    }


    @Override
    public void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
    }
  }
}

/*
 * Shows a web page inside the app: a WebView with JavaScript enabled loads the URL that
 * MainActivity.getFrameUrl returns, read again each time the view is created.
 */
package com.talrafen.estore.url_frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.main.MainActivity;

public class FrameFragment extends Fragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_frame, container, false);

        webView = root.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(MainActivity.getFrameUrl());

        return root;
    }
}

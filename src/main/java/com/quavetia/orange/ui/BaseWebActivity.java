/*
 * Opens a full-screen WebView on the url extra; start is the way in, carrying the url and the
 * type.
 */
package com.quavetia.orange.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavetia.orange.util.Constants;

/**
 * Shows a web page. Type 1 takes a path on the mobile site (Constants.MOBILE_URL), any other type
 * a whole URL.
 */
public class BaseWebActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        // With a WebViewClient set, pages the user follows open in this WebView rather than in
        // another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        setHomeAsUpEnable(true);
        String url = getIntent().getStringExtra("url");
        // A missing type reads as 2, so the url loads as given; type 1 with path "a" loads
        // MOBILE_URL followed by "a".
        if (getIntent().getIntExtra("type", 2) == 1) {
            url = Constants.MOBILE_URL + url;
        }
        webView.loadUrl(url);
    }

    public static void start(Context context, String url, int type) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}

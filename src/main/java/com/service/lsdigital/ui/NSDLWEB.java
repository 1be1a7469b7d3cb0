/*
 * Shows the page whose address comes in the "url" extra, in a full-screen WebView with JavaScript
 * on.
 */
package com.service.lsdigital.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the NSDL page of the extra "url".
 */
public class NSDLWEB extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed on the page load inside this view instead of
        // leaving the app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

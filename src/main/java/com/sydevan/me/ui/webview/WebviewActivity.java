package com.sydevan.me.ui.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by the "url" extra inside the app. instanceCount tells how many of these
 * screens are open.
 */
public class WebviewActivity extends AppCompatActivity {
    public static int instanceCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // an opaque page over the screen that opened it
        webView.setBackgroundResource(android.R.color.white);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        super.onDestroy();
    }
}

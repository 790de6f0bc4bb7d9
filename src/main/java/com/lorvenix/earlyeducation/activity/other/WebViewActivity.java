package com.lorvenix.earlyeducation.activity.other;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page at the "url" it is given.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

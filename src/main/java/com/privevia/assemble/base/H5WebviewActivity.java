/*
 * Shows a URL in a WebView under a back button and title bar, with the URL and optional title
 * passed as Intent extras by start. onCreate reads both extras and loads the page. The on-screen
 * back button and system back both step through the page history before they close the screen, and
 * onDestroy releases the WebView.
 */
package com.privevia.assemble.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.privevia.assemble.R;

/**
 * Shows a web page, with an optional title in the bar.
 */
public class H5WebviewActivity extends BaseActivity {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    private WebView webView;

    public static void start(Context context, String url) {
        start(context, url, null);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, H5WebviewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // A Context that is not an Activity, such as the application context, has no task to start
        // into, so the flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bm_activity_h5_webview);
        findViewById(R.id.bm_h5_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.bm_h5_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));
        webView = findViewById(R.id.bm_h5_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link clicks loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history, so the screen closes only from the first page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}

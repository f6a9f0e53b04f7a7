/*
 * Screen that puts the extra_title text in the toolbar and loads the extra_url page in its
 * WebView. newIntent writes both extras and starts the screen, and onCreate reads them back with
 * the same keys.
 */
package com.example.jsudn.carebenefit.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.jsudn.carebenefit.R;
import com.example.jsudn.carebenefit.base.ToolbarActivity;

/**
 * 网页页面：标题显示在 toolbar 上，链接在本页面内打开
 */
public class WebActivity extends ToolbarActivity {

    /**
     * Keys shared by newIntent and onCreate, so the two must stay in step.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    /**
     * Starts the activity directly instead of returning the Intent.
     */
    public static void newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title extra gives null, which the TextView shows as empty text.
        toolbar_title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, followed links would leave this screen for another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}

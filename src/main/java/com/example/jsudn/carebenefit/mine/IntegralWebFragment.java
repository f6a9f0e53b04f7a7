/*
 * Fragment whose whole view is a WebView, built in code, that shows the page named by the
 * extra_url argument.
 */
package com.example.jsudn.carebenefit.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 积分页的网页标签：加载参数 "extra_url" 的网页
 */
public class IntegralWebFragment extends Fragment {

    /**
     * The public no-argument constructor lets the system recreate the fragment, so the URL has to
     * come in through setArguments.
     */
    public IntegralWebFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // Arguments holding extra_url must be set before the view is created.
        webView.loadUrl(getArguments().getString("extra_url"));
        return webView;
    }
}

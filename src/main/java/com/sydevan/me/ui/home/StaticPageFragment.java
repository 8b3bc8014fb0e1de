package com.sydevan.me.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import app.core.common.shared.support.internal.BaseFragment;

/**
 * Shows a static page (terms and conditions, help) from its URL.
 */
public class StaticPageFragment extends BaseFragment {
    public static final String TITLE = "title";
    public static final String URL = "url";
    public StaticPageCallbacks callbacks;
    public WebView webView;

    /**
     * Implemented by the activities that open static pages.
     */
    public interface StaticPageCallbacks {
        void onCloseClicked();

        void onPageSelected(int position);
    }

    public static StaticPageFragment newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(URL, url);
        StaticPageFragment fragment = new StaticPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof StaticPageCallbacks) {
            callbacks = (StaticPageCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setWebViewClient(new WebViewClient());
        // an opaque page over the screen that opened it, the page filling it
        FrameLayout page = new FrameLayout(inflater.getContext());
        page.setBackgroundResource(android.R.color.white);
        page.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getArguments() != null ? getArguments().getString(URL) : null;
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
        }
        return page;
    }

    /**
     * Pages scroll back to the top when another page is selected.
     */
    public final void onPageSelected(int position) {
        if (webView != null) {
            webView.scrollTo(0, 0);
        }
    }
}

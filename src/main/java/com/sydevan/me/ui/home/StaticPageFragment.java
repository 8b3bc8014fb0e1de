package com.sydevan.me.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.core.common.shared.support.internal.BaseFragment;

import com.kfc.me.R;

/**
 * Shows a static page (terms and conditions, the FAQ) from its URL, under its title, with a close.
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
        View page = inflater.inflate(R.layout.fragment_static_page, container, false);
        webView = page.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        ((TextView) page.findViewById(R.id.tv_title)).setText(getArguments() != null ? getArguments().getString(TITLE) : null);
        // the close tells the host, then closes the page as Back does
        page.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onCloseClicked();
            }
            requireActivity().onBackPressed();
        });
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

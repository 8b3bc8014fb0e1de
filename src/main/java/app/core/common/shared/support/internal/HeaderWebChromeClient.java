/*
 * Chrome client for a WebView owned by a WebViewController, whose fields it reads and writes as
 * shared state. It copies page console output to the Android log under a tag built from the
 * controller's tag. When a page reports full progress, it notifies the controller's loading
 * listener and, on the first such load only, passes the loader's header map into the page. The map
 * is passed by calling the page's HeaderData JavaScript function with the map as JSON.
 */
package app.core.common.shared.support.internal;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sydevan.me.ui.kfccare.model.KFCareWebViewLoader;
import com.google.gson.Gson;

import java.util.HashMap;

public final class HeaderWebChromeClient extends WebChromeClient {

    /**
     * Shared with the rest of the web view code; this client reads progressListener, loader and
     * webHolder, and sets headerSent.
     */
    public final WebViewController controller;

    public HeaderWebChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d(RuntimeUtils.concat(" Console", this.controller.tag), consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView view, int i) {
        // Only progress 100 on a page with a URL counts as a finished load; lower values go
        // straight to the superclass.
        if (view.getUrl() != null && i == 100) {
            WebViewController controller = this.controller;
            LoadingStateListener listener = controller.progressListener;
            if (listener != null) {
                // The listener gets state 2 on every finished load, not only the first one.
                listener.onLoadingStateChanged(2);
            }
            // The header data is handed to the page only once, after the first full load.
            if (!controller.headerSent) {
                KFCareWebViewLoader loader = controller.loader;
                HashMap hashMap = loader == null ? null : loader.headers;

                if (hashMap != null) {
                    CrashReportUser holder = controller.webHolder;
                    if (holder != null) {
                        WebView webView = (WebView) holder.view;
                        if (webView != null) {
                            // Gson turns the map into a JSON object literal, so the script runs as
                            // HeaderData({...}); the page's return value goes to a
                            // HeaderDataCallback built with the controller.
                            webView.evaluateJavascript("HeaderData(" + new Gson().toJson(hashMap) + ")", new HeaderDataCallback(controller));
                        }
                    }
                }
            }
            // The flag is set even when there was no loader, header map or web view, so headers
            // that appear after the first full load are never sent.
            controller.headerSent = true;
        }
        super.onProgressChanged(view, i);
    }
}

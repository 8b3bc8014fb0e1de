/*
 * WebView chrome client that reports when the page tracked by the controller's loader has fully
 * loaded. On each progress update it compares the view's current URL with the loader's url. At 100
 * percent it calls the controller's callback with state 2. Console messages pass straight to the
 * superclass after a null check.
 */
package app.core.common.shared.support.internal;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torlevex.webview.model.WebViewLoader;

public final class LoaderChromeClient extends WebChromeClient {
    public final WebViewController controller;

    public LoaderChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        ValueChecks.requireParam(consoleMessage, "consoleMessage");
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        ValueChecks.requireParam(webView, "view");
        // With no URL yet there is nothing to compare, so the update goes only to the superclass.
        if (webView.getUrl() != null) {
            String url = webView.getUrl();
            WebViewController controller = this.controller;
            WebViewLoader webViewLoader = controller.loader;
            // Notify once the loader's own page has finished loading.
            if (ValueChecks.isEqual(url, webViewLoader != null ? webViewLoader.url : null) && i == 100) {
                WebViewLoadCallback callback = controller.callback;
                if (callback != null) {
                    callback.onLoadStateChanged(2);
                }
            }
        }
        // The superclass is called on every update, after any callback.
        super.onProgressChanged(webView, i);
    }
}

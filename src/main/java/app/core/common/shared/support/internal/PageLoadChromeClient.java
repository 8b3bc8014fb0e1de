/*
 * Tells a listener when a WebView page has finished loading, judged from the progress callback.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.internal.Intrinsics;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class PageLoadChromeClient extends WebChromeClient {

    public final PageLoadListener host;

    public PageLoadChromeClient(PageLoadListener listener) {
        host = listener;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Throws a NullPointerException if the view is null, through the Kotlin null check.
        Intrinsics.checkNotNullParameter(view, "view");

        // Only full progress (100) on a view that has a URL counts as loaded; lower values and
        // views without a URL are ignored.
        if (view.getUrl() != null && newProgress == 100) {
            host.onPageLoaded();

        }
        super.onProgressChanged(view, newProgress);
    }

}

package app.core.common.shared.support.internal;

/**
 * Told when a page has finished loading.
 */
public interface PageLoadListener {
    void onPageLoaded();
}

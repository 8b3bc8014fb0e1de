/*
 * An abstract NestedScrollView listener that calls loadMoreItems when the list managed by a
 * LinearLayoutManager has been scrolled to its last item. After it triggers, isLoading stays true
 * until the subclass calls setLoading(false). The subclass must therefore reset it once a page
 * arrives, and set the page to -1 when no pages remain.
 */
package com.pelrolia.sdk.common;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class NSPaginationListener implements NestedScrollView.OnScrollChangeListener {
    private final LinearLayoutManager layoutManager;
    private int page;
    private boolean isLoading;

    public NSPaginationListener(LinearLayoutManager layoutManager) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        this.layoutManager = layoutManager;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public abstract void loadMoreItems();

    // Loads the next page once the last item is visible while scrolling down; page -1 means no more pages.
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNull(this.layoutManager);
        int visibleItemCount = this.layoutManager.getChildCount();
        int totalItemCount = this.layoutManager.getItemCount();
        int firstVisibleP = this.layoutManager.findFirstVisibleItemPosition();
        // At scroll position 0 nothing loads. For example, 5 visible children starting at position
        // 15 out of 20 items gives 5 + 15 >= 20, which triggers a load.
        if (scrollY > 0) {
            // The firstVisibleP >= 0 check excludes the -1 that findFirstVisibleItemPosition
            // returns when no item is visible.
            if (!this.isLoading() && this.getPage() != -1 && visibleItemCount + firstVisibleP >= totalItemCount && firstVisibleP >= 0) {
                // The flag is set before the call, so scroll events during the load do not start a
                // second request.
                this.setLoading(true);
                this.loadMoreItems();
            }

        }
    }
}

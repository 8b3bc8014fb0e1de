/*
 * Scrolls the tab container so the given tab is centered, then clears mTabSelector.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

public final class TabScrollRunnable implements Runnable {
    public final ScrollingTabContainerView tabContainer;
    public final View tabView;

    public TabScrollRunnable(ScrollingTabContainerView scrollingTabContainerView, View view) {
        this.tabContainer = scrollingTabContainerView;
        this.tabView = view;
    }

    @Override
    public final void run() {
        View view = this.tabView;
        int left = view.getLeft();
        ScrollingTabContainerView scrollingTabContainerView = this.tabContainer;
        // The target x is the tab's left edge minus half the spare width: left 300, container 400
        // and tab 100 give 300 - 150 = 150.
        scrollingTabContainerView.smoothScrollTo(left - ((scrollingTabContainerView.getWidth() - view.getWidth()) / 2), 0);
        scrollingTabContainerView.mTabSelector = null;
    }
}

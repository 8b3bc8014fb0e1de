/*
 * Keeps the customization screen's tab strip in step with scrolling of its list. While the
 * fragment's tabChanged flag is clear, each scroll selects the tab whose index equals the first
 * visible row. At the bottom of the list it selects the last tab instead, so short trailing rows
 * that never reach the top still get their tab.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomizeScrollListener extends RecyclerView.OnScrollListener {

    public final CustomizeItemsFragmentMenu fragment;

    public CustomizeScrollListener(CustomizeItemsFragmentMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Once scrolling is idle, a user tab tap stops blocking scroll-driven tab sync.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.tabChanged) {
            fragment.tabChanged = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (!fragment.tabChanged && fragment.tabLayout != null) {

            // canScrollVertically(1) is false once the list is at its bottom.
            if (recyclerView.canScrollVertically(1)) {

                CustomizeItemsFragmentMenu.selectTabAt(fragment,
                        fragment.layoutManager.findFirstVisibleItemPosition()
                );
            } else {
                CustomizeItemsFragmentMenu.selectTabAt(fragment,
                        fragment.tabLayout.getTabCount() - 1
                );
            }
        }
    }
}

/*
 * Keeps MenuDetailFragment's tab strip in step with its list while the userTabSelected flag is
 * clear. Each scroll selects the tab of the first fully visible row, or the last tab once the list
 * cannot scroll further down.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import androidx.recyclerview.widget.RecyclerView;

public final class MenuDetailScrollListener extends RecyclerView.OnScrollListener {

    public final MenuDetailFragment fragment;

    public MenuDetailScrollListener(MenuDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle scroll state ends the hold a user tab tap puts on scroll-driven tab sync.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.userTabSelected) {
            fragment.userTabSelected = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.userTabSelected) {
            if (recyclerView.canScrollVertically(1)) {

                // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                // when no row is fully visible, for example a row taller than the list, and that
                // value is passed on to selectTab.
                MenuDetailFragment.selectTab(fragment,
                        fragment.layoutManager.findFirstCompletelyVisibleItemPosition()
                );

            } else {
                MenuDetailFragment.selectTab(fragment,
                        fragment.tabLayout.getTabCount() - 1
                );

            }
        }
    }
}

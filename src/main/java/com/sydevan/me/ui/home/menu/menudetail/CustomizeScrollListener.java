package com.sydevan.me.ui.home.menu.menudetail;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomizeScrollListener extends RecyclerView.OnScrollListener {

    public final CustomizeItemsFragmentMenu fragment;

    public CustomizeScrollListener(CustomizeItemsFragmentMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Once scrolling is idle (state 0), a user tab tap stops blocking scroll-driven tab sync.
        if (i == 0 && fragment.tabChanged) {
            fragment.tabChanged = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);

        // While a user-chosen tab scroll is in effect, the tabs are left as they are.
        if (!fragment.tabChanged && fragment.tabLayout != null) {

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

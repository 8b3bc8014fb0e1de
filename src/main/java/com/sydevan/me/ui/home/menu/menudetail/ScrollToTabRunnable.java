/*
 * Selects a given tab on the customization screen when run. The adapter posts it with a delay, so
 * by then the fragment may have lost its activity or view, and those are checked first.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import com.google.android.material.tabs.TabLayout;

public final class ScrollToTabRunnable implements Runnable {
    public final CustomizeItemsFragmentMenu fragment;
    public final int position;


    public ScrollToTabRunnable(CustomizeItemsFragmentMenu fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        CustomizeItemsFragmentMenu menu = fragment;
        if (menu.getActivity() != null && menu.getView() != null) {
            TabLayout tabLayout = menu.tabLayout;
            if (tabLayout != null) {
                // getTabAt returns null when position is outside the tab range.
                tabLayout.selectTab(tabLayout.getTabAt(position), true);
            }
        }
    }
}

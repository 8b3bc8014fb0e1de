package com.sydevan.me.ui.home.menu.menudetail;

import com.google.android.material.tabs.TabLayout;

// Shared runnable: type 0 selects a tab of the customization screen, other types hand the value to the wrapped dispatcher.
public final class TabSwitchRunnable implements Runnable {
    public final int type;
    public final Object payload;
    public final int position;


    public TabSwitchRunnable(int position, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.position = position;
    }

    @Override
    public final void run() {
        // Type 0 needs a CustomizeItemsFragmentMenu payload; any other type casts payload to the
        // dispatcher type, so a mismatched payload throws ClassCastException.
        switch (type){
            case 0: {
                CustomizeItemsFragmentMenu menu = (CustomizeItemsFragmentMenu) payload;
                // A posted run can land after the fragment is detached or its view is gone; then
                // nothing is done.
                if (menu.getActivity() != null && menu.getView() != null) {
                    TabLayout tabLayout = menu.tabLayout;
                    if (tabLayout != null) {
                        tabLayout.selectTab(tabLayout.getTabAt(position), true);
                    }
                }
                break;
            }
            default:
                ((com.google.android.exoplayer2.audio.a.a_2) payload).b.a(position);
                break;
        }


    }
}

package com.sydevan.me.ui.home.menu.menudetail;

import com.google.android.material.tabs.TabLayout;

// Shared runnable: type 0 selects a tab of the customization screen; other types do nothing.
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
        // Type 0 needs a CustomizeItemsFragmentMenu payload.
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
                // The audio event dispatcher of the served player library no longer reports an
                // audio session id, so there is nothing to hand the value to.
                break;
        }


    }
}

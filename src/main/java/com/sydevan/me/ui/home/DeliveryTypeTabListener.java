package com.sydevan.me.ui.home;

import com.google.android.material.tabs.TabLayout;

/**
 * Order-type tabs of the home screen: picking a tab selects that order type.
 */
public final class DeliveryTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public DeliveryTypeTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        fragment.onDeliveryTypeSelected(tab.getPosition(), true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}

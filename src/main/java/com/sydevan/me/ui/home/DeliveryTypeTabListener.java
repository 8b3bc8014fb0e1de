package com.sydevan.me.ui.home;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.kfc.me.R;
import com.sydevan.me.App;

import app.core.common.shared.support.util.ResourceProvider;

/**
 * Order-type tabs of the home screen: picking a tab selects that order type. The selected tab's
 * label is red, as the default type's is drawn, and the others go back to black.
 */
public final class DeliveryTypeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeFragment fragment;

    public DeliveryTypeTabListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setTextColor(ResourceProvider.Companion.get(App.context).getColor(R.color.red));
        // a tab the home selects from code, for the saved order type, opens nothing
        if (fragment.tabSelectionPending) {
            fragment.tabSelectionPending = false;
            return;
        }
        fragment.onDeliveryTypeSelected(tab.getPosition(), true);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.tv_tab_text)).setTextColor(ResourceProvider.Companion.get(App.context).getColor(R.color.black));
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

}

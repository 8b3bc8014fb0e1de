/*
 * Runs the tap action of an explore-menu tile once its zoom-out animation ends. It reaches the
 * home view model through the adapter's listener, hands it the tile's CTA action, and reports the
 * click to analytics.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.animation.Animation;

import com.sydevan.me.data.model.homeresponse.HomeJsonData;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.ui.home.viewholders.ExploreMenuUIViewHolder;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;

public final class ExploreMenuAnimationListener implements Animation.AnimationListener {
    public final ExploreMenuAdapter adapter;
    public final Medium medium;

    public ExploreMenuAnimationListener(ExploreMenuAdapter adapter, Medium medium) {
        this.adapter = adapter;
        this.medium = medium;
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        // These casts require the adapter's listener to be an ExploreMenuUIViewHolder whose own
        // listener is a HomeWidgetsAdapter hosted by a HomeFragment; any other setup throws
        // ClassCastException here.
        ExploreMenuUIViewHolder thisListener = (ExploreMenuUIViewHolder) adapter.listener;
        HomeJsonData homeWidget = thisListener.homeWidgets.getHomeWidget();
        HomeWidgetsViewModel viewModel = ((HomeFragment) ((HomeWidgetsAdapter) thisListener.listener).host).viewModel;
        Medium itemData = this.medium;
        viewModel.getClass();
        if (itemData != null) {
            // A tile without an action still sends the analytics event below; only the CTA
            // handling is skipped.
            if (itemData.getAction() != null) {
                viewModel.handleCtaAction(itemData.getAction());
            }
        }

        String name = itemData.getTitle();
        // The event carries the tile's sequence, the sequence of its home widget and the tile
        // title.
        AnalyticsTracker.trackExploreMenuClick(itemData.getSequence(), homeWidget.getSequence(), name);
    }
}

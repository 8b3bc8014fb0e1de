package com.sydevan.me.ui.home.viewholders;

import app.core.common.shared.support.internal.BannerViewHolder2;

/**
 * Passes a null item view to the superclass and adds no fields or binding.
 */
public class ExploreMenuViewHolder extends BannerViewHolder2 {


    protected ExploreMenuViewHolder() {
        super(null);
    }
}

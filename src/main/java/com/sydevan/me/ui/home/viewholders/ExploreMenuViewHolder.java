/*
 * Declares a field-less home-widget holder whose protected constructor passes a null item view to
 * its base.
 */
package com.sydevan.me.ui.home.viewholders;

import app.core.common.shared.support.internal.HomeWidgetViewHolder;

public class ExploreMenuViewHolder extends HomeWidgetViewHolder {


    protected ExploreMenuViewHolder() {
        super(null);
    }
}

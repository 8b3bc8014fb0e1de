/*
 * List item with no data whose view type is the fixed number 3 for every instance.
 */
package com.sydevan.me.data.model;

import app.core.common.shared.support.internal.ListItem;

public class ApplyCoupon implements ListItem {
    @Override
    public int getItemViewType() {
        return 3;
    }
}

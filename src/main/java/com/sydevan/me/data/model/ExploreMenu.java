/*
 * A list item that always reports view type 1 and holds no data.
 */
package com.sydevan.me.data.model;

import app.core.common.shared.support.internal.ListItem;

public class ExploreMenu implements ListItem {
    @Override
    public int getItemViewType() {
        return 1;
    }
}

package com.sydevan.me.data.model;

import com.sydevan.me.util.ListItemType;

/**
 * List entry with no data; every instance reports view type 1.
 */
public class ExploreMenu implements ListItemType {
    @Override
    public int getItemViewType() {
        return 1;
    }
}

/*
 * Immutable cart row whose earn estimate and pop-up text are fixed at construction;
 * getItemViewType returns a constant so code rendering ListItem rows can tell this row apart from
 * other row types.
 */
package com.sydevan.me.data.model;

import app.core.common.shared.support.internal.ListItem;

/**
 * Cart row with the loyalty points the order may earn; view type 10.
 */
public class PotentialEarningItem implements ListItem {
    private final int earnEstimates;
    private final String popUpDesc;

    public PotentialEarningItem(int earnEstimates, String popUpDesc) {
        this.earnEstimates = earnEstimates;
        this.popUpDesc = popUpDesc;
    }

    public int getEarnEstimates() {
        return earnEstimates;
    }

    public String getPopUpDesc() {
        return popUpDesc;
    }

    @Override
    public int getItemViewType() {
        return 10;
    }
}

/*
 * A list item that wraps a list of add-on products and reports view type 4, so an adapter can
 * choose its layout.
 */
package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;
import java.util.ArrayList;
import java.util.List;
import app.core.common.shared.support.internal.ListItem;

public class AddOnsCartItem implements ListItem {
    private List<ProductDbDto> addOns;

    public AddOnsCartItem() {
    }

    public AddOnsCartItem(ArrayList<ProductDbDto> addOns) {
        this.addOns = addOns;
    }

    public List<ProductDbDto> getAddOns() {
        return addOns;
    }

    @Override
    public int getItemViewType() {
        // This fixed value must differ from the view types of the other ListItem kinds shown in
        // the same list.
        return 4;
    }
}

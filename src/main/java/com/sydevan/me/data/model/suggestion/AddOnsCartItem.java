package com.sydevan.me.data.model.suggestion;

import com.sydevan.me.data.db.entity.ProductDbDto;
import java.util.ArrayList;
import java.util.List;

public class AddOnsCartItem {
    private List<ProductDbDto> addOns;

    public AddOnsCartItem() {
    }

    public AddOnsCartItem(ArrayList<ProductDbDto> addOns) {
        this.addOns = addOns;
    }

    public List<ProductDbDto> getAddOns() {
        return addOns;
    }
}

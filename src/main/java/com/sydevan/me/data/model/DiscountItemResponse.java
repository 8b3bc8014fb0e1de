/*
 * Holds a list of integer product ids, returned as stored.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class DiscountItemResponse {
    private List<Integer> products;

    public List<Integer> getProducts() {
        return products;
    }
}

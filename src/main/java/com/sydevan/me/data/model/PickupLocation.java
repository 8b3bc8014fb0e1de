/*
 * Read-only grouping of a numeric id and a localized name with a list of Store objects, exposed
 * through getters only.
 */
package com.sydevan.me.data.model;

import java.util.List;

public class PickupLocation {
    private int id;
    private String localizedName;
    private List<Store> stores;

    public int getId() {
        return id;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public List<Store> getStores() {
        return stores;
    }
}

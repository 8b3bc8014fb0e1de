/*
 * Groups a list of CustomizationEntry, a map of entries keyed by Integer, a map of Item keyed by
 * String, and a COnfigItemSelected value into one mutable holder. It has no JSON or Parcel mapping
 * and is built empty, then filled with setters.
 */
package com.sydevan.me.data.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.shared.support.internal.CustomizationEntry;

public class CustomizationData {
    private List<CustomizationEntry> customizationData;
    private Map<Integer, CustomizationEntry> actualProductsMap;
    /**
     * This is the only field created eagerly, so getItemHashMap returns an empty map rather than
     * null before any setter runs. The list, the Integer map and cOnfigItemSelected stay null
     * until set.
     */
    private HashMap<String, Item> itemHashMap = new HashMap<>();
    private COnfigItemSelected cOnfigItemSelected;

    public CustomizationData() {
    }

    public COnfigItemSelected getcOnfigItemSelected() {
        return cOnfigItemSelected;
    }

    public Map<Integer, CustomizationEntry> getActualProductsMap() {
        return actualProductsMap;
    }

    public List<CustomizationEntry> getCustomizationData() {
        return customizationData;
    }

    public HashMap<String, Item> getItemHashMap() {
        return itemHashMap;
    }

    public void setActualProductsMap(Map<Integer, CustomizationEntry> actualProductsMap) {
        this.actualProductsMap = actualProductsMap;
    }

    public void setCustomizationData(List<CustomizationEntry> customizationData) {
        this.customizationData = customizationData;
    }

    public void setItemHashMap(HashMap<String, Item> itemHashMap) {
        this.itemHashMap = itemHashMap;
    }

    public void setcOnfigItemSelected(COnfigItemSelected cOnfigItemSelected) {
        this.cOnfigItemSelected = cOnfigItemSelected;
    }
}

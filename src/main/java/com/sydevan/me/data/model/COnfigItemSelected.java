/*
 * Mutable holder for a single int selected item, 0 until set.
 */
package com.sydevan.me.data.model;

public class COnfigItemSelected {
    private int selectedItem;

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
    }
}

/*
 * The two ways a cart item edit can go: removal or a quantity change.
 */
package com.sydevan.me.data.model;

public enum EditCartItemType {
    ITEM_REMOVED,
    QUANTITY_CHANGE;
}

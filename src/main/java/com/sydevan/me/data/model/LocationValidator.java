/*
 * Groups a store with the home version, the menu ids and a menu change type. Only the change type
 * can be set after creation; the other fields are read through getters.
 */
package com.sydevan.me.data.model;

public class LocationValidator {
    private String homeVersion;
    private int menuChangeType;
    private int menuId;
    private int menuTempId;
    private Store store;

    public String getHomeVersion() {
        return homeVersion;
    }

    public int getMenuChangeType() {
        return menuChangeType;
    }

    public int getMenuId() {
        return menuId;
    }

    public int getMenuTempId() {
        return menuTempId;
    }

    public Store getStore() {
        return store;
    }

    public void setMenuChangeType(int menuChangeType) {
        this.menuChangeType = menuChangeType;
    }
}

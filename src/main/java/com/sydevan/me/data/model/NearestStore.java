/*
 * Holds an area id and a city id, read-only from outside.
 */
package com.sydevan.me.data.model;

public class NearestStore {
    private int areaId;
    private int cityId;

    public int getAreaId() {
        return areaId;
    }

    public int getCityId() {
        return cityId;
    }
}

/*
 * Request body for registering a store choice. All five fields are set only through the
 * constructor, and nothing here reads them back.
 */
package com.sydevan.me.data.model;

public class StoreRegisterRequest {
    private int storeId;
    private String addressType;
    private String addressSubType;
    private int areaId;
    private String source;

    public StoreRegisterRequest() {
    }

    public StoreRegisterRequest(int storeId, String addressType, String addressSubType, int areaId, String source) {
        this.storeId = storeId;
        this.addressType = addressType;
        this.addressSubType = addressSubType;
        this.areaId = areaId;
        this.source = source;
    }
}

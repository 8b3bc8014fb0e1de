/*
 * Wraps one ApiService and forwards the location and store lookups to it; ApiServiceManager
 * extends this class and supplies the service.
 */
package com.sydevan.me.data.api;

import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Store;

import retrofit2.Call;

/**
 * Holds the backend service, under the names the callers read it by.
 */
public class ApiClient {
    public ApiService apiService;
    public ApiService service;
    public ApiService api;
    public ApiService apiClient;

    /**
     * Sets all four fields to the same service. The forwarding methods read apiService, so they
     * throw NullPointerException if called before this.
     */
    public void setApiService(ApiService apiService) {
        this.apiService = apiService;
        this.service = apiService;
        this.api = apiService;
        this.apiClient = apiService;
    }

    public Call<BaseResponse<LocationValidator>> getDeliveryArea(double lat, double lng, String source, String addressSubType) {
        return apiService.getDeliveryArea(lat, lng, source, addressSubType);
    }

    /**
     * storeId and areaId go through as ints, so 0 is sent as a value rather than left out.
     */
    public Call<BaseResponse<LocationValidator>> getPickupArea(double lat, double lng, String source, String addressSubType,
                                                               int storeId, int areaId) {
        return apiService.getPickupArea(lat, lng, source, addressSubType, storeId, areaId);
    }

    /**
     * Returns the Call without running it; the caller executes or enqueues it.
     */
    public Call<BaseResponse<Store>> getStoreById(String storeId, String type) {
        return apiService.getStoreById(storeId, type);
    }

    public Call<BaseResponse<Store>> getStoreByNo(String storeNo, String type) {
        return apiService.getStoreByNo(storeNo, type);
    }
}

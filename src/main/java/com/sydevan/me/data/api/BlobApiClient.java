package com.sydevan.me.data.api;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.PickupLocation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * Static JSON files kept in blob storage (base URL: the "blob_storage_api" setting): store menus,
 * pickup locations and lottie animations.
 */
public interface BlobApiClient {

    @GET("{country}/menu_{menuId}_{language}.json")
    Call<StoreMenuDbDto> getStoreMenu(@Path("country") String country, @Path("language") String language,
                                      @Path("menuId") int menuId);

    /**
     * The same file, asked for only when it changed since the stored copy (304 otherwise).
     */
    @GET("{country}/menu_{menuId}_{language}.json")
    Call<StoreMenuDbDto> checkMenuEtag(@Path("country") String country, @Path("language") String language,
                                       @Path("menuId") int menuId, @Header("If-None-Match") String etag,
                                       @Header("If-Modified-Since") String lastModified);

    @GET("{name}")
    Call<JsonObject> getLottieJson(@Path(value = "name", encoded = true) String name);

    @GET
    Call<List<PickupLocation>> fetchPickupLocations(@Url String url);
}

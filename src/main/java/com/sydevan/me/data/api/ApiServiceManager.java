/*
 * Builds the Retrofit services for the app and keeps the most recently built manager in a static
 * field. The constructor reads the base URLs from PrefManager, builds the backend service and
 * hands it to ApiClient.setApiService, then builds the blob, home-storage, image and home-image
 * clients only when their setting is non-empty, leaving the rest null. Each client has its own
 * OkHttpClient builder, and each builder's interceptor adds the stored access token to requests.
 * The storage-file methods forward to those optional clients, the other methods to the backend
 * service.
 */
package com.sydevan.me.data.api;

import com.google.gson.JsonObject;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sydevan.me.data.db.entity.StoreMenuDbDto;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.geocoder.GeoCoderAddress;
import com.sydevan.me.data.preference.PrefManager;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.common.shared.support.internal.HomeStorageApiClient;
import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients once, from the base URL settings in PrefManager: the backend
 * ("base_url"), blob storage ("blob_storage_api"), home storage ("home_storage_api"), product and
 * home images ("imageBaseUrl", "home_image_url"). A client whose setting is empty stays null.
 */
public final class ApiServiceManager extends ApiClient {

    /**
     * Used when "base_url" is unset, and App builds the loyalty URL from it. Retrofit needs a base
     * URL ending in "/", which this one has, so paths such as "config-service/config" append to
     * it.
     */
    public static final String DEFAULT_BASE_URL = "https://api.restaurant.example/";

    public static ApiServiceManager instance;

    /**
     * One builder per client so each OkHttpClient comes from its own settings; newRetrofit calls
     * build() each time, so createBlobClient gets a fresh OkHttpClient from the same builder.
     */
    public final OkHttpClient.Builder clientBuilder = newClientBuilder();
    public final OkHttpClient.Builder imageClientBuilder = newClientBuilder();
    public final OkHttpClient.Builder homeImageClientBuilder = newClientBuilder();
    public final OkHttpClient.Builder homeStorageClientBuilder = newClientBuilder();
    public final OkHttpClient.Builder blobClientBuilder = newClientBuilder();

    public ImageApiClient imageApiClient;
    public HomeImageApiClient homeImageApiClient;
    public HomeStorageApiClient homeStorageApiClient;
    public BlobApiClient blobApiClient;

    public ApiServiceManager(PrefManager prefManager) {
        // Overwritten by each construction; getInstance returns null until the first one.
        instance = this;
        // The default applies only when the key is absent; a stored empty string goes on to
        // Retrofit, which rejects it with IllegalArgumentException.
        String baseUrl = prefManager.prefs.getString("base_url", DEFAULT_BASE_URL);
        setApiService(newRetrofit(baseUrl, clientBuilder).create(ApiService.class));
        // The blob client is the only optional one that can also be built later, through
        // createBlobClient.
        if (!TextUtils.isEmpty(prefManager.getBlobStorageApi())) {
            createBlobClient(prefManager.getBlobStorageApi());
        }
        String homeStorageApi = prefManager.prefs.getString("home_storage_api", "");
        if (!TextUtils.isEmpty(homeStorageApi)) {
            homeStorageApiClient = newRetrofit(homeStorageApi, homeStorageClientBuilder).create(HomeStorageApiClient.class);
        }
        String imageBaseUrl = prefManager.prefs.getString("imageBaseUrl", "");
        if (!TextUtils.isEmpty(imageBaseUrl)) {
            imageApiClient = newRetrofit(imageBaseUrl, imageClientBuilder).create(ImageApiClient.class);
        }
        if (!TextUtils.isEmpty(prefManager.getHomeImageUrl())) {
            homeImageApiClient = newRetrofit(prefManager.getHomeImageUrl(), homeImageClientBuilder).create(HomeImageApiClient.class);
        }
    }

    public static ApiServiceManager getInstance() {
        return instance;
    }

    /**
     * Replaces blobApiClient; synchronized so two concurrent calls build one after the other.
     * Calls already made on the old client keep running on it.
     */
    public synchronized void createBlobClient(String blobStorageApi) {
        blobApiClient = newRetrofit(blobStorageApi, blobClientBuilder).create(BlobApiClient.class);
    }

    // ---- storage files ----

    public Call<HomeUIDataModel> getHomeData(String country, String language) {
        // Requires "home_storage_api" to have been set when the manager was built; otherwise
        // homeStorageApiClient is null and this throws NullPointerException.
        return homeStorageApiClient.getHomeData(country, language);
    }

    /**
     * Reorders the arguments: menuId comes first here but last on the blob client.
     */
    public Call<StoreMenuDbDto> getStoreMenu(int menuId, String country, String language) {
        return blobApiClient.getStoreMenu(country, language, menuId);
    }

    public Call<StoreMenuDbDto> checkMenuEtag(String country, String language, int menuId, String etag, String lastModified) {
        return blobApiClient.checkMenuEtag(country, language, menuId, etag, lastModified);
    }

    public Call<JsonObject> getLottieJson(String name) {
        return blobApiClient.getLottieJson(name);
    }

    /**
     * The SAS token is the query string the storage needs to grant the read.
     */
    public Call<List<PickupLocation>> fetchPickupLocations(String blobStorageApi, String sasToken) {
        // Builds a full URL, not a relative path, and adds no separator: base ".../blob/" and
        // token "?t=1" give ".../blob/pickup-locations.json?t=1", so the token must bring its own
        // "?" and the base its trailing slash; a null token adds nothing.
        return blobApiClient.fetchPickupLocations(blobStorageApi + "pickup-locations.json" + (sasToken == null ? "" : sasToken));
    }

    // ---- backend calls the callers make through the manager ----

    public Call<GeoCoderAddress> getAddressFromLatLng(String latLng, String language) {
        return apiService.getAddressFromLatLng(latLng, language);
    }

    /**
     * Same endpoint and arguments as getAddressFromLatLng.
     */
    public Call<GeoCoderAddress> getLatLngAddress(String latLng, String language) {
        return apiService.getAddressFromLatLng(latLng, language);
    }

    public Call<BaseResponse<LocationValidator>> validateLocation(double lat, double lng, String type, String addressType) {
        return apiService.validateLocation(lat, lng, type, addressType);
    }

    public Call<BaseResponse<LocationValidator>> validateLocationWithOrder(double lat, double lng, String type, String addressType,
                                                                           int menuId, int langMenuId) {
        return apiService.validateLocationWithOrder(lat, lng, type, addressType, menuId, langMenuId);
    }

    public Call<BaseResponse<LocationValidator>> checkServiceability(double lat, double lng, String source, String serviceType) {
        return apiService.checkServiceability(lat, lng, source, serviceType);
    }

    public Call<BaseResponse<OrderSatusModel>> getOrderStatus(String orderId) {
        return apiService.getOrderStatus(orderId);
    }

    /**
     * 30-second connect and read timeouts.
     */
    private static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The stored access token goes with every request once the user has one.
                    Request.Builder request = chain.request().newBuilder();
                    // Read on each request rather than when the client is built, so a token saved
                    // after login or cleared later applies to the next call; an empty or null
                    // token sends no header.
                    String accessToken = PrefManager.getInstance().getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        request.header("accessToken", accessToken);
                    }
                    return chain.proceed(request.build());
                });
    }

    /**
     * Gson decodes the bodies. The Observable adapter is registered here, and Retrofit falls back
     * to its built-in Call adapter for the return types this factory refuses.
     */
    private static Retrofit newRetrofit(String baseUrl, OkHttpClient.Builder clientBuilder) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(new ObservableCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    /**
     * Lets a service method return an Observable: of the whole Response, or of the body alone
     * (an HTTP error then fails the Observable). The call runs when subscribed.
     */
    static final class ObservableCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so
            // Call-returning methods go to the default adapter; a raw Observable with no type
            // argument is refused too.
            if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
            // For Observable<Response<BaseResponse<X>>> the decoded type is BaseResponse<X> and
            // the Response itself is emitted; for Observable<BaseResponse<X>> only the body is
            // emitted.
            final boolean wholeResponse = getRawType(observableType) == Response.class;
            final Type responseType = wholeResponse && observableType instanceof ParameterizedType
                    ? getParameterUpperBound(0, (ParameterizedType) observableType)
                    : observableType;
            return new CallAdapter<Object, Observable<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Observable<?> adapt(Call<Object> call) {
                    return Observable.fromCallable(() -> {
                        // Clones because a Retrofit Call can execute only once, so each
                        // subscription sends a fresh request. execute blocks the subscribing
                        // thread, as no scheduler is applied here, and a network IOException
                        // becomes the Observable's error.
                        Response<Object> response = call.clone().execute();
                        if (wholeResponse) {
                            return response;
                        }
                        // A non-2xx answer, or a 2xx with no body such as 204, fails the
                        // Observable with an HttpException that carries the Response.
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new retrofit2.HttpException(response);
                        }
                        return response.body();
                    });
                }
            };
        }
    }
}

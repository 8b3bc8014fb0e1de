/*
 * Builds the single OkHttp client and Retrofit LoyaltyService used for API calls. Each request
 * passes first through a header interceptor, which adds bearer auth from the stored tokens plus
 * fixed and preference-based identification headers, and then through a logging interceptor set to
 * NONE. 401 challenges go to AccessTokenAuthenticator, whose delegate calls back into refreshToken
 * on this object. The field initialisers build the client builder and then the service, so the
 * preference manager and base URL must be ready before getInstance is first called.
 */
package com.pelrolia.sdk.data.remote;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.LoyaltyService;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkManager {
    /**
     * Declaration order matters here: httpClient must already be set when the next initialiser
     * calls getRetrofitService, which builds the client from it.
     */
    private OkHttpClient.Builder httpClient = getHttpClient();
    private LoyaltyService pelroliaService = getRetrofitService();
    private Retrofit.Builder retrofitBuilder;

    private NetworkManager() {
    }

    public NetworkManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    private final Interceptor getHeadersInterceptor() {
        return chain -> addHeaders(this, chain);
    }

    private static final Response addHeaders(NetworkManager this$0, Interceptor.Chain chain1) throws IOException {
        Request original = chain1.request();
        // Copies the incoming request into a builder; the headers below are added on top of it.
        Request.Builder requestBuilder = this$0.getRequestBuilderWithRetryCount(original);
        String path = original.url().url().getPath();
        // The refresh call is authorised with the refresh token, every other call with the access token
        if (StringsKt.contains(path, "refresh-token", false)) {
            requestBuilder.header("Authorization", Intrinsics.stringPlus("Bearer ", LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRefreshToken()));
        } else {
            LoyaltyPrefManager.Instance companion = LoyaltyPrefManager.Instance.INSTANCE;
            // With no stored access token, the request is sent without an Authorization header.
            if (!TextUtils.isEmpty(companion.getLoyaltyPrefManager().getAccessToken())) {
                requestBuilder.header("Authorization", Intrinsics.stringPlus("Bearer ", companion.getLoyaltyPrefManager().getAccessToken()));
            }
        }
        requestBuilder.header("alpkey", "YOUR_ALPKEY_HERE");
        requestBuilder.header("Content-Type", "application/x-www-form-urlencoded");
        LoyaltyPrefManager.Instance companion2 = LoyaltyPrefManager.Instance.INSTANCE;
        requestBuilder.header("language", companion2.getLoyaltyPrefManager().getLanguage());
        // Locale.ROOT makes the upper-casing independent of the device locale.
        String countryName = companion2.getLoyaltyPrefManager().getCountryName().toUpperCase(Locale.ROOT);
        requestBuilder.header("country", countryName);
        requestBuilder.header("brand", companion2.getLoyaltyPrefManager().getBrandName());
        requestBuilder.header("channel", companion2.getLoyaltyPrefManager().getChannel());
        requestBuilder.header("trueCountry", companion2.getLoyaltyPrefManager().getTrueCountry());
        requestBuilder.header("deviceType", "ANDROID");
        // header() replaces any earlier value of the same name, so these values win over headers
        // the caller set.
        return chain1.proceed(requestBuilder.build());
    }

    private final OkHttpClient.Builder getHttpClient() {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        // The delegate reads pelroliaService only when a refresh is needed. If it is still null, the
        // call is null and the authenticator treats the refresh as failed.
        okHttpClient.authenticator(new AccessTokenAuthenticator(new AccessTokenAuthenticator.AuthDelegate() {
            @Override
            public Call<BaseResponse<Void>> refreshAccessToken() {
                return NetworkManager.this.refreshToken();
            }
        }));
        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the headers added here.
        okHttpClient.addInterceptor(getHeadersInterceptor());
        okHttpClient.addInterceptor(getLoggingInterceptor());
        // Read and write each time out after 30 seconds; the connect timeout keeps OkHttp's
        // default.
        okHttpClient.readTimeout(30000, TimeUnit.MILLISECONDS);
        okHttpClient.writeTimeout(30000, TimeUnit.MILLISECONDS);
        return okHttpClient;
    }

    private final HttpLoggingInterceptor getLoggingInterceptor() {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    private final Request.Builder getRequestBuilderWithRetryCount(Request original) {
        String retryCount = original.header("retrycount");
        // A present retry count header must be numeric
        if (!TextUtils.isEmpty(retryCount)) {
            Integer.parseInt(retryCount);
        }
        // Keeps the original method and body; the header check above has no other effect on the
        // result.
        return original.newBuilder().method(original.method(), original.body());
    }

    private final LoyaltyService getRetrofitService() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL is read once here and kept by this service. Retrofit rejects a base URL
        // whose path does not end in "/".
        builder.baseUrl(LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getBaseUrl());
        builder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()));
        this.retrofitBuilder = builder;
        // The built client carries the authenticator and both interceptors configured in
        // getHttpClient.
        builder.client(this.httpClient.build());
        return builder.build().create(LoyaltyService.class);
    }

    /**
     * Returns the refresh call unexecuted, because the authenticator executes it. It returns null
     * while the service field is not yet assigned.
     */
    private final Call<BaseResponse<Void>> refreshToken() {
        LoyaltyService loyaltyService = this.pelroliaService;
        if (loyaltyService == null) {
            return null;
        }
        return loyaltyService.refreshToken();
    }

    public final LoyaltyService getApiClientInstance() {
        // Rebuilds the service, and with it a new OkHttpClient from the same builder, only when
        // the field is null.
        if (this.pelroliaService == null) {
            this.pelroliaService = getRetrofitService();
        }
        return this.pelroliaService;
    }

    public static final class Instance {
        private static NetworkManager instance;
        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }

        /**
         * Synchronized, so concurrent first calls create only one NetworkManager.
         */
        public final synchronized NetworkManager getInstance() {
            if (instance == null) {
                instance = new NetworkManager(null);
            }
            return instance;
        }
    }


    /**
     * Keeps one Context in a static field; setContext and setAppContext both store it there.
     */
    public static final class PelroliaAppContext {
        private static Context appContext;
        public static final PelroliaAppContext INSTANCE = new PelroliaAppContext();

        private PelroliaAppContext() {
        }

        public final Context getAppContext() {
            return appContext;
        }

        public final void setAppContext(Context context) {
            appContext = context;
        }

        public final void setContext(Context context) {
            setAppContext(context);
        }
    }
}

/*
 * Persists a downloaded lottie animation. When the request succeeds with a non-null JSON body, the
 * body is turned into text and written to the lottie cache under the key derived from the url, so
 * later lookups for the same url find it there.
 */
package com.pelrolia.sdk.domain.use_case.lottie;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the lottie api that writes the downloaded json to the cache
 * under the key of the lottie file url
 */

public final class LottieResponseCallback implements Callback<JsonObject> {
    final String url;
    final Context context;
    public LottieResponseCallback(String url, Context context){
        this.url = url;
        this.context = context;
    }
    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if(response.isSuccessful()){
            JsonObject value = response.body();
            if(value != null) LoyaltyLottieCacheManager.writeAllCachedText(LoyaltyGlobalAppUtil.getFileKey(url), String.valueOf(value), context);
        }
    }
}

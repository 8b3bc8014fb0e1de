/*
 * Supplies lottie JSON to callers as live data and prefers the cache. Text cached under the url's
 * key is parsed and posted, and the file is requested through the repository only when no text is
 * cached. The download goes through a wrapper callback. It first lets LottieResponseCallback write
 * the body to the cache and then posts the same body, so the next call for that url is served from
 * the cache.
 */
package com.pelrolia.sdk.domain.use_case.lottie;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;
import com.pelrolia.sdk.domain.repository.LottieRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use case for the lottie api
 */

public final class LottieUseCase{

    private final LottieRepository repo;

    public LottieUseCase(LottieRepository repo){
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }

    public final MutableLiveData<JsonObject> callLottieApi(String url, Context context){
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(context, "context");
        MutableLiveData<JsonObject> liveData = new MutableLiveData<>();
        // Only download the file when it is not cached yet
        String json = LoyaltyLottieCacheManager.readAllCachedText(LoyaltyGlobalAppUtil.getFileKey(url), context);
        if(!TextUtils.isEmpty(json)){
            try {
                liveData.postValue(new JsonParser().parse(json).getAsJsonObject());
            } catch (RuntimeException ignored) {
                // a cached text that is no json object is left as it was
            }
        }
        // Runs only when the cache held null or empty text.
        if(TextUtils.isEmpty(json)){
            Call<JsonObject> call = repo.callLottie(url);
            final Callback<JsonObject> cacheCallback = new LottieResponseCallback(url, context);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> c, Response<JsonObject> response) {
                    // Delegating first means the body is cached before observers receive it.
                    cacheCallback.onResponse(c, response);
                    if (response.isSuccessful() && response.body() != null) {
                        liveData.postValue(response.body());
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> c, Throwable t) {
                    cacheCallback.onFailure(c, t);
                }
            });
        }
        // Returned at once. A cached value is posted asynchronously and a downloaded one arrives
        // later, so callers must observe the live data rather than expect a value on return.
        return liveData;
    }

}

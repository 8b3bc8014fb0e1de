package com.pelrolia.sdk.domain.use_case.lottie;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;
import com.pelrolia.sdk.domain.repository.LottieRepository;

import retrofit2.Call;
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
        // A null or empty cached text both count as not cached, so an empty cache entry causes a
        // fresh download on the next call.
        if(TextUtils.isEmpty(json)){
            Call<JsonObject> call = repo.callLottie(url);
            // The callback derives the cache key from the same url with getFileKey, so a later
            // call reads back the file it writes.
            call.enqueue(new LottieResponseCallback(url, context));
        }
        return liveData;
    }

}

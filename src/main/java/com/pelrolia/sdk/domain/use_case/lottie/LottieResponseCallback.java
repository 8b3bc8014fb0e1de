package com.pelrolia.sdk.domain.use_case.lottie;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.common.LoyaltyGlobalAppUtil;
import com.pelrolia.sdk.common.LoyaltyLottieCacheManager;

import vendor.lib.Cancellable;
import app.core.common.shared.support.internal.CountryResponseCallback;
import app.core.common.shared.support.internal.GeocodeHolder;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Callback for the lottie api that writes the downloaded json to the cache
 * under the key of the lottie file url
 */

public final class LottieResponseCallback implements CountryResponseCallback<JsonObject> {
    final String url;
    final Context context;
    /**
     * The url and context are not checked here; LottieUseCase checks both for null before building
     * this callback.
     */
    public LottieResponseCallback(String url, Context context){
        this.url = url;
        this.context = context;
    }
    @Override
    public void onFailure(Cancellable<JsonObject> call, Throwable t) {
        // A failure only has its arguments checked and writes nothing, so the next callLottieApi
        // downloads the file again.
        Preconditions2.checkParameterNotNull(call, "call");
        Preconditions2.checkParameterNotNull(t, "t");
    }
    @Override
    public void onResponse(Cancellable<JsonObject> call, GeocodeHolder<JsonObject> response) {
        Preconditions2.checkParameterNotNull(call, "call");
        Preconditions2.checkParameterNotNull(response, "response");
        if(response.isSuccessful()){
            JsonObject value = response.body;
            // A successful response without a body caches nothing; the JsonObject is stored as its
            // string form.
            if(value != null) LoyaltyLottieCacheManager.writeAllCachedText(LoyaltyGlobalAppUtil.getFileKey(url), String.valueOf(value), context);
        }
    }
}

package com.pelrolia.sdk.domain.repository;

import com.google.gson.JsonObject;

import lib.support.NonNull;
import lib.support.Cancellable;

public interface LottieRepository {

    /**
     * Fetches a Lottie file by name as raw JSON, through a cancellable call.
     */
    Cancellable<JsonObject> callLottie(@NonNull String fileName);

}

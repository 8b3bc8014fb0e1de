/*
 * Contract returning a Retrofit Call whose body is the file named by fileName, as a raw Gson
 * JsonObject.
 */
package com.pelrolia.sdk.domain.repository;

import com.google.gson.JsonObject;

import androidx.annotation.NonNull;
import retrofit2.Call;

public interface LottieRepository {

    Call<JsonObject> callLottie(@NonNull String fileName);

}

/*
 * Adapts Retrofit's two callbacks into one abstract onResponse(Result) that subclasses implement.
 * A 2xx reply with a body becomes a SUCCESS result holding the body's data, code and message,
 * after any tokens in the headers are saved. A non-2xx reply, a missing body or a transport
 * exception becomes a FAILURE result with a FailureResponse. Failure messages come from app string
 * resources through AppStrings.
 */
package com.sydevan.me.data.model;

import com.google.gson.Gson;
import com.kfc.me.R;
import com.sydevan.me.App;
import com.sydevan.me.data.preference.PrefManager;

import java.net.ConnectException;
import java.net.UnknownHostException;

import app.core.common.shared.support.internal.AppStrings;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns a Retrofit callback for the app's BaseResponse envelope into a single Result. Each failure
 * gets a status and a message in the app language.
 */
public abstract class NetworkCallback<T> implements Callback<BaseResponse<T>> {

    /**
     * Each Retrofit callback below ends in exactly one call to this method; the data is null on
     * failure.
     */
    public abstract void onResponse(Result<T> result);

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // A 2xx status with an empty body counts as a failure, so the success branch can read the
        // body without a null check.
        if (!response.isSuccessful() || response.body() == null) {
            onResponse(getFailureResult(response));
        } else {
            // Tokens returned in the response headers replace the stored ones
            String accessToken = response.headers().get("accessToken");
            if (accessToken != null && accessToken.length() > 0) {
                PrefManager.getInstance().saveAccessToken(accessToken);
                // The refresh token is saved only together with a non-empty access token. It is
                // passed as null when its header is absent.
                PrefManager.getInstance().saveRefreshToken(response.headers().get("refreshToken"));
            }
            BaseResponse<T> body = response.body();
            onResponse(new Result<>(body.getData(), body.getStatusCode(), body.getMessage(), null, Result.Status.SUCCESS));
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        FailureResponse failureResponse;
        // No HTTP status exists here, so the code is 0. A failed host lookup maps to NO_INTERNET,
        // a ConnectException maps to CONNECTION_FAILED, and anything else, such as a timeout, maps
        // to UNKNOWN_ERROR.
        if (t instanceof UnknownHostException) {
            failureResponse = new FailureResponse(0, getString(R.string.txt_no_internet),
                    FailureResponse.Status.NO_INTERNET, null, null, null, null);
        } else if (t instanceof ConnectException) {
            failureResponse = new FailureResponse(0, getString(R.string.txt_something_went_wrong),
                    FailureResponse.Status.CONNECTION_FAILED, null, null, null, null);
        } else {
            failureResponse = new FailureResponse(0, getString(R.string.txt_something_went_wrong),
                    FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null);
        }
        onResponse(new Result<>(null, failureResponse, Result.Status.FAILURE));
    }

    /**
     * The error body's code, message and alert replace the HTTP ones. A 401 marks the session
     * expired; server errors (5xx) always carry the generic message.
     */
    private Result<T> getFailureResult(Response<BaseResponse<T>> response) {
        FailureResponse failureResponse = new FailureResponse(response.code(), response.message(),
                FailureResponse.Status.UNKNOWN_ERROR, null, null, null, null);
        // Reading errorBody consumes it, so it can be parsed only once. A null body, a null parse
        // result or malformed JSON throws inside the try, which keeps the HTTP code and message.
        try {
            BaseResponse baseResponse = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
            failureResponse.setCode(baseResponse.getStatusCode());
            failureResponse.setMessage(baseResponse.getMessage());
            failureResponse.setAttributesList(baseResponse.getAttributesList());
            failureResponse.setHeading(baseResponse.getHeading());
            failureResponse.setNote(baseResponse.getNote());
            failureResponse.setIdentifier(baseResponse.getIdentifierList());
            failureResponse.setType(baseResponse.getType());
        } catch (Exception ignored) {
        }
        // Both checks use the HTTP status, not the code parsed from the body. For example, a 503
        // whose body says code 10 keeps code 10 but gets the generic message.
        if (response.code() == 401) {
            failureResponse.setStatus(FailureResponse.Status.SESSION_EXPIRED);
        }
        if (response.code() >= 500) {
            failureResponse.setMessage(getString(R.string.txt_something_went_wrong));
        }
        return new Result<>(null, failureResponse, Result.Status.FAILURE);
    }

    private static String getString(int resId) {
        return AppStrings.Companion.getInstance(App.context).getString(resId);
    }
}

/*
 * Adapts Retrofit's callback for BaseResponse-wrapped bodies into one abstract onResponse(Result)
 * that subclasses implement. A successful response with a body becomes a SUCCESS Result holding
 * the data, status code and message, and any tokens in its headers are stored. HTTP errors become
 * a PelroliaFailureResponse filled from the JSON error body. Transport failures become fixed
 * connection or unknown-error results, with the message text chosen by whether the stored language
 * equals "Ar" ignoring case.
 */
package com.pelrolia.sdk.data.remote;

import com.google.gson.Gson;
import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.util.AppUtil;

import java.net.ConnectException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class NetworkCallback<T> implements Callback<BaseResponse<T>> {
    private static final String TAG = "NetworkCallback";

    public abstract void onResponse(Result<T> result);

    /**
     * Starts from the HTTP code, the reason phrase and UNKNOWN_ERROR, then overwrites fields with
     * values from the error body parsed as BaseResponse. If reading or parsing throws, the
     * exception is logged and the partly filled response is still returned.
     */
    private Result<T> getFailureResult(Response<BaseResponse<T>> response) {

        PelroliaFailureResponse.Status status = PelroliaFailureResponse.Status.UNKNOWN_ERROR;
        PelroliaFailureResponse pelroliaFailureResponse = new PelroliaFailureResponse(
                response.code(), response.raw().message(),status, null, null);
        try {
            BaseResponse baseResponse = new Gson().fromJson(response.errorBody().string(), BaseResponse.class);
            pelroliaFailureResponse.setCode(baseResponse.getStatusCode());
            pelroliaFailureResponse.setMessage(baseResponse.getMessage());
            pelroliaFailureResponse.setAttributesList(baseResponse.getAttributesList());
            pelroliaFailureResponse.setHeading(baseResponse.getHeading());
            pelroliaFailureResponse.setNote(baseResponse.getNote());
            pelroliaFailureResponse.setIdentifier(baseResponse.getIdentifierList());
            pelroliaFailureResponse.setType(baseResponse.getType());
            // These checks run only after parsing succeeds, so a 401 with an unparsable body keeps
            // UNKNOWN_ERROR. A 4xx other than 401 keeps UNKNOWN_ERROR but shows the server's
            // message.
            if (response.code() == 401) {
                pelroliaFailureResponse.setStatus(PelroliaFailureResponse.Status.SESSION_EXPIRED);
            }
            // For any 5xx the server's message is replaced with a generic one in the user's
            // language, and the status stays UNKNOWN_ERROR.
            if (response.code() >= 500) {
                pelroliaFailureResponse.setStatus(status);
                if (LoyaltyPrefManager.Instance.instance.getLanguage().equalsIgnoreCase("Ar"))
                    pelroliaFailureResponse.setMessage("حدث خطأ ما");
                else pelroliaFailureResponse.setMessage("Something went wrong");
            }

            String url = String.valueOf(response.raw().request().url());
        } catch (Exception e) {
            AppUtil.Companion.logException(e);
        }
        return new Result<>(null, pelroliaFailureResponse, Result.Status.FAILURE);
    }

    /**
     * Code 0 marks that no HTTP status was received.
     */
    private Result<T> getFailedToConnectFailureResult() {
        PelroliaFailureResponse pelroliaFailureResponse;
        if (LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage().equalsIgnoreCase("Ar"))
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "لا يمكن الاتصال بالخادوم", PelroliaFailureResponse.Status.CONNECTION_FAILED, null, null);
        else
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "Server is not reachable", PelroliaFailureResponse.Status.CONNECTION_FAILED, null, null);
        return new Result<>(null, pelroliaFailureResponse, Result.Status.FAILURE);
    }

    private Result<T> getNoNetworkFailureResult() {
        PelroliaFailureResponse pelroliaFailureResponse;
        if (LoyaltyPrefManager.Instance.instance.getLanguage().equalsIgnoreCase("Ar"))
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "لا يوجد إنترنت", PelroliaFailureResponse.Status.NO_INTERNET, null, null);
        else
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "Server is not reachable", PelroliaFailureResponse.Status.NO_INTERNET, null, null);
        return new Result<>(null, pelroliaFailureResponse, Result.Status.FAILURE);
    }

    /**
     * Called only after onResponse has checked that the body is non-null.
     */
    private Result<T> getSuccessResult(Response<BaseResponse<T>> response) {
        return new Result<>(response.body().getData(), response.body().getStatusCode(), response.body().getMessage(), null, Result.Status.SUCCESS);
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // A 2xx response with a null body is also treated as a failure.
        if (!response.isSuccessful() || response.body() == null) {
            onResponse(getFailureResult(response));
        } else {
            // Tokens returned in the response headers replace the stored ones
            if (!(response.headers() == null || response.headers().get("accessToken") == null || response.headers().get("accessToken").length() <= 0)) {
                LoyaltyPrefManager.Instance instance = LoyaltyPrefManager.Instance.INSTANCE;
                instance.getLoyaltyPrefManager().saveAccessToken(response.headers().get("accessToken"));
                instance.getLoyaltyPrefManager().saveRefreshToken(response.headers().get("refreshToken"));
            }
            onResponse(getSuccessResult(response));
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        // Only ConnectException maps to CONNECTION_FAILED. Every other throwable, such as a read
        // timeout, gets the generic unknown-error result.
        if (t instanceof ConnectException) {
            onResponse(getFailedToConnectFailureResult());
        } else {
            onResponse( getFailureResult(t));
        }
    }

    /**
     * Builds an UNKNOWN_ERROR failure with code 0 and a generic message in the user's language.
     */
    private Result<T> getFailureResult(Throwable throwable) {
        PelroliaFailureResponse pelroliaFailureResponse;
        if (LoyaltyPrefManager.Instance.instance.getLanguage().equalsIgnoreCase("Ar"))
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "حدث خطأ ما", PelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null);
        else
            pelroliaFailureResponse = new PelroliaFailureResponse(0, "Something went wrong", PelroliaFailureResponse.Status.UNKNOWN_ERROR, null, null);
        return new Result<>(null, pelroliaFailureResponse, Result.Status.FAILURE);
    }
}

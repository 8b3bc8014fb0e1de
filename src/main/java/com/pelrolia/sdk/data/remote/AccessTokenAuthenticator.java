/*
 * Handles OkHttp 401 challenges by asking a delegate for a token-refresh call, running it
 * synchronously, and returning either a rebuilt request or null to give up. It decides when to
 * give up from three things: a per-request "retrycount" header, an instance counter guarded by the
 * object's monitor, and a path check for the refresh endpoint. A successful refresh saves the
 * access token from its response headers to the preference manager and adds it to the retried
 * request as a bearer token.
 */
package com.pelrolia.sdk.data.remote;

import android.text.TextUtils;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Call;

public class AccessTokenAuthenticator implements Authenticator {

    public static final Companion Companion = new Companion(null);
    private static final String TAG = "AccessTokenAuthenticato";
    private final AuthDelegate delegate;
    /**
     * Set while a refresh is running and reset after a successful refresh, so only one
     * authentication challenge at a time can trigger a refresh.
     */
    private int retryRefreshApiCount;

    public AccessTokenAuthenticator(AuthDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A missing or empty "retrycount" header counts as 0, so a first retry carries 1.
     */
    private final int getRetryCount(Response response) {
        String str = response.request().header("retrycount");
        return !TextUtils.isEmpty(str) ? Integer.parseInt(str) : 0;
    }

    /**
     * Only the URL path is tested, so a query string never affects the match.
     */
    private final boolean isRefreshTokenRequest(Response response) {
        String path = response.request().url().url().getPath();
        return path.endsWith("refresh-token");
    }

    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response response) throws IOException {
        Call<BaseResponse<Void>> refreshCall;
        retrofit2.Response<BaseResponse<Void>> refreshResponse = null;
        Request request;
        // Refresh one at a time, retry a request at most twice and never re-authenticate the refresh call itself
        synchronized (this) {
            if (this.retryRefreshApiCount == 1 || getRetryCount(response) >= 2 || isRefreshTokenRequest(response)) {
                return null;
            }
            // This claims the refresh while holding the lock. Until the counter is reset, any
            // other challenge returns null at the check above instead of starting a second
            // refresh.
            this.retryRefreshApiCount++;
        }
        refreshCall = this.delegate.refreshAccessToken();
        if (refreshCall != null) {
            // This blocks the current OkHttp thread until the refresh response arrives.
            refreshResponse = refreshCall.execute();
        }
        // A null delegate call or any status other than 200 is treated as a failed refresh. The
        // original request is still retried with its counter raised; for example, retrycount 1
        // becomes 2, so the next challenge for it returns null.
        if (refreshResponse == null || refreshResponse.code() != 200) {
            request = response.request().newBuilder().header("retrycount", String.valueOf(getRetryCount(response) + 1)).build();
        } else {
            synchronized (this) {
                this.retryRefreshApiCount = 0;
            }
            String value = refreshResponse.headers().get("accessToken");
            if (!TextUtils.isEmpty(value)) {
                LoyaltyPrefManager loyaltyPrefManager = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
                loyaltyPrefManager.saveAccessToken(value);
            }
            // The retry carries both the raised counter and the new bearer token, so a request
            // whose refreshed token is also rejected stops after two tries.
            request = response.request().newBuilder().header("retrycount", String.valueOf(getRetryCount(response) + 1)).header("Authorization", Intrinsics.stringPlus("Bearer ", value)).build();
        }
        return request;
    }

    public final AuthDelegate getDelegate() {
        return this.delegate;
    }

    /**
     * May return null, which the authenticator handles as a failed refresh.
     */
    public static interface AuthDelegate {
        Call<BaseResponse<Void>> refreshAccessToken();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

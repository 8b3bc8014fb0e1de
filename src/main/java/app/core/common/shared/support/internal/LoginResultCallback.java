/*
 * Adapts the login manager to the callback-manager interface, so an activity result routed to it
 * reaches the stored FacebookCallback.
 */
package app.core.common.shared.support.internal;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Hands a Facebook login activity result to the login manager, which reports it to callback.
 */
public final class LoginResultCallback implements CallbackManagerImpl.Callback {
    public final LoginManager loginManager;
    public final FacebookCallback<LoginResult> callback;

    public LoginResultCallback(LoginManager loginManager, FacebookCallback<LoginResult> callback) {
        this.loginManager = loginManager;
        this.callback = callback;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent data) {
        // The login manager's boolean is returned unchanged. It tells the callback manager whether
        // this result was handled.
        return loginManager.onActivityResult(resultCode, data, callback);
    }
}

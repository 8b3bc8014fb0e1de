/*
 * Bridges a callback-manager activity result into LoginManager: each result code and intent goes
 * to the owner's onActivityResult together with the stored login callback, and that call's boolean
 * is returned as is.
 */
package app.core.common.shared.support.internal;

import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultForwarder implements CallbackManagerImpl.Callback {

    public final LoginManager owner;

    public final FacebookCallback<LoginResult> callback;

    public ActivityResultForwarder(LoginManager owner, FacebookCallback<LoginResult> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent intent) {
        LoginManager owner = this.owner;
        // Throws when owner is null, so a missing login manager fails here instead of inside the
        // forwarded call.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        return owner.onActivityResult(resultCode, intent, this.callback);
    }
}

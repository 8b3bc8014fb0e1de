/*
 * Bridges the Facebook SDK's activity-result callback to a LoginManager: each result's code and
 * Intent go to LoginManager.onActivityResult with a null third argument, and its boolean is
 * returned unchanged.
 */
package app.core.common.shared.support.internal;

import com.facebook.login.LoginManager;
import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class CallbackForwarder implements CallbackManagerImpl.Callback {
    public final LoginManager owner;

    public CallbackForwarder(LoginManager owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onActivityResult(int requestCode, Intent data) {
        LoginManager resultOwner = this.owner;
        return resultOwner.onActivityResult(requestCode, data, null);
    }
}

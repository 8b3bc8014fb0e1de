package app.core.common.shared.support.internal;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class ActivityResultForwarder implements CallbackManagerImpl.a {

    public final ResultOwner owner;

    public final ResultCallback2 callback;

    public ActivityResultForwarder(ResultOwner owner, ResultCallbackImpl callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Passes every result from the callback manager on to the owner, together with the callback
     * given at construction.
     */
    @Override
    public final void a(int resultCode, Intent intent) {
        ResultOwner owner = this.owner;
        Preconditions2.checkParameterNotNull(owner, "this$0");
        owner.handleActivityResult(resultCode, intent, this.callback);
    }
}

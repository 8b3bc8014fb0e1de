package app.core.common.shared.support.internal;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public final class CallbackForwarder implements CallbackManagerImpl.a {
    public final ResultOwner owner;

    public CallbackForwarder(ResultOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void a(int requestCode, Intent data) {
        ResultOwner resultOwner = this.owner;
        // Every request code is forwarded unfiltered, with null as the third argument.
        resultOwner.handleActivityResult(requestCode, data, null);
    }
}

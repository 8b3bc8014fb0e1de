/*
 * Captures a key, context, load request and mode so that RequestLoader.load runs only when call()
 * is invoked, returning its result and letting its exceptions propagate to the caller.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import java.util.concurrent.Callable;

public final class DeferredLoader implements Callable {

    public final String key;

    public final Context context;

    public final LoadRequest request;

    public final int mode;

    public DeferredLoader(String key, Context context, LoadRequest loadRequest, int mode) {
        this.key = key;
        this.context = context;
        this.request = loadRequest;
        this.mode = mode;
    }

    @Override
    public final Object call() throws Exception {
        return RequestLoader.load(this.key, this.context, this.request, this.mode);
    }
}

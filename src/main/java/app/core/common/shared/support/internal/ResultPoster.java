/*
 * Turns a load result into one of two runnables, one carrying the value and the other the code,
 * and posts it to the stored handler along with the stored callback.
 */
package app.core.common.shared.support.internal;

import android.os.Handler;

/**
 * Hands a load result to the callback on the handler's thread.
 */
public final class ResultPoster {
    public final PlaceholderUtil callback;
    public final Handler handler;

    public ResultPoster(PlaceholderLoader.PlaceholderCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void postResult(LoadRequest.ResultInfo wrapper) {
        // Only code 0 counts as success; any other code takes the failure path and the value is
        // not passed on.
        boolean succeeded = wrapper.code == 0;
        Handler handler = this.handler;
        PlaceholderUtil target = this.callback;
        if (succeeded) {
            handler.post(new SuccessRunnable(target, wrapper.value));
        } else {
            handler.post(new FailureRunnable(target, wrapper.code));
        }
    }
}

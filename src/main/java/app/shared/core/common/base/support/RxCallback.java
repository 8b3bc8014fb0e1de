package app.shared.core.common.base.support;

import android.util.Log;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Completion and error callbacks of the home screen's background tasks. kind tells the task apart
 * in the log; a completion needs no further work and an error is only logged.
 */
public final class RxCallback implements Action, Consumer<Object> {
    public final int kind;

    public RxCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
    }

    @Override
    public final void accept(Object value) {
        if (value instanceof Throwable) {
            Log.e("RxCallback", "task " + kind + " failed", (Throwable) value);
        }
    }
}

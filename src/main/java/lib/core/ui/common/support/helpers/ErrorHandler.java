package lib.core.ui.common.support.helpers;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Logs an error of a background lookup; the screen carries on without its result.
 */
public final class ErrorHandler implements Consumer<Throwable> {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("DialogUtils", "lookup failed", throwable);
    }
}

package app.core.common.shared.support.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error end of a background cart step, picked by index: the error is logged and dropped.
 */
public final class IndexedConsumer implements Consumer<Throwable> {
    public final int index;

    public IndexedConsumer(int index) {
        this.index = index;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("CartSync", "step " + index + ": ", throwable);
    }
}

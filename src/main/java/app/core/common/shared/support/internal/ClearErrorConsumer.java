package app.core.common.shared.support.internal;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error end of a background cart step, picked by kind: the error is logged and dropped.
 */
public final class ClearErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public ClearErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        switch (kind) {
            case 23:
            default:
                Log.e("CartViewModel", "submitGoGreenConfig: ", throwable);
                return;
        }
    }
}

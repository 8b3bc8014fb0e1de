package app.core.common.shared.support.util;

import android.util.Log;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as error consumer and as completion action of a background step. An error is
 * logged with the step's kind; completion needs nothing more.
 */
public final class LogActionConsumer implements Consumer<Throwable>, Action {
    public final int kind;

    public LogActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable throwable) {
        Log.e("LogActionConsumer", "step " + kind + " failed", throwable);
    }

    @Override
    public final void run() {
    }
}

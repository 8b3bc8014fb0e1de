package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Action;

/**
 * Completion action of a background task. kind 9 reports that the data clearing has finished.
 */
public final class CompletionDispatcher implements Action {
    public final Object target;
    public final int kind;

    public CompletionDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 9) {
            ((MutableLiveData) target).postValue(Boolean.TRUE);
        }
    }
}

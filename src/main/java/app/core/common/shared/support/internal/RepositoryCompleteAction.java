/*
 * An RxJava completion Action that signals a finished repository task by setting an Event holding
 * Boolean.TRUE on the given LiveData.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;

/**
 * Reports the end of a repository task to the screen waiting on result.
 */
public final class RepositoryCompleteAction implements io.reactivex.functions.Action {
    public final int kind;
    public final HomeSyncRepository repository;
    public final MutableLiveData<Event> result;

    public RepositoryCompleteAction(int kind, HomeSyncRepository repository, MutableLiveData<Event> result) {
        this.kind = kind;
        this.repository = repository;
        this.result = result;
    }

    @Override
    public final void run() {
        // LiveData.setValue must run on the main thread, so the stream that completes has to
        // deliver here on it.
        result.setValue(new Event<>(Boolean.TRUE));
    }
}

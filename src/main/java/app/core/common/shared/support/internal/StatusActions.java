package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Status step of HomeSyncRepository: kind 2 drops the saved addresses that the reset status
 * makes stale.
 */
public final class StatusActions implements Action {
    public final HomeSyncRepository repository;
    public final int kind;

    public StatusActions(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            new ErrorConsumer(1).run();
        }
    }
}

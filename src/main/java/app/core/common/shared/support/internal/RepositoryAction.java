package app.core.common.shared.support.internal;

import io.reactivex.functions.Action;

/**
 * Background work on the home repository; kind 1 fetches the app's data again after a language
 * change, since menus and home content are stored per language.
 */
public final class RepositoryAction implements Action {
    public final HomeSyncRepository repository;
    public final int kind;

    public RepositoryAction(HomeSyncRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        repository.syncAllData();
    }
}

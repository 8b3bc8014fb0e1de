package app.core.common.shared.support.internal;

/**
 * Repository behind the splash screens. dataSource is the same component as appComponent.
 */
public final class CacheClearer extends HomeSyncRepository {
    public final AppComponent dataSource;

    public CacheClearer(AppComponent appComponent) {
        super(appComponent);
        this.dataSource = appComponent;
    }

    /**
     * Called after a new country is saved: clears the cached data of the old country and loads it
     * again for the new one.
     */
    public final void clearCacheAndReload() {
        resetAndReload();
    }
}

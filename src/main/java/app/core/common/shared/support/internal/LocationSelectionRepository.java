package app.core.common.shared.support.internal;

import java.util.LinkedHashSet;

/**
 * pendingCalls keeps insertion order and ignores duplicate entries.
 */
public final class LocationSelectionRepository extends HomeSyncRepository {

    public final AppComponent appContainer;

    public final ApiFactory dispatcher;

    public final LinkedHashSet pendingCalls = new LinkedHashSet();

    public LocationSelectionRepository(AppComponent appContainer, ApiFactory dispatcher) {
        super(appContainer);
        this.dispatcher = dispatcher;
        this.appContainer = appContainer;
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * pendingCalls keeps insertion order and ignores duplicate entries.
 */
public final class LocationSelectionRepository extends HomeSyncRepository {

    public final AppComponent appContainer;

    public final ApiFactory dispatcher;

    public final LinkedHashSet pendingCalls = new LinkedHashSet();

    /** The products of the menu shown, refilled from each menu load; the same set as pendingCalls. */
    public final LinkedHashSet categoryItems = pendingCalls;

    // The latest matches of the search over pendingCalls.
    public final MutableLiveData searchResults = new MutableLiveData();

    public LocationSelectionRepository(AppComponent appContainer, ApiFactory dispatcher) {
        super(appContainer);
        this.dispatcher = dispatcher;
        this.appContainer = appContainer;
    }
}

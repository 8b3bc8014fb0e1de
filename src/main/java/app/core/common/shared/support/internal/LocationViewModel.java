package app.core.common.shared.support.internal;

/**
 * Search state of the location screen: the text last searched without results, read when the
 * user asks to be notified about that area.
 */
public final class LocationViewModel {
    public final PickUpLocationViewModel dataSource;
    public String query;

    public LocationViewModel(PickUpLocationViewModel dataSource) {
        this.dataSource = dataSource;
    }

    /** The last searched text, or an empty string before any search. */
    public final String getQuery() {
        return query != null ? query : "";
    }
}

package app.core.common.shared.support.internal;

/**
 * Orders of the user: requests go through the app component's API and the pending orders stay in
 * its database. The component is read under the two names its callers use.
 */
public final class OrderRepository {
    public final AppComponent dataSource;
    public final AppComponent dataManager;

    public OrderRepository(AppComponent component) {
        this.dataSource = component;
        this.dataManager = component;
    }
}

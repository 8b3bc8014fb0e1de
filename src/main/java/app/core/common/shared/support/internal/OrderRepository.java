package app.core.common.shared.support.internal;

/**
 * Orders of the user: requests go through the app component's API and the pending orders stay in
 * its database; the order list is processed as the home sync does it. The component is read under
 * the names its callers use.
 */
public final class OrderRepository extends HomeSyncRepository {
    public final AppComponent dataSource;

    public OrderRepository(AppComponent component) {
        super(component);
        this.dataSource = component;
    }
}

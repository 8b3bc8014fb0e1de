package app.core.common.shared.support.internal;

/**
 * The orders of the checkout: its dataSource is the app's component, whose preferences hold the
 * order settings.
 */
public final class CheckoutOrderHistory {
    public final AppComponent dataSource;

    public CheckoutOrderHistory(AppComponent dataSource) {
        this.dataSource = dataSource;
    }
}

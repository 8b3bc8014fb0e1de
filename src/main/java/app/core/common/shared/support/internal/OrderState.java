package app.core.common.shared.support.internal;

/**
 * What the current order has gone through in this session.
 */
public final class OrderState {
    /** Set once the user switched to another order type on a location screen. */
    public boolean orderTypeChanged;
}

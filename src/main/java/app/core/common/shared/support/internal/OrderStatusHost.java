package app.core.common.shared.support.internal;

/**
 * Holds the order repository a status update is stored through.
 */
public final class OrderStatusHost {
    public final OrderRepository repository;

    public OrderStatusHost(OrderRepository repository) {
        this.repository = repository;
    }
}

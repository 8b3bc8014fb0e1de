package app.core.common.shared.support.internal;

import io.reactivex.functions.Consumer;

/**
 * Item consumer of a stream, picked by kind. 12: each product of the store menu is kept in the
 * LocationSelectionRepository's category items.
 */
public final class ConsumerTask implements Consumer {
    public final Object target;
    public final int kind;

    public ConsumerTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (kind == 12) {
            ((LocationSelectionRepository) target).categoryItems.add(value);
        }
    }
}

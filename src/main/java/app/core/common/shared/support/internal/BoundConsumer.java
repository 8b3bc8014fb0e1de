package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;

import io.reactivex.functions.Consumer;

/**
 * Result consumer bound to its target; kind picks what the target receives.
 */
public final class BoundConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public BoundConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 5: target is a CartScreenViewModel and the value the ids of its discounted products, all
     * mapped; its product list is posted as a new product event. Other kinds drop the value.
     */
    @Override
    public final void accept(Object value) {
        if (kind == 5) {
            ((CartScreenViewModel) target).productEvent.postValue(new Event<>(((CartScreenViewModel) target).productList.getValue()));
        }
    }
}

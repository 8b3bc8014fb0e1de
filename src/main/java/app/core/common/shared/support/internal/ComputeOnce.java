/*
 * Atomic operation descriptor whose result is decided once and then shared by every caller of
 * perform. Callers that find no decision each run compute and race to publish their result with a
 * compare-and-set on the volatile consensus field; a caller that loses adopts the published value.
 * onResolved runs on every perform call with the decided value.
 */
package app.core.common.shared.support.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.internal.AtomicKt;
import kotlinx.coroutines.internal.OpDescriptor;

public abstract class ComputeOnce<T> extends OpDescriptor {
    private volatile Object _consensus;

    public ComputeOnce() {
        _consensus = AtomicKt.NO_DECISION;
    }

    @Override
    public final Object perform(final Object key) {
        Object value = _consensus;
        if (value == AtomicKt.NO_DECISION) {
            // compute can run on several threads at once, and all but one result is dropped.
            Object resolved = compute(key);
            value = _consensus;
            if (value == AtomicKt.NO_DECISION) {
                // publish the computed value unless another thread has already decided
                boolean hasBeenSet = false;
                boolean compareAndSet;
                do {
                    compareAndSet = consensusUpdater.compareAndSet(this, AtomicKt.NO_DECISION, resolved);
                    if (compareAndSet) {
                        hasBeenSet = true;
                        break;
                    }
                } while (consensusUpdater.get(this) == AtomicKt.NO_DECISION);
                value = hasBeenSet ? resolved : _consensus;
            }
        }
        onResolved((T) key, value);
        return value;
    }

    public abstract Object compute(final Object key);

    public abstract void onResolved(final T key, final Object value);

    public static final AtomicReferenceFieldUpdater consensusUpdater;

    static {
        consensusUpdater = AtomicReferenceFieldUpdater.newUpdater(ComputeOnce.class, Object.class, "_consensus");
    }
}

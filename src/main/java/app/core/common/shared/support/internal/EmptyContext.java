/*
 * Singleton coroutine context element that serves as its own key and carries no data. Lookups and
 * removals go through Kotlin's default Element implementations, which compare the given key with
 * this instance. fold applies the operation exactly once, to the initial value and this element.
 */
package app.core.common.shared.support.internal;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContext implements CoroutineContext.Element, CoroutineContext.Key<EmptyContext> {
    /**
     * The single instance, which is also the key callers pass to get or minusKey.
     */
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public <R> R fold(R r, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(r, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return CoroutineContext.Element.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        // Because the element is its own key, get(INSTANCE) returns this instance, and any other
        // key returns null.
        return this;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        // Removing this element's own key yields the empty context; any other key leaves this
        // element unchanged.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        // Merges in the given context; for a shared key, the added context's element wins.
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }
}

/*
 * Data-free coroutine context element keyed by the single shared KEY, so a context holds at most
 * one and finds it by KEY.
 */
package app.core.common.shared.support.internal;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public final class ContextElement extends AbstractCoroutineContextElement {

    public static final ContextElement.Key KEY = new ContextElement.Key();

    public ContextElement() {
        super( KEY );
    }

    public static final class Key implements CoroutineContext.Key<ContextElement> {
    }
}

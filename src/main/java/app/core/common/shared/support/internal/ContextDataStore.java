/*
 * Context binder whose base is a ContextStorage wrapping the given context.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

public final class ContextDataStore extends ContextBinder {

    public ContextDataStore(final Context base) {
        super(new ContextStorage(base));
    }
}

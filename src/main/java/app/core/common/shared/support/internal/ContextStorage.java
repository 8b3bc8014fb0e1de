package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper that stores the context it was given.
 */
public class ContextStorage extends ContextWrapper {
    public ContextStorage(Context base) {
        super(base);
    }
}

package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper whose base is bound once at construction.
 */
public class ContextBinder extends ContextWrapper {
    public ContextBinder(Context base) {
        super(base);
    }
}

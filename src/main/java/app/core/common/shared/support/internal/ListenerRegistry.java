package app.core.common.shared.support.internal;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {

    /**
     * Volatile, so a context set on one thread is seen by others.
     */
    public volatile Context context;

    /**
     * Copy-on-write: iterating while listeners change never throws.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();

    /**
     * What the registry holds; the shared callback classes are handed in as one.
     */
    public interface Listener {
    }
}

package app.core.common.shared.support.internal;

/**
 * Starts from the entries of the given context at construction time. The no-arg form copies
 * RequestContext.Default.
 */
public final class CreationExtrasCopy extends RequestContext {

    public CreationExtrasCopy(RequestContext initialExtras) {
        super();
        entries.putAll(initialExtras.entries);
    }

    public CreationExtrasCopy() {
        this(RequestContext.Default.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T get(RequestContext.Key<T> key) {
        return (T) entries.get(key);
    }
}

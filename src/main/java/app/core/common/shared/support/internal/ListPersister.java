package app.core.common.shared.support.internal;

import java.util.List;

/**
 * Stores a list of items; called off the main thread.
 */
public interface ListPersister {
    void persist(List list);
}

/*
 * Implements the coroutine Incomplete state with no handler list. It records only whether it is
 * active, a flag fixed at construction.
 */
package app.core.common.shared.support.internal;

import kotlinx.coroutines.Incomplete;
import kotlinx.coroutines.NodeList;

public final class EmptyState implements Incomplete {
    /**
     * Final, so changing activity requires a new instance.
     */
    public final boolean isActive;

    public EmptyState(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public NodeList getList() {
        return null;
    }

    @Override
    public String toString() {
        // Prints "Empty{Active}" or "Empty{New}". getList always returns null.
        return new StringBuilder("Empty{").append(this.isActive ? "Active" : "New").append('}').toString();
    }
}

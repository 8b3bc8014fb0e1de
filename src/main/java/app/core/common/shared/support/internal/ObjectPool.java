/*
 * Fixed 256-slot last-in-first-out pool. acquire pops the most recently released object, or
 * returns null when the pool is empty. release pushes an object and silently drops it when all
 * slots are full.
 */
package app.core.common.shared.support.internal;

public final class ObjectPool<T> {
    public final Object[] pool = new Object[256];
    public int size;

    public final T acquire() {
        int count = this.size;
        if (count <= 0) {
            return null;
        }
        int last = count - 1;
        Object[] items = this.pool;
        Object item = items[last];
        // Clears the slot so the pool keeps no reference to the object it hands out.
        items[last] = null;
        this.size = count - 1;
        return (T) item;
    }

    public final void release(androidx.constraintlayout.solver.ArrayRow item) {
        Object[] items = this.pool;
        int length = items.length;
        int count = this.size;
        // With 256 objects already pooled, the item is not stored.
        if (count < length) {
            items[count] = item;
            this.size = count + 1;
        }
    }
}

/*
 * Size-bounded map that evicts the least recently used entries. The LinkedHashMap runs in access
 * order, so each access moves an entry to the end, and trimToSize removes from the front.
 */
package app.core.common.shared.support.internal;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);
    public final long maxSize;
    public long currentSize;

    public LruCache(long size) {
        this.maxSize = size;
    }

    /**
     * The default weight of 1 makes maxSize an entry count; subclasses can override it to weigh
     * entries.
     */
    public int sizeOf(Y y) {
        return 1;
    }

    public void entryRemoved(T t, Y y) {
    }

    public final synchronized Y put(T t, Y y) {
        long size = sizeOf(y);

        // An entry at least as large as maxSize is refused and reported as removed; with weight 1
        // and maxSize 1, every put is refused.
        if (size >= maxSize) {
            entryRemoved(t, y);
            return null;
        }

        final Y result;

        if (y != null) {
            currentSize += size;
        }
        result = map.put(t, y);
        if (result != null) {
            // The previous value was replaced.
            currentSize -= sizeOf(result);
            if (!result.equals(y)) {
                entryRemoved(t, result);
            }
        }

        trimToSize(maxSize);

        return result;
    }

    public final synchronized void trimToSize(long maxSize) {
        // With maxSize 3 and weight 1, a fourth put raises currentSize to 4, and one eldest entry
        // is removed.
        while (currentSize > maxSize) {
            Map.Entry<T, Y> last;
            Iterator<Map.Entry<T, Y>> toRemove = map.entrySet().iterator();
            last = toRemove.next();
            Y value = last.getValue();
            currentSize -= sizeOf(value);
            T key = last.getKey();
            toRemove.remove();
            entryRemoved(key, value);
        }
    }
}

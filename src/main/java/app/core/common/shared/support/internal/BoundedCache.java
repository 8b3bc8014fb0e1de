/*
 * Holds at most 250 entries and evicts the least recently read or written one when a put pushes
 * the size past that bound.
 */
package app.core.common.shared.support.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Least-recently-used map of at most MAX_SIZE entries; callers synchronize on it.
 */
public class BoundedCache {
    public static final int MAX_SIZE = 250;

    /**
     * The true flag orders entries by access, so reads also refresh an entry.
     */
    public final Map<Object, Object> entries = new LinkedHashMap<Object, Object>(100, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public void put(Object key, Object value) {
        entries.put(key, value);
    }
}

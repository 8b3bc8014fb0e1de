/*
 * Groups values by key in a circular doubly linked list of entries plus a map from key to entry.
 * get moves a key's entry to the front and pops its newest value; put adds a value, placing new
 * entries at the back; removeLast evicts from the back, so recently read groups are evicted last.
 */
package app.core.common.shared.support.internal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A specialized data structure that optimizes for inserting and retrieving values that have
 * multiple distinct dimensions, but maintains some ordering between entries based on how recently
 * is entry was added or accessed.
 */
public final class GroupedLinkedMap<K extends ReusableKey, V> {
    /**
     * Sentinel with a null key and no values; head.next is the most recently read entry and
     * head.prev the next one to be evicted.
     */
    public final Entry<K, V> head = new Entry<>();
    public final HashMap<K, Entry<K, V>> keyToEntry = new HashMap<>();

    public V get(K key) {
        Entry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<K, V>(key);
            keyToEntry.put(key, entry);
        } else {
            // The stored entry already holds an equal key, so the passed key is handed to offer
            // instead of being kept.
            key.offer();
        }

        makeHead(entry);
        // Returns null when the group is empty; an entry created here stays in the list until
        // removeLast sweeps it.
        return entry.removeLast();
    }

    public void put(K key, V value) {
        Entry<K, V> entry = keyToEntry.get(key);
        if (entry == null) {
            entry = new Entry<K, V>(key);
            // New groups go to the back, so values that are put but never read are the first ones
            // removeLast returns.
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            key.offer();
        }

        entry.add(value);
    }

    public V removeLast() {
        for (Entry<K, V> last = head.prev; !last.equals(head); last = last.prev) {
            V removed = last.removeLast();
            if (removed != null) {
                return removed;
            }
            // Drop entries that have no values left.
            removeEntry(last);
            // Once unlinked, the entry's key is dropped from the map and offered; the loop returns
            // null when every group is empty.
            keyToEntry.remove(last.key);
            last.key.offer();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        for (Entry<K, V> entry = head.next; !entry.equals(head); entry = entry.next) {
            hadAtLeastOneItem = true;
            result.append('{').append(entry.key).append(':').append(entry.size()).append("}, ");
        }
        if (hadAtLeastOneItem) {
            // Trims the trailing comma and space, so two groups print as GroupedLinkedMap( {a:2},
            // {b:0} ).
            result.delete(result.length() - 2, result.length());
        }
        return result.append(" )").toString();
    }

    // Make the entry the most recently used item.
    private void makeHead(Entry<K, V> entry) {
        // A new entry links to itself, so unlinking it first leaves the list unchanged.
        removeEntry(entry);
        entry.prev = head;
        entry.next = head.next;
        updateEntry(entry);
    }

    // Make the entry the least recently used item.
    private void makeTail(Entry<K, V> entry) {
        removeEntry(entry);
        entry.prev = head.prev;
        entry.next = head;
        updateEntry(entry);
    }

    private static <K, V> void updateEntry(Entry<K, V> entry) {
        entry.next.prev = entry;
        entry.prev.next = entry;
    }

    private static <K, V> void removeEntry(Entry<K, V> entry) {
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
    }

    public static final class Entry<K, V> {
        public final K key;
        public Entry<K, V> next = this;
        public Entry<K, V> prev = this;
        public ArrayList<V> values;

        public Entry() {
            this(null);
        }

        public Entry(K key) {
            this.key = key;
        }

        public void add(V value) {
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(value);
        }

        /**
         * Values within a group come back newest first.
         */
        V removeLast() {
            final int valueSize = size();
            return valueSize > 0 ? values.remove(valueSize - 1) : null;
        }

        public int size() {
            return values != null ? values.size() : 0;
        }
    }
}

// Stand-in for com.google.firebase.database.collection.ImmutableSortedMap (Firebase database
// collections, not served): a sorted map that is never changed; insert gives a new map.
package com.google.firebase.database.collection;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class ImmutableSortedMap<K, V> implements Iterable<Map.Entry<K, V>> {
    private final TreeMap<K, V> map;

    private ImmutableSortedMap(TreeMap<K, V> map) {
        this.map = map;
    }

    public static <K, V> ImmutableSortedMap<K, V> emptyMap(Comparator<K> comparator) {
        return new ImmutableSortedMap<>(new TreeMap<K, V>(comparator));
    }

    public ImmutableSortedMap<K, V> insert(K key, V value) {
        TreeMap<K, V> copy = new TreeMap<>(map);
        copy.put(key, value);
        return new ImmutableSortedMap<>(copy);
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        return Collections.unmodifiableMap(map).entrySet().iterator();
    }
}

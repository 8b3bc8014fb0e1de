// Stand-in for com.google.firebase.database.collection.ImmutableSortedSet (Firebase database
// collections, not served): a sorted set that is never changed; insert gives a new set.
package com.google.firebase.database.collection;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class ImmutableSortedSet<T> implements Iterable<T> {
    private final TreeSet<T> set;

    public ImmutableSortedSet(List<T> elems, Comparator<T> comparator) {
        this.set = new TreeSet<>(comparator);
        this.set.addAll(elems);
    }

    private ImmutableSortedSet(TreeSet<T> set) {
        this.set = set;
    }

    public ImmutableSortedSet<T> insert(T entry) {
        TreeSet<T> copy = new TreeSet<>(set);
        copy.add(entry);
        return new ImmutableSortedSet<>(copy);
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.unmodifiableSet(set).iterator();
    }
}

/*
 * List wrapper whose every method forwards to a Collections.unmodifiableList view of the list
 * passed in. Reads see later changes made through the original list, while every mutating call,
 * including those on its iterators and sub-lists, throws UnsupportedOperationException.
 */
package app.core.common.shared.support.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * RandomAccess is declared whether or not the wrapped list supports fast index access.
 */
public final class ReadOnlyList<E> implements List<E>, RandomAccess {

    public final List<E> list;

    public ReadOnlyList(List<E> list) {
        // unmodifiableList throws NullPointerException for a null list, and it returns a view, not
        // a copy.
        this.list =  Collections.unmodifiableList( list );
    }

    @Override
    public boolean add(E e) {
        // Throws UnsupportedOperationException from the unmodifiable view; the same holds for
        // every other mutator below.
        return list.add(e);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains( o );
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll( c );
    }

    @Override
    public boolean equals(Object o) {
        // Compared element by element, in order, against any List, as the List contract requires.
        return list.equals( o );
    }

    @Override
    public E get(int index) {
        return list.get( index );
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public Iterator<E> iterator() {
        return list.iterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<E> listIterator() {
        return list.listIterator();
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public E set(int index, E element) {
        return list.set(index, element);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public List<E> subList(int fromIndex, int toIndex) {
        // The returned sub-list is also unmodifiable but is not wrapped in ReadOnlyList.
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public void add(int index, E element) {
        list.add(index, element);
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        return list.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> collection) {
        return list.addAll(index, collection);
    }

    @Override
    public ListIterator<E> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] array) {
        return list.toArray( array );
    }
}

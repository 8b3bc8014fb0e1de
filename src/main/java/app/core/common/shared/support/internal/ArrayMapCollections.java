/*
 * Supplies live Set and Collection views over an array-backed map whose storage a subclass exposes
 * through abstract hooks. Those hooks are size2, valueAt with column 0 for keys and 1 for values,
 * indexOfKey, indexOfValue, put, removeAt, setValueAt, clear2 and getMap. The key set, value
 * collection and entry set are inner classes, so every read and removal in them goes straight to
 * the enclosing instance's storage. Iterators walk indexes from 0 upward and step their position
 * back after removeAt, which relies on removal shifting later entries down by one slot.
 */
package app.core.common.shared.support.internal;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class ArrayMapCollections<K, V> {
    /**
     * Cached view instances; nothing in this class assigns them, so they stay null unless set from
     * outside.
     */
    public ArrayMapCollections<K, V>.KeySet keySet;
    public ArrayMapCollections<K, V>.ValuesCollection valuesView;
    public ArrayMapCollections<K, V>.EntrySet entrySet;



    /**
     * Set equality as the Set contract defines it: the same size and s containing every element of
     * object. A non-Set gives false, and a NullPointerException or ClassCastException raised while
     * checking elements is treated as unequal instead of escaping.
     */
    public static <T> boolean setEquals(Set<T> s, Object object) {
        if (s == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> set = (Set<?>) object;
            try {
                return s.size() == set.size() && s.containsAll(set);
            } catch (NullPointerException | ClassCastException unused) {
                return false;
            }
        }
        return false;
    }

    /**
     * Removes each map key that collection lacks, through the key-set iterator, so the map itself
     * shrinks and that iterator must support remove. For example, keys {a,b,c} retained against
     * [a] drop b and c, the size goes from 3 to 1, and the result is true.
     */
    public static boolean retainMapKeys(Collection<?> collection, Map<?, ?> map) {
        int initialSize = map.size();
        Iterator<?> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            if (!collection.contains(iterator.next())) {
                iterator.remove();
            }
        }
        return initialSize != map.size();
    }

    /**
     * Copies one column into arr by the Collection.toArray(T[]) rules. A too-small arr is replaced
     * by a new array of the same component type and exact size, made reflectively. A larger one
     * gets null just after the last element: 3 entries into a length-5 array fill indexes 0 to 2,
     * set index 3 to null and leave index 4 untouched. offset is the column handed to valueAt.
     */
    public final Object[] toArrayImpl(int offset, Object[] arr) {
        int size = size2();
        if (arr.length < size) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), size);
        }
        for (int i = 0; i < size; i++) {
            arr[i] = valueAt(i, offset);
        }
        if (arr.length > size) {
            arr[size] = null;
        }
        return arr;
    }

    public abstract void clear2();
    public abstract Map<K, V> getMap();
    /**
     * Returns the stored item at index in the given column; the views here pass 0 for a key and 1
     * for a value.
     */
    public abstract Object valueAt(int index, int ofeset);

    /**
     * Entry count that the views use for size, isEmpty, loop bounds and iterator limits.
     */
    public abstract int size2();

    /**
     * Index of the key, or a negative number when absent; contains and remove test for >= 0.
     */
    public abstract int indexOfKey(Object key);
    public abstract int indexOfValue(Object key);

    public abstract void put(K key, V value);

    /**
     * Removes the entry at index; the iterators and the removeAll and retainAll loops here depend
     * on later entries moving down one slot.
     */
    public abstract void removeAt(int index);

    /**
     * Its result is what the entry iterator's setValue returns.
     */
    public abstract V setValueAt(int index, V v);

    /**
     * Live Set of the keys: add and addAll throw UnsupportedOperationException, while clear and
     * the removal methods change the underlying map.
     */
    public final class KeySet implements Set<K> {
        
        
        @Override
        public boolean add(K k) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends K> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            ArrayMapCollections.this. clear2();
        }

        @Override
        public boolean contains(Object o) {
            return indexOfKey(o) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            // Checks membership through the Map view's containsKey rather than indexOfKey; an
            // empty collection gives true.
            Map map = getMap();
            for (Object key : collection) {
                if (!map.containsKey(key)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object obj) {
            return ArrayMapCollections.setEquals(this, obj);
        }

        @Override
        public int hashCode() {
            // Sums the key hash codes, with null counted as 0, as Set.hashCode requires, so equal
            // key sets from other Set types hash alike.
            int result = 0;
            for (int i = size2() - 1; i >= 0; i--) {
                Object value = valueAt(i, 0);
                result = result + (value == null ? 0 : value.hashCode());
            }
            return result;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<K> iterator() {
            return new ColumnIterator<>(0);
        }

        @Override
        public boolean remove(Object o) {
            int index = indexOfKey(o);
            if (index >= 0) {
                ArrayMapCollections.this. removeAt(index);
                return true;
            }
            return false;
        }

        /**
         * Removes each element through the Map view and reports whether the size changed; a
         * repeated element is harmless because its second remove finds nothing.
         */
        @Override
        public boolean removeAll(Collection<?> collection) {
            Map map = ArrayMapCollections.this.getMap();
            int initialSize = map.size();
            for (Object element : collection) {
                map.remove(element);
            }
            return initialSize != map.size();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            return ArrayMapCollections.retainMapKeys(collection,  ArrayMapCollections.this.getMap());
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            // Builds a new array of the keys present at call time; later changes to the map do not
            // reach it.
            int size = size2();
            Object[] result = new Object[size];
            for (int i = 0; i < size; i++) {
                result[i] = valueAt(i, 0);
            }
            return result;
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return ( T[] ) toArrayImpl(0,  array);
        }
    }

    /**
     * Iterator over one of the map's data columns.
     */
    public final class ColumnIterator<T> implements Iterator<T> {
        /**
         * column picks keys (0) or values (1), offset is the next index to read, and size is the
         * entry count captured at construction and lowered by each remove.
         */
        public final int column;
        public int offset;
        public int size;

        /**
         * Flag to indicate we can remove elements. Set to true by next and false by remove. Starts
         * as false, since calling remove before next is invalid.
         */
        public boolean canRemove = false;

        /**
         * The limit is fixed here, so hasNext ignores entries added by other means after the
         * iterator is created.
         */
        public ColumnIterator(int column) {
            this.column = column;
            size = size2();

        }

        @Override
        public boolean hasNext() {
            return offset < size;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            Object obj = valueAt(offset, column);
            offset++;
            canRemove = true;
            return (T) obj;
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException();
            }
            // Steps back to the entry that next just returned and removes it; later entries shift
            // down, so the following next reads the old successor. With size 3 and two next calls,
            // offset is 2; remove makes offset 1 and size 2, removes index 1, and hasNext stays
            // true for the old third entry now at index 1.
            offset--;
            size--;
            canRemove = false;
            removeAt(offset);
        }
    }

    /**
     * Live Collection of the values, which may hold duplicates; adding throws
     * UnsupportedOperationException, and clear and the removal methods change the underlying
     * storage.
     */
    public final class ValuesCollection implements Collection<V> {
        @Override
        public boolean add(V v) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends V> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void clear() {
            ArrayMapCollections.this. clear2();
        }

        @Override
        public boolean contains(Object o) {
            return indexOfValue(o) >= 0;
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object element : collection) {
                if (!contains(element)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<V> iterator() {
            return new ColumnIterator<V>(1);
        }

        @Override
        public boolean remove(Object o) {
            // Removes a single entry whose value matches, even when other entries hold an equal
            // value.
            int index = indexOfValue(o);
            if (index >= 0) {
                removeAt(index);
                return true;
            }
            return false;
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            int size = size2();
            boolean result = false;
            // After a removal, i-- and size-- cancel the following i++, so the entry that shifted
            // into slot i is tested next. Values [x,y,x] with {x}: index 0 is removed giving
            // [y,x], i stays 0; y is kept and i becomes 1; x is removed; the result is true.
            for (int i = 0; i < size; ) {
                if (collection.contains(valueAt(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    result = true;
                }
                i++;
            }
            return result;
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            int size = size2();
            boolean result = false;
            // Same index walk as removeAll with the test inverted, keeping only values that
            // collection contains.
            for (int i = 0; i < size; ) {
                if (!collection.contains(valueAt(i, 1))) {
                    removeAt(i);
                    i--;
                    size--;
                    result = true;
                }
                i++;
            }
            return result;
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            int size = size2();
            Object[] result = new Object[size];
            for (int i = 0; i < size; i++) {
                result[i] = valueAt(i, 1);
            }
            return result;
        }

        @Override
        public <T> T[] toArray(T[] array) {
            return ( T[] ) toArrayImpl(1,  array);
        }
    }

    /**
     * Live Set of entries; add, remove, removeAll, retainAll and both toArray forms throw
     * UnsupportedOperationException.
     */
    public final class EntrySet implements Set<Map.Entry<K, V>> {
        @Override
        public boolean add(Map.Entry<K, V> entry) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean addAll(Collection<? extends Map.Entry<K, V>> collection) {
            // Calls put for each entry and reports whether the entry count changed, so if put only
            // replaces a value under an existing key the result is false.
            int oldSize = size2();
            for (Map.Entry<K, V> entry : collection) {
                put(entry.getKey(), entry.getValue());
            }
            return oldSize != size2();
        }

        @Override
        public void clear() {
            ArrayMapCollections.this. clear2();
        }

        @Override
        public boolean contains(Object o) {
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            // Finds the entry by key, then compares the stored value with null-safe equality; a
            // non-Map.Entry argument or an absent key gives false.
            int index = indexOfKey(e.getKey());
            if (index < 0) {
                return false;
            }
            Object foundVal = valueAt(index, 1);
            Object val = e.getValue();
            return foundVal == val || (foundVal != null && foundVal.equals(val));
        }

        @Override
        public boolean containsAll(Collection<?> collection) {
            for (Object o : collection) {
                if (!contains(o)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object object) {
            return ArrayMapCollections.setEquals(this, object);
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Sums key hash XOR value hash per entry, as the Map.Entry and Set contracts require;
            // a key hashing to 5 and a value hashing to 3 contribute 6.
            for (int i = size2() - 1; i >= 0; i--) {
                Object key = valueAt(i, 0);
                Object value = valueAt(i, 1);
                result += (key == null ? 0 : key.hashCode())
                        ^ (value == null ? 0 : value.hashCode());
            }
            return result;
        }

        @Override
        public boolean isEmpty() {
            return size2() == 0;
        }

        @Override
        public Iterator<Map.Entry<K, V>> iterator() {
            // The returned iterator is also the Map.Entry that next hands out.
            return new  MapEntryIterator();
        }

        @Override
        public boolean remove(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean removeAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean retainAll(Collection<?> collection) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int size() {
            return size2();
        }

        @Override
        public Object[] toArray() {
            throw new UnsupportedOperationException();
        }

        @Override
        public <T> T[] toArray(T[] array) {
            throw new UnsupportedOperationException();
        }
    }
    
    /**
     * Iterator that returns itself from next as the current Map.Entry, so no entry object is
     * allocated per step. Every entry method reads the storage at the current index and throws
     * IllegalStateException when no element is current, before the first next or after remove. An
     * entry kept past the next call to next therefore shows the later entry.
     */
    public final class MapEntryIterator implements Iterator, Map.Entry<K, V> {
        /**
         * index is the current entry (-1 before the first next), end is the last valid index, and
         * valid is true between next and remove.
         */
        public int index = -1;
        public int end;
        public boolean valid = false;

        public MapEntryIterator() {
            // An empty map gives end -1, so hasNext is false from the start.
            end = size2() - 1;
        }

        /**
         * Compares the other entry's key and value with the current ones using null-safe equality.
         */
        @Override
        public boolean equals(Object o) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            if (!(o instanceof Map.Entry)) {
                return false;
            }
            Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
            Object key = e.getKey();
            Object foundKey = valueAt(index, 0);
            if (key != foundKey && (key == null || !key.equals(foundKey))) {
                return false;
            }
            Object value = e.getValue();
            Object foundValue = valueAt(index, 1);
            return value == foundValue || (value != null && value.equals(foundValue));
        }

        @Override
        public K getKey() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (K) valueAt(index, 0);
        }

        @Override
        public V getValue() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return (V) valueAt(index, 1);
        }

        @Override
        public V setValue(V object) {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            return setValueAt(index, object);
        }

        /**
         * Key hash XOR value hash, matching the Map.Entry contract and the per-entry terms of
         * EntrySet.hashCode.
         */
        @Override
        public final int hashCode() {
            if (!valid) {
                throw new IllegalStateException(
                        "This container does not support retaining Map.Entry objects");
            }
            final Object key = valueAt(index, 0);
            final Object value = valueAt(index, 1);
            return (key == null ? 0 : key.hashCode()) ^
                    (value == null ? 0 : value.hashCode());
        }

        @Override
        public boolean hasNext() {
            return index < end;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            index++;
            valid = true;
            return this;
        }

        /**
         * After removing the current entry, index and end both drop by one so that the next call
         * lands on the entry that shifted into the freed slot.
         */
        @Override
        public void remove() {
            if (!valid) {
                throw new IllegalStateException();
            }
            removeAt(index);
            index--;
            end--;
            valid = false;
        }

        @Override
        public String toString() {
            // Throws IllegalStateException when no entry is current, because getKey checks valid.
            return getKey() + "=" + getValue();
        }
    }

}

/*
 * Adapts a ListBacking to the ArrayMapCollections base so it can act as a collection view over a
 * list that holds single values, not pairs. Keys and values are the same entries: indexOfKey and
 * indexOfValue both search the list, put stores only the key, and reads go straight to the list's
 * values array and count. The map-only operations throw UnsupportedOperationException.
 */
package app.core.common.shared.support.internal;

import java.util.Map;

public final class BackedListAdapter extends ArrayMapCollections<Object, Object> {
    public final ListBacking list;

    public BackedListAdapter(ListBacking list) {
        super();
        this.list = list;
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final int indexOfValue(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final Object valueAt(int index, int offset) {
        // offset is ignored, since each index holds one element and key and value reads both
        // return it.
        return this.list.values[index];
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final void put(Object key, Object value) {
        // value is dropped; the key is the element that gets stored.
        this.list.add(key);
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final void removeAt(int i) {
        this.list.removeAt(i);
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final int size2() {
        // The size is the list's count field, not the length of the values array.
        return this.list.count;
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final Map<Object, Object> getMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final int indexOfKey(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final Object setValueAt(int i, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override // app.core.common.shared.support.internal.ArrayMapCollections
    public final void clear2() {
        this.list.clear();
    }
}

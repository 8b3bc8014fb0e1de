/*
 * Describes an element type by size and name, compares an item, and creates arrays of a given
 * size.
 */
package app.core.common.shared.support.internal;

public interface SortableArrayType<T> {
    int getTypeSize();
    String getTypeName();
    int compareItem(T item);
    T newArray(int size);
}

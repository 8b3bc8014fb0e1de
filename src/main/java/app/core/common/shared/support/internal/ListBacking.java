/*
 * Keeps distinct values in a growable array, in insertion order. add checks indexOf first, so
 * duplicates, including a second null, are refused. removeAt shifts the later items down to keep
 * the order.
 */
package app.core.common.shared.support.internal;

/**
 * Array-backed list of distinct values, kept in insertion order.
 */
public class ListBacking {
    public Object[] values = new Object[4];
    public int count;

    public int indexOf(Object value) {
        for (int i = 0; i < count; i++) {
            Object item = values[i];
            if (item == null ? value == null : item.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds the value unless it is already held; returns whether it was added.
     */
    public boolean add(Object value) {
        if (indexOf(value) >= 0) {
            return false;
        }
        if (count == values.length) {
            // Capacity doubles when the array is full, for example from 4 to 8 on the fifth
            // distinct add.
            Object[] grown = new Object[count * 2];
            System.arraycopy(values, 0, grown, 0, count);
            values = grown;
        }
        values[count++] = value;
        return true;
    }

    public Object removeAt(int index) {
        Object removed = values[index];
        System.arraycopy(values, index + 1, values, index, count - index - 1);
        // Clearing the vacated last slot drops the array's reference to the removed item.
        values[--count] = null;
        return removed;
    }

    public void clear() {
        for (int i = 0; i < count; i++) {
            values[i] = null;
        }
        count = 0;
    }
}

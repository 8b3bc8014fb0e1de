/*
 * Holds a deque's backing array, starting at capacity 16, and its head and tail indices; no
 * operations are defined here.
 */
package app.core.common.shared.support.internal;

public final class ObjectDeque<T> {

    public Object[] elements = new Object[16];

    public int head;

    public int tail;
}

/*
 * Keeps key-value pairs in a doubly linked list in insertion order, with lookups done by a linear
 * scan. Each call to iterator() registers the new iterator in a weak map. remove() notifies every
 * registered iterator before unlinking the node, so an ongoing iteration survives removals. An
 * iterator stops at the tail captured when it was created, so entries put later are not visited.
 */
package app.core.common.shared.support.internal;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * LinkedList, which pretends to be a map and supports modifications during iterations.
 * It is NOT thread safe.
 *
 */
public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {

    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let iterators that are no longer referenced drop out without being unregistered;
     * the Boolean values are never read.
     */
    public final WeakHashMap<RemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    /**
     * Changed only by putting a new key or by a remove that finds its key.
     */
    public int size = 0;

    /**
     * Scans from head using each node's key.equals and returns the first matching node, or null.
     */
    public Node<K, V> get(K k) {
        Node<K, V> currentNode = head;
        while (currentNode != null) {
            if (currentNode.key.equals(k)) {
                break;
            }
            currentNode = currentNode.next;
        }
        return currentNode;
    }

    /**
     * If the specified key is not already in the list, add it.
     * @return the existing value if the key is already present, otherwise {@code null}
     */
    public V put(K key, V v) {
        // An existing key is left unchanged: put("a", 1) then put("a", 2) returns 1, and "a" still
        // maps to 1.
        Node<K, V> node = get(key);
        if (node != null) {
            return node.value;
        } else {
            Node<K, V> newNode = new Node<>(key, v);
            size++;
            // An empty list has a null tail, so the first node becomes both head and tail.
            if (tail == null) {
                head = newNode;
                tail = head;
            } else {
                tail.next = newNode;
                newNode.prev = tail;
                tail = newNode;
            }
            return null;
        }
    }

    /**
     * Removes the specified key from the list and returns the value.
     * @return item from the removed node; null if the item doesn't exists
     */
    public V remove(K key) {
        Node<K, V> toRemove = get(key);
        if (toRemove == null) {
            return null;
        } else {
            size--;
            // Iterators are told before the links change, because they step past the removed node
            // using its next and prev pointers.
            if (!iterators.isEmpty()) {
                for (RemovalListener<K, V> iter : iterators.keySet()) {
                    iter.onNodeRemoved(toRemove);
                }
            }

            // Removing the head moves head forward, removing the tail moves tail back, and
            // removing the only node empties both.
            if (toRemove.prev != null) {
                toRemove.prev.next = toRemove.next;
            } else {
                head = toRemove.next;
            }

            if (toRemove.next != null) {
                toRemove.next.prev = toRemove.prev;
            } else {
                tail = toRemove.prev;
            }

            // The detached node keeps no links into the list; any iterator holding it was already
            // moved on by the notification above.
            toRemove.next = null;
            toRemove.prev = null;
            return toRemove.value;
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Walks from head to tail through next links, with the current tail as its end.
        DescendingIterator<K, V> ascendingIterator = new DescendingIterator<>(head, tail);
        iterators.put(ascendingIterator, false);
        return ascendingIterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Prints entries in list order, e.g. "[a=1, b=2]", or "[]" when empty.
        for (Iterator<Map.Entry<K,V>> iter = iterator(); iter.hasNext();) {
            sb.append(iter.next().toString());
            if (iter.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SafeIterableMap)) return false;
        SafeIterableMap map = (SafeIterableMap) other;
        // Requires the same size and pairwise equal entries in the same order, so the same pairs
        // in another order compare unequal.
        if (size != map.size) return false;
        Iterator<Map.Entry<K, V>> iterator1 = iterator();
        Iterator iterator2 = map.iterator();
        while (iterator1.hasNext() && iterator2.hasNext()) {
            Map.Entry<K, V> next1 = iterator1.next();
            Object next2 = iterator2.next();
            if ((next1 == null
                    && next2 != null) || (next1 != null && !next1.equals(next2))) {
                return false;
            }
        }

        // Both iterators must be exhausted together.
        return !iterator1.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Summing makes the hash independent of order, so maps that are equal always hash the
        // same.
        int h = 0;
        Iterator<Map.Entry<K,V>> i = iterator();

        while(i.hasNext()) {
            h += ((Map.Entry) i.next()).hashCode();
        }

        return h;
    }

    public interface RemovalListener<K, V> {
        void onNodeRemoved(Node<K, V> node);
    }

    /**
     * Iterates from cursor toward end, with subclasses choosing the direction through forward and
     * backward.
     */
    public abstract static class SafeIterator<K, V> implements Iterator, RemovalListener<K, V>  {
        public Node<K, V> end;
        public Node<K, V> cursor;

        public SafeIterator(Node<K, V> cursor, Node<K, V> end) {
            this.end = end;
            this.cursor = cursor;
        }

        @Override
        public final boolean hasNext() {
            // next() does not check this; called past the end, it returns null instead of
            // throwing.
            return cursor != null;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> entry) {
            // Removing the last node left to visit, which is both cursor and end, stops the
            // iteration.
            if (end == entry && entry == cursor) {
                cursor = null;
                end = null;
            }

            // end is moved before cursor, so nextNode below already sees the new end. Example:
            // iterating a, b, c with the cursor at b, removing b moves the cursor to c.
            if (end == entry) {
                end = backward(end);
            }

            if (cursor == entry) {
                cursor = nextNode();
            }
        }

        private Node<K, V> nextNode() {
            // Returns null once the cursor has reached end or end has been cleared.
            if (cursor == end || end == null) {
                return null;
            }
            return forward(cursor);
        }

        @Override
        public final Object next() {
            Map.Entry<K, V> result = cursor;
            cursor = nextNode();
            return result;
        }

        public abstract Node<K, V> backward(Node<K, V> node);

        public abstract Node<K, V> forward(Node<K, V> node);
    }

    /**
     * Steps through prev links, walking from a later node back toward head.
     */
    public static final class AscendingIterator<K, V> extends SafeIterator<K, V> {

        public AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Steps through next links, from head toward tail; iterator() uses this one.
     */
    public static final class DescendingIterator<K, V> extends SafeIterator<K, V> {

        public DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        public final Node<K, V> backward(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> forward(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Walks the outer list from its head through next links. It reads head and current at each
     * step instead of keeping a fixed end, so entries put later are visited. While skipRemoval is
     * true, next() starts again from head.
     */
    public final class ForwardIterator implements Iterator, RemovalListener<K ,V> {

        public Node<K, V> current;
        public boolean skipRemoval = true;

        @Override
        public final boolean hasNext() {
            if (skipRemoval) {
                return head != null;
            } else {
                return current != null && current.next != null;
            }
        }

        @Override
        public final Object next() {
            if (skipRemoval) {
                skipRemoval = false;
                current = head;
            } else {
                current = current != null ? current.next : null;
            }
            return current;
        }

        @Override
        public final void onNodeRemoved(Node<K, V> entry) {
            // The node's prev is still linked here because remove notifies first. Stepping back to
            // it lets next() follow its updated next pointer. If the head was removed, skipRemoval
            // makes next() restart at the new head.
            if (entry == current) {
                current = current.prev;
                skipRemoval = current == null;
            }
        }
    }


    /**
     * An immutable entry whose setValue always throws. Its hash is key hash XOR value hash, as
     * Map.Entry requires, and equals and hashCode call methods on key and value, so both must be
     * non-null for them.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        public Node<K, V> next;
        public Node<K, V> prev;
        public final K key;
        public final V value;

        public Node(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Node)) return false;
            Node node = (Node) o;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        @Override
        public final K getKey() {
            return key;
        }

        @Override
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }
    }
}

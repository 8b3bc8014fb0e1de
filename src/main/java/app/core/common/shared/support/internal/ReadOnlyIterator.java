/*
 * Base for iterators that cannot remove: remove always throws UnsupportedOperationException,
 * leaving hasNext and next to subclasses.
 */
package app.core.common.shared.support.internal;

import java.util.Iterator;

public abstract class ReadOnlyIterator<E> implements Iterator<E> {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Base for random-access buffers that adds a position-based bounds check and a close() that does
 * nothing.
 */
package app.core.common.shared.support.internal;

public abstract class AbstractBoundedList implements RandomAccessBuffer {
    public final void checkSizeAtLeast(int i) {
        if (getPosition() < i) {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void close() {
    }
}

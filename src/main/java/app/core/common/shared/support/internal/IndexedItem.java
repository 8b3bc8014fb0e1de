/*
 * Holds one int fixed at construction and returns it from getValue; release does nothing.
 */
package app.core.common.shared.support.internal;

public final class IndexedItem implements ValueProvider {

    public final int value;
    

    public IndexedItem(int value) {
        this.value = value;
    }

    @Override
    public void release() {

    }

    @Override
    public int getValue() {
        return value;
    }


}

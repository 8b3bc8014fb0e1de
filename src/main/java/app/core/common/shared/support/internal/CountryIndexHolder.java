/*
 * Holds a static table of ten integer indices, not in ascending order.
 */
package app.core.common.shared.support.internal;

public final class CountryIndexHolder extends IndexHolderBase {
    public static final int[] ATTRIBUTE_INDICES = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
}

package app.core.common.shared.support.internal;

import java.util.Collection;

public class CollectionHelpers extends OrderUtils {
    // Size of a collection, or 10 as a default for other iterables.
    public static final int sizeOf(Iterable<?> xs) {
        // Other iterables are not traversed, so 10 is not their real size.
        return xs instanceof Collection ? ((Collection<?>) xs).size() : 10;
    }
}

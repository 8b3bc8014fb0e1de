package app.shared.core.common.support.util;

import java.util.function.Predicate;

/**
 * For removeIf on a list of pick-up locations: matches the null entries, so they are dropped.
 */
public final class LocationFilter implements Predicate<Object> {

    @Override
    public boolean test(Object item) {
        return item == null;
    }
}

package app.core.common.shared.support.internal;

import java.util.function.Predicate;

/**
 * For removeIf on a list of pick-up locations: matches the null entries, so they are dropped.
 */
public final class NullItemFilter implements Predicate<Object> {

    @Override
    public boolean test(Object item) {
        return item == null;
    }
}

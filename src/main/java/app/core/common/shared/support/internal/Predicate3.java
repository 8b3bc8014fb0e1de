package app.core.common.shared.support.internal;

/**
 * Marks the shared dispatchers that can be handed where a Predicate3 is expected.
 */
public interface Predicate3 {
}

package app.core.common.shared.support.internal;

/**
 * Marks the shared dispatchers that can be handed where a Consumer2 is expected.
 */
public interface Consumer2 {
}

package app.core.common.shared.support.internal;

/**
 * Marks the shared dispatchers that can be handed where a Listener is expected.
 */
public interface Listener {
}

package app.core.common.shared.support.internal;

/**
 * Told by a suggestion popup about what happens in it.
 */
public interface AutoCompleteCallback {
}

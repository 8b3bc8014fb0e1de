package app.core.common.shared.support.internal;

/**
 * Told about the state of a dispatcher whose requests it follows.
 */
public interface StateListener {
}

package app.core.common.shared.support.internal;

/**
 * Marker interface without members.
 */
public interface Marker {
}

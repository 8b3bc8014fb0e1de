package app.core.common.shared.support.internal;

/**
 * Marker interface.
 */

public interface Marker2
{
}

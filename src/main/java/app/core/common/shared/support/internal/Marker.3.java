package app.core.common.shared.support.internal;

/**
 * Has no members; implementing it only tags a type.
 */
public interface Marker
{
}

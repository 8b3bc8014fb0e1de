/*
 * Declares an empty final class with no members.
 */
package app.core.common.shared.support.internal;

public final class EmptyMarker2 {
}

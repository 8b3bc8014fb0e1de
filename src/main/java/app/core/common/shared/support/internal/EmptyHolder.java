/*
 * Declares a final class with no members, state or behavior.
 */
package app.core.common.shared.support.internal;

public final class EmptyHolder {
}

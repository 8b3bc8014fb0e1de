/*
 * Declares an empty final class with no fields or methods.
 */
package app.core.common.shared.support.internal;

public final class SyncPlaceholder {
}

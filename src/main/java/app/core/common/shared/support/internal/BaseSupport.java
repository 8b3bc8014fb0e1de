/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.core.common.shared.support.internal;

public abstract class BaseSupport {
}

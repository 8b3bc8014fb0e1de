/*
 * Declares an empty abstract base for HolderContract implementations that adds no members.
 */
package app.core.common.shared.support.internal;

public abstract class BaseAbstractHolder implements HolderContract {
}

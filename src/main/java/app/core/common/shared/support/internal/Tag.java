/*
 * Declares no members; implementers gain only the type itself.
 */
package app.core.common.shared.support.internal;

public interface Tag {
}

/*
 * Empty marker interface; implementing types gain no methods from it.
 */
package app.core.common.shared.support.internal;

public interface ItemMarker {
}

/*
 * An empty interface with no members, so implementing it adds no methods.
 */
package app.core.common.shared.support.internal;

public interface MarkerInterface3 {}

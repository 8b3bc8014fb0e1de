/*
 * Declares no members, so implementing it adds no methods to a type.
 */
package app.core.common.shared.support.internal;

public interface Marker {}

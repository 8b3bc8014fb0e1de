/*
 * An interface with no members, so implementing it adds no behaviour.
 */
package app.core.common.shared.support.internal;

public interface Marker3 {}

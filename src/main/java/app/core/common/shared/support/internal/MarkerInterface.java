/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.core.common.shared.support.internal;

public interface MarkerInterface {
}

/*
 * Declares no methods; implementing it only adds this type.
 */
package app.core.common.shared.support.internal;

public interface Marker5 {
}

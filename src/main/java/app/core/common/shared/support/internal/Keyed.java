/*
 * Generic interface with a type parameter and no methods.
 */
package app.core.common.shared.support.internal;

public interface Keyed<T> {
}

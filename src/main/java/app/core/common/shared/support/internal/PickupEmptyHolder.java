/*
 * Final class that declares no fields or methods.
 */
package app.core.common.shared.support.internal;

public final class PickupEmptyHolder {
}

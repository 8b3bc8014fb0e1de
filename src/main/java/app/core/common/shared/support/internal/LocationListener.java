/*
 * Callback for a chosen address, or for no location being available.
 */
package app.core.common.shared.support.internal;

public interface LocationListener {
    void onLocationUnavailable();

    void onAddressSelected(String address);
}

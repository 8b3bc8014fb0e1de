/*
 * Empty marker interface carrying Play services' KeepForSdk annotation, so that annotation's
 * handling applies to it.
 */
package app.core.common.shared.support.internal;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface SdkVisible {
}

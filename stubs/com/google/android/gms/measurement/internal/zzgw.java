// Stand-in for com.google.android.gms.measurement.internal.zzgw (Play Services measurement, not
// served): what intercepts the events the app logs.
package com.google.android.gms.measurement.internal;

public interface zzgw {
}

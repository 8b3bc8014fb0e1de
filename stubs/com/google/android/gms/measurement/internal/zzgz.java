// Stand-in for com.google.android.gms.measurement.internal.zzgz (Play Services measurement, not
// served): what listens to the events the app logs.
package com.google.android.gms.measurement.internal;

public interface zzgz {
}

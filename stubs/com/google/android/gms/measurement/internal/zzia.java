// Stand-in for com.google.android.gms.measurement.internal.zzia (Play Services measurement, not
// served): the measurement calls an app's analytics go through.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface zzia {
    void zza(String origin, String name, Bundle param);

    void zza(String origin, String name, Bundle param, long timestampMicros);

    void zzb(String origin, String name, Bundle param);

    void zza(Bundle param);

    void zza(String str);

    void zzb(String str);

    void zza(zzgw listener);

    void zza(zzgz listener);

    void zzb(zzgz listener);

    String zza();

    String zzb();

    String zzc();

    String zzd();

    int zzc(String origin);

    Map<String, Object> zza(String origin, String name, boolean clearEventList);

    List<Bundle> zza(String origin, String name);

    Object zza(int number);

    long zze();
}

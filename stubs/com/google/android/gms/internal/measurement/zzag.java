// Stand-in for com.google.android.gms.internal.measurement.zzag (Play Services measurement, not
// served): the client of the measurement service; there is no measurement service here, so logged
// events go nowhere, no user properties are set and the ids are unknown.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class zzag {
    private final AtomicLong lastEventId = new AtomicLong();

    public void zza(String origin, String name, Bundle param) {
    }

    public void zza(String origin, String name, Bundle param, long timestampMicros) {
    }

    public void zzb(String origin, String name, Bundle param) {
    }

    public void zza(Bundle param) {
    }

    public void zzb(String str) {
    }

    public void zzc(String str) {
    }

    public void zza(zzgw listener) {
    }

    public void zza(zzgz listener) {
    }

    public void zzb(zzgz listener) {
    }

    public String zzc() {
        return null;
    }

    public String zzd() {
        return null;
    }

    public String zzf() {
        return null;
    }

    public String zzg() {
        return null;
    }

    // The most user properties an origin may set.
    public int zzd(String origin) {
        return 25;
    }

    public Map<String, Object> zza(String origin, String name, boolean clearEventList) {
        return Collections.emptyMap();
    }

    public List<Bundle> zzb(String origin, String name) {
        return Collections.emptyList();
    }

    public Object zza(int number) {
        return null;
    }

    // A new id for each event.
    public long zze() {
        return lastEventId.incrementAndGet();
    }
}

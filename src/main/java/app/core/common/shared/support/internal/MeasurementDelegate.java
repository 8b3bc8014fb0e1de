/*
 * Adapter that implements the zzia measurement interface by forwarding each call to a wrapped
 * zzag, often to a method with a different name. Arguments and return values pass through
 * unchanged, and the class holds no state besides the delegate.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzag;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzgz;
import com.google.android.gms.measurement.internal.zzia;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate implements zzia {

    public final zzag delegate;

    public MeasurementDelegate(zzag delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zza(String origin, String name, Bundle param) {
        delegate.zza(origin, name, param);
    }

    @Override
    public final void zzb(zzgz listener) {
        delegate.zzb(listener);
    }

    /**
     * zzc() forwards to zzd() on the delegate, while zzc(String) forwards to zzd(String); the
     * letter names do not line up between the two types, so check each pairing before changing
     * one.
     */
    @Override
    public final String zzc() {
        return delegate.zzd();
    }

    @Override
    public final void zza(String origin, String name, Bundle param, long timestampMicros) {
        delegate.zza(origin, name, param, timestampMicros);
    }

    @Override
    public final String zzb() {
        return delegate.zzg();
    }

    @Override
    public final int zzc(String origin) {
        return delegate.zzd(origin);
    }

    @Override
    public final Map<String, Object> zza(String origin, String name, boolean clearEventList) {
        return delegate.zza(origin, name, clearEventList);
    }

    /**
     * zzb(String) forwards to zzc(String), and zza(String) below forwards to zzb(String).
     */
    @Override
    public final void zzb(String str) {
        delegate.zzc(str);
    }

    @Override
    public final void zza(zzgw listener) {
        delegate.zza(listener);
    }

    @Override
    public final void zzb(String origin, String name, Bundle param) {
        delegate.zzb(origin, name, param);
    }

    @Override
    public final void zza(zzgz listener) {
        delegate.zza(listener);
    }

    /**
     * The no-argument getters are remapped as zza to zzf, zzb to zzg, zzc to zzd and zzd to zzc.
     */
    @Override
    public final String zza() {
        return delegate.zzf();
    }

    @Override
    public final void zza(String str) {
        delegate.zzb(str);
    }

    @Override
    public final void zza(Bundle param) {
        delegate.zza(param);
    }

    /**
     * The two-string zza goes to zzb on the delegate, unlike the three-string-and-boolean form,
     * which keeps zza.
     */
    @Override
    public final List<Bundle> zza(String origin, String name) {
        return delegate.zzb(origin, name);
    }

    @Override
    public final Object zza(int number) {
        return delegate.zza(number);
    }

    @Override
    public final String zzd() {
        return delegate.zzc();
    }

    /**
     * zze is the only no-argument method whose name is the same on both sides.
     */
    @Override
    public final long zze() {
        return delegate.zze();
    }
}

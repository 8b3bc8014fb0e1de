// Stand-in for com.google.android.gms.internal.mlkit_vision_barcode.zzaq (ML Kit barcode scanning, not
// served): builds an unmodifiable list.
package com.google.android.gms.internal.mlkit_vision_barcode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzaq<E> {
    private final List<E> items = new ArrayList<>();

    public zzaq<E> zzd(E item) {
        items.add(item);
        return this;
    }

    public zzaq<E> zze(Collection<? extends E> all) {
        items.addAll(all);
        return this;
    }

    public List<E> zzf() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }
}

/*
 * Builds a CreationExtras whose entries start as a copy of another instance's map, and reads
 * entries from that map by key.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasCopy extends CreationExtras {

    public CreationExtrasCopy(CreationExtras initialExtras) {
        super();
        getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    public CreationExtrasCopy() {
        this(CreationExtras.Empty.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T get(CreationExtras.Key<T> key) {
        // Returns null for an absent key; the cast is unchecked, so a wrong type fails only where
        // the caller uses the value.
        return (T) getMap$lifecycle_viewmodel_release().get(key);
    }
}

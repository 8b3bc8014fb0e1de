package app.core.common.shared.support.internal;

import androidx.databinding.DataBinderMapperImpl;

/**
 * The mapper that finds the binding class of an inflated layout, created with this holder.
 */
public final class BindingMapperHolder {
    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();
}

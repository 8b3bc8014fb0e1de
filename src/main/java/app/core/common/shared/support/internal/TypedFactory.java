package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a model class with the function that builds its instances from a RequestContext.
 */
public final class TypedFactory<T extends ViewModel> {
    public final Class<T> type;
    public final Function1<CreationExtras, T> factory;

    public TypedFactory(Class<T> cls, Function1<? super CreationExtras, ? extends T> factoryFunction) {
        this.type = cls;
        // Stored with exact type arguments; the function only consumes CreationExtras and yields T
        this.factory = (Function1<CreationExtras, T>) (Function1) factoryFunction;
    }
}

package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Store;

import java.util.List;

import io.reactivex.functions.Function;

/**
 * Marks the store at the chosen position of the list as selected, and every other store as not.
 */
public final class PickupFilter implements Function<Object, Object> {
    public final List stores;
    public final int position;

    public PickupFilter(List stores, int position) {
        this.stores = stores;
        this.position = position;
    }

    @Override
    public final Object apply(Object value) {
        Store store = (Store) value;
        store.setSelected(stores.indexOf(store) == position);
        return store;
    }
}

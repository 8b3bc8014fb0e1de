package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.MenuBaseFragment;

import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * One class serves as error or result consumer and as completion action. kind picks the
 * behaviour and the types target and payload must have.
 */
public final class ConfirmLocationCall implements Consumer, Action {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ConfirmLocationCall(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Kind 1 is the product image lookup that failed: the target must be a MenuBaseFragment and
     * the payload the image url, which loads without a stored etag. Kind 5 receives the mapped
     * items of the pending order in payload and puts them on its order in place. Other kinds
     * expect a Throwable and drop it.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:
                MenuBaseFragment.loadProductImages((MenuBaseFragment) target, (String) payload);
                return;
            case 5:
                ((PendingOrderUIDTO) payload).getOrderInfo().setItems((List) value);
                return;
            default:
                Throwable t = (Throwable) value;
        }
    }

    /**
     * Kind 2 saves the confirmed address: target is the location data source and payload the
     * Address. Other kinds do nothing.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                PickUpLocationViewModel repository = (PickUpLocationViewModel) target;
                Address address = (Address) payload;
                // Stored as a saved address of type 1, stamped with the current time and the
                // upper-cased country slug.
                address.setSavedAddressType(1);
                address.setUpdatedAt(System.currentTimeMillis());
                address.setCountry(PrefManager.getCountrySlug().toUpperCase());
                new DataActions(repository, 3).accept(address);
                return;
            }
            default:
        }
    }
}

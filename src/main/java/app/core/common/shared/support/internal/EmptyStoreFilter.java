/*
 * Predicate that holds for a PickupLocation whose store list is empty, so locations with stores
 * fail the test and other objects fail the cast.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.function.Predicate;

public final class EmptyStoreFilter implements Predicate {
    @Override
    public final boolean test(Object ns) {
        PickupLocation pickupLocation = (PickupLocation) ns;
        int i = DineInFragment.INITIAL_VALUE;
        return pickupLocation.getStores().size() == 0;
    }
}

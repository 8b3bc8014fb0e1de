package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

/**
 * Keeps the address count query active while the checkout address is observed; the count
 * itself is not used.
 */
public final class AddressCountObserver implements Observer<Integer> {

    @Override
    public final void onChanged(Integer count) {
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

/**
 * Keeps the server fetch of the saved addresses observed; the fetched addresses reach the screen
 * through the database.
 */
public final class FetchAddressesObserver implements Observer<Object> {
    @Override
    public final void onChanged(Object obj) {
    }
}

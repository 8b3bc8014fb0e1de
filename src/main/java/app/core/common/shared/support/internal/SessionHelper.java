package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

/**
 * The user's ordering session on the addresses screen: the coupon and deal picked for it and the
 * address it was set up for. Observers of changed hear when the session was replaced.
 */
public final class SessionHelper {
    public final HomeSyncRepository repository;
    public final MutableLiveData<Boolean> changed = new MutableLiveData<>();

    public SessionHelper(HomeSyncRepository repository) {
        this.repository = repository;
    }

    /**
     * Drops the coupon and deal of the old session.
     */
    public final void reset() {
        repository.clearCouponState();
    }

    /**
     * Drops the address the old session was set up for.
     */
    public final void clear() {
        repository.appComponent.prefManager.clearSavedAddress();
    }

    public final void notifyChanged() {
        changed.setValue(Boolean.TRUE);
    }
}

/*
 * Starts the fragment's layoutHost only while the fragment is added and its hostActivity exists
 * and is neither finishing nor destroyed.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.lang.ref.WeakReference;

public final class DeliveryPickupRunnable implements Runnable {
    public final  DeliveryPickupFragment fragment;

    public DeliveryPickupRunnable(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run(){

        final DeliveryPickupFragment deliveryPickupFragment = fragment;
        // The weak reference lives only for this run. The fragment field still holds the activity
        // strongly, so get() returns the same object at each check.
        WeakReference<Activity> weakReference = new WeakReference<>(deliveryPickupFragment.hostActivity);

        if (weakReference.get() != null && !weakReference.get().isFinishing()
                && !weakReference.get().isDestroyed() && deliveryPickupFragment.isAdded())
            deliveryPickupFragment.layoutHost.start();
    }
}

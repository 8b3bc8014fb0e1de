/*
 * Starts a dine-in fragment's progress dialog, but only while its host activity and the fragment
 * itself are still usable.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DineInSafeRunnable implements Runnable {

    public final DineInFragment contextRef;

    public DineInSafeRunnable(DineInFragment fragment) {
        contextRef = fragment;
    }

    @Override
    public final void run() {
        DineInFragment fragmentRef = contextRef;
        // The fragment's attachedContext must be an Activity; any other context fails this cast.
        Reference<Activity> reference = new WeakReference<>((Activity) fragmentRef.attachedContext);
        // Skips the start when the activity is gone, finishing or destroyed, or when the fragment
        // is not added, because showing a dialog then can fail.
        if (reference.get() != null && !reference.get().isFinishing()
                && !reference.get().isDestroyed()
                && fragmentRef.isAdded()) {
            fragmentRef.progressDialog.start();
        }
    }
}

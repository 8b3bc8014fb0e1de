/*
 * Removes this in-app fragment from its fragment manager at most once, guarded by the inherited
 * dismissed flag, and builds a weak reference to the CleverTap in-app controller for its config.
 * onStart calls the removal path again whenever the flag is already set.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.clevertap.android.sdk.inapp.InAppController;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class InAppFragment extends BaseFragment2 {

    /**
     * Removal happens only when the activity is alive and the flag is clear. The flag is set at
     * the end in every case, so a second call never removes.
     */
    @Override
    final void showOnce() {
        Activity activity = getActivity();
        boolean ready = SdkState.ready;
        boolean isFinishingOrDestroyed = false;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            isFinishingOrDestroyed = true;
        }

        AtomicBoolean dismissed = this.dismissed;
        if (!isFinishingOrDestroyed && !dismissed.get()) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                FragmentTransaction transection = fragmentManager.beginTransaction();
                try {
                    transection.remove(this);
                    transection.commit();

                } catch (IllegalStateException exception) {
                    FragmentTransaction newTransaction = fragmentManager.beginTransaction();
                    newTransaction.remove(this);
                    newTransaction.commitAllowingStateLoss();
                }
            }
        }

        dismissed.set(true);
    }

    @Override
    public final void initInAppController() {
        CleverTapInstanceConfig config = this.config;
        if (config != null) {
            // With a null config, no controller reference is set.
            CleverTapAPI cTapClient = CleverTapAPI.instanceWithConfig(appContext, config, null);
            InAppController imController = cTapClient.getCoreState().getInAppController();
            inAppControllerRef = new WeakReference<>(imController);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (dismissed.get()) {
            showOnce();
        }
    }
}

/*
 * Listens for a dialog being dismissed and clears the home fragment's beatQueueSheet field only
 * when the dismissed dialog is the exact sheet that field still holds.
 */
package app.shared.core.common.base.support;

import android.content.DialogInterface;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Forgets the beat-the-queue sheet once it is dismissed, so another one may open.
 */
public final class SheetDismissListener implements DialogInterface.OnDismissListener {
    public final HomeFragment fragment;
    public final DeepLinkPickupData deepLinkData;
    public final boolean isFirstTime;

    public SheetDismissListener(HomeFragment fragment, DeepLinkPickupData deepLinkData, boolean isFirstTime) {
        this.fragment = fragment;
        this.deepLinkData = deepLinkData;
        this.isFirstTime = isFirstTime;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Compared by identity: if a newer sheet has already replaced the field, dismissing the
        // older dialog leaves the newer reference in place.
        if (fragment.beatQueueSheet == dialog) {
            fragment.beatQueueSheet = null;
        }
    }
}

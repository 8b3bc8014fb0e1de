/*
 * Dialog dismiss callback that passes the stored deep-link pickup data to the home fragment and
 * registers that fragment in the app-wide fragment registry. When the flag given at construction
 * is set, it also asks the home view model to refresh.
 */
package app.core.common.shared.support.internal;

import android.content.DialogInterface;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.ui.home.HomeFragment;

public final class DeepLinkDismissListener implements DialogInterface.OnDismissListener {
  public final HomeFragment homeFragment;
  public final DeepLinkPickupData deepLinkData;
  public final boolean refreshOnDismiss;

  public DeepLinkDismissListener(
      HomeFragment homeFragment, DeepLinkPickupData deepLinkData, boolean refreshOnDismiss) {
    this.homeFragment = homeFragment;
    this.deepLinkData = deepLinkData;
    this.refreshOnDismiss = refreshOnDismiss;
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    homeFragment.handleDeepLinkPickup(deepLinkData);
    // The empty lock block runs only while the fragment is still attached to an activity.
    if (homeFragment.getActivity() != null) {
      // Briefly acquires and releases the activity's lock.
      synchronized ((BaseActivity) homeFragment.getActivity()) {
      }
    }
    AppComponent.getInstance().fragmentRegistry.register(homeFragment);
    if (refreshOnDismiss) {
      homeFragment.homeViewModel.refreshHome();
    }
  }
}

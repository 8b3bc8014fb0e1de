/*
 * Applies one home screen event to the fragment, with the branch chosen by the type fixed at
 * construction: an app update flag, a failure, the menu-change flag, menu sync progress, or the
 * saved address list. The update-flag and menu-flag branches act only on non-null events that are
 * not yet handled. The sync branch detaches its own observers once progress ends.
 */
package com.sydevan.me.ui.home;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import com.sydevan.me.ui.home.location.savedaddress.CurrentLocationCallback;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.PermissionRequestHelper;

/** Observes one of several home screen events; {@link #eventType} selects which one. */
public final class HomeEventObserver implements LiveDataObserver {
    /**
     * 0 is the update flag, 1 a failure, 2 the menu-change flag and 3 sync progress; any other
     * value takes the saved address branch.
     */
    public final int eventType;
    public final HomeFragment fragment;

    public HomeEventObserver(HomeFragment fragment, int eventType) {
        this.eventType = eventType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment homeFragment = this.fragment;
        switch (eventType) {
            case 0:
            {
                Event dataEvent = (Event) value;
                if (dataEvent != null && !dataEvent.isAlreadyHandled()) {
                    String updateFlag = (String) dataEvent.getData();
                    // Only the flag "1" opens the update dialog, and only while the activity
                    // exists and is not finishing; e.g. "0" shows nothing.
                    if (updateFlag.equalsIgnoreCase("1") && homeFragment.getActivity() != null && !homeFragment.getActivity().isFinishing()) {
                        Log.d("HomeFragment", "checkForAppUpdate: Connected");
                        DialogUtils.showUpdateDialog(2, homeFragment.getActivity());
                    }
                    // The update type is logged for every unhandled event, even when no dialog
                    // could be shown.
                    String updateType = updateFlag.equalsIgnoreCase("1") ? "Skip" : "Normal";
                    AnalyticsTracker.logUpdateType(updateType);
                }
                return;
            }
            case 1:
            {
                Event event = (Event) value;
                // The progress indicator is hidden even for an already handled event. The failure
                // is read with getData.
                homeFragment.hideProgress();
                if (!event.isAlreadyHandled()) {
                    homeFragment.handleFailure((FailureResponse) event.getData());
                }
                return;
            }
            case 2:
            {
                Event event = (Event) value;
                if (event != null && !event.isAlreadyHandled()) {
                    // LocationResultObserver runs its menu-change dialogs only while this flag is
                    // false, so setting it to true here suppresses them.
                    homeFragment.menuChangeChecked = (Boolean) event.getData();
                }
                return;
            }
            case 3:
            {
                HomeMenuSyncProgressModel homeMenuSyncProgressModel = (HomeMenuSyncProgressModel) value;
                if (homeMenuSyncProgressModel.isProgress()) {
                    homeFragment.showMenuSyncLoader();
                } else {
                    homeFragment.hideMenuSyncLoader();
                    // A no-internet error, matched ignoring case, replaces any showing error
                    // dialog with the no-internet layout; any other result hides that layout.
                    if ("NO_INTERNET_ERROR".equalsIgnoreCase(homeMenuSyncProgressModel.getError())) {
                        Dialog dialog = homeFragment.errorDialog;
                        if (dialog != null && dialog.isShowing()) {
                            homeFragment.errorDialog.dismiss();
                        }
                        homeFragment.rlNoInternetError.setVisibility(View.VISIBLE);
                    } else {
                        homeFragment.rlNoInternetError.setVisibility(View.GONE);
                    }
                    // Removes every observer this fragment holds on menuSyncProgress, so sync
                    // updates stop reaching it after the first update that is not in progress.
                    AppComponent.getInstance().menuSyncProgress.removeObservers(homeFragment);
                }
                return;
            }
            default:
            {
                List list = (List) value;
                homeFragment.hideProgress();
                // Without the required permissions, the saved addresses are shown with their count
                // (0 for a null list) and no location. With permissions, the current location is
                // fetched first and the callback receives the list.
                if (!PermissionRequestHelper.hasRequiredPermissions(homeFragment.getActivity())) {
                    homeFragment.showSavedAddresses(list != null ? list.size() : 0, null);
                } else {
                    LocationHelper.factory.from(homeFragment.requireActivity())
                            .getCurrentLocation(new CurrentLocationCallback(homeFragment, list));
                }
                return;
            }
        }
    }
}

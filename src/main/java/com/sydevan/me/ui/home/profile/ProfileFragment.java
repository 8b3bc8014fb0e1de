package com.sydevan.me.ui.home.profile;

import android.app.Dialog;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.UserProfileViewModel;

/**
 * The user's profile. The host finds it by the tag "ProfileFragment" to refresh it after a login.
 */
public class ProfileFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    public UserProfileViewModel viewModel;
    public Dialog loadingDialog;

    /**
     * A failure not yet handled hides the loader and is shown.
     */
    public static void onFailureEvent(ProfileFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideLoading();
            fragment.showFailure((FailureResponse) event.getData());
        }
    }

    /**
     * true shows the loader, false hides it.
     */
    public static void handleUiState(ProfileFragment fragment, Boolean loading) {
        if (loading != null && loading) {
            fragment.showEmptyState();
        } else {
            fragment.hideLoading();
        }
    }

    /**
     * The order-specific details changed, so the shown user is read again.
     */
    public static void onOrderSpecificDetailsChanged(ProfileFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            event.getData();
            fragment.updateProfileInfo();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.loadingDialog = new Dialog(requireContext());
        this.viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return (T) new UserProfileViewModel(new HomeSyncRepository(AppComponent.getInstance()));
            }
        }).get(UserProfileViewModel.class);
        updateProfileInfo();
    }

    public final UserProfileViewModel getProfileViewModel() {
        return this.viewModel;
    }

    /**
     * Shows the saved user, or the guest user while no user is signed in.
     */
    public final void updateProfileInfo() {
        PrefManager prefManager = PrefManager.getInstance();
        UserModel user = prefManager.isUserInfoSaved() ? prefManager.getUserModel() : prefManager.getGuestUserModel();
        this.viewModel.userData.setValue(user);
    }

    /**
     * After a login the profile is read again and may be edited.
     */
    public final void onLoginStateChanged() {
        updateProfileInfo();
        this.viewModel.enableEditing(Boolean.TRUE.equals(this.viewModel.getLoggedInFlag().getValue()));
    }

    public final void onProfileDataLoaded() {
        updateProfileInfo();
    }
}

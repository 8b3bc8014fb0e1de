package com.sydevan.me.ui.home.profile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.kfc.me.R;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.UserProfileViewModel;

/**
 * The user's profile, the side menu's Settings page: the user's name, e-mail and number, and the
 * pages of the account (edit profile, add number, my addresses, my favorites, saved cards, delete
 * account). The host finds it by the tag "ProfileFragment" to refresh it after a login.
 */
public class ProfileFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;
    public UserProfileViewModel viewModel;
    public Dialog loadingDialog;
    public ProfileHost host;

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
        // the server's profiles, stored as a sign-in stores them, are shown once they arrive (EventDispatchObserver 14)
        this.viewModel.repository.fetchProfile().observe(this, new EventDispatchObserver(this, 14));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ProfileHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // a user signed in by code with no profile stored yet shows no details
        this.viewModel.userData.observe(getViewLifecycleOwner(), user -> {
            if (user == null) {
                return;
            }
            ((TextView) view.findViewById(R.id.tv_name)).setText(user.getName());
            ((TextView) view.findViewById(R.id.tv_email)).setText(user.getEmail());
            ((TextView) view.findViewById(R.id.tv_phone)).setText(user.getPhnNo());
        });
        view.findViewById(R.id.iv_back).setOnClickListener(v -> host.onBackClicked());
        // editing goes to the onboarding's profile screen, which opens for this screen's name
        view.findViewById(R.id.tv_edit_profile).setOnClickListener(v -> host.openProfileCompletion("ProfileFragment"));
        // a number added from here is one of the profile (IS_PROFILE)
        view.findViewById(R.id.tv_add_number).setOnClickListener(v -> host.openAddNumber(true));
        view.findViewById(R.id.tv_my_addresses).setOnClickListener(v -> host.openMyAddresses());
        view.findViewById(R.id.tv_my_favorites).setOnClickListener(v -> host.openMyFavorites());
        view.findViewById(R.id.tv_saved_cards).setOnClickListener(v -> host.openSavedCards());
        view.findViewById(R.id.tv_delete_account).setOnClickListener(v -> host.openDeleteAccount());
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

    /**
     * What the host opens for this screen.
     */
    public interface ProfileHost {
        void onBackClicked();

        void openProfileCompletion(String source);

        void openAddNumber(boolean isProfile);

        void openMyAddresses();

        void openMyFavorites();

        void openSavedCards();

        void openDeleteAccount();
    }
}

/*
 * Base for a screen whose content, supplied by a subclass through getLayoutResId, sits inside a
 * side-menu layout and is shrunk and slid aside to reveal the menu. onCreateView inflates and
 * binds the views, gets the activity-scoped HomeWidgetsViewModel and fills the header, menu list
 * and profile row; methods that touch views or the view model need that to have run. Menu row taps
 * arrive from SideMenuAdapter through onMenuItemSelected and header taps through onViewClicked.
 * Both first snap the menu shut, then hand the action to the SideMenuHost activity captured in
 * onAttach. isSideMenuOpen records which of the open, close or reset methods ran last.
 */
package com.sydevan.me.ui.home.sidemenu;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.bumptech.glide.Glide;
import com.kfc.me.R;
import com.sydevan.me.common.ViewModelFactory;
import com.pelrolia.sdk.presentation.common.callback.loyaltyFailureDialogListener;
import com.pelrolia.sdk.presentation.common.utils.LoyaltyDialogUtils;
import com.torlevex.notificationcenter.enums.EventServiceType;

import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DataObserver;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.util.LanguageManager;
import app.shared.core.common.support.util.LiveDataObserver;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.util.NotificationEventDispatcher;
import app.core.common.shared.support.util.NotificationTracker;
import app.core.common.shared.support.util.OverlayTouchListener;

/**
 * SideMenu base screen fragment class.
 */
public abstract class SideMenuBaseFragment extends BaseFragment implements SideMenuAdapter.MenuItemListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Set in onAttach, which throws if the context does not implement SideMenuHost.
     */
    public SideMenuHost host;
    /**
     * Set in onCreate; onCreateView uses it for the inflater service, so onCreate must run first.
     */
    public AppCompatActivity activity;
    /**
     * Obtained in onCreateView with the activity as owner, so fragments of the same activity share
     * this instance. The open, close and reset methods and the menu setup all call into it and
     * need it set.
     */
    public HomeWidgetsViewModel viewModel;
    @BindView(R.id.rv_side_menu)
    RecyclerView rvSideMenu;
    @BindView(R.id.ns_items)
    NestedScrollView nestedScrollView;
    /**
     * Holds the subclass content view; this frame, together with overlayView, is what scales and
     * slides when the menu opens.
     */
    public FrameLayout sideMenuFrame;
    /**
     * Receives touches through OverlayTouchListener; it is shown only while the menu is open and
     * moves with the content frame so it keeps covering it.
     */
    public View overlayView;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * True after openSideMenu; closeSideMenu and resetMenuAnimation set it back to false.
     */
    public boolean isSideMenuOpen = false;
    @BindView(R.id.fl_header)
    FrameLayout flHeader;
    @BindView(R.id.frame_noti)
    FrameLayout frameNoti;
    @BindView(R.id.iv_noti)
    AppCompatImageView ivNoti;
    @BindView(R.id.rl_guest_login)
    RelativeLayout rlGuestLogin;
    @BindView(R.id.cl_side_menu_container)
    ConstraintLayout rlSideMenuContainer;
    @BindView(R.id.side_menu_container)
    FrameLayout sideMenuContainer;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_country_name)
    AppCompatTextView tvCountryName;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.iv_kfc_cr)
    AppCompatImageView ivKfcCr;
    @BindView(R.id.iv_image)
    AppCompatImageView ivImage;
    @BindView(R.id.tv_image)
    AppCompatTextView tvImage;
    @BindView(R.id.tv_phone)
    AppCompatTextView tvPhone;
    @BindView(R.id.tv_footer)
    AppCompatImageView tvFooter;
    @BindView(R.id.v)
    View v;

    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.ll_rewards)
    LinearLayout llRewards;

    @BindView(R.id.tv_rewards_points)
    AppCompatTextView tvRewardsPoints;

    /**
     * For example, 120 points shows "120 " followed by the localized points word; the view is made
     * visible here because setRewardsVisibility hides it.
     */
    public final void showRewardsPoints(int loyalityPoints){
        tvRewardsPoints.setVisibility(View.VISIBLE);
        tvRewardsPoints.setText(String.valueOf(loyalityPoints).concat(" ").concat(getString(R.string.points)));
    }

    /**
     * Passed unchanged to host.openRewards when the rewards row is tapped.
     */
    public boolean pendingRewardsFlag;

    /**
     * Builds a new adapter on each call, so a change in login state shows up when this runs again,
     * for example from bindUserInfo. The chosen array and the adapter's login flag come from the
     * same isLoggedIn value, which keeps the separator position and label indexes in step.
     */
    public final void setupMenuAdapter() {
        String[] menuItems = null;
        boolean isLoggedIn = viewModel.isLoggedIn();
        if (isLoggedIn) {
            menuItems = getResources().getStringArray(R.array.loginMenuOptions);
        } else {
            menuItems = getResources().getStringArray(R.array.menuOptions);
        }

        SideMenuAdapter adaptor = new SideMenuAdapter(isLoggedIn, menuItems, this);
        rvSideMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSideMenu.setAdapter(adaptor);
    }

    /**
     * Null data leaves the header as it is and skips the menu rebuild. For name "Sam" the avatar
     * text is "S"; an empty name blanks both views instead of reading a first character.
     */
    public final void bindUserInfo(UserModel data) {
        if (data == null) return;
        tvImage.setText(CartTextUtils.isEmpty(data.getName()) ? "" : "" + data.getName().charAt(0));
        tvName.setText(!CartTextUtils.isEmpty(data.getName()) ? data.getName() : "");
        setupMenuAdapter();
    }

    /**
     * Null, zero or a negative count all show the plain bell; any positive count shows the unread
     * bell.
     */
    public final void updateNotificationIcon(Integer unreadCount) {
        if (unreadCount == null || unreadCount <= 0) {
            ivNoti.setImageResource(R.drawable.ic_notification_home);
        } else {
            ivNoti.setImageResource(R.drawable.ic_notification_bell_unread);
        }
    }

    public abstract void refreshContent();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SideMenuHost) {
            host = (SideMenuHost) context;
        } else {
            // The host is required because every menu and header action is delegated to it.
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // side_menu_container and overlay_view are looked up directly because sideMenuFrame and
        // overlayView are not ButterKnife fields.
        View view = inflater.inflate(R.layout.fragment_side_menu, container, false);
        sideMenuFrame = view.findViewById(R.id.side_menu_container);
        overlayView = view.findViewById(R.id.overlay_view);
        overlayView.setOnTouchListener(new OverlayTouchListener(this));
        // A subclass returns -1 to keep the layout's own frame contents. Otherwise old children
        // are removed so only one content view is present.
        if (getLayoutResId() != -1) {
            if (sideMenuFrame.getChildCount() >= 1) {
                sideMenuFrame.removeAllViews();
            }
            FrameLayout.LayoutParams parms =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
            LayoutInflater inflater_ = null;
            inflater_ = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater_ != null) {
                // Inflated with no parent, so it is sized only by the MATCH_PARENT params given to
                // addView.
                View viewToAdd = inflater_.inflate(getLayoutResId(), null);
                sideMenuFrame.addView(viewToAdd, parms);
            }
        }
        // Binding runs after the subclass content is added, so lookups cover both the menu layout
        // and that content.
        unbinder = ButterKnife.bind(this, view);
        ViewModelFactory factory = new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()));
        viewModel = new ViewModelProvider(getActivity(), factory).get(HomeWidgetsViewModel.class);
        if (viewModel.getLanguage().equalsIgnoreCase("Ar"))
            tvLanguage.setText("English");
        else tvLanguage.setText("\u0639\u0631\u0628\u0649");

        // The observers use the fragment as lifecycle owner, so the values set below reach them
        // once the fragment becomes active.
        viewModel.profileState.observe(this, new DataObserver(this, 23));
        viewModel.userLiveData.observe(this, new DataObserver(this, 15));
        viewModel.refreshUserState();
        // Seeds the contact number and user from stored preferences so the header can fill in
        // before any refresh result arrives.
        viewModel.contactNumber.setValue(viewModel.repository.dataManager.prefManager.getContactNumber());
        viewModel.userLiveData.setValue(viewModel.repository.dataManager.prefManager.getUser());
        String language = viewModel.getLanguage();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        // The label names the other language: current "En" shows the Arabic option, anything else
        // shows the English option.
        tvLanguage.setText(getString(language.equalsIgnoreCase("En") ? R.string.lang_arabic : R.string.lang_english));
        // Runs only after viewModel is set, since the login check comes from it.
        setupMenuAdapter();
        tvText.setText(AppStrings.Companion.getInstance(App.instance).getString(R.string.login_to_unlock));
        updateProfileInfo();
        return view;
    }



    /**
     * true shows the notification frame; false removes it from layout with GONE.
     */
    public final void setNotificationVisible(boolean visibility) {
        frameNoti.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are released here and must not be used until the next onCreateView
        // binds them again.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_language, R.id.tv_contact, R.id.ll_rewards, R.id.rl_guest_login, R.id.rl_login, R.id.iv_kfc_cr, R.id.frame_noti})
    public void onViewClicked(View view) {
        // Every header tap first snaps the content back without animation, before the chosen
        // action runs.
        resetMenuAnimation();
        switch (view.getId()) {
            case R.id.ll_rewards:

                // An empty verified phone leads to the add-number dialog instead of rewards.
                // onRewardsTapped is reported in both cases.
                if (!CartTextUtils.isEmpty(viewModel.getVerifiedPhone())) {
                    host.openRewards(viewModel.getAuthToken(), pendingRewardsFlag);
                } else {
                    showAddNumberDialog(getString(R.string.add_local_number_), getString(R.string.please_add_your_local_number_to_access_kfc_rewards), getString(R.string.add_number));
                }
                host.onRewardsTapped();
                break;
            case R.id.tv_language: {
                String language = PrefManager.getInstance().getLanguage();
                LanguageManager.Companion.getInstance();
                // Toggles: stored "En" requests "Ar", and any other stored value requests "En".
                boolean isEnglish = language.equalsIgnoreCase("En");
                LanguageManager.Companion.getInstance();
                host.switchLanguage(isEnglish ? "Ar" : "En");
                break;
            }
            case R.id.tv_contact:
                AnalyticsTracker.trackEvent("Call Support");
                host.callSupport();
                break;
            case R.id.rl_guest_login:
                host.onLoginRequested();
                break;
            case R.id.iv_kfc_cr:
                if (host != null) {
                    host.openKfcCare(true, true);
                }
                break;

            case R.id.frame_noti:
                if (host != null) {
                    // Without saved addresses the host is asked to require login, and the early
                    // return skips openNotifications.
                    if (!viewModel.hasSavedAddresses()) {
                        host.requireLogin("SideMenuBaseFragment");
                        return;
                    }

                    NotificationTracker.Companion tracker = NotificationTracker.Companion;
                    if (tracker.getInstance() != null) {
                        // Only some event service types are handled here
                        switch (EventServiceType.FIREBASE.ordinal()) {
                            case 2:
                                NotificationEventDispatcher.onNotificationsOpened();
                                break;
                            case 0:
                                NotificationEventDispatcher.onNotificationsOpened();
                                break;
                            default:
                                break;
                        }
                    }
                    // Reached when addresses exist, whether or not a tracker instance is present.
                    host.openNotifications();
                }
                break;
            case R.id.rl_login:
                host.onLoginClicked();
                break;
        }
    }

    /**
     * Returns the subclass content layout, or -1 to add no content into the frame.
     */
    public abstract int getLayoutResId();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Get version number
        String version = null;
        try {
            Context context = getContext();
            version = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The NameNotFoundException is thrown as is, without wrapping, even though the method
            // does not declare it.
            throw rethrow(e);
        }
        // A missing versionName shows an empty label.
        tvVersion.setText(version != null ? version : "");
    }

    /**
     * Open the side navigation menu by scaling the rest of the content.
     */
    public final void openSideMenu() {

        Bundle bundle = new Bundle();
        bundle.putString("EventCategory", "SideMenuOpen");
        bundle.putString("EventAction", "ClickedOnSideMenu");
        AnalyticsLogger.logEvent("ClickedOnHome", "Home", bundle);
        isSideMenuOpen = true;
        // Content and overlay both shrink to 70% over 250 ms and slide by half the screen width,
        // in a direction set by the language.
        sideMenuFrame.animate().scaleY(0.7f).scaleX(0.7f).setDuration(250).translationX(getSlideOffset());
        overlayView.animate().scaleY(0.7f).scaleX(0.7f).setDuration(250).translationX(getSlideOffset());
        // The menu container starts 100 ms after the content starts moving; over 150 ms it grows
        // back to full size and full opacity from the state closeSideMenu leaves it in.
        rlSideMenuContainer.animate().setStartDelay(100).scaleX(1.0f).scaleY(1.0f).alpha(1).setDuration(150);

        if (getActivity() != null && getActivity() instanceof BaseActivity) {

            ((BaseActivity) getActivity()).setStatusBarColor(AppStrings.Companion.getInstance(App.instance).getColor(R.color.white), true);
        }
        // The overlay becomes visible so taps on the shrunken content go to OverlayTouchListener.
        overlayView.setVisibility(View.VISIBLE);
    }

    /**
     * Close the side navigation.
     */
    public final void closeSideMenu() {

        viewModel.trackMenuView();
        isSideMenuOpen = false;
        // Reverses openSideMenu over the same 250 ms: content and overlay go back to full size
        // with no offset.
        sideMenuFrame.animate().scaleY(1f).scaleX(1f).setDuration(250).translationX(0);
        overlayView.animate().scaleY(1f).scaleX(1f).setDuration(250).translationX(0);
        // Back to the hidden state, enlarged to 130% and at 30% opacity, which openSideMenu
        // animates from.
        rlSideMenuContainer.animate().scaleX(1.3F).scaleY(1.3F).alpha(0.3f).setDuration(150);
        overlayView.setVisibility(View.GONE);
    }

    public final void scrollToTop() {
        nestedScrollView.smoothScrollTo(0, 0);
    }

    /**
     * Hide the side navigation menu.
     */
    public final void resetMenuAnimation() {
        // Same end state for the content frame as closeSideMenu, but with a zero duration, so it
        // snaps back before a tap's action runs.
        viewModel.trackMenuView();
        isSideMenuOpen = false;
        sideMenuFrame.animate().scaleY(1f).scaleX(1f).translationX(0).setDuration(0);
        rlSideMenuContainer.animate().scaleX(1.3F).scaleY(1.3F).alpha(0.3f).setDuration(50);
        // The overlay's scale is set directly rather than animated.
        overlayView.setScaleX(1);
        overlayView.setScaleY(1);
    }

    /**
     * Load and display user profile data on to the screen.
     */
    public final void updateProfileInfo() {

        // Picks the first stored profile whose country name matches the current country slug,
        // ignoring case; a null list or no match leaves profile null.
        List<MultiProfileData> multiProfileDataList = AppComponent.getInstance().prefManager.getMultiProfileData();
        String countryName = PrefManager.getInstance().getCountrySlug();

        MultiProfileData profile = null;
        if (multiProfileDataList != null) {
            for (int i = 0; i < multiProfileDataList.size(); i++) {
                MultiProfileData data = multiProfileDataList.get(i);
                if (data.getCountryName().equalsIgnoreCase(countryName)) {
                    profile = multiProfileDataList.get(i);
                    break;
                }
            }
        }

        // With a profile phone, the country code loses its plus sign, so "+971" passes "971" to
        // the format string. Otherwise the text comes from the stored SIDE_MENU_VERIFY_NUMBER
        // value, or the add-number label when none is stored.
        tvPhone.setText(profile != null && !CartTextUtils.isEmpty(profile.getPhoneNumber())
                ? String.format(AppStrings.Companion.getInstance(App.instance).getString(R.string.country_code_phone_number), profile.getCountryCode().replace("+", ""), profile.getPhoneNumber())
                : viewModel.repository.dataManager.prefManager.preferences.getString("SIDE_MENU_VERIFY_NUMBER",
                        AppStrings.Companion.getInstance(App.instance).getString(R.string.add_local_number_sidemenu_label)));
        tvCountryName.setText(AppComponent.getInstance().prefManager.getCountrySlug().toUpperCase());
        // update country flag
        Glide.with(requireContext()).load(AppUtils3.getCountryFlagPath(AppComponent.getInstance().prefManager.getHomeImageUrl(), AppComponent.getInstance().prefManager.getCountrySlug())).into(ivFlag);

        // Exactly one of the care icon and the contact text is visible.
        if (viewModel.repository.dataManager.prefManager.isKFCCareEnabled(true)) {
            tvContact.setVisibility(View.GONE);
            ivKfcCr.setVisibility(View.VISIBLE);
        } else {
            ivKfcCr.setVisibility(View.GONE);
            tvContact.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Always hides the points, so showRewardsPoints must be called after this to show them.
     */
    public final void setRewardsVisibility(int visibility) {
        llRewards.setVisibility(visibility);
        tvRewardsPoints.setVisibility(View.GONE);
    }

    public final void setLoginState(boolean loginState) {
        // Logged in shows the login row and the notification frame with the plain bell; logged out
        // shows the guest row.
        if (loginState) {
            rlGuestLogin.setVisibility(View.GONE);
            rlLogin.setVisibility(View.VISIBLE);
            frameNoti.setVisibility(View.VISIBLE);
            ivNoti.setImageResource(R.drawable.ic_notification_home);
        } else {
            rlGuestLogin.setVisibility(View.VISIBLE);
            rlLogin.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the label index from SideMenuAdapter, not the row. The logged-in list has an extra
     * entry at index 4, so Feedback, FAQ, T&C and Nutrition sit one index higher than for guests:
     * Feedback is 5 logged in and 4 as a guest. The FAQ, T&C and Nutrition entries open only with
     * a network connection and show the no-internet message otherwise.
     */
    public final void onMenuItemSelected(int position) {
        resetMenuAnimation();
        if (viewModel.isLoggedIn()) {

            switch (position) {
                case 0:
                    AnalyticsTracker.trackEvent("TrackOrder");
                    host.openTrackOrder();
                    break;
                case 1:
                    AnalyticsTracker.trackEvent("OrderHistory");
                    host.openOrderHistory();
                    break;
                case 2:
                    viewModel.trackOffersView();
                    // Offers are shown by going to the home screen's first tab.
                    host.navigateHome(0, 0, true);
                    break;
                case 3:
                    AnalyticsTracker.trackEvent("ExploreMenu");
                    host.onStartOrdering();
                    break;
                case 4:
                    host.onLoginClicked();
                    break;
                case 5:
                    AnalyticsTracker.trackEvent("Feedback");
                    host.openFeedbackScreen();
                    break;
                case 6:
                    AnalyticsTracker.trackEvent("FAQ");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openFaq2();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
                case 7:
                    AnalyticsTracker.trackEvent("T&C");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openTermsConditions();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
                case 8:
                    AnalyticsTracker.trackEvent("Nutrition");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openNutrition();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
            }

        } else {
            switch (position) {
                case 0:
                    AnalyticsTracker.trackEvent("TrackOrder");
                    host.openTrackOrder();
                    break;
                case 1:
                    AnalyticsTracker.trackEvent("OrderHistory");
                    host.openOrderHistory();
                    break;
                case 2:
                    viewModel.trackOffersView();
                    host.navigateHome(0, 0, true);
                    break;
                case 3:
                    AnalyticsTracker.trackEvent("ExploreMenu");
                    host.onStartOrdering();
                    break;
                case 4:
                    AnalyticsTracker.trackEvent("Feedback");
                    host.openFeedbackScreen();
                    break;
                case 5:
                    AnalyticsTracker.trackEvent("FAQ");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openFaq2();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
                case 6:
                    AnalyticsTracker.trackEvent("T&C");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openTermsConditions();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
                case 7:
                    AnalyticsTracker.trackEvent("Nutrition");
                    if (NetworkUtils.isNetworkAvailable()) {
                        host.openNutrition();
                    } else {
                        showNoInternetMessage(getString(R.string.txt_no_internet));
                    }
                    break;
            }
        }

    }

    public final float getSlideOffset() {
        // Half the screen width, made negative for "Ar". On a 1080-pixel-wide screen this gives
        // 540, or -540 in Arabic, so the content slides the other way.
        float offset = (float) (((BaseActivity) getActivity()).displayMetrics.widthPixels * 0.5);
        String language = viewModel.getLanguage();
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        return language.equalsIgnoreCase("Ar") ? -1 * offset : offset;
    }

    public final void showAddNumberDialog(String title, String msg, String negTxt) {
        // Of the three callbacks, only the positive button acts, sending the user to login through
        // the host.
        LoyaltyDialogUtils.INSTANCE.showFailureDialog(
                getActivity(),
                title,
                msg,
                "",
                negTxt,
                false,
                false,
                new loyaltyFailureDialogListener() {
                    @Override
                    public void crossButtonClicked() {
                    }

                    @Override
                    public void positiveButtonClicked() {
                        host.onLoginClicked();
                    }

                    @Override
                    public void termsConditionClicked() {
                    }
                });


    }

    // Throws the given exception unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged;
        // the RuntimeException return type only lets callers write throw rethrow(e) so the
        // compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * To display english/arabic
     */
    @BindView(R.id.tv_language)
    AppCompatTextView tvLanguage;


    /**
     * To call support
     */
    @BindView(R.id.tv_contact)
    AppCompatTextView tvContact;

    @BindView(R.id.tv_country)
    AppCompatTextView tvCountry;

    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;

    @BindView(R.id.tv_change)
    AppCompatTextView tvChange;

    /**
     * To display the country flag
     */
    @BindView(R.id.iv_flag)
    AppCompatImageView ivFlag;

    /**
     * To display the app version
     */
    @BindView(R.id.tv_version)
    AppCompatTextView tvVersion;

    /**
     * Must be implemented by the activity hosting this fragment; onAttach enforces it.
     */
    public interface SideMenuHost {
        void onLoginClicked();

        void openTrackOrder();

        void openOrderHistory();

        void navigateHome(int tabIndex, float offsetPercentage, boolean isCollapseBottomSheet);

        void openFaq2();

        void openTermsConditions();

        void onStartOrdering();

        void onLoginRequested();

        void callSupport();

        void switchLanguage(String targetLocaleCode);

        void openFeedbackScreen();

        void requireLogin(String key);

        void openNutrition();

        void openKfcCare(boolean flag, boolean fromSideMenu);

        void onRewardsTapped();

        void openRewards(String authToken, boolean fragFlag);
        void openNotifications();
    }

    // Short names the screen's helpers use for the base fragment's loader, keyboard and message calls

    public void showLoader() {
        // Each of these helpers forwards to the base fragment's progress, keyboard, message or
        // toast call with no extra logic.
        showProgressDialog();
    }

    public void hideProgress() {
        dismissProgressDialog();
    }

    public void dismissProgress() {
        dismissProgressDialog();
    }

    public void showLoading() {
        showProgressDialog();
    }

    public void dismissKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyBoard() {
        hideSoftKeyboard();
    }

    public void showInfoMessage(String message) {
        showMessage(message);
    }

    public void hideProgressDialog() {
        dismissProgressDialog();
    }

    public void showError(String message) {
        showMessage(message);
    }

    public void showErrorDialog(String message) {
        showMessage(message);
    }

    public void showGenericToast(String message) {
        showToast(message);
    }

    public void showNoInternetMessage(String message) {
        showMessage(message);
    }

    /**
     * The progress dialog is dismissed before the failure is shown.
     */
    public void handleFailure(com.sydevan.me.data.model.FailureResponse failure) {
        dismissProgressDialog();
        showFailure(failure);
    }
}

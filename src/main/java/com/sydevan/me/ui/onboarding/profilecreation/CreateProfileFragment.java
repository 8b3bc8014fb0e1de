/*
 * Runs the profile screen where a user enters a name, email and mobile number, picks a country and
 * saves, either creating a profile or editing an existing one. Launch arguments are read in
 * onCreate; onCreateView binds the views, builds an activity-scoped OTP view model and a
 * fragment-scoped profile view model, prefills the form and then subscribes to their LiveData. A
 * save tap checks the form, then sends either a name-only edit request or a full create request,
 * and the results come back through the view model's result LiveData. A country change rewrites
 * the stored country, refreshes code, flag and phone length, and may send the host home, while a
 * delivered OTP result hands control to the host's login step.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import app.core.common.shared.support.internal.AnalyticsLogger;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.EditProfileRequest;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

import java.util.List;
import java.util.regex.Pattern;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ViewStyler;
import app.core.common.shared.support.internal.CountryPickerCallback;
import app.core.common.shared.support.internal.CreateProfileCallback;
import app.core.common.shared.support.internal.CreateProfileViewModel;
import app.core.common.shared.support.internal.EditProfileCallback;
import app.core.common.shared.support.internal.EmailActionListener;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import app.core.common.shared.support.internal.LocaleHelper;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.OtpViewModel;
import app.core.common.shared.support.internal.OtpViewModelFactory;
import app.core.common.shared.support.internal.ProfileValidator;
import app.core.common.shared.support.internal.ProfileViewModelFactory;
import app.core.common.shared.support.internal.ResultObserver;
import app.core.common.shared.support.internal.StringUtils;
import app.core.common.shared.support.internal.TextStyler;
import kotlin.jvm.internal.Intrinsics;

/**
 * The hosting activity must implement Host, because onAttach rejects any other context. The view
 * fields are bound by ButterKnife in onCreateView and released through the unbinder in
 * onDestroyView, so they are only usable between those two calls.
 */
public class CreateProfileFragment extends BaseFragment {
    public static final int initMarker = 0;
    public static final int defaultStatus = 0;
    @BindView(R.id.bt_save)
    AppCompatButton btSave;
    @BindView(R.id.btn_login)
    AppCompatButton btnLogin;
    @BindView(R.id.cb)
    AppCompatCheckBox cb;
    @BindView(R.id.cl_login)
    ConstraintLayout clLogin;
    @BindView(R.id.cl_login_button)
    ConstraintLayout clLoginButton;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.et_mobile_number)
    TextInputEditText etMobileNumber;
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.iv_drop_down)
    AppCompatImageView ivDropDown;
    @BindView(R.id.iv_flag)
    AppCompatImageView ivFlag;
    @BindView(R.id.ll_country)
    LinearLayout llCountryCode;
    /**
     * Obtained with the activity as owner, so every fragment of the same activity that asks for
     * OtpViewModel shares this instance and its flags, such as otpVerified.
     */
    public OtpViewModel onboardingViewModel;
    /**
     * Obtained with this fragment as owner, so its validation and save state last only as long as
     * this fragment.
     */
    public CreateProfileViewModel profileViewModel;
    @BindView(R.id.tl_email)
    TextInputLayout tlEmail;
    @BindView(R.id.tl_mobile_number)
    TextInputLayout tlMobileNumber;
    @BindView(R.id.tl_name)
    TextInputLayout tlName;
    @BindView(R.id.toolbar)
    LinearLayout toolbar;
    @BindView(R.id.tv_country_code)
    AppCompatTextView tvCountryCode;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tv_log_me_in)
    AppCompatTextView tvLogMeIn;
    @BindView(R.id.tv_or)
    AppCompatTextView tvOr;
    @BindView(R.id.tv_t_c)
    AppCompatTextView tvTC;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    public Unbinder unbinder;
    /**
     * Only tested for being non-empty: it decides whether a country change syncs the cart and sets
     * one flag passed to the country picker.
     */
    public List<CartUiDto> cartItems;
    /**
     * Set from an "isForEdit" argument in onCreateView; editMode is set to true at the same
     * moment, so both are true together whenever that argument is present.
     */
    public boolean isForEdit;
    public boolean editMode;
    /**
     * Read from the "PROFILE_VIA" argument and passed on both in the create request and to the
     * host's login step.
     */
    public String profileVia;
    public boolean verifyLater;
    /**
     * Set in onAttach; every navigation from this screen goes through it.
     */
    public Host listener;
    /**
     * Holds the last model that populateUser accepted, meaning one with a non-empty number or
     * email.
     */
    public UserModel userModel;
    /**
     * Name of the screen that opened this one, taken from the "screen" argument; onCountryChanged
     * compares it ignoring case against three screen names.
     */
    public String screen;
    /**
     * The country list of the country picker.
     */
    public List countries;

    /**
     * Callbacks this screen needs from its activity for navigation and login hand-off.
     */
    public interface Host extends LocationListener {
        void onBackClicked();

        /**
         * onOtpSent fills these with the OTP view model's profileFlow, loginFlow and otpVerified
         * flags, the OTP id from the response, the trimmed email and this screen's verifyLater and
         * profileVia values.
         */
        void onLoginRequested(boolean dataFlag, boolean isOnboarding, boolean isFromEmail, String otpId, String email, boolean verifyLater, String profileVia);

        void onTermsClicked();

        void onUserLoaded(UserModel userModel, boolean dataFlag);

        void openHome(boolean dataFlag);

        void openLogin(boolean dataFlag);
    }

    /**
     * Passes straight through to updateSaveButton.
     */
    public static void handleProfileResult(CreateProfileFragment fragment, Boolean isValid) {
        updateSaveButton(fragment, isValid);
    }

    /**
     * Only an event not yet handled hides the loader.
     */
    public static void onProfileEvent(CreateProfileFragment fragment, Event<Integer> event) {
        if (event != null && !event.isAlreadyHandled()) {
            event.getData();
            fragment.hideLoader();
        }
    }

    /**
     * Hides the loader first, then only restyles the save button: a valid form gets the filled
     * background and white text, anything else the select background and muted text. Clickability
     * is not changed here.
     */
    public static void updateSaveButton(CreateProfileFragment fragment, Boolean isValid) {
        fragment.hideLoader();
        if (isValid.booleanValue()) {
            ViewStyler.applyBackground(AppStrings.INSTANCE, App.context, R.drawable.customize_btn_cont_bg, fragment.btSave);
            AppContextHolder.applyTextColor(AppStrings.INSTANCE, App.context, R.color.white, fragment.btSave);
            return;
        }
        ViewStyler.applyBackground(AppStrings.INSTANCE, App.context, R.drawable.select_background, fragment.btSave);
        AppContextHolder.applyTextColor(AppStrings.INSTANCE, App.context, R.color.login_select_text_color, fragment.btSave);
    }

    /**
     * Does nothing when the event yields no data. EMPTY_DATA shows the "EMAIL_EMPTY" text and any
     * other error the "EMAIL_INVALID" text, each read from preferences with a string resource as
     * the default, and focus then moves to the email field.
     */
    public static void showEmailError(CreateProfileFragment fragment, Event<ValidationError> event) {
        if (event.getData() != null) {
            String message;
            if (event.peekContent() == ValidationError.EMPTY_DATA) {
                PrefManager manager = PrefManager.getInstance();
                String fallback = AppStrings.INSTANCE.getResolver(App.context).getString(R.string.empty_email);
                message = manager.preferences.getString("EMAIL_EMPTY", fallback);
            } else {
                PrefManager manager = PrefManager.getInstance();
                String fallback = AppStrings.INSTANCE.getResolver(App.context).getString(R.string.email_invalid);
                message = manager.preferences.getString("EMAIL_INVALID", fallback);
            }
            fragment.showError(fragment.tlEmail, message);
            fragment.tlEmail.requestFocus();
        }
    }

    /**
     * Shows the event's text as the name field error and focuses that field; the same pattern is
     * used for the mobile field below.
     */
    public static void showNameError(CreateProfileFragment fragment, Event<String> event) {
        fragment.showError(fragment.tlName, event.getData());
        fragment.tlName.requestFocus();
    }

    public static void showMobileError(CreateProfileFragment fragment, Event<String> event) {
        fragment.showError(fragment.tlMobileNumber, event.getData());
        fragment.tlMobileNumber.requestFocus();
    }

    /**
     * The three bundle keys written here are the ones onCreate looks for. Example:
     * newInstance("EMAIL", "HomeFragment", true) yields profileVia "EMAIL", screen "HomeFragment"
     * and verifyLater true.
     */
    public static CreateProfileFragment newInstance(String loggedInType, String loggedInString, boolean verifyLater) {
        Bundle bundle = new Bundle();
        bundle.putString("PROFILE_VIA", loggedInType);
        bundle.putBoolean("VERIFY_LATER", verifyLater);
        bundle.putString("screen", loggedInString);
        CreateProfileFragment createProfileFragment = new CreateProfileFragment();
        createProfileFragment.setArguments(bundle);
        return createProfileFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Host) {
            this.listener = (Host) context;
            return;
        }
        throw new IllegalStateException("Host must imp");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("PROFILE_VIA")) {
                this.profileVia = getArguments().getString("PROFILE_VIA");
            }
            if (getArguments().containsKey("VERIFY_LATER")) {
                this.verifyLater = getArguments().getBoolean("VERIFY_LATER");
            }
            if (getArguments().containsKey("screen")) {
                this.screen = getArguments().getString("screen");
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_create_profile, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        // The edit variant swaps the title and detail texts and the save label, and turns on
        // editMode.
        if (getArguments() != null && getArguments().containsKey("isForEdit")) {
            this.isForEdit = getArguments().getBoolean("isForEdit");
            AppCompatTextView appCompatTextView = this.tvDetail;
            TextStyler.applyText(AppStrings.INSTANCE, App.context, R.string.fill_your_details, appCompatTextView);
            AppCompatTextView appCompatTextView2 = this.tvTitle;
            TextStyler.applyText(AppStrings.INSTANCE, App.context, R.string.fill_your_details, appCompatTextView2);
            this.btSave.setText(AppStrings.INSTANCE.getResolver(App.context).getString(R.string.submit));
            this.editMode = true;
        }
        // Each factory gets its own repository built on the shared AppComponent instance.
        OtpViewModelFactory otpFactory = new OtpViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));
        ProfileViewModelFactory profileFactory = new ProfileViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));
        (this.onboardingViewModel = new ViewModelProvider(getActivity(), otpFactory).get(OtpViewModel.class)).trackScreen("CreateProfile");
        this.profileViewModel = new ViewModelProvider(this, profileFactory).get(CreateProfileViewModel.class);
        String language = this.onboardingViewModel.getLanguage();
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        if (LocaleHelper.instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        // 6 = TEXT_ALIGNMENT_VIEW_END for Arabic, 5 = TEXT_ALIGNMENT_VIEW_START otherwise
        this.etMobileNumber.setTextAlignment(language.equalsIgnoreCase("Ar") ? 6 : 5);
        populateUser(this.onboardingViewModel.userModel);
        // Every observer is tied to the view lifecycle, so it stops receiving updates at
        // onDestroyView, when the bound views go away.
        this.profileViewModel.profileState.observe(getViewLifecycleOwner(), new CreateProfileObserver(this, 0));
        this.profileViewModel.saveState.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 22));
        this.onboardingViewModel.failureEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 22));
        this.onboardingViewModel.verifyOtpResult.observe(getViewLifecycleOwner(), event -> onOtpSent(event));
        this.profileViewModel.emailError.observe(getViewLifecycleOwner(), event -> showEmailError(this, event));
        this.profileViewModel.mobileError.observe(getViewLifecycleOwner(), new ObserverDispatcher3(this, 19));
        this.profileViewModel.nameError.observe(getViewLifecycleOwner(), event -> showNameError(this, event));
        this.profileViewModel.saveButtonEnabled.observe(getViewLifecycleOwner(), new ResultObserver(this, 17));
        this.profileViewModel.validationResult.observe(getViewLifecycleOwner(), new CreateProfileObserver(this, 1));
        this.profileViewModel.resultLiveData.observe(getViewLifecycleOwner(), new ProfileResultObserver(this, 1));
        // A user whose info is saved is shown from the stored user model; otherwise the guest
        // model is used.
        AppComponent component = this.profileViewModel.repository.appComponent;
        boolean userInfoSaved = component.prefManager.isUserInfoSaved();
        PrefManager prefManager = component.prefManager;
        populateUser(userInfoSaved ? prefManager.getUserModel() : prefManager.getGuestUserModel());
        // Edit mode for a user without saved info shows the terms checkbox, the login option and
        // the "or" separator.
        if (this.editMode && !this.profileViewModel.repository.appComponent.prefManager.isUserInfoSaved()) {
            this.cb.setVisibility(View.VISIBLE);
            this.tvTC.setVisibility(View.VISIBLE);
            this.tvLogMeIn.setVisibility(View.VISIBLE);
            this.clLoginButton.setVisibility(View.VISIBLE);
            this.tvOr.setVisibility(View.VISIBLE);
        }
        // Cart updates from the country store are routed to this screen through
        // ProfileResultObserver.
        AppComponent.getInstance().countryStore.cartLiveData.observe(getViewLifecycleOwner(), new ProfileResultObserver(this, 0));
        // The registration-start event is logged only for the create flow, never for the edit
        // flow.
        if (!this.isForEdit) {
            Bundle eventBundle = new Bundle();
            eventBundle.putString("EventAction", "registrationStart");
            eventBundle.putString("EventCategory", "sign_up");
            AnalyticsLogger.logEvent("registrationStart", "CreateProfile", eventBundle);
        }
        // Sets the country code, flag and phone length limit before the watchers are attached.
        updateCountryView();
        this.etName.addTextChangedListener(new NameTextWatcher(this));
        this.etEmail.addTextChangedListener(new EmailTextWatcher(this));
        this.etMobileNumber.addTextChangedListener(new MobileNumberTextWatcher(this));
        // text with capitalised words; the visible-password variation turns off suggestions
        this.etName.setInputType(8337);
        Typeface typeface = AppStrings.INSTANCE.getResolver(App.context).getFont(R.font.rubik_bold);
        this.etName.setTypeface(typeface);
        this.etName.setOnEditorActionListener(new PhoneEditorActionListener(this));
        this.etEmail.setOnEditorActionListener(new EmailActionListener(this));
        this.etMobileNumber.setOnEditorActionListener(new EmailEditorActionListener(this));
        // The name field gets a character filter built from this string together with a maximum
        // length taken from the maximum_name_chars integer resource.
        AppUtils2.setFilteredMaxLength(this.etName,
                "\u00a3\u20a9\u00a4\u2661\u300a\u300b\u00a1\u00bf\u00a6\u00ac\u00a7\u20b9\u2022\u221a\u03c0\u00f7\u00d7\u00b6\u2206\u20ac\u00a5\u00a2\u00b0\u00a9\u00ae\u2122\u2713[`~!@#_$%^&*()+=|{}':;',\\[\\]1234567890.<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+-|{}\u3010\u3011[]\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]\"",
                getResources().getInteger(R.integer.maximum_name_chars));
        // All three input fields are passed through the same selection-disabling helper.
        AppUtils2.disableTextSelection(this.etName);
        AppUtils2.disableTextSelection(this.etEmail);
        AppUtils2.disableTextSelection(this.etMobileNumber);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Unbinding after super releases the ButterKnife bindings created in onCreateView, so each
        // view creation has a matching release.
        super.onDestroyView();
        this.unbinder.unbind();
    }

    @OnClick({R.id.bt_save, R.id.tv_t_c, R.id.btn_login, R.id.iv_drop_down, R.id.tv_country_code, R.id.iv_back, R.id.iv_flag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_save: {
                // The button is made unclickable at once and re-enabled by the delayed task below
                // after 1000 ms, which keeps quick repeated taps from sending several requests.
                showEmptyState();
                this.btSave.setClickable(false);
                CreateProfileViewModel viewModel = this.profileViewModel;
                String mobileNumber = this.etMobileNumber.getText().toString().trim();
                String email = this.etEmail.getText().toString().trim();
                String name = this.etName.getText().toString().trim();
                // The checkbox state becomes 1 or 0 so that it can be flipped into the guest flag
                // below.
                int checked = this.cb.isChecked() ? 1 : 0;
                boolean isForEdit = this.isForEdit;
                boolean editMode = this.editMode;
                String profileVia = this.profileVia;
                String countryCode = PrefManager.getDefaultCountryCode();
                ProfileRequest request = new ProfileRequest(mobileNumber, email, name, countryCode, profileVia);
                String mobileRegex = viewModel.repository.appComponent.prefManager.getPhoneRegex();
                ProfileValidator validator = new ProfileValidator(request, mobileRegex);
                viewModel.requestStatus.setCode(104);
                MutableLiveData validationResult = viewModel.validationResult;
                MutableLiveData<Boolean> saveButtonEnabled = viewModel.saveButtonEnabled;
                MediatorLiveData<Event<Result>> resultLiveData = viewModel.resultLiveData;
                // An edit by a user whose guest status is 0 sends only the name through the edit
                // API. An empty name sends nothing and instead disables the save button and posts
                // a validation event.
                if (isForEdit && PrefManager.getInstance().getGuestStatus() == 0) {
                    if (!name.isEmpty()) {
                        EditProfileRequest editRequest = new EditProfileRequest(name);
                        MediatorLiveData apiResult = new MediatorLiveData<>();
                        // The callback fills apiResult, and resultLiveData picks that up through
                        // the added source, so the outcome reaches this screen through its
                        // resultLiveData observer.
                        ApiServiceManager.getInstance().apiService.hitEditProfileAPI(editRequest).enqueue(new EditProfileCallback(apiResult));
                        resultLiveData.addSource(apiResult, new ResultObserver(viewModel, 18));
                    } else {
                        saveButtonEnabled.setValue(Boolean.FALSE);
                        validationResult.setValue(new Event<>(Boolean.TRUE));
                    }
                } else {
                    // Operator precedence groups this as (isForEdit and guest status 1) or
                    // editMode, so editMode alone is enough to mark the request as coming via
                    // GUEST.
                    if (isForEdit && PrefManager.getInstance().getGuestStatus() == 1 || editMode) {
                        request.setCreateProfileVia("GUEST");
                    }
                    // The guest flag is the inverse of the checkbox: checked gives 1 ^ 1 = 0,
                    // meaning not a guest, and unchecked gives 1 ^ 0 = 1.
                    request.setIsGuest(1 ^ checked);
                    // Only a request that passes the validator reaches the create API; its result
                    // joins resultLiveData the same way as the edit result above.
                    if (validator.isValid()) {
                        MediatorLiveData apiResult = new MediatorLiveData<>();
                        ApiServiceManager.getInstance().apiService.hitCreateProfileAPI(request).enqueue(new CreateProfileCallback(apiResult));
                        resultLiveData.addSource(apiResult, new ResultObserver(viewModel, 19));
                    } else {
                        // On the invalid path this stores the validator's result as the button
                        // state and posts a validation event so that the screen can react.
                        saveButtonEnabled.setValue(validator.isValid());
                        validationResult.setValue(new Event<>(Boolean.TRUE));
                    }
                }
                // Logged only when the checkbox is visible and left unchecked.
                if (this.cb.getVisibility() == View.VISIBLE && !this.cb.isChecked()) {
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("EventAction", "unchecked");
                    AnalyticsLogger.logEvent("LogMeIn", "CreateProfile", eventBundle);
                }
                // The Handler is created on the thread handling the click, so the task runs there.
                // It re-enables the button only if the activity is present and not finishing, the
                // view still exists and the button is still bound.
                new Handler().postDelayed(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (CreateProfileFragment.this.getActivity() != null && CreateProfileFragment.this.getView() != null && !CreateProfileFragment.this.getActivity().isFinishing() && CreateProfileFragment.this.btSave != null) {
                            CreateProfileFragment.this.btSave.setClickable(true);
                        }
                    }
                }, 1000L);
                // Logged on every save tap, whichever path was taken above.
                AnalyticsLogger.logEvent("CreateProfileClicked", "CreateProfile", new Bundle());
                return;
            }
            case R.id.btn_login:
                // The host receives editMode so that it knows which flow the login request came
                // from.
                this.listener.openLogin(this.editMode);
                return;
            case R.id.iv_back:
                this.listener.onBackClicked();
                return;
            // All three country views open the same picker. The boolean argument built from
            // cartItems is true only when the cart has at least one item.
            case R.id.iv_drop_down:
            case R.id.iv_flag:
            case R.id.tv_country_code:
                this.onboardingViewModel.logEvent("ChangeCountryDialogOnCreateProfile", "");
                DialogUtils.showCountryPickerSheet(getActivity(), getString(R.string.select_country), getString(R.string.pickup_des_country_change), getString(R.string.done), AppUtils.getCountryValidations(AppComponent.getInstance().countryStore), this.cartItems != null && this.cartItems.size() > 0, true, false, false, new CountryPickerCallback(this, 7));
                return;
            case R.id.tv_t_c:
                // Terms open only with a connection; otherwise a no-internet message is shown and
                // the host is not called.
                if (NetworkUtils.isConnected()) {
                    this.listener.onTermsClicked();
                    return;
                } else {
                    showMessage3(getString(R.string.txt_no_internet));
                    return;
                }
            default:
                return;
        }
    }

    /**
     * The country name is stored first because loadConfig, applyConfigSettings and
     * updateCountryView all read from the stored preferences. The mobile field is then cleared,
     * since its length limit and regex now belong to the new country, and a non-empty cart is
     * synced. Navigation happens only when countryChanged is true and the screen is in edit mode
     * or was opened from one of the three listed screens; openHome gets true only for
     * "ProfileFragment", so "HomeFragment" leads to openHome(false).
     */
    public final void onCountryChanged(ContrySpecificValidation country, boolean countryChanged) {
        PrefManager.putCountryName(country.getCountry());
        AppComponent.getInstance().countryStore.loadConfig();
        this.onboardingViewModel.repository.applyConfigSettings();
        updateCountryView();
        this.etMobileNumber.setText("");
        if (this.cartItems != null && this.cartItems.size() > 0) {
            this.onboardingViewModel.repository.syncCart();
        }
        if (!countryChanged) {
            return;
        }
        if (this.editMode || (!TextUtils.isEmpty(this.screen) && (this.screen.equalsIgnoreCase("ProfileFragment") || this.screen.equalsIgnoreCase("HomeFragment") || this.screen.equalsIgnoreCase("SideMenuBaseFragment")))) {
            this.onboardingViewModel.otpVerified = true;
            this.listener.openHome(this.screen.equalsIgnoreCase("ProfileFragment"));
        }
    }

    /**
     * The code for the number was sent, so the OTP screen opens for it. Already-handled events are
     * ignored.
     */
    public final void onOtpSent(Event<Result<OtpResponseData>> event) {
        // The loader is hidden before the checks, so it also goes away for a null or
        // already-handled event.
        hideLoading();
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        Result<OtpResponseData> result = event.getData();
        // The host is called only when the result carries OTP data; a result without data leaves
        // the screen where it is.
        if (result != null && result.getData() != null) {
            this.listener.onLoginRequested(this.onboardingViewModel.profileFlow, this.onboardingViewModel.loginFlow,
                    this.onboardingViewModel.otpVerified, result.getData().getOtpid(),
                    this.etEmail.getText().toString().trim(), this.verifyLater, this.profileVia);
        }
    }

    /**
     * The code is shown in upper case and the flag image is loaded with Glide from the home image
     * URL and the country slug. setFilters replaces every existing filter on the mobile field with
     * a single length limit from the phone length preference, so a country with length 9 allows at
     * most 9 characters.
     */
    public final void updateCountryView() {
        this.tvCountryCode.setText(PrefManager.getDefaultCountryCode().toUpperCase());
        RequestManager requestManager = Glide.with(requireContext());
        String homeImageUrl = AppComponent.getInstance().prefManager.getHomeImageUrl();
        requestManager.load(AppUtils3.getCountryFlagPath(homeImageUrl, PrefManager.getCountrySlug())).into(this.ivFlag);
        if (getActivity() != null) {
            TextView textView = this.etMobileNumber;
            if (textView != null) {
                textView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PrefManager.getInstance().getPhoneLength())});
            }
        }
    }

    /**
     * A null model, or one whose number and email are both empty, is ignored and leaves the form
     * and this.userModel unchanged. An empty country code falls back to the stored default code.
     */
    public final void populateUser(UserModel userModel) {
        if (userModel != null && (!TextUtils.isEmpty(userModel.getNumber()) || !TextUtils.isEmpty(userModel.getEmail()))) {
            this.userModel = userModel;
            this.etEmail.setText(userModel.getEmail());
            this.etName.setText(userModel.getName());
            this.etMobileNumber.setText(userModel.getPhnNo());
            AppCompatTextView appCompatTextView = this.tvCountryCode;
            appCompatTextView.setText((userModel.getcCode() == null || userModel.getcCode().length() == 0) ? PrefManager.getDefaultCountryCode() : userModel.getcCode());
            // A verified phone locks the country views and the mobile field. The check icon goes
            // in the start slot for Arabic and the end slot for any other language; both are
            // relative slots, so they follow the layout direction.
            if (userModel.getPhnVerified() == 1) {
                this.ivFlag.setClickable(false);
                this.tvCountryCode.setClickable(false);
                this.etMobileNumber.setEnabled(false);
                this.ivDropDown.setClickable(false);
                String language = this.onboardingViewModel.getLanguage();
                if (LocaleHelper.instance == null) {
                    LocaleHelper.instance = new LocaleHelper();
                }
                if (LocaleHelper.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                if (language.equalsIgnoreCase("Ar")) {
                    this.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_green_checkbox, 0, 0, 0);
                } else {
                    this.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_green_checkbox, 0);
                }
            }
            // The email is locked only when it is non-empty and verified.
            if (!TextUtils.isEmpty(userModel.getEmail()) && userModel.getEmailVerified() == 1) {
                this.etEmail.setEnabled(false);
                String language = this.onboardingViewModel.getLanguage();
                if (LocaleHelper.instance == null) {
                    LocaleHelper.instance = new LocaleHelper();
                }
                if (LocaleHelper.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                if (language.equalsIgnoreCase("Ar")) {
                    this.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_green_checkbox, 0, 0, 0);
                } else {
                    this.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_green_checkbox, 0);
                }
            }
            // An edit by a user whose guest status is 0 locks the country views, the email and the
            // mobile number, leaving only the name editable, which matches the name-only edit
            // request in onViewClicked. Check icons here always use the end slot, whatever the
            // language.
            if (this.isForEdit && PrefManager.getInstance().getGuestStatus() == 0) {
                this.ivFlag.setClickable(false);
                this.tvCountryCode.setClickable(false);
                this.ivDropDown.setClickable(false);
                this.etEmail.setEnabled(false);
                this.etMobileNumber.setEnabled(false);
                UserModel userModel2 = this.userModel;
                if (userModel2 != null && userModel2.getPhnVerified() == 1) {
                    this.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_green_checkbox, 0);
                }
                UserModel userModel3 = this.userModel;
                if (userModel3 != null && userModel3.getEmailVerified() == 1) {
                    this.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_green_checkbox, 0);
                }
            }
            // Passes the shown values on to the view model, so its state matches the fields
            // without waiting for the text watchers.
            this.profileViewModel.prefillFields(userModel.getPhnNo(), userModel.getEmail(), userModel.getName());
        }
    }

    public final void showError(TextInputLayout inputLayout, String error) {
        // The error is set only while the fragment has an activity and a view and the layout is
        // non-null, so late events after the view is gone are dropped.
        if (getActivity() != null && getView() != null && inputLayout != null) {
            inputLayout.setError(error);
        }
    }

    /**
     * The save found the form invalid: each field is checked, so its error shows.
     */
    public final void clearField(TextInputEditText field) {
        validateField(field);
    }

    /**
     * Only hides the soft keyboard.
     */
    public final void onFieldsCleared() {
        hideSoftKeyboard();
    }

    /**
     * Views other than TextInputEditText are ignored. For the three known fields an error event is
     * posted only when a problem is found; valid input posts nothing.
     */
    public final void validateField(View view) {
        if (view instanceof TextInputEditText) {
            ValidationError error = null;
            switch (view.getId()) {
                case R.id.et_email: {
                    CreateProfileViewModel viewModel = this.profileViewModel;
                    String email = this.etEmail.getText().toString().trim();
                    viewModel.repository.appComponent.prefManager.getPhoneRegex();
                    Pattern pattern = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
                    if (StringUtils.isBlank(email)) {
                        error = ValidationError.EMPTY_DATA;
                    } else if (!pattern.matcher(email).matches()) {
                        error = ValidationError.INCORRECT_FORMAT;
                    }
                    if (error != null) {
                        viewModel.emailError.setValue(new Event<>(error));
                    }
                    return;
                }
                case R.id.et_mobile_number: {
                    CreateProfileViewModel viewModel = this.profileViewModel;
                    String mobileNumber = this.etMobileNumber.getText().toString().trim();
                    HomeSyncRepository repository = viewModel.repository;
                    // The phone regex comes from preferences, so the accepted numbers depend on
                    // the current country's configuration.
                    Pattern pattern = Pattern.compile(repository.appComponent.prefManager.getPhoneRegex());
                    if (StringUtils.isBlank(mobileNumber)) {
                        error = ValidationError.EMPTY_DATA;
                    } else if (!pattern.matcher(mobileNumber).matches()) {
                        // Any mismatch with the phone regex is reported as INCORRECT_LENGTH, and
                        // the message shown is the stored empty-mobile text for EMPTY_DATA and the
                        // invalid-mobile text otherwise.
                        error = ValidationError.INCORRECT_LENGTH;
                    }
                    if (error != null) {
                        MutableLiveData mobileError = viewModel.mobileError;
                        AppComponent component = repository.appComponent;
                        String message = error == ValidationError.EMPTY_DATA ? component.prefManager.getEmptyMobileMessage() : component.prefManager.getInvalidMobileMessage();
                        mobileError.setValue(new Event<>(message));
                    }
                    return;
                }
                case R.id.et_name: {
                    CreateProfileViewModel viewModel = this.profileViewModel;
                    String name = this.etName.getText().toString().trim();
                    HomeSyncRepository repository = viewModel.repository;
                    repository.appComponent.prefManager.getPhoneRegex();
                    // The name is checked only for being blank, so "  " after trimming gives
                    // EMPTY_DATA and the "EMPTY_NAME" text, with a string resource as the default.
                    if (StringUtils.isBlank(name)) {
                        error = ValidationError.EMPTY_DATA;
                    }
                    if (error != null) {
                        MutableLiveData nameError = viewModel.nameError;
                        String message;
                        if (error == ValidationError.EMPTY_DATA) {
                            PrefManager manager = PrefManager.getInstance();
                            String fallback = AppStrings.INSTANCE.getResolver(App.context).getString(R.string.please_enter_valid_name);
                            message = manager.preferences.getString("EMPTY_NAME", fallback);
                        } else {
                            PrefManager manager = repository.appComponent.prefManager;
                            String fallback = AppStrings.INSTANCE.getResolver(App.context).getString(R.string.please_enter_valid_name);
                            message = manager.preferences.getString("INAVLID_NAME", fallback);
                        }
                        nameError.setValue(new Event<>(message));
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    // Short names the screen's helpers use for the base fragment's loader, keyboard and message calls

    public void showLoader() {
        showProgressDialog();
    }

    public void hideLoader() {
        hideLoading();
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

    /**
     * Calls both dismissal paths, so the progress dialog and the loader are closed together.
     */
    public void hideProgressDialog() {
        dismissProgressDialog();
        hideLoading();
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
     * The progress dialog is closed before the failure is shown, so the failure is not left behind
     * a spinner.
     */
    public void handleFailure(com.sydevan.me.data.model.FailureResponse failure) {
        dismissProgressDialog();
        showFailure(failure);
    }
}

/*
 * Runs the login step of onboarding: phone-number entry that requests an OTP, guest login,
 * Facebook and Google sign-in, a language toggle and a country switch. onCreateView binds the
 * views and listeners, and onViewCreated gets the activity-scoped OtpViewModel and subscribes
 * dispatcher observers to its LiveData and to the config repository. Results of the phone-number
 * hint picker (request 27) and of Google sign-in (request 1) come back through onActivityResult. A
 * country change stores the new country in preferences, resets and reloads the repository, clears
 * a non-empty cart and reapplies config, then refreshes the flag, the length filter and the hint.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LottieRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase;
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel;
import com.pelrolia.sdk.presentation.lottie.LottieViewModel;

import java.util.List;
import java.util.Objects;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.BuildFlags;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.ConfigObserverDispatcher;
import app.core.common.shared.support.internal.CountryPickerCallback;
import app.core.common.shared.support.internal.EditorActionDispatcher;
import app.core.common.shared.support.internal.FacebookLoginCallback;
import app.core.common.shared.support.internal.FragmentRunnable;
import app.core.common.shared.support.internal.GoogleLoginCallback;
import app.core.common.shared.support.internal.GuestLoginObserver;
import app.core.common.shared.support.internal.InputUtils;
import app.core.common.shared.support.internal.LocaleHelper;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.LoginObserverDispatcher;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.OnBoardingObserver;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.OtpViewModel;
import app.core.common.shared.support.internal.OtpViewModelFactory;
import app.core.common.shared.support.util.ResourceProvider;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.SocialLoginManager;
import app.core.common.shared.support.internal.UrlUtils;
import app.core.common.shared.support.internal.ValidationObserverDispatcher;
import app.core.common.shared.support.internal.ViewStyler;

/**
 * Listens for check changes on the two language radio buttons. Most fields are public or
 * package-visible so that the static helpers and the dispatcher objects built with this fragment
 * can read and change them.
 */
public class OnBoardingFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Passed as the extraFlags argument of startIntentSenderForResult in requestPhoneHint.
     */
    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.iv_drop_down)
    AppCompatImageView ivDropDown;
    @BindView(R.id.iv_flag)
    AppCompatImageView ivFlag;
    @BindView(R.id.tv_country_code)
    AppCompatTextView tvCountryCode;
    @BindView(R.id.et_mobile_number)
    TextInputEditText etMobileNumber;
    @BindView(R.id.tl_phone_number)
    TextInputLayout tlPhoneNumber;
    @BindView(R.id.v_3)
    View view3;

    @BindView(R.id.rg_language)
    RadioGroup rgLanguage;
    @BindView(R.id.rb_arabic)
    AppCompatRadioButton rbArabic;
    @BindView(R.id.rb_english)
    AppCompatRadioButton rbEnglish;
    @BindView(R.id.bt_select)
    AppCompatButton btSelect;
    /**
     * Only read for its size, and never assigned in this class. Every check treats null the same
     * as an empty list.
     */
    public List<CartUiDto> cartItems;
    /**
     * Set from the "data" argument in onCreate and left false when that key is missing.
     */
    public boolean launchedWithData;
    @BindView(R.id.image)
    AppCompatImageView imageBanner;
    @BindView(R.id.tv_chanage_language_english)
    TextView tvLoginTittleLang;
    @BindView(R.id.tv_chanage_language_arabic)
    TextView tvLoginTittleLangArabic;
    /**
     * Assigned in onAttach. Terms clicks are forwarded to it.
     */
    public OnBoardingHost host;
    public Context context;
    /**
     * Starts true, so exactly one check-change callback is swallowed. Nothing here sets it back to
     * true, because a real change restarts the activity anyway.
     */
    public boolean ignoreNextCheck = true;
    /**
     * Once true, taps on the mobile field skip the phone-number hint picker. Both focusMobileField
     * and the hint-result path for an unknown country code set it.
     */
    public boolean mobileFieldFocused = false;
    public SocialLoginManager socialLogin;
    public boolean isNewUser = false;
    /**
     * Cleared on every click in onViewClicked and set to "FACEBOOK" or "GOOGLE" by the social
     * buttons. Only "FACEBOOK" makes onActivityResult forward results to the Facebook callback
     * manager.
     */
    public String socialProvider = "";
    public OtpViewModel loginViewModel;
    /**
     * The same view model as loginViewModel.
     */
    public OtpViewModel viewModel;
    public LottieViewModel lottieViewModel;
    public PelroliaConfigViewModel pelroliaConfigViewModel;
    /**
     * Created in onCreateView on the calling thread's looper. It only posts focusRunnable.
     */
    public Handler handler;
    /**
     * Removed from the handler in onDestroyView, so a pending post does not run after the view is
     * gone.
     */
    public FragmentRunnable focusRunnable;

    /**
     * Any validation error from the view model ends up as an error on the phone field.
     */
    public static void handleValidationError(OnBoardingFragment fragment, ValidationError validationError) {
        showPhoneError(fragment, validationError);
    }

    /**
     * EMPTY_DATA shows the empty-number message from preferences. Every other value, including
     * null, shows the invalid-number message. The loader is hidden first so the error stays
     * visible.
     */
    public static void showPhoneError(OnBoardingFragment fragment, ValidationError validationError) {
        fragment.hideLoading();
        fragment.applyRedStatusBar();
        fragment.tlPhoneNumber.setError(validationError == ValidationError.EMPTY_DATA
                ? fragment.loginViewModel.repository.component.preferences.getPhoneNumberEmptyMessage()
                : fragment.loginViewModel.repository.component.preferences.getPhoneNumberInvalidMessage());
    }

    /**
     * Only IME_ACTION_DONE acts; other action ids are ignored. It sends the same OTP request as
     * the select button but does not log the login event.
     */
    public static void handleEditorAction(OnBoardingFragment fragment, int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.showEmptyState();
            fragment.loginViewModel.loginFromOnboarding = false;
            // The typed number is trimmed before it goes into the request. Country code and
            // country come from preferences in buildOtpRequest.
            fragment.loginViewModel.sendOtp(fragment.buildOtpRequest(fragment.etMobileNumber.getText().toString().trim()), "Login", true);
        }
    }

    /**
     * Sets the select button's background drawable and text colour from app resources through the
     * shared resource provider.
     */
    public static void applyButtonStyles(OnBoardingFragment fragment) {
        AppStrings.Companion companion = ResourceProvider.Companion;
        ViewStyler.applyBackground(companion, App.instance, R.drawable.select_background, fragment.btSelect);
        AppContextHolder.applyTextColor(companion, App.instance, R.color.login_select_text_color, fragment.btSelect);
    }

    public final OtpViewModel getLoginViewModel() {
        return loginViewModel;
    }

    /**
     * Moves to manual entry. The runnable is posted 10 ms later while focus is requested at once,
     * and the flag stops later taps from opening the hint picker.
     */
    public final void focusMobileField() {
        focusRunnable = new FragmentRunnable(this, 2);
        handler.postDelayed(focusRunnable, 10L);
        etMobileNumber.setFocusableInTouchMode(true);
        mobileFieldFocused = true;
        etMobileNumber.requestFocus();
    }

    /**
     * Does nothing when the fragment is detached or its activity is not a BaseActivity. It is
     * called from onCreate and on every phone-field error.
     */
    public final void applyRedStatusBar() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarColor(ResourceProvider.Companion.from(App.instance).getColor(R.color.red), false);
        }
    }

    /**
     * Facebook results are forwarded first, whatever the request code. super then runs, and after
     * that the request code picks the hint-picker branch (27) or the Google sign-in branch (1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook
        if (!CartTextUtils.isEmpty(socialProvider) && socialProvider.equalsIgnoreCase("FACEBOOK")) {
            // Forwarding needs non-null data and the whole chain of social login, Facebook login
            // and callback manager; otherwise the result is dropped.
            if (socialLogin != null && data != null && socialLogin.facebookLogin != null && socialLogin.facebookLogin.callbackManager != null)
                socialLogin.facebookLogin.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        // phone number hint picker
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The hint picker returns the chosen number as a Credential whose id is the full
                // number with its country code.
                Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    // If the number starts with the stored country code (default "+971"), that
                    // code is stripped and the rest fills the field. Example: code "+44" and id
                    // "+447700900" give "7700900".
                    if (credential.getId().startsWith(PrefManager.getInstance().preferences.getString("countryCode", "+971"))) {
                        String phoneNumberWithoutCountryCode = credential.getId().replace(PrefManager.getInstance().preferences.getString("countryCode", "+971"), "");
                        etMobileNumber.setText(phoneNumberWithoutCountryCode);
                    } else {
                        // The number belongs to a country other than the stored one, so it is
                        // matched against the countries in the loaded config.
                        int index;
                        //retrieve the countries list
                        if (AppComponent.getInstance().configRepository.getConfig() != null && AppComponent.getInstance().configRepository.getConfig().getConfigModel() != null) {
                            // This first pass only checks whether some configured country's
                            // default code is a prefix of the number.
                            List<ContrySpecificValidation> contrySpecificValidationList = AppUtils.getCountryValidations(AppComponent.getInstance().configRepository);
                            String guessedCountryCode = credential.getId();
                            boolean validCountryCode = false;
                            // A null or empty list leaves validCountryCode false, so control falls
                            // through to the invalid-country message.
                            if (contrySpecificValidationList != null && contrySpecificValidationList.size() > 0)
                                for (index = 0; index < contrySpecificValidationList.size(); index++) {
                                    if (guessedCountryCode.startsWith(contrySpecificValidationList.get(index).getDefaultCCode())) {
                                        validCountryCode = true;
                                        break;
                                    }
                                }

                            if (validCountryCode) {
                                // The second pass picks the first matching entry, so list order
                                // decides ties. If "+1" comes before "+12", then "+123..." matches
                                // "+1".
                                List<ContrySpecificValidation> contrySpecificValidations = AppUtils.getCountryValidations(AppComponent.getInstance().configRepository);
                                String phone = credential.getId();
                                ContrySpecificValidation selectedValidation = null;
                                for (int i = 0; i < contrySpecificValidations.size(); i++) {
                                    if (phone.startsWith(contrySpecificValidations.get(i).getDefaultCCode())) {
                                        selectedValidation = contrySpecificValidations.get(i);
                                        break;
                                    }
                                }
                                if (selectedValidation != null) {
                                    // Order matters: the country is stored before the session
                                    // reset and refresh, because applyConfigSettings and
                                    // updateCountryFlag read the new country back from
                                    // preferences.
                                    loginViewModel.logCountryChange(loginViewModel.getCurrentCountry(), selectedValidation.getCountry(), "ChangeCountryFromAutoSuggest", "Done", true);
                                    // re load the data
                                    refreshCountries();
                                    String country = selectedValidation.getCountry();
                                    // Cart emptiness is read before the repository reset and is
                                    // used both for clearing and for choosing which notice to
                                    // show.
                                    boolean cartEmpty = cartItems == null || cartItems.size() == 0;
                                    // With a null country, preferences and repository stay as they
                                    // were, but the flag, number and notice below still update.
                                    if (country != null) {
                                        AppComponent.getInstance().preferences.setSelectedCountry(country);
                                        loginViewModel.repository.resetAndReload();
                                        if (!cartEmpty) {
                                            MyFcmMessageListenerService.clearCart();
                                        }
                                        loginViewModel.repository.applyConfigSettings();
                                    }

                                    // set selected flag
                                    updateCountryFlag();
                                    // The matched country's default code is removed from the
                                    // number before it fills the field.
                                    etMobileNumber.setText(credential.getId().replace(selectedValidation.getDefaultCCode(), ""));
                                    String countryName = selectedValidation.getFullCountryName();
                                    // The switch notice, with the country name in upper case, is
                                    // shown as the field's error text.
                                    String errorMessage = getString(R.string.your_country_has_been_switch) + " " + countryName.toUpperCase();
                                    tlPhoneNumber.setError(errorMessage);
                                    // With an empty cart the notice is shown as an info message.
                                    // With items, a toast is shown that formats the cart-specific
                                    // string with the country name, and only when that name is
                                    // non-empty.
                                    if (cartItems == null || cartItems.size() == 0) {
                                        showInfoMessage(errorMessage);
                                    } else if (!CartTextUtils.isEmpty(selectedValidation.getFullCountryName())) {
                                        String message = ResourceProvider.Companion.from(App.instance).getString(R.string.your_country_has_been_switch_if_cart);
                                        showToast(String.format(message, selectedValidation.getFullCountryName().toUpperCase()));
                                    }
                                    // Returning here keeps the invalid-country fallback below from
                                    // running after a successful switch.
                                    return;
                                }
                                return;
                            }
                        }

                        // Reached when config is missing or no configured code matches. The
                        // invalid-country-code text from config is shown only if config carries
                        // error messages.
                        if (AppComponent.getInstance().configRepository.getConfig() != null && AppComponent.getInstance().configRepository.getConfig().getConfigModel() != null && AppComponent.getInstance().configRepository.getConfig().getConfigModel().getErrorMessages() != null) {
                            showInfoMessage(AppComponent.getInstance().configRepository.getConfig().getConfigModel().getErrorMessages().getVALIDATION().getiNVALIDCOUNTRYCODE());
                        }
                        // Marks the field as focused so the next tap goes to manual entry instead
                        // of reopening the picker.
                        mobileFieldFocused = true;
                        etMobileNumber.setFocusableInTouchMode(true);
                    }
                }
            } else {
                // A cancelled picker or empty data falls back to manual entry.
                focusMobileField();
            }
        } else if (requestCode == 1) {
            // Google sign-in
            if (data != null) {
                // Only RESULT_OK with data reaches the callback: failure when the result or its
                // account is null, success otherwise. Other result codes are dropped silently.
                if (resultCode == Activity.RESULT_OK) {
                    if (socialLogin != null && socialLogin.googleLogin != null) {
                        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                        if (result != null && result.getSignInAccount() != null)
                            socialLogin.googleLogin.callback.onSuccess(result.getSignInAccount());
                        else
                            socialLogin.googleLogin.callback.onFailure();
                    }
                }
            }
        }
    }

    /**
     * Fails fast when the host context does not implement OnBoardingHost, so host is never null
     * after attach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnBoardingHost)) {
            throw new IllegalStateException("Host must imp");
        }
        host = (OnBoardingHost) context;
    }

    /**
     * After the first swallowed call, it detaches both listeners so changes during the restart do
     * not fire again. It then switches language, clears local data and restarts OnBoardingActivity
     * with CLEAR_TOP. This needs the activity to be an attached OnBoardingActivity; otherwise the
     * cast or requireNonNull throws.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // the first callback comes from the initial selection
        if (ignoreNextCheck) {
            ignoreNextCheck = false;
            return;
        }

        rbArabic.setOnCheckedChangeListener(null);
        rbEnglish.setOnCheckedChangeListener(null);

        // The LocaleHelper singleton is created lazily if nothing has set it yet.
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        String country = "En";
        // rb_arabic maps to "Ar"; any other button, that is rb_english, maps to "En".
        if (button.getId() == R.id.rb_arabic) country = "Ar";
        loginViewModel.changeLanguage(country);

        loginViewModel.settings.clearLocalData();

        Intent intent = new Intent(getActivity(), OnBoardingActivity.class);
        // The restarted activity gets the current activity's language field under
        // "current_language".
        intent.putExtra("current_language", ((OnBoardingActivity) Objects.requireNonNull(getActivity())).language);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * The status bar is coloured red before the view exists, and launch arguments are read.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyRedStatusBar();

        if (getArguments() != null) {
            // A "data" key takes precedence over "source". Without arguments, launchedWithData
            // stays false.
            if (getArguments().containsKey("data")) {
                launchedWithData = getArguments().getBoolean("data");
            } else if (getArguments()
                    .containsKey("source")) {
                String source = getArguments()
                        .getString(
                                "source");
                if (!CartTextUtils.isEmpty(
                        source)) {
                    source.equalsIgnoreCase("LocationFragment");
                }
            }
        }
    }

    /**
     * Inflates the layout, binds the views, then attaches the radio, text and editor listeners.
     * The social row is hidden with INVISIBLE, so it keeps its space in the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        if (BuildFlags.isSocialLoginDisabled()) {
            view.findViewById(R.id.rl_social_login).setVisibility(View.INVISIBLE);
        }
        // Binding has to come before the listener calls below, because the @BindView fields are
        // null until then.
        ButterKnife.bind(this, view);
        context = getContext();
        handler = new Handler();
        rbArabic.setOnCheckedChangeListener(this);
        rbEnglish.setOnCheckedChangeListener(this);
        etMobileNumber.addTextChangedListener(new PhoneNumberTextWatcher(this));
        etMobileNumber.setOnEditorActionListener(new EditorActionDispatcher(1, this));
        socialLogin = new SocialLoginManager();
        // Being offline only shows a notice; the view is still built and returned.
        if (!NetworkUtils.isConnected())
            showInfoMessage(getString(R.string.txt_no_internet));
        InputUtils.configureInput(etMobileNumber);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacks(focusRunnable);
    }

    /**
     * Handles every tappable control on the screen. socialProvider is cleared first, so an earlier
     * social attempt does not claim later activity results.
     */
    @OnClick({R.id.tv_skip_continue, R.id.bt_select, R.id.tv_facebook, R.id.tv_google, R.id.et_mobile_number,
            R.id.iv_drop_down, R.id.iv_flag, R.id.tv_country_code, R.id.tv_t_c})
    public void onViewClicked(View view) {
        socialProvider = "";
        switch (view.getId()) {
            case R.id.bt_select:
                showEmptyState();
                loginViewModel.loginFromOnboarding = false;
                // The new-user flag is logged as "Yes" or "No" before the OTP request is sent.
                loginViewModel.logLoginEvent("PhoneNumberVerification", "RequestOTP", "ClickOnSubmit", null, null, isNewUser ? "Yes" : "No");
                loginViewModel.sendOtp(buildOtpRequest(etMobileNumber.getText().toString().trim()), "Login", true);
                break;
            case R.id.tv_skip_continue:
                // The guest-login call is enqueued, and its result LiveData is added as a source
                // of userResult. That way the response reaches the OnBoardingObserver registered
                // in onViewCreated. Each tap adds a new source.
                if (NetworkUtils.isConnected()) {
                    showEmptyState();
                    HomeSyncRepository repository = loginViewModel.repository;
                    AnalyticsTracker.trackLoginMethod("guest", "Login");
                    MutableLiveData result = new MutableLiveData<>();
                    ApiServiceManager.getInstance().apiService.guestLogin().enqueue(new GuestLoginObserver(repository, result));
                    loginViewModel.userResult.addSource(result, new LoginObserverDispatcher(loginViewModel, 24));
                } else
                    showInfoMessage(getString(R.string.txt_no_internet));
                break;
            case R.id.tv_facebook:
                AnalyticsTracker.trackLoginMethod("facebook", "Login");
                if (NetworkUtils.isConnected()) {
                    if (getActivity() != null) {
                        socialProvider = "FACEBOOK";
                        // The social login manager is recreated lazily if it has been cleared.
                        if (socialLogin == null)
                            socialLogin = new SocialLoginManager();
                        socialLogin.login("FACEBOOK", "",
                                (BaseActivity) getActivity(), new FacebookLoginCallback(this));
                    }
                } else
                    showInfoMessage(getString(R.string.txt_no_internet));
                break;
            case R.id.tv_google:
                AnalyticsTracker.trackLoginMethod("google", "Login");
                if (NetworkUtils.isConnected()) {
                    if (getActivity() != null) {
                        socialProvider = "GOOGLE";
                        if (socialLogin == null)
                            socialLogin = new SocialLoginManager();
                        socialLogin.login("GOOGLE", "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
                                (BaseActivity) getActivity(), new GoogleLoginCallback(this));
                    }
                } else
                    showInfoMessage(getString(R.string.txt_no_internet));
                break;
            case R.id.et_mobile_number:
                // A tap after manual focus does nothing. Otherwise it opens the hint picker, and
                // any exception from that falls back to manual entry.
                if (mobileFieldFocused) return;
                try {
                    requestPhoneHint();
                } catch (Exception e) {
                    // fall back to manual entry
                    focusMobileField();
                }
                break;
            case R.id.iv_drop_down:
            case R.id.iv_flag:
            case R.id.tv_country_code:
                // The country change is logged every time, but the picker only opens once config
                // is loaded. It is told whether the cart holds items.
                loginViewModel.updateCountry("ChangeCountryDialogOnLogin", "");
                if (AppComponent.getInstance().configRepository.getConfig() != null)
                    DialogUtils.showCountryPicker(getActivity(),
                            getString(R.string.select_country),
                            getString(R.string.please_select_country),
                            getString(R.string.done), AppUtils.getCountryValidations(AppComponent.getInstance().configRepository),
                            cartItems != null && cartItems.size() > 0, true, false, false,
                            new CountryPickerCallback(this, 10));
                break;
            case R.id.tv_t_c:
                // Terms open through the host only when online.
                if (NetworkUtils.isConnected())
                    host.onTermsClicked();
                else
                    showInfoMessage(getString(R.string.txt_no_internet));
        }
    }

    /**
     * Sets up view models, layout direction, banner, country flag, observers and the mobile length
     * filter once the view exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        OtpViewModelFactory otpViewModelFactory = new OtpViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));
        // Scoped to the activity, so other fragments of the same activity share this view model.
        // The factory and its new repository only take effect when no instance exists yet.
        loginViewModel = new ViewModelProvider(getActivity(), otpViewModelFactory).get(OtpViewModel.class);
        viewModel = loginViewModel;

        loginViewModel.setScreen("Login");

        loginViewModel.logScreenView("Login");


        String language = loginViewModel.getLanguage();
        if (LocaleHelper.instance == null) {
            LocaleHelper.instance = new LocaleHelper();
        }
        // "Ar" (any case) sets the phone field right-to-left; any other language sets it
        // left-to-right.
        tlPhoneNumber.setLayoutDirection(language.equalsIgnoreCase("Ar") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        // The loyalty-config and Lottie view models are built directly rather than through a
        // ViewModelProvider. They belong to this fragment instance and are rebuilt on every
        // onViewCreated.
        LoyaltyConfigRepositoryImpl loyaltyConfigRepositoryImpl = new LoyaltyConfigRepositoryImpl(ApiManager.Instance.INSTANCE
                .getApiManagerInstance().getPelroliaService());
        ConfigUseCase configUseCase = new ConfigUseCase(loyaltyConfigRepositoryImpl);
        pelroliaConfigViewModel = new PelroliaConfigViewModel(configUseCase);

        LottieRepositoryImpl lottieRepositoryImpl = new LottieRepositoryImpl(ApiManager.Instance.INSTANCE
                .getApiManagerInstance().getPelroliaService());

        LottieUseCase lottieUseCase = new LottieUseCase(lottieRepositoryImpl);
        lottieViewModel = new LottieViewModel(lottieUseCase);

        if (loginViewModel.settings.isArabic())
            imageBanner.setImageResource(R.drawable.ic_login_banner_arabic);
        else
            imageBanner.setImageResource(R.drawable.ic_login_banner);

        loginViewModel.loginScreenShown = true;
        updateCountryFlag();
        // The language radio follows the app language.
        new MutableLiveData<>(loginViewModel.getLanguage()).observe(this, new LanguageAndConfigObserver(this, 0));

        // The stored phone number is pushed into the view model before the observers below are
        // registered.
        loginViewModel.phoneNumber.setValue(PrefManager.getPhoneNumber());
        updateHelperText();

        // These observers are bound to the view lifecycle, so they detach in onDestroyView and are
        // added again when the view is recreated.
        loginViewModel.verifyOtpResult.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 25));
        loginViewModel.failureEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 20));
        loginViewModel.validationError.observe(getViewLifecycleOwner(), new ValidationObserverDispatcher(this, 20));
        loginViewModel.socialLoginResult.observe(getViewLifecycleOwner(), new LoginObserverDispatcher(this, 25));

        loginViewModel.userResult.observe(getViewLifecycleOwner(), new OnBoardingObserver(this, 1));

        AppComponent.getInstance().configRepository.configResult.observe(getViewLifecycleOwner(), new ConfigObserverDispatcher(this, 18));

        // The length limit comes from preferences for the current country. switchCountry sets it
        // again after a change.
        InputFilter[] maxLengthFilter = {new InputFilter.LengthFilter(PrefManager.getInstance().getMobileNumberLength())};
        etMobileNumber.setFilters(maxLengthFilter);
    }

    /**
     * Combines the given number with the default country code and selected country read from
     * preferences at call time. A country change must therefore be stored before this is called.
     */
    public final OTPRequestModel buildOtpRequest(String mobile) {
        String cc = PrefManager.getInstance().getDefaultCountryCode();
        String ct = PrefManager.getInstance().getSelectedCountry();
        return new OTPRequestModel(mobile, cc, ct, "PHONE", "OTP", "");
    }

    /**
     * Reloads the countries, then removes every countriesResult observer tied to this view owner
     * before adding one, so repeated calls never stack observers. It needs a live view, because
     * getViewLifecycleOwner throws without one.
     */
    public final void refreshCountries() {
        AppComponent.getInstance().loadCountries("", true);
        AppComponent.getInstance().countriesResult.removeObservers(getViewLifecycleOwner());
        AppComponent.getInstance().countriesResult.observe(getViewLifecycleOwner(), new OnBoardingObserver(this, 0));
    }


    /**
     * A null credential only hides the loader. A Google account type starts a silent Google
     * sign-in whose completion goes to CallbackAdapter. Any other id must split on " - " into
     * exactly two parts, or the loader is hidden and nothing is sent.
     */
    public final void handleCredential(Credential cred) {
        if (cred == null) {
            hideLoading();
            return;
        } else if (cred.getAccountType() != null && cred.getAccountType().equals("https://accounts.google.com")) {
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
            GoogleSignIn.getClient(getActivity(), gso)
                    .silentSignIn().addOnCompleteListener(new CallbackAdapter(this, 5));
        } else {
            String[] idNumber = cred.getId().split(" - ");
            if (idNumber.length != 2) {
                hideLoading();
                return;
            }
            String phoneNUmber = idNumber[1];
            String trimmed = phoneNUmber;
            // The part after " - " is cut to the mobile length limit. Example: limit 9 and
            // "0501234567" give "050123456", which fills the field and is sent for an OTP.
            if (phoneNUmber.length() > PrefManager.getInstance().getMobileNumberLength())
                trimmed = idNumber[1].substring(0, PrefManager.getInstance().getMobileNumberLength());
            etMobileNumber.setText(trimmed);
            loginViewModel.loginFromOnboarding = false;
            loginViewModel.sendOtp(buildOtpRequest(trimmed), "Login", true);
        }
    }

    /**
     * Builds a phone-number hint request and launches the picker with request code 27, which
     * onActivityResult handles. It needs context, set in onCreateView, to be an Activity.
     * onViewClicked catches the SendIntentException.
     */
    public final void requestPhoneHint() throws IntentSender.SendIntentException {
        HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
        PendingIntent intent = Credentials.getClient(getActivity()).getHintPickerIntent(hintRequest);
        // All versions pass DEFAULT_FLAG (0) as the extra flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            ((Activity) context).startIntentSenderForResult(intent.getIntentSender(), 27, null, 0, 0, DEFAULT_FLAG);
        else
            ((Activity) context).startIntentSenderForResult(intent.getIntentSender(), 27, null, 0, 0, DEFAULT_FLAG);
    }

    /**
     * The code label is the stored country code in upper case. The flag image is loaded with Glide
     * from the image base URL joined with the flag path, using the application context so the load
     * is not bound to this fragment's lifecycle.
     */
    public final void updateCountryFlag() {
        tvCountryCode.setText(AppComponent.getInstance().preferences.getCountryCode().toUpperCase());
        Glide.with(ivFlag.getContext().getApplicationContext())
                .load(UrlUtils
                        .join(AppComponent.getInstance().preferences.getImageBaseUrl(), AppComponent.getInstance().preferences.getFlagPath())).
                into(ivFlag);
    }

    /**
     * Applies a country chosen in the picker. The view model is marked otpVerified, the country is
     * stored, the countries are reloaded, and config is reset. The field is cleared, and the flag,
     * length limit and hint follow the new country. Unlike the hint-picker path, the country is
     * not checked for null.
     */
    public final void switchCountry(ContrySpecificValidation contrySpecificValidation) {
        loginViewModel.otpVerified = true;
        AppComponent.getInstance().preferences.setSelectedCountry(contrySpecificValidation.getCountry());
        refreshCountries();
        // Here the cart is cleared only when it has items.
        boolean hasCartItems = cartItems != null && cartItems.size() > 0;
        loginViewModel.repository.resetAndReload();
        if (hasCartItems) {
            MyFcmMessageListenerService.clearCart();
        }
        // Config settings are applied only after the reset, so they reflect the newly stored
        // country.
        loginViewModel.repository.applyConfigSettings();
        etMobileNumber.setText("");
        updateCountryFlag();

        // setFilters replaces every filter on the field, so this length limit is the only filter
        // left.
        InputFilter[] maxLengthFilter = {new InputFilter.LengthFilter(PrefManager.getInstance().getMobileNumberLength())};
        etMobileNumber.setFilters(maxLengthFilter);
        updateHelperText();
    }

    /**
     * Appends the stored MOBILE_NUMBER_HINT to the example prefix, falling back to "55XXXXXXX"
     * when nothing is stored.
     */
    public final void updateHelperText() {
        tlPhoneNumber.setHelperText(getString(R.string.eg_hint) + " " +
                loginViewModel.repository.component.preferences.preferences.getString("MOBILE_NUMBER_HINT", "55XXXXXXX"));
    }

    /**
     * Contract the host activity must meet, checked in onAttach. Of its methods, only
     * onTermsClicked is called here.
     */
    public interface OnBoardingHost extends LocationListener {
        void onUserLoaded(UserModel user, boolean guest);

        void onSetupComplete();

        void onLoginRequested(String phoneCode, String phoneNumber, String countryCode, String otpId, String email, boolean verifyLater, String profileVia);

        void onTermsClicked();

        void showMessage(String message);

    }

    // Short names the screen's helpers use for the base fragment's loader, keyboard and message calls

    public void showLoader() {
        showProgressDialog();
    }

    public void hideLoader() {
        dismissProgressDialog();
    }

    public void showProgress() {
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

    /**
     * dismissKeyboard, hideKeyboard and hideKeyBoard all hide the soft keyboard through the base
     * fragment.
     */
    public void dismissKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyBoard() {
        hideSoftKeyboard();
    }

    /**
     * Used for the offline, invalid-country and country-switch notices; it goes through the base
     * fragment's showMessage.
     */
    public void showInfoMessage(String message) {
        showMessage(message);
    }

    /**
     * Same routing as showInfoMessage, for helpers that call this name.
     */
    public void showMessage3(String message) {
        showMessage(message);
    }
}

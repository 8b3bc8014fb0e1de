/*
 * Hosts the sign-in and profile flow in one fragment container. It picks the first fragment from
 * the launching intent's "screen" extra, then swaps fragments as the hosted fragments call back
 * through the host interfaces it implements. Launch extras are copied into fields in onCreate and
 * read again by navigateAfterLogin, onBackPressed and onBackClicked, so those fields must be
 * filled before any callback arrives. After login, handleUserLogin starts a data sync and
 * navigateAfterLogin either sets a result for the caller (101, 102 or 103) or starts the home
 * activity. An SMS receiver is registered when an OTP screen opens.
 */
package com.sydevan.me.ui.onboarding;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.App;
import app.core.common.shared.support.internal.ActionDispatcher;
import com.sydevan.me.common.AddNumberObserver;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.BaseActivity;
import com.sydevan.me.common.BundleHelper;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import com.sydevan.me.common.LocationCallbacks;
import app.core.common.shared.support.internal.SettingsFailureListener;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import com.sydevan.me.common.OnBoardingCallbacks;
import com.sydevan.me.common.SmsReceiver;
import app.core.common.shared.support.internal.ThrowableConsumer;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.IdentityProviders;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;

public class OnBoardingActivity extends BaseActivity implements ChooseCountryAndLanguageFragment.Host,
        OnBoardingFragment.OnBoardingHost,
        OTPVerificationFragment.Host, CreateProfileFragment.Host, StaticPageFragment.StaticPageCallbacks, EmailVerificationFragment.EmailVerificationCallbacks, OnBoardingCallbacks, LocationCallbacks {
    public static final int DEFAULT_CODE = 0;
    /**
     * Created in onCreate with the save dialog forced on. Used for the credential request made
     * there, and null-checked in handleUserLogin.
     */
    public CredentialsClient credentialsClient;
    /**
     * Caller name from the "screen" extra, compared case-insensitively to choose the first
     * fragment, the back behavior and how login finishes. It stays null when the extra is absent,
     * and every comparison checks for null first.
     */
    public String screen = null;
    public boolean isForEdit;
    /**
     * Language in effect at launch. navigateAfterLogin and onBackPressed compare it with the
     * stored app language to decide whether home must be restarted.
     */
    public String language;

    /**
     * Only overwritten when the intent carries VERIFY_LATER, so it stays false otherwise.
     */
    public boolean verifyLater = false;
    /**
     * Assigned at the end of onCreate; onTermsClicked reads the terms URL from it.
     */
    public HomeWidgetsViewModel viewModel;

    /**
     * Passed through to the profile and OTP fragments; openLogin resets it to "OTP".
     */
    public String profileVia;
    /**
     * Created and registered once by startSmsRetriever; the null check there keeps later OTP
     * screens from registering a second receiver.
     */
    public SmsReceiver smsReceiver;

    /**
     * Set by onLoginRequested, onUserLoaded and both back handlers. It is returned in the "data"
     * extra of setOnboardingResult and gates result 102 in navigateAfterLogin.
     */
    public boolean dataFlag;
    /**
     * Returned as the "ONBOARDING" result extra; onBackClicked applies its checkout handling only
     * when this is true.
     */
    public boolean isOnboarding;
    /**
     * In onActivityResult, 1001 leads straight to navigateAfterLogin, and 1002 (this plus one)
     * carries a Credential for the login fragment.
     */
    public final int credentialRequestCode = 1001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding);
        credentialsClient = Credentials.getClient(OnBoardingActivity.this, new CredentialsOptions.Builder()
                .forceEnableSaveDialog().build());
        if (getIntent() != null) {
            screen = getIntent().getStringExtra("screen");
            isForEdit = getIntent().getBooleanExtra("forEdit", false);
            language = getIntent().getStringExtra("current_language");
            profileVia = getIntent().getStringExtra("PROFILE_VIA");
            // hasExtra guards the field so an absent key keeps the false default above rather than
            // re-reading it.
            if (getIntent().hasExtra("VERIFY_LATER")) {
                verifyLater = getIntent().getBooleanExtra("VERIFY_LATER", false);
            }
        }

        // Checkout, profile, and home or side-menu callers land directly on the profile form.
        // Checkout builds the arguments by hand so isForEdit is passed too; the other two use
        // newInstance, whose arguments do not include isForEdit.
        if (screen != null && screen.equalsIgnoreCase("CheckOutFragment")) {
            Bundle args = new Bundle();
            args.putBoolean("isForEdit", isForEdit);
            args.putString("PROFILE_VIA", profileVia);
            args.putBoolean("VERIFY_LATER", verifyLater);
            args.putString("screen", screen);
            CreateProfileFragment fragment = new CreateProfileFragment();
            fragment.setArguments(args);
            replaceFragment(fragment, "CreateProfileFragment");
        } else if (screen != null && screen.equalsIgnoreCase("ProfileFragment")) {
            replaceFragment(CreateProfileFragment.newInstance(profileVia, screen, verifyLater), "CreateProfileFragment");
        } else if (screen != null && (screen.equalsIgnoreCase("HomeFragment") || screen.equalsIgnoreCase("SideMenuBaseFragment"))) {
            replaceFragment(CreateProfileFragment.newInstance(profileVia, screen, verifyLater), "CreateProfileFragment");
        } else {
            // Any other caller, including a null screen, gets the login fragment with "source" set
            // to screen. kfcare is checked first, so when both extras are present only kfcare is
            // forwarded.
            if (getIntent() != null && getIntent().hasExtra("kfcare")) {
                Bundle args = BundleHelper.stringBundle("source", screen);
                args.putBoolean("kfcare", getIntent().getBooleanExtra("kfcare", false));
                OnBoardingFragment fragment = new OnBoardingFragment();
                fragment.setArguments(args);
                replaceFragment(fragment, "OnBoardingFragment");

            } else if (getIntent() != null && getIntent().hasExtra("notiCentre")) {
                Bundle args = BundleHelper.stringBundle("source", screen);
                args.putBoolean("notiCentre", getIntent().getBooleanExtra("notiCentre", false));
                OnBoardingFragment fragment = new OnBoardingFragment();
                fragment.setArguments(args);
                replaceFragment(fragment, "OnBoardingFragment");

            } else {
                Bundle args = BundleHelper.stringBundle("source", screen);
                OnBoardingFragment fragment = new OnBoardingFragment();
                fragment.setArguments(args);
                replaceFragment(fragment, "OnBoardingFragment");
            }
            // loggedOut is not declared in this class. When it is false, saved password or
            // Google-account credentials are requested, and completion goes to a
            // SettingsFailureListener bound to this activity.
            if (!loggedOut) {
                CredentialRequest credentialRequest = new CredentialRequest.Builder().setPasswordLoginSupported(true)
                        .setAccountTypes(IdentityProviders.GOOGLE).build();
                credentialsClient.request(credentialRequest)
                        .addOnCompleteListener(
                                new SettingsFailureListener(OnBoardingActivity.this, 9));
            }
        }
        // The view model is built after the first fragment is placed; callbacks that use viewModel
        // depend on this assignment.
        AppComponent instance = AppComponent.getInstance();
        HomeWidgetsPresenter homeWidgetsPresenter = new HomeWidgetsPresenter(instance);
        ViewModelFactory factory = new ViewModelFactory(homeWidgetsPresenter);
        ViewModelProvider provider = new ViewModelProvider(this, factory);

        viewModel = provider.get(HomeWidgetsViewModel.class);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Records dataFlag and isOnboarding for a later setOnboardingResult, then opens the OTP screen
     * with email-oriented arguments.
     */
    @Override
    public void onLoginRequested(boolean dataFlag, boolean isOnboarding, boolean isFromEmail, String otpId,
                                 String email, boolean verifyLater, String profileVia) {
        this.dataFlag = dataFlag;
        this.isOnboarding = isOnboarding;
        setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.white), false);
        Bundle args = new Bundle();
        args.putBoolean("IS_FROM_EMAIL", isFromEmail);
        args.putString("OTP_ID", otpId);
        args.putString("EMAIL", email);
        args.putString("PROFILE_VIA", profileVia);
        args.putBoolean("VERIFY_LATER", verifyLater);
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        fragment.setArguments(args);
        showFragmentInContainer(R.id.fl_container, fragment, "OTPVerificationFragment");
        // Listening starts after the OTP screen is shown, so a code arriving by SMS can reach it
        // through the receiver's observer.
        startSmsRetriever();
    }

    /**
     * The OTP was sent to the phone number entered on the login screen, so the OTP screen opens
     * for that number.
     */
    @Override
    public void onLoginRequested(String phoneCode, String phoneNumber, String countryCode, String otpId, String email,
                                 boolean verifyLater, String profileVia) {
        setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.white), false);
        Bundle args = new Bundle();
        args.putString("country_code", phoneCode);
        args.putString("phone_number", phoneNumber);
        args.putString("country", countryCode);
        args.putString("OTP_ID", otpId);
        args.putString("EMAIL", email);
        args.putString("PROFILE_VIA", profileVia);
        args.putBoolean("VERIFY_LATER", verifyLater);
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        fragment.setArguments(args);
        showFragmentInContainer(R.id.fl_container, fragment, "OTPVerificationFragment");
        // Unlike the email overload, this one leaves dataFlag and isOnboarding untouched.
        startSmsRetriever();
    }

    @Override
    public void onCloseClicked() {
    }

    @Override
    public void onTermsClicked() {
        setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.white), false);
        // The page title comes from resources and the URL from the view model, so viewModel must
        // already be set by onCreate.
        showFragmentInContainer(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_amp_conditions), viewModel.getTermsUrl()), "StaticPageFragment");
    }

    /**
     * Pops one back-stack entry synchronously so the container can be inspected at once. When that
     * uncovers the login fragment, the status bar goes back to red. onOtpRequested reuses this to
     * close the add-number screen.
     */
    @Override
    public void onLocationUnavailable() {
        AppUtils2.hideKeyboard(this);
        getSupportFragmentManager().popBackStackImmediate();
        Fragment captureFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (captureFragment != null) {
            if (captureFragment instanceof OnBoardingFragment) {
                setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.red), false);
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK removes this activity and everything below it, so home becomes the
     * only screen. The kfcare or notiCentre flag is forwarded, with kfcare taking priority.
     */
    public void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("is_login", true);
        if (getIntent() != null && getIntent().hasExtra("kfcare")) {
            intent.putExtra("kfcare", getIntent().getBooleanExtra("kfcare", false));

        } else if (getIntent() != null && getIntent().hasExtra("notiCentre")) {
            intent.putExtra("notiCentre", getIntent().getBooleanExtra("notiCentre", false));

        }
        startActivity(intent);
    }

    @Override
    public void openLogin(boolean flag) {
        profileVia = "OTP";
        Bundle args = new Bundle();
        args.putBoolean("data", flag);
        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        showFragmentInContainer(R.id.fl_container, fragment, "OnBoardingFragment");
    }

    @Override
    public void showMessage(String msg) {
        setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.white), false);
        showFragmentInContainer(R.id.fl_container, CreateProfileFragment.newInstance(msg, screen, false), "OnBoardingFragment");
    }

    @Override
    public void openHome(final boolean dataFlag) {
        setResult(102);
        if (!dataFlag){
            finishAfterTransition();
        }
    }

    @Override
    public void onAddNumberRequest(LoyaltyAddNumberRequest addNumberRequest) {
        Fragment captureFragment = getSupportFragmentManager().findFragmentByTag("HomeFragment");
        if (captureFragment instanceof HomeFragment) {
            HomeFragment fragment = (HomeFragment) captureFragment;
            fragment.memberViewModel.callAddNumberApi(addNumberRequest).observe(fragment, new AddNumberObserver(fragment, 3));

        }
    }

    /**
     * Sets result 101 with the data and ONBOARDING flags plus a forwarded kfcare or notiCentre
     * flag. It does not finish; callers close the activity themselves.
     */
    public void setOnboardingResult() {
        Intent intent = new Intent();
        intent.putExtra("data", dataFlag);
        intent.putExtra("ONBOARDING", isOnboarding);

        if (getIntent() != null && getIntent().hasExtra("kfcare")) {
            intent.putExtra("kfcare", getIntent().getBooleanExtra("kfcare", false));

        } else if (getIntent() != null && getIntent().hasExtra("notiCentre")) {
            intent.putExtra("notiCentre", getIntent().getBooleanExtra("notiCentre", false));

        }
        setResult(101, intent);
    }

    @Override
    public void onUserLoaded(UserModel user, boolean dataFlag1) {
        this.dataFlag = dataFlag1;
        handleUserLogin(user, false);
    }

    /**
     * Starts a full data sync, then routes. A null user from guest setup goes to home with a
     * cleared task. A null non-guest user and any real user both continue to navigateAfterLogin.
     */
    public void handleUserLogin(UserModel userModel, boolean isGuestUser) {
        if (screen != null) {
            // Result is not used
            screen.equalsIgnoreCase("CheckOutFragment");
        }

        new HomeSyncRepository(AppComponent.getInstance()).syncAllData();

        if (userModel == null) {
            if (isGuestUser) {
                startHomeActivity();
            } else {
                navigateAfterLogin();
            }
        } else {
            Credential credential;
            // getMedium must not return null here, or equalsIgnoreCase throws. Non-GOOGLE accounts
            // get an id joined with " - ", e.g. code "+1" and number "5550100" give "+1 -
            // 5550100".
            if (userModel.getMedium().equalsIgnoreCase("GOOGLE")) {
                credential = new Credential.Builder(userModel.getEmail())
                        .setName(userModel.getName())
                        .setAccountType(IdentityProviders.GOOGLE)
                        .build();
            } else {
                credential = new Credential.Builder(userModel.getCountryCode() + " - " + userModel.getPhnNo())
                        .setName(userModel.getName())
                        .build();
            }
            if (credential != null && credentialsClient != null) {
                navigateAfterLogin();
            } else {
                navigateAfterLogin();
            }
        }
    }

    @Override
    public void onOtpRequested(final String phoneNumber, boolean isCliked) {
        if (getSupportFragmentManager().findFragmentByTag("AddNumberFragment") != null) {
            onLocationUnavailable();
        }
        Fragment captureFragment = getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        if (captureFragment instanceof ProfileFragment) {
            ((ProfileFragment) captureFragment).updateProfileInfo();
            if (isCliked) {
                ((ProfileFragment) captureFragment).getProfileViewModel().getLoggedInFlag().setValue(true);
                ((ProfileFragment) captureFragment).onLoginStateChanged();
            }
        }
    }


    /**
     * Each call starts a new retriever session with listeners attached. The receiver is created,
     * observed with this activity as lifecycle owner, and registered only on the first call.
     */
    public void startSmsRetriever() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(new ThrowableConsumer(27));

        task.addOnFailureListener(new ActionDispatcher(24));
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            smsReceiver.getSmsCode().observe(this, new ObserverDispatcher3(this, 17));
            IntentFilter intent = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(smsReceiver, intent);
        }
    }


    @Override
    public void onEmailOtpRequested(OTPRequestModel model, String email) {
        onBackPressed();
        Bundle args = new Bundle();
        args.putParcelable("OTP_REQUEST_MODEL", model);
        if (!CartTextUtils.isEmpty(email)) {
            args.putString("EMAIL", email);
        }
        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        showFragmentInContainer(R.id.fl_container, fragment, "EmailVerificationFragment");
    }


    @Override
    public void onFlagChanged(boolean isLoading) {

    }

    @Override
    public void onAddressSelected(String address) {
    }


    @Override
    public void onPageSelected(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("StaticPageFragment");
        if (fragment instanceof StaticPageFragment) {
            ((StaticPageFragment) fragment).onPageSelected(position);
        }
    }

    @Override
    public void onBackClicked() {
        AppUtils2.hideKeyboard(this);
        setStatusBarColor(AppStrings.Companion.getInstance(App.context).getColor(R.color.red), false);
        Fragment captureFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (captureFragment instanceof OnBoardingFragment && screen != null && screen.equalsIgnoreCase("CheckOutFragment") && isOnboarding) {
            if (((OnBoardingFragment) captureFragment).getLoginViewModel().isVerified()) {
                dataFlag = ((OnBoardingFragment) captureFragment).getLoginViewModel().isVerified();
                setOnboardingResult();
            } else {
                getSupportFragmentManager().popBackStack(null, 0);
            }
        } else {
            // With an empty stack the activity closes. Otherwise it pops back to the entry named
            // "OnBoardingFragment", which flag 0 keeps, and adds a fresh login fragment on top.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishAfterTransition();
            } else {
                getSupportFragmentManager().popBackStack("OnBoardingFragment", 0);
                OnBoardingFragment f = new OnBoardingFragment();
                addFragment(R.id.fl_container, f, "OnBoardingFragment");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Fragment captureFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (captureFragment instanceof CreateProfileFragment && ev.getAction() == MotionEvent.ACTION_DOWN) {
            ((CreateProfileFragment) captureFragment).validateField(getCurrentFocus());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Fragment captureFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (captureFragment instanceof OnBoardingFragment) {
            captureFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == credentialRequestCode) {
            navigateAfterLogin();
        } else if (requestCode == credentialRequestCode + 1) {
            if (data != null && data.hasExtra(Credential.EXTRA_KEY)) {
                // The loader stays up only when a login fragment is present to receive the
                // credential; otherwise it is dismissed at once.
                showLoader();
                Credential credentialModel = data.getParcelableExtra(Credential.EXTRA_KEY);
                Fragment captureFragment2 = getSupportFragmentManager().findFragmentById(R.id.fl_container);
                if (captureFragment2 instanceof OnBoardingFragment) {
                    ((OnBoardingFragment) captureFragment2).handleCredential(credentialModel);
                } else {
                    dismissLoader();
                }
            }
        }
    }


    /**
     * Example: launched with "en" while the stored language is now "ar", so branchChanged is true
     * and home restarts with a cleared task. An empty or null launch language never counts as a
     * change.
     */
    public void navigateAfterLogin() {
        // A language different from the one at launch needs a fresh home screen
        boolean branchChanged;
        if (!CartTextUtils.isEmpty(language)) {
            branchChanged = !language.equals(PrefManager.getInstance().getAppLanguage());
        } else {
            branchChanged = false;
        }
        if (branchChanged) {
            startHomeActivity();
        } else {
            // HomeActivity and checkout callers only get result 101; the activity then closes
            // through the finishAfterTransition below.
            if (screen != null && screen.equalsIgnoreCase("HomeActivity")) {
                setOnboardingResult();
            } else if (screen != null && screen.equalsIgnoreCase("CheckOutFragment")) {
                setOnboardingResult();
            } else {
                // The logged-in flag is written with apply, which commits asynchronously, before
                // home is started or the result is set.
                PrefManager.getInstance().getPrefs().edit().putBoolean("IS_LOGGED_IN", true).apply();
                Intent intent = new Intent(this, HomeActivity.class);

                intent.putExtra("source", 1);
                intent.putExtra("is_login", true);


                if (getIntent() != null && getIntent().hasExtra("kfcare")) {
                    intent.putExtra("kfcare", getIntent().getBooleanExtra("kfcare", false));

                } else if (getIntent() != null && getIntent().hasExtra("notiCentre")) {
                    intent.putExtra("notiCentre", getIntent().getBooleanExtra("notiCentre", false));

                }
                // Example: a ProfileFragment caller with dataFlag true gets 102 with the home
                // intent as data. Home and side-menu callers get 103. Any other caller starts home
                // directly.
                if (screen != null && screen.equalsIgnoreCase("ProfileFragment") && dataFlag) {
                    setResult(102, intent);
                } else if (screen != null && (screen.equalsIgnoreCase("HomeFragment") || screen.equalsIgnoreCase("SideMenuBaseFragment"))) {
                    setResult(103, intent);
                } else {
                    startActivity(intent);
                }
                finishAfterTransition();
            }
            finishAfterTransition();
        }
    }

    @Override
    public void openOnBoarding() {
        Bundle args = BundleHelper.stringBundle("source", screen);
        OnBoardingFragment fragment = new OnBoardingFragment();
        fragment.setArguments(args);
        replaceFragment(fragment, "OnBoardingFragment");
    }

    @Override
    public void onSetupComplete() {
        handleUserLogin(null, true);
    }

    @Override
    public void onBackPressed() {
        AppUtils2.hideKeyboard(this);
        Fragment captureFragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (captureFragment instanceof OnBoardingFragment) {
            if (((OnBoardingFragment) captureFragment).getLoginViewModel().isVerified()) {
                dataFlag = ((OnBoardingFragment) captureFragment).getLoginViewModel().isVerified();
                setOnboardingResult();
                finishAfterTransition();
            } else if (screen != null && screen.equalsIgnoreCase("CheckOutFragment")) {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    setResult(1122);
                    finish();
                } else {
                    getSupportFragmentManager().popBackStack(null, 0);
                }
            } else {
                boolean branchChanged;
                if (!CartTextUtils.isEmpty(language)) {
                    branchChanged = !language.equals(PrefManager.getInstance().getAppLanguage());
                } else {
                    branchChanged = false;
                }
                if (branchChanged) {
                    startHomeActivity();
                } else {
                    finishAfterTransition();
                }
            }
        } else if (captureFragment instanceof CreateProfileFragment) {
            // For the profile form, an empty stack finishes first, and onBackClicked then runs in
            // both cases.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finishAfterTransition();
            }
            onBackClicked();
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Drives the OTP and social sign-in screens. sendOtp checks the phone number against a regex from
 * preferences, records the number and sends the request, while resendOtp, verifyOtp and
 * socialLogin each enqueue an API call. Every call writes into a fresh MediatorLiveData source,
 * which is attached to one of the result LiveData with its own observer. The screen therefore
 * observes the result fields rather than the calls. Before their requests, send, resend and social
 * login set the shared failureResponse code to 100, 101 and 103.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.addlocation.AddLocationObserver;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.regex.Pattern;

public final class OtpViewModel extends InstructionsViewModel {
    public boolean otpSent;
    public boolean otpResent;
    public boolean otpVerified;
    public final HomeSyncRepository otpRepository;
    public final LiveValue<String> phoneNumber = new LiveValue<>();
    /**
     * verifyOtp leaves the code unchanged, so the value reflects the last send, resend or social
     * login.
     */
    public final FailureResponse failureResponse = new FailureResponse();
    /**
     * Set by sendOtp to EMPTY_DATA or INCORRECT_LENGTH when validation fails; a later valid number
     * does not clear it.
     */
    public final LiveValue<ValidationError> validationError = new LiveValue<>();
    /**
     * Fed by sendOtp's responses through EventDispatchObserver, while verifyOtp posts to
     * userLoginResult instead.
     */
    public final MediatorLiveData<Event<Result<OtpResponseData>>> verifyOtpResult = new MediatorLiveData<>();
    public final MediatorLiveData<Event<Result<OtpResponseData>>> resendOtpResult = new MediatorLiveData<>();
    /**
     * No source added by verifyOtp is removed in this class, so earlier verification calls stay
     * attached and can still deliver.
     */
    public final MediatorLiveData<Event<UserModel>> userLoginResult = new MediatorLiveData<>();
    public final MediatorLiveData<Event<UserModel>> socialLoginResult = new MediatorLiveData<>();
    public final MediatorLiveData<UserModel> userResult = new MediatorLiveData<>();
    public UserModel userModel = new UserModel();
    /**
     * Kept so the next resendOtp can detach it first, so a late answer to an earlier resend no
     * longer reaches resendOtpResult.
     */
    public MediatorLiveData lastResendSource;
    /**
     * The same repository as otpRepository.
     */
    public final HomeSyncRepository repository;
    /**
     * Both name the shared failureResponse, whose code tells which request ran last.
     */
    public final FailureResponse failure = failureResponse;
    public final FailureResponse requestInfo = failureResponse;
    /**
     * Verification results are posted to userLoginResult itself.
     */
    public final MediatorLiveData<Event<UserModel>> verifiedEvent = userLoginResult;
    public final MutableLiveData<Boolean> loginState = new MutableLiveData<>();
    /**
     * Social login results are posted to socialLoginResult itself, and their failures to
     * failureEvent.
     */
    public final MediatorLiveData<Event<UserModel>> loginEvent = socialLoginResult;
    public final MutableLiveData<Event<FailureResponse>> errorEvent = failureEvent;
    public final OTPVerificationRequestModel verifyOtpRequest = new OTPVerificationRequestModel();
    public boolean profileFlow;
    public boolean loginFlow;
    public boolean emailOtpRequested;
    public boolean loginFromOnboarding;
    public boolean loginScreenShown;
    /**
     * Dialling code and country of the last OTP request.
     */
    public String phoneCode;
    public String countryCode;
    /**
     * The user of the last verified OTP.
     */
    public UserModel user;
    public String screen;
    /**
     * The screen the login started from.
     */
    public String loginSource;

    public OtpViewModel(HomeSyncRepository otpRepository) {
        super(otpRepository);
        this.otpRepository = otpRepository;
        this.repository = otpRepository;
    }

    public final boolean isVerified() {
        return otpVerified;
    }

    public final void setScreen(String screen) {
        this.screen = screen;
    }

    /**
     * Also sets screen, so screen and loginSource hold the same value until setScreen changes
     * screen.
     */
    public final void setSource(String source) {
        this.screen = source;
        this.loginSource = source;
    }

    public final String getCurrentCountry() {
        return getSavedCountry();
    }

    public final void logEvent(String eventCategory, String eventLabel) {
        updateCountry(eventCategory, eventLabel);
    }

    public final void logAnalyticsEvent(String platform, String registration, String event, String source, String label, String value) {
        logLoginEvent(platform, registration, event, source, label, value);
    }

    /**
     * Same effect as logAnalyticsEvent: both only forward to logLoginEvent.
     */
    public final void logEvent(String platform, String registration, String event, String source, String label, String value) {
        logLoginEvent(platform, registration, event, source, label, value);
    }

    public final void logCountryChange(String oldCountrySlug, String newCountrySlug, String eventCategory, String eventAction, boolean isSuccess) {
        updateUserPreference(oldCountrySlug, newCountrySlug, eventCategory, eventAction, isSuccess);
    }

    /**
     * The OTP of the user was verified, so the session counts as logged in.
     */
    public final void onUserVerified() {
        // otpVerified is set before loginState, so observers of loginState already see
        // isVerified() as true. LiveData.setValue must be called on the main thread.
        otpVerified = true;
        updateLoginState();
    }

    public final void onLoginComplete() {
        onUserVerified();
    }

    public final void updateLoginState() {
        loginState.setValue(Boolean.TRUE);
    }

    public final void logLoginEvent(String platform, String registration, String event, String source, String label, String value) {
        this.otpRepository.appComponent.prefManager.getClass();
        // Adds the country slug from PrefManager and the category "Login"; the getClass call above
        // throws if prefManager is null.
        AnalyticsTracker.logDetailedEvent(platform, registration, event, PrefManager.getCountrySlug(), source, label, value, "Login");
    }

    public final void socialLogin(SocialLoginRequest socialLoginRequest) {
        this.failureResponse.setCode(103);
        AppComponent appComponent = this.otpRepository.appComponent;
        if (appComponent != null) {
            SavedAddress savedAddress = appComponent.prefManager.getSavedAddress();
            if (savedAddress != null) {
                String addressType = null;
                // Delivery type 2 takes the id and type from the saved address. Any other type
                // takes them from the store, or leaves both null when no store is set. Without a
                // saved address or an appComponent, the request's fields stay as the caller set
                // them.
                socialLoginRequest.addressId = savedAddress.getDeliveryType() == 2 ? savedAddress.getAddress().getId() : savedAddress.getStore() != null ? savedAddress.getStore().getId() : null;
                if (savedAddress.getDeliveryType() == 2) {
                    addressType = savedAddress.getAddress().getAddressType();
                } else if (savedAddress.getStore() != null) {
                    addressType = savedAddress.getStore().getAddressType();
                }
                socialLoginRequest.addressType = addressType;
            }
        }
        MediatorLiveData source = new MediatorLiveData<>();
        // The source is new for each call and is never removed, so earlier social login calls
        // still feed socialLoginResult.
        ApiServiceManager.getInstance().apiClient.hitSocialLoginAPI(socialLoginRequest).enqueue(new SocialLoginCallback(source));
        this.socialLoginResult.addSource(source, new AddLocationObserver(3, this, socialLoginRequest));
    }

    public final void verifyOtp(OTPVerificationRequestModel otpReqModel, boolean isRegistration) {
        this.otpRepository.getClass();
        MediatorLiveData source = new MediatorLiveData<>();
        ApiServiceManager.getInstance().apiClient.verifyOtp(otpReqModel).enqueue(new VerifyOtpCallback(source));
        // isRegistration and the request go to OtpResultObserver, which handles whatever arrives
        // on source.
        this.userLoginResult.addSource(source, new OtpResultObserver(this, isRegistration, otpReqModel));
    }

    public final void resendOtp(OTPRequestModel otpModel) {
        this.otpRepository.getClass();
        AnalyticsLogger.logEvent("ResendClicked", "OTP", new Bundle());
        this.failureResponse.setCode(101);
        MediatorLiveData previousSource = this.lastResendSource;
        if (previousSource != null) {
            this.resendOtpResult.removeSource(previousSource);
        }
        MediatorLiveData source = new MediatorLiveData<>();
        ApiServiceManager.getInstance().apiClient.sendOTP(otpModel).enqueue(new OtpResponseCallback(source));
        this.lastResendSource = source;
        this.resendOtpResult.addSource(source, new ResendResultObserver(this, 19));
    }

    public final void sendOtp(OTPRequestModel otpRequestModel, String userPhone, boolean trackPhone) {
        HomeSyncRepository repository = this.otpRepository;
        if (trackPhone) {
            repository.getClass();
            // The phone is set as an analytics user property whenever trackPhone is true, even if
            // the number then fails validation.
            AnalyticsTracker.setUserProperty("phone", userPhone);
        }
        String phoneRegex = repository.appComponent.prefManager.getPhoneRegex();
        String phnNo = otpRequestModel.getPhnNo();
        Pattern compile = Pattern.compile(phoneRegex);
        ValidationError error;
        // Blank numbers fail first. Otherwise the whole number must match the regex, because
        // matches() rejects partial matches; with a regex of [0-9]{9}, "12345" fails with
        // INCORRECT_LENGTH.
        if (StringUtils.isBlank(phnNo)) {
            error = ValidationError.EMPTY_DATA;
        } else if (!compile.matcher(phnNo).matches()) {
            error = ValidationError.INCORRECT_LENGTH;
        } else {
            error = null;
        }
        boolean valid = true;
        if (error != null) {
            valid = false;
            this.validationError.setValue(error);
        }
        // On failure nothing is stored or sent. On success the user model, phoneCode and
        // countryCode are updated before the request is enqueued.
        if (valid) {
            this.userModel.setcCode(otpRequestModel.getcCode());
            this.userModel.setPhnNo(otpRequestModel.getPhnNo());
            this.userModel.setEmail(otpRequestModel.getEmail());
            this.phoneCode = otpRequestModel.getcCode();
            this.countryCode = otpRequestModel.getCountry();
            this.failureResponse.setCode(100);
            MediatorLiveData source = new MediatorLiveData<>();
            ApiServiceManager.getInstance().apiClient.sendOTP(otpRequestModel).enqueue(new OtpResponseCallback(source));
            this.verifyOtpResult.addSource(source, new EventDispatchObserver(this, 18));
        }
    }

    /** Language settings of the sign-in screens. */
    public final Settings settings = new Settings();

    public static final class Settings {

        /** Whether the app is shown in Arabic. */
        public boolean isArabic() {
            // Compared ignoring case, so "ar" and "AR" also count as Arabic.
            return "Ar".equalsIgnoreCase(com.sydevan.me.data.preference.PrefManager.getAppLanguage());
        }

        /** Drops the data cached in the previous language and loads it again. */
        public void clearLocalData() {
            // Does nothing when no AppComponent instance exists.
            AppComponent component = AppComponent.getInstance();
            if (component != null) {
                new CacheClearer(component).clearCacheAndReload();
            }
        }
    }
}

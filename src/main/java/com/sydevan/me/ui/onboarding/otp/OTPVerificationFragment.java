/*
 * Runs the four-box one-time-code screen. It reads the phone or email details from its arguments,
 * shows where the code was sent, and sends verification, resend and email-code requests through an
 * activity-scoped OtpViewModel. Results come back as one-shot events on the view model's observed
 * fields: a verified user goes to the attaching activity through Host, and failures are shown as
 * messages. A Timer started on view creation and on each resend drives the countdown, and
 * showResendOption re-enables the resend link and, in the phone flow, the email or verify-later
 * option. onAttach needs an activity implementing Host, and onViewCreated must set viewModel
 * before most click handlers can run.
 */
package com.sydevan.me.ui.onboarding.otp;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AnalyticsLogger;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.util.CustomTypefaceSpan;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ViewStyler;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.FontLoader;
import app.core.common.shared.support.internal.HideRunnable;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.OtpViewModel;
import app.core.common.shared.support.internal.OtpViewModelFactory;
import com.sydevan.me.common.SmsReceiver;

public class OTPVerificationFragment extends BaseFragment {
    public static final int initMarker = 0;

    /**
     * Bundle keys read in onCreateView. COUNTRY_CODE and ISO_COUNTRY_CODE hold the same key, so
     * updateDetailText's check on COUNTRY_CODE tests the entry that filled countryCode.
     */
    private static final String COUNTRY = "country";
    private static final String COUNTRY_CODE = "country_code";
    private static final String IS_NUMBER_ALREDY_EXIST = "IS_NUMBER_ALREDY_EXIST";
    private static final String IS_FROM_EMAIL = "IS_FROM_EMAIL";
    private static final String OTP_ID = "OTP_ID";
    private static final String ISO_COUNTRY_CODE = "country_code";
    private static final String PHONE_NUMBER = "phone_number";
    private static final String IS_FROM_CHECKOUT = "IS_FROM_CHECKOUT";
    private static final String PROFILE_VIA = "PROFILE_VIA";
    private static final String IS_FROM_ADD_NUMBER = "IS_FROM_ADD_NUMBER";
    private static final String EMAIL = "EMAIL";
    private static final String VERIFY_LATER = "VERIFY_LATER";
    /**
     * Starting value of secondsRemaining each time startResendTimer restarts the countdown, whose
     * task is scheduled once every 1000 ms.
     */
    private static final int TIME_RESEND_OTP = 46;
    public static final int defaultValue = 0;
    @BindView(R.id.et1)
    AppCompatEditText et1;
    @BindView(R.id.et2)
    AppCompatEditText et2;
    @BindView(R.id.et3)
    AppCompatEditText et3;
    @BindView(R.id.et4)
    AppCompatEditText et4;
    @BindView(R.id.bt_verify)
    AppCompatButton btVerify;
    @BindView(R.id.tv_timer)
    AppCompatTextView tvTimer;
    @BindView(R.id.tv_resend)
    AppCompatTextView tvResend;
    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;
    @BindView(R.id.tv_email_otp)
    AppCompatTextView tvOtpEmail;
    /**
     * Set in onAttach, which throws when the context is not a Host, so it is not null once attach
     * has finished.
     */
    public Host host;
    /**
     * Assigned in onViewCreated from the activity's ViewModelProvider, so it outlives this
     * fragment and its userModel, verifyOtpRequest and result fields belong to the activity scope.
     */
    public OtpViewModel viewModel;
    public Unbinder unbinder;
    /**
     * Replaced by a new Timer on every start, because a cancelled Timer cannot be rescheduled.
     * cancelCountdownTimer also sets it to null, while onVerificationSuccess and restartTimer only
     * cancel it.
     */
    public Timer countdownTimer;
    public FragmentActivity activity;

    public Handler handler;

    public HideRunnable hideRunnable;

    public int secondsRemaining = TIME_RESEND_OTP;
    /**
     * Mirrors the verify button's last applied state so setVerifyButtonState restyles only on a
     * change. It starts false, so a first call with false leaves the layout's own styling in
     * place.
     */
    public boolean isButtonEnabled = false;
    public String country;
    public String countryCode;
    public boolean isFromAddNumber;
    /**
     * When true, verifyOtp passes true as the view model's second argument, and updateNumber
     * clears verifyOtpVia instead of adding a number.
     */
    public boolean isNumberAlreadyExist;
    public boolean isFromEmail;
    public boolean isResendRequested = false;
    public String email;
    /**
     * Sent with every request built here. In verify-later mode, a successful resend replaces it
     * with the id from the response.
     */
    public String otpId;
    public String phoneNumber;
    /**
     * Turns the email option into the verify-later action, lets a null user still reach Host, and
     * lets resend results update otpId.
     */
    public boolean verifyLater;
    public String profileVia;
    /**
     * Set when the attaching activity also takes the verification results.
     */
    public Callback callback;
    public boolean fromCheckout;
    public boolean linkLoyalty;
    /**
     * The name of the user the code was sent to, empty for a new user; existingUser holds the
     * same name for the failure handler.
     */
    public String userName;
    public String existingUser;
    /**
     * The same as isFromEmail, for the failure handler.
     */
    public boolean isEmailFlow;
    /**
     * Set when a failed verification should also clear the boxes and restart the countdown.
     */
    public boolean pendingReset;
    /**
     * The view model, which also sends this screen's analytics.
     */
    public OtpViewModel analytics;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // Host is required and checked before any view exists. Callback is optional and stays null
        // when the activity does not implement it.
        if (context instanceof Host) host = (Host) context;
        else throw new IllegalStateException("Host must imp");
        if (context instanceof Callback) callback = (Callback) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_otpverification, container, false);
        // Binding fills the view fields and wires the four clickable views to onViewClicked. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        activity = getActivity();

        // The handler is created on the main thread, so posted work runs there. hideRunnable is
        // removed again in onDestroyView so it cannot run once the view is gone.
        handler = new Handler();
        hideRunnable = new HideRunnable(this, 4);

        handler.postDelayed(hideRunnable, 10);

        // Each value is read only when its key is present, so an absent key leaves the field at
        // its default of null or false.
        if (getArguments() != null) {
            if (getArguments().containsKey(COUNTRY)) {
                country = getArguments().getString(COUNTRY);
            }
            if (getArguments().containsKey(ISO_COUNTRY_CODE)) {
                countryCode = getArguments().getString(ISO_COUNTRY_CODE);
            }
            if (getArguments().containsKey(PHONE_NUMBER)) {
                phoneNumber = getArguments().getString(PHONE_NUMBER);
            }
            if (getArguments().containsKey(IS_NUMBER_ALREDY_EXIST)) {
                isNumberAlreadyExist = getArguments().getBoolean(IS_NUMBER_ALREDY_EXIST);
            }
            if (getArguments().containsKey(IS_FROM_ADD_NUMBER)) {
                isFromAddNumber = getArguments().getBoolean(IS_FROM_ADD_NUMBER);
            }
            if (getArguments().containsKey(IS_FROM_CHECKOUT)) {
                fromCheckout = getArguments().getBoolean(IS_FROM_CHECKOUT);
            }
            if (getArguments().containsKey(IS_FROM_EMAIL)) {
                isFromEmail = getArguments().getBoolean(IS_FROM_EMAIL);
                // isEmailFlow keeps this initial value. Switching to email later from the email
                // option changes only isFromEmail.
                isEmailFlow = isFromEmail;
            }
            if (getArguments().containsKey(OTP_ID)) {
                otpId = getArguments().getString(OTP_ID);
            }
            if (getArguments().containsKey(EMAIL)) {
                email = getArguments().getString(EMAIL);
            }

            if (getArguments().containsKey(VERIFY_LATER)) {
                verifyLater = getArguments().getBoolean(VERIFY_LATER);
            }
            if (getArguments().containsKey(PROFILE_VIA)) {
                profileVia = getArguments().getString(PROFILE_VIA);
            }
        }

        countdownTimer = new Timer();
        // Starts the countdown at once, with no delay and a 1000 ms period. Unlike
        // startResendTimer, it neither disables the resend link nor starts the SMS retriever.
        countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 0, 1000);

        hideKeyBoard();

        // Focus starts in the first box. Each box then gets its own text watcher, and boxes two to
        // four also get a key listener, each holding this fragment.
        et1.requestFocus();
        et1.addTextChangedListener(new OtpPasteWatcher(this));
        et2.addTextChangedListener(new FirstOtpBoxWatcher(this));
        et3.addTextChangedListener(new SecondOtpBoxWatcher(this));
        et4.addTextChangedListener(new ThirdOtpBoxWatcher(this));
        et2.setOnKeyListener(new OtpBackspaceFromSecondListener(this));
        et3.setOnKeyListener(new OtpBackspaceFromThirdListener(this));
        et4.setOnKeyListener(new OtpBackspaceFromFourthListener(this));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbind clears the view fields.
        cancelCountdownTimer();

        // After this call the bound view fields are null, which is why showResendOption checks
        // tvResend before using it.
        unbinder.unbind();
        handler.removeCallbacks(hideRunnable);

        // The receiver lives on the activity. It is unregistered and its field cleared so a later
        // pass finds null and skips it, and any exception from unregistering is swallowed. Any
        // activity that is not an OnBoardingActivity is treated as a HomeActivity.
        if (getActivity() == null){
            return;
        }
        if (getActivity() instanceof OnBoardingActivity){
            OnBoardingActivity onBoardingActivity = (OnBoardingActivity) getActivity();
            try {
                SmsReceiver smsReceiver = onBoardingActivity.smsReceiver;
                if (smsReceiver != null) {
                    onBoardingActivity.unregisterReceiver(smsReceiver);
                    onBoardingActivity.smsReceiver = null;
                }
            } catch (Exception e) {
                // Failures while unregistering the receiver are ignored
            }
        }else {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            try {
                SmsReceiver smsReceiver = homeActivity.smsReceiver;
                if (smsReceiver != null) {
                    homeActivity.unregisterReceiver(smsReceiver);
                    homeActivity.smsReceiver = null;
                }
            } catch (Exception e) {
                // Failures while unregistering the receiver are ignored
            }
        }
    }

    @OnClick({R.id.bt_verify, R.id.tv_resend,R.id.tv_email_otp, R.id.iv_back})
    public void onViewClicked(View view) {
        // Dispatches by view id, because all four bound click listeners forward here.
        switch (view.getId()) {
            case R.id.iv_back:
                // The back press goes to the host as onLocationUnavailable, a method Host inherits
                // from LocationListener.
                host.onLocationUnavailable();
                break;
            case R.id.bt_verify:
                verifyOtp();
                break;
            case R.id.tv_resend:
                resendOtpApi();
                break;
            case R.id.tv_email_otp:
                // The countdown is stopped first, in both branches below.
                cancelCountdownTimer();
                // Without verify-later, the tap asks for the code by email. With an empty email,
                // the request goes to the host to collect an address and the event is logged as
                // Existing. With a known email, the code is resent by email here and the event is
                // logged as New.
                if (!verifyLater) {
                    viewModel.logLoginEvent("RequestVerificationViaEmail", "RequestVerificationViaEmail", "ClickOnGetOTPOnEmail", CartTextUtils.isEmpty(email) ? "Existing" : "New", null,null);
                    if (CartTextUtils.isEmpty(email)) {
                        host.onEmailOtpRequested(buildOtpRequest(viewModel.userModel.getPhnNo()), email);
                    } else {
                        dismissKeyboard();
                        OTPRequestModel otpRequestModel = buildOtpRequest(viewModel.userModel.getPhnNo());
                        otpRequestModel.setOtpVia("EMAIL");
                        otpRequestModel.setEmail(email.trim());
                        // These flags switch the screen to the email flow: buildOtpRequest and
                        // updateDetailText then use the email, and showResendOption no longer
                        // offers the email option.
                        viewModel.emailOtpRequested = true;
                        isFromEmail = true;
                        isResendRequested = true;
                        tvOtpEmail.setVisibility(View.GONE);

                        // The old digits are cleared and the prompt rebuilt before the new code is
                        // requested and the countdown restarted.
                        et1.setText("");
                        et2.setText("");
                        et3.setText("");
                        et4.setText("");
                        et1.requestFocus();
                        updateDetailText();
                        startResendTimer();
                        viewModel.resendOtp(otpRequestModel);
                    }
                }else{
                    onContinueWithVerifyLater();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Verifies without a typed code. The request carries the fixed code "1", the stored guest
     * status, and 1 in the two numeric slots where verifyOtp passes 0 and 0, with the country
     * falling back to the stored country tag.
     */
    private void onContinueWithVerifyLater() {
        dismissKeyboard();
        String country = this.country;
        int guestStatus = PrefManager.getInstance().getGuestStatus();
        if (CartTextUtils.isEmpty(country)) {
            country = PrefManager.getInstance().getCountryTag();
        }
        OTPVerificationRequestModel verificationRequestModel = new OTPVerificationRequestModel("1", guestStatus, country, 1, otpId, profileVia);
        SavedAddress savedAddress = viewModel.repository.appComponent.prefManager.getSavedAddress();
        // Delivery type 2 sends the saved address's id and type, and any other type sends the
        // store's. A missing address or store leaves both unset.
        if (savedAddress != null) {
            if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
                verificationRequestModel.setAddressId(savedAddress.getAddress().getId());
                verificationRequestModel.setAddressType(savedAddress.getAddress().getAddressType());
            } else if (savedAddress.getDeliveryType() != 2 && savedAddress.getStore() != null) {
                verificationRequestModel.setAddressId(savedAddress.getStore().getId());
                verificationRequestModel.setAddressType(savedAddress.getStore().getAddressType());
            }
        }
        // false is passed as the view model's second argument whatever isNumberAlreadyExist holds.
        viewModel.verifyOtp(verificationRequestModel, false);
    }

    /**
     * Clears the boxes, relabels the link and hides the email option. It then requests a new code
     * for the argument's phone number when one was passed, otherwise for the user model's number,
     * and restarts the countdown and the SMS retriever.
     */
    private void resendOtpApi() {
        isResendRequested = true;
        dismissKeyboard();
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et1.requestFocus();
        tvResend.setText(getString(R.string.request_again));
        tvOtpEmail.setVisibility(View.GONE);
        if (getArguments() != null && getArguments().containsKey(PHONE_NUMBER)) {
            viewModel.resendOtp(buildOtpRequest(phoneNumber));
        } else {
            viewModel.resendOtp(buildOtpRequest(viewModel.userModel.getPhnNo()));
        }
        startResendTimer();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The factory is only used when the activity has no OtpViewModel yet. Later fragments
        // attached to the same activity get the existing instance.
        OtpViewModelFactory factory = new OtpViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()));

        viewModel = new ViewModelProvider(getActivity(), factory).get(OtpViewModel.class);
        viewModel.setSource("OTP");
        // analytics is the same object as viewModel.
        analytics = viewModel;
        userName = viewModel.userModel.getName();
        existingUser = userName;

        // Each observer is tied to this fragment's lifecycle and ignores events already marked
        // handled, so each result is acted on once.
        viewModel.resendOtpResult.observe(this, this::consumeResendOtpResult);
        viewModel.userLoginResult.observe(this, this::consumeUserLoginResult);
        viewModel.verifyOtpResult.observe(this, this::consumeVerifyOtpResult);
        viewModel.failureEvent.observe(this, this::consumeFailure);

        updateDetailText();
        //For disabling the copy paste option in otp
        AppUtils2.disableTextSelection(et1);
        AppUtils2.disableTextSelection(et2);
        AppUtils2.disableTextSelection(et3);
        AppUtils2.disableTextSelection(et4);

    }

    /**
     * The result of the code request that opened this screen. Only a failure not yet handled is
     * shown.
     */
    private void consumeVerifyOtpResult(Event<Result<OtpResponseData>> event) {
        if (event == null || event.isAlreadyHandled()) return;
        Result<OtpResponseData> result = event.getData();
        if (result != null && !result.isSuccessful()) {
            showMessage(result.getFailureResponse().getMessage());
        }
    }


    /**
     * Called after a successful login. It joins the four boxes untrimmed, unlike getOtpCode, and
     * then takes one of three paths. For a number that already existed, it stores the code on the
     * shared verify request and clears verifyOtpVia. In the add-number flow, it asks the host to
     * add the number, with EMAIL as the via in the email flow and isGuest true only for stored
     * guest status 1. Otherwise it stores the code on both the user model and the verify request.
     */
    private void updateNumber() {
        String otp = "" + et1.getText() + et2.getText() + et3.getText() + et4.getText();
        if (isNumberAlreadyExist) {
            viewModel.verifyOtpRequest.setVerifyOtpVia(null);
            viewModel.verifyOtpRequest.setOtp(otp);
        } else if (isFromAddNumber){
            LoyaltyAddNumberRequest loyaltyAddNumberRequest = new LoyaltyAddNumberRequest(null, countryCode, country,
                    "", "", phoneNumber, null, isFromEmail ? "EMAIL" : "");
            loyaltyAddNumberRequest.setProfileVia(profileVia);
            loyaltyAddNumberRequest.setOtpId(otpId);
            loyaltyAddNumberRequest.setIsGuest(PrefManager.getInstance().getGuestStatus() == 1 ? Boolean.TRUE : Boolean.FALSE);
            host.onAddNumberRequest(loyaltyAddNumberRequest);
        } else {
            viewModel.userModel.setOtp(otp);
            viewModel.verifyOtpRequest.setOtp(otp);
        }
    }

    /**
     * A verified user reaches the host. A verification without a user reaches the host, with a
     * null user, only in verify-later mode. Failures come through consumeFailure.
     */
    private void consumeUserLoginResult(Event<UserModel> event) {
        if (event == null || event.isAlreadyHandled()) return;
        UserModel user = event.getData();
        if (user != null) {
            updateNumber();
            // The server's profile step 0 means the profile is still to be created
            if (user.getProfileStep() == 0 && !isFromAddNumber) {
                // Here the host receives profileVia through showMessage.
                host.showMessage(profileVia);
            } else {
                host.onUserLoaded(user, isFromAddNumber);
            }
        } else if (verifyLater) {
            host.onUserLoaded(null, isFromAddNumber);
        }
    }

    /**
     * A failed verification shows its message once.
     */
    private void consumeFailure(Event<FailureResponse> event) {
        if (event == null || event.isAlreadyHandled()) return;
        FailureResponse failure = event.getData();
        if (failure != null) {
            showMessage(failure.getMessage());
        }
    }

    private void consumeResendOtpResult(Event<Result<OtpResponseData>> event) {
        if (event == null || event.isAlreadyHandled()) return;
        Result<OtpResponseData> result = event.getData();
        if (result == null) return;
        if (result.isSuccessful()) {
            // A success without a message shows none.
            if (!CartTextUtils.isEmpty(result.getMsg())) {
                showMessage(result.getMsg());
            }
            // Only in verify-later mode does the new id replace otpId, so the next verify-later
            // request carries it.
            if (verifyLater && result.getData() != null && result.getData().getOtpid() != null) {
                otpId = result.getData().getOtpid();
            }
        } else {
            showMessage(result.getFailureResponse().getMessage());
        }
    }

    /**
     * Builds the request from the trimmed boxes, the country (falling back to the stored country
     * slug) and the user model's guest flag. For example, boxes 1, 2, empty and 4 give "124",
     * which fails the length check and raises INCORRECT_LENGTH without sending a request.
     */
    public final void verifyOtp() {
        dismissKeyboard();
        String otp = getOtpCode();
        String country = !CartTextUtils.isEmpty(this.country) ? this.country : PrefManager.getInstance().getCountrySlug();
        OTPVerificationRequestModel verificationRequestModel = new OTPVerificationRequestModel(otp, 0, country, 0, otpId, profileVia);
        AnalyticsLogger.logEvent("OtpClick", "OTP", new Bundle());
        verificationRequestModel.setIsGuest(viewModel.userModel.getIsGuest());
        // Only a new number in the add-number flow is marked ADD_NUMBER.
        if (isFromAddNumber && !isNumberAlreadyExist) {
            verificationRequestModel.setVerifyOtpVia("ADD_NUMBER");
        }
        SavedAddress savedAddress = viewModel.repository.appComponent.prefManager.getSavedAddress();
        if (savedAddress != null) {
            // Each side is null-checked; a missing one leaves the address unset.
            if (savedAddress.getDeliveryType() == 2 && savedAddress.getAddress() != null) {
                verificationRequestModel.setAddressId(savedAddress.getAddress().getId());
                verificationRequestModel.setAddressType(savedAddress.getAddress().getAddressType());
            } else if (savedAddress.getStore() != null) {
                verificationRequestModel.setAddressId(savedAddress.getStore().getId());
                verificationRequestModel.setAddressType(savedAddress.getStore().getAddressType());
            }
        }
        // The OTP must have exactly four digits before it is sent
        if (verificationRequestModel.getOtp().length() != 4) {
            viewModel.validationError.setValue(ValidationError.INCORRECT_LENGTH);
        } else {
            viewModel.requestInfo.setCode(102);
            // isNumberAlreadyExist is passed through to the view model.
            viewModel.verifyOtp(verificationRequestModel, isNumberAlreadyExist);
        }
    }

    public final void setVerifyButtonState(boolean buttonState) {
        if (isButtonEnabled == buttonState) return;

        AppStrings.StringResolver stringResolver = AppStrings.resolver;

        if (buttonState) {
            btVerify.setEnabled(true);
            ViewStyler.applyBackground(stringResolver, App.context, R.drawable.customize_btn_cont_bg, btVerify);
            AppContextHolder.applyTextColor(stringResolver, App.context, R.color.white, btVerify);
        } else {
            btVerify.setEnabled(false);
            ViewStyler.applyBackground(stringResolver, App.context, R.drawable.select_background, btVerify);
            AppContextHolder.applyTextColor(stringResolver, App.context, R.color.login_select_text_color, btVerify);
        }

        isButtonEnabled = buttonState;
    }

    /**
     * Whitespace in each box is trimmed away, so a box holding only a space adds nothing and the
     * result can be shorter than four.
     */
    public final String getOtpCode() {
        return et1.getText().toString().trim() + et2.getText().toString().trim() + et3.getText().toString().trim() + et4.getText().toString().trim();
    }

    /**
     * Only a string of exactly four characters is spread over the boxes, one character each, and
     * then verified at once; any other length is ignored. Setting each box's text also runs that
     * box's text watcher.
     */
    public final void fillOtpDigits(String otpCode) {
        if (otpCode.length() == 4) {
            et1.setText(String.valueOf(otpCode.charAt(0)));
            et2.setText(String.valueOf(otpCode.charAt(1)));
            et3.setText(String.valueOf(otpCode.charAt(2)));
            et4.setText(String.valueOf(otpCode.charAt(3)));
            // Puts the cursor after the last digit.
            et4.setSelection(Objects.requireNonNull(et4.getText()).length());
            verifyOtp();
        }
    }

    /**
     * Does nothing once unbind has cleared tvResend. Otherwise it shows the didnt_receive_code
     * text and enables and recolours the resend link. Outside the email flow it also shows the
     * email option, relabelled verify_later in verify-later mode.
     */
    public final void showResendOption() {
        if (tvResend != null) {
            tvTimer.setText(getString(R.string.didnt_receive_code));
            tvResend.setEnabled(true);
            AppContextHolder.applyTextColor(AppStrings.resolver, App.context, R.color.customise_blue, tvResend);
            if (!isFromEmail) {
                if(verifyLater){
                    tvOtpEmail.setText(getString(R.string.verify_later));
                }
                tvOtpEmail.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Resets the countdown to TIME_RESEND_OTP, disables and recolours the resend link, schedules a
     * new Timer and restarts SMS retrieval on the activity. restartTimer cancels the old timer
     * before calling this.
     */
    public final void startResendTimer() {
        secondsRemaining = TIME_RESEND_OTP;
        tvResend.setEnabled(false);
        tvResend.setTextColor(AppStrings.resolver.forContext(App.context).getColor(R.color.login_select_back_color));
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(OTPVerificationFragment.this), 0, 1000);
        // An activity that is not an OnBoardingActivity is cast to HomeActivity.
        if (getActivity() instanceof OnBoardingActivity) {
            ((OnBoardingActivity) Objects.requireNonNull(getActivity())).startSmsRetriever();
        } else {
            ((HomeActivity) Objects.requireNonNull(getActivity())).startSmsRetriever();
        }
    }

    /**
     * The code was accepted, so the resend countdown stops.
     */
    public final void onVerificationSuccess() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public final void resetOtpInput() {
        et1.setText("");
        et2.setText("");
        et3.setText("");
        et4.setText("");
        et1.requestFocus();
    }

    public final void restartTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        startResendTimer();
    }

    /**
     * Rebuilds the prompt. In the phone flow, the country code comes from the arguments when they
     * hold the country_code key, otherwise from the user model, with + removed; the number
     * likewise comes from the arguments or the user model. In the email flow, it shows the user
     * model's email, or the email argument when that is empty.
     */
    public final void updateDetailText() {
        if (!isFromEmail) {
            AppStrings.StringResolver stringResolver = AppStrings.resolver;
            TextView tvDetail = this.tvDetail;
            String formattedString1;
            String formattedString2;
            UserModel userModel = viewModel.userModel;
            String code = null;
            if (getArguments() != null && getArguments().containsKey(COUNTRY_CODE)) {
                code = countryCode;
            } else {
                code = userModel.getcCode();
            }
            formattedString2 = CartTextUtils.isEmpty(code) ? "" : code.replace("+", "");
            // Arabic uses the resource string itself as the format, with the code and the number
            // as its two arguments.
            if (PrefManager.isArabic()) {
                formattedString1 = String.format(stringResolver.forContext(App.context).
                        getString(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number_otp), formattedString2,
                    getArguments() != null && getArguments().containsKey(PHONE_NUMBER) ? phoneNumber : viewModel.userModel.getNumber());
            } else {
                // For example, prompt P, code "+12" and number "345678" give " P +12 345678",
                // since the + stripped above is added back by the pattern. formattedString3 is
                // then "+12 345678", exactly the tail that gets bolded.
                formattedString1 = String.format(Locale.ENGLISH, PrefManager.isArabic() ? " %s %s%s+" : " %s +%s %s", stringResolver.forContext(App.context).
                        getString(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number), formattedString2, getArguments() != null && getArguments().containsKey(PHONE_NUMBER) ? phoneNumber : viewModel.userModel.getNumber());

            }

            String formattedString3 = getArguments() != null && getArguments().containsKey(COUNTRY_CODE) ? countryCode + " " + phoneNumber :
                    viewModel.userModel.getcCode() + " " + viewModel.userModel.getNumber();

            SpannableString spannableString = new SpannableString(formattedString1);
            try {

                Typeface typeface = FontLoader.load(R.font.rubik_bold, App.context);

                // Bolds the tail of the text, the code and number. For example, with a 40-char
                // text and a 14-char formattedString3 it spans 26 to 40. A range outside the text
                // throws, and the catch leaves it plain.
                spannableString.setSpan(new CustomTypefaceSpan(typeface), (formattedString1.length()) - formattedString3.length(), formattedString1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                // If styling fails, leave the string unstyled
            }

            tvDetail.setText(spannableString);
        } else {
            this.tvDetail.setText(String.format(" %s %s", AppStrings.resolver.forContext(App.context).
                    getString(R.string.please_enter_the_4_digit_otp_sent_to_your_mobile_number), !CartTextUtils.isEmpty(viewModel.userModel.getEmail()) ? viewModel.userModel.getEmail() : email));
        }
    }

    /**
     * Country code and country fall back to the stored default code and country tag when empty.
     * The via is EMAIL, with the email attached, in the email flow and PHONE otherwise; profileVia
     * and otpId go with every request.
     */
    public final OTPRequestModel buildOtpRequest(String number) {
        OTPRequestModel otpRequestModel;
        if (isFromEmail) {
            otpRequestModel = new OTPRequestModel(number, CartTextUtils.isEmpty(countryCode) ? PrefManager.getInstance().getDefaultCountryCode() : countryCode,
                    CartTextUtils.isEmpty(country) ? PrefManager.getInstance().getCountryTag() : country, "EMAIL",profileVia,otpId);
            otpRequestModel.setEmail(email);
        } else {
            otpRequestModel = new OTPRequestModel(number, CartTextUtils.isEmpty(countryCode) ? PrefManager.getInstance().getDefaultCountryCode() : countryCode,
                    CartTextUtils.isEmpty(country) ? PrefManager.getInstance().getCountryTag() : country, "PHONE",profileVia,otpId);
        }
        return otpRequestModel;
    }


    /**
     * Sets the field to null so a second call does nothing.
     */
    public final void cancelCountdownTimer() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Where a verified number or login goes next.
     */
    public interface Callback {
        void popFragment();

        void onVerificationComplete(String phoneNumber, boolean fromCheckout);

        void addLoyaltyNumber(LoyaltyAddNumberRequest request);

        void openCreateProfile(String source);

        void onUserLoggedIn(UserModel userModel, String source);
    }

    /**
     * The attaching activity's side of the screen; onAttach throws without it. This fragment calls
     * onUserLoaded, showMessage, onAddNumberRequest and onEmailOtpRequested on it.
     */
    public interface Host extends LocationListener {
        void onUserLoaded(UserModel userModel, boolean isAddNumber);
        void onOtpRequested(String countryCode, boolean isFromAddNumber);
        void onEmailOtpRequested(OTPRequestModel phoneNo, String email);
        void showMessage(String message);
        void onAddNumberRequest(LoyaltyAddNumberRequest loyaltyAddNumberRequest);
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

    public void dismissKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    public void hideKeyBoard() {
        hideSoftKeyboard();
    }

    public void showInfoMessage(String message) {
        showMessage(message);
    }

    public void showMessage3(String message) {
        showMessage(message);
    }
}

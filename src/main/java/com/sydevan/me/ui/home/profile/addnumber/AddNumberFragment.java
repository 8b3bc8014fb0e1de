/*
 * Lets the user choose a country and enter a mobile number, then asks the view model for an OTP
 * and hands the outcome to the hosting activity through Host. onAttach requires the activity to
 * implement Host, and onCreate reads the IS_PROFILE argument. onCreateView then builds the view
 * models, wires the LiveData observers, preselects a country and installs the text and editor
 * listeners. applyCountry stores the chosen country and resets the input's length limit, dial
 * code, hint and flag, and the text watcher checks each edit against that country's prefix regex
 * and length. isProfile switches the title, the preselected country and the flags passed to
 * Host.onOtpRequested.
 */
package com.sydevan.me.ui.home.profile.addnumber;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.core.common.shared.support.internal.AddNumberViewModel;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppContextHolder;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.OtpViewModel;
import app.core.common.shared.support.internal.OtpViewModelFactory;
import app.core.common.shared.support.internal.OtpResponseCallback;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.TextStyler;
import androidx.lifecycle.ViewModelProvider;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.ViewStyler;

/**
 * The BindView fields are filled by ButterKnife in onCreateView and stay null until then.
 */
public class AddNumberFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    public AddNumberViewModel viewModel;

    /**
     * Set in onAttach; every callback that leaves this screen goes through it.
     */
    public Host host;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;

    /**
     * Country whose dial code, regexes and length drive validation; null until one is preselected
     * or picked, and the text watcher skips its checks while it is null.
     */
    public ContrySpecificValidation selectedCountry;
    @BindView(R.id.et_mobile_number)
    TextInputEditText etMobileNumber;
    @BindView(R.id.iv_flag)
    AppCompatImageView ivFlag;
    @BindView(R.id.tl_mobile_number)
    TextInputLayout tlMobileNumber;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    /**
     * Read from the IS_PROFILE argument in onCreate; true gives the add-number title and
     * preselection, false the fill-your-details flow based on the saved country.
     */
    public boolean isProfile = false;
    @BindView(R.id.tv_country_code)
    AppCompatTextView tvCountryCode;
    @BindView(R.id.bt_select)
    AppCompatButton btSelect;

    @Override
    public final void onAttach(@NonNull final Context context) {
        super.onAttach(context);

        // Fails fast when the context does not implement Host, so later host calls can rely on a
        // non-null host.
        if (context instanceof Host) {
            host = (Host) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null at this point; a missing IS_PROFILE key reads as false.
        isProfile = getArguments().getBoolean("IS_PROFILE");
    }

    /**
     * EMPTY_DATA shows the empty-number message and any other error the invalid-number message.
     */
    public static void handleValidationError(AddNumberFragment fragment, ValidationError validationError) {
        fragment.hideLoading();
        PrefManager prefManager = fragment.viewModel.repository.appComponent.prefManager;
        fragment.tlMobileNumber.setError(validationError == ValidationError.EMPTY_DATA
                ? prefManager.getPhoneNumberEmptyMessage() : prefManager.getPhoneNumberInvalidMessage());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_add_number, container, false);
        // Binding must come before any view access below; it fills the BindView fields and
        // attaches the click handlers through the generated binding class.
        ButterKnife.bind(this, view);


        final AppComponent component = AppComponent.getInstance();
        // Scoped to this fragment, so the view model survives configuration changes while the
        // fragment exists.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeSyncRepository(component)))
                .get(AddNumberViewModel.class);
        FragmentActivity activity = getActivity();
        // Activity-scoped, so the same instance is returned to any fragment of this activity that
        // asks for it.
        OtpViewModel otpViewModel = new ViewModelProvider(activity, new OtpViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()))).get(OtpViewModel.class);

        String language = viewModel.getLanguage();
        // Creates the shared settings singleton if no earlier code has.
        if (AppSettings.instance == null) {
            AppSettings.instance = new AppSettings();
        }
        // Only the language "Ar", in any case, lays the input out right-to-left; every other
        // language keeps left-to-right.
        tlMobileNumber.setLayoutDirection(language.equalsIgnoreCase("Ar") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        viewModel.logScreenView("PhoneNumber");
        // Same mapping as handleValidationError: EMPTY_DATA shows the empty message, any other
        // error the invalid message, after hiding the loading state.
        viewModel.validationResult.observe(getViewLifecycleOwner(), validationError -> {
            hideLoading();
            tlMobileNumber.setError(validationError ==
                    ValidationError.EMPTY_DATA ?
                    viewModel.repository.appComponent.prefManager.getPhoneNumberEmptyMessage() :
                    viewModel.repository.appComponent.prefManager.getPhoneNumberInvalidMessage());
        });
        // Receives the response of the country-switch request sent from the retry dialog below.
        viewModel.userUpdateResult.observe(getViewLifecycleOwner(), result -> {
            hideLoading();
            // The length limit is reset from saved preferences before the result is checked, so it
            // applies on failure too.
            etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PrefManager.getInstance().getPhoneLength())});
            // On success the country name is saved, config settings reapplied, the config cache
            // and coupon state cleared, the input emptied and the host told the country changed;
            // null means failure and only shows a message.
            if (result != null)  {
                PrefManager.setCountryName(selectedCountry.getCountry());
                viewModel.repository.applyConfigSettings();
                AppComponent component1 = AppComponent.getInstance();
                component1.configCache.clear();
                viewModel.repository.clearCouponState();
                etMobileNumber.setText("");
                host.onCountryChanged();
            } else {
                showMessage3(getString(R.string.txt_something_went_wrong));
            }
        });
        viewModel.otpEvent.observe(getViewLifecycleOwner(), otpResponseDataEvent -> {
            hideLoading();
            // Each event is handled once; an event already marked handled is ignored, so a
            // re-delivered value does not open the OTP screen twice.
            if (otpResponseDataEvent.isAlreadyHandled()) {
                return;
            } else if (otpResponseDataEvent.getData().getData() != null && !CartTextUtils.isEmpty(otpResponseDataEvent.getData().getData().getOtpid())) {
                // setFocusable(false) drops the current focus; setFocusableInTouchMode(true) then
                // lets the field take focus again on touch.
                etMobileNumber.setFocusable(false);
                etMobileNumber.setFocusableInTouchMode(true);
                // Passes isResend true and fromKey ADD_NUMBER; hideSkip is true outside profile
                // mode.
                host.onOtpRequested(etMobileNumber.getText().toString().trim(), selectedCountry
                        .getDefaultCCode(), selectedCountry.getCountry(), true, true, !isProfile,
                        "ADD_NUMBER", otpResponseDataEvent.getData().getData()
                                .getOtpid());
            }
        });

        viewModel.otpResult.observe(getViewLifecycleOwner(), otpResponseDataResult -> {
            hideLoading();
            if (otpResponseDataResult == null) {
                return;
            }
            // Either of these status codes opens the retry dialog instead of proceeding; any other
            // result proceeds only when it carries a non-empty otp id.
            if (otpResponseDataResult.getStatusCode() == 215 || otpResponseDataResult.getStatusCode() == 216) {
                DialogUtils.showRetryDialog(getContext(), selectedCountry.getDefaultCCode(), etMobileNumber.getText().toString(), new DialogUtils.DialogCallback() {
                    @Override
                    public void onPositive() {
                        // The positive action clears and re-enables the field so a different
                        // number can be entered.
                        etMobileNumber.setText("");
                        etMobileNumber.setEnabled(true);
                    }

                    @Override
                    public void onNegative() {
                        // The negative action validates the current number again against the
                        // country's full regex and, if it passes, sends an OTP request that
                        // carries the country, routing its response into userUpdateResult.
                        showEmptyState();
                        String phoneNumber = etMobileNumber.getText().toString().trim();
                        AddNumberRequest request = new AddNumberRequest(selectedCountry.getDefaultCCode(), phoneNumber,
                                selectedCountry.getCountry(), "PHONE", "OTP");
                        String phnRegex = selectedCountry.getPhnRegex();
                        String phnNo = request.getPhnNo();
                        Pattern pattern = Pattern.compile(phnRegex);
                        ValidationError error;
                        // Example: empty text gives EMPTY_DATA, text that fails the regex gives
                        // INCORRECT_LENGTH whatever the actual mismatch, and a match gives no
                        // error.
                        if (CartTextUtils.isEmpty(phnNo)) {
                            error = ValidationError.EMPTY_DATA;
                        } else if (!pattern.matcher(phnNo).matches()) {
                            error = ValidationError.INCORRECT_LENGTH;
                        } else {
                            error = null;
                        }
                        if (error != null) {
                            // Posting here reuses the validationResult observer above to hide
                            // loading and show the message.
                            viewModel.validationResult.setValue(error);
                        } else {
                            viewModel.otpStatus.setCode(100);
                            MutableLiveData response = new MutableLiveData<>();
                            // The call is asynchronous; OtpResponseCallback fills response, and
                            // addSource forwards each value to userUpdateResult so its observer
                            // performs the country switch.
                            ApiServiceManager.getInstance().apiService.sendOtpWithCountry(request)
                                    .enqueue(new OtpResponseCallback(response));
                            viewModel.userUpdateResult.addSource(response,
                                    value -> viewModel.userUpdateResult.setValue(value));
                        }
                    }
                });
            } else if (otpResponseDataResult.getData() != null && !CartTextUtils.isEmpty(otpResponseDataResult.getData().getOtpid())) {
                // isResend is false on this path; fromKey is ADD_NUMBER in profile mode and
                // SWITCH_PROFILE otherwise.
                host.onOtpRequested(etMobileNumber.getText().toString().trim(), selectedCountry
                        .getDefaultCCode(), selectedCountry.getCountry(), false, true, !isProfile,
                        isProfile ? "ADD_NUMBER" : "SWITCH_PROFILE",
                        otpResponseDataResult.getData().getOtpid());
            }
        });

        // In profile mode the first country without a profile is preselected, otherwise the saved country
        List<MultiProfileData> profiles = viewModel.repository.appComponent.prefManager.getMultiProfileData();
        AppComponent appComponent = viewModel.repository.appComponent;
        ContrySpecificValidation validation = null;
        // Preselection runs only when the config cache holds a config model; otherwise
        // selectedCountry stays null and no country is applied.
        if (appComponent.configCache.getValue() != null && appComponent.configCache.getValue().getConfigModel() != null) {
            List<ContrySpecificValidation> countries = AppUtils.getCountryValidations(appComponent.configCache);
            if (isProfile) {
                // with no saved profiles yet, every country is without one
                if (profiles == null) {
                    profiles = new ArrayList<>();
                }
                if (countries != null) {
                    // A copy is filtered while the original list is iterated, so the list being
                    // looped over is never modified. Example: countries A, B and C with profiles
                    // for A and C leave B, which becomes the selection.
                    List<ContrySpecificValidation> remaining = new ArrayList<>(countries);
                    for (ContrySpecificValidation country : countries) {
                        for (MultiProfileData profile : profiles) {
                            if (country.getCountry().equalsIgnoreCase(profile.getCountryName())) {
                                remaining.remove(country);
                                break;
                            }
                        }
                    }
                    // If every country already has a profile, nothing is preselected.
                    if (remaining.size() > 0) {
                        validation = remaining.get(0);
                    }
                }
            } else if (countries != null) {
                // The saved country slug is compared with each country code, ignoring case, and
                // the first match wins.
                String countrySlug = PrefManager.getCountrySlug();
                for (ContrySpecificValidation country : countries) {
                    if (countrySlug.equalsIgnoreCase(country.getCountry())) {
                        validation = country;
                        break;
                    }
                }
            }
        }
        selectedCountry = validation;
        if (selectedCountry != null) {
            // Runs before the text watcher is attached, so clearing the field here does not
            // trigger its checks.
            applyCountry(selectedCountry);
        }

        tvToolbarTitle.setText(isProfile ? R.string.add_number : R.string.fill_your_details);

        etMobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Every edit first clears the shown error; onTextChanged sets it again if the new
                // text fails.
                tlMobileNumber.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (s.length() > 0 && selectedCountry != null) {
                    // A leading 0 is skipped for the prefix check once there are two or more
                    // characters. Example: "05" is checked as "5", while a lone "0" is checked as
                    // "0".
                    String startingtext = "";
                    if (s.length() > 1) {
                        if (s.toString().charAt(0) == '0') {
                            startingtext = s.toString().substring(1);

                        } else {
                            startingtext = s.toString();

                        }
                    } else {
                        startingtext = s.toString();
                    }
                    if (selectedCountry != null) {
                        // Only the start of the number is checked here, against the country's
                        // starting-digits regex; the full regex is applied when the OTP is
                        // requested.
                        boolean checkForNumber = AppUtils3.matchesPattern(startingtext, selectedCountry.getNumberStartWithRegex());
                        if (!checkForNumber) {
                            tlMobileNumber.setError(viewModel.repository.component.prefManager.getPhoneNumberInvalidMessage());
                        } else {
                            tlMobileNumber.setError(null);
                        }
                    } else {
                        tlMobileNumber.setError(null);
                    }
                    String nextText = "";
                    // At exactly the country's phone length the button takes the active style. A
                    // leading 0 at that length is stripped and the text set again, which re-enters
                    // this watcher with one character fewer and resets the button, after which
                    // this call goes on and applies the active style.
                    if (s.toString().length() == selectedCountry.getPhnLength()) {
                        if (s.toString().charAt(0) == '0') {
                            nextText = s.toString().substring(1);
                            etMobileNumber.setText(nextText);
                            etMobileNumber.setSelection(nextText.length());
                        }
                        AppContextHolder.Companion companion = AppContextHolder.Companion;
                        ViewStyler.applyBackground(companion, App.appContext, R.drawable.customize_btn_cont_bg, btSelect);
                        TextStyler.applyTextColor(companion, App.appContext, R.color.white, btSelect);

                    } else {
                        // Shorter text keeps the default button style.
                        styleSelectButton(AddNumberFragment.this);
                    }
                } else {
                    // Empty text, or no selected country, resets the button and clears the error.
                    styleSelectButton(AddNumberFragment.this);
                    tlMobileNumber.setError(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etMobileNumber.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false lets the editor's default handling of the action run as well.
            final boolean isEnterPressed = actionId == EditorInfo.IME_ACTION_DONE;
            if (isEnterPressed) {
                // Only the Done action triggers the same OTP request as the select button.
                showEmptyState();
                viewModel.requestOtp(selectedCountry, etMobileNumber.getText().toString().trim());
            }
            return false;
        });
        AppUtils2.disableTextSelection(etMobileNumber);
        return view;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_back, R.id.bt_select, R.id.ll_country})
    public void onViewClicked(View view) {
        // One handler serves the three bound click views, dispatched on view id.
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftKeyboard();
                host.onBackClicked();
                break;
            case R.id.bt_select:
                showEmptyState();
                // The view model validates and sends the request; its outcome returns through the
                // observers set in onCreateView.
                viewModel.requestOtp(selectedCountry, etMobileNumber.getText().toString().trim());
                break;
            case R.id.ll_country:
                // The country picker opens only when a config model is cached; otherwise the click
                // does nothing.
                if (AppComponent.getInstance().configCache.getValue() != null &&
                        AppComponent.getInstance().configCache.getValue().getConfigModel() != null) {

                    // The picked item is cast to ContrySpecificValidation and applied through
                    // applyCountry.
                    DialogUtils.showCountryPickerSheet(getActivity(), getString(R.string.select_country), getString(R.string.please_select_country), getString(R.string.confirm), AppUtils.getCountryValidations(AppComponent.getInstance().configCache),
                            false, true, isProfile, false,
                            selected -> applyCountry((ContrySpecificValidation) selected));
                }
                break;
        }
    }

    /**
     * Default look of the select button, used while the number is not at full length.
     */
    public static void styleSelectButton(AddNumberFragment fragment) {
        AppContextHolder.Companion companion = AppContextHolder.Companion;
        ViewStyler.applyBackground(companion, App.appContext, R.drawable.select_background, fragment.btSelect);
        TextStyler.applyTextColor(companion, App.appContext, R.color.login_select_text_color, fragment.btSelect);
    }

    /**
     * Null input leaves everything unchanged. Clearing the text runs the text watcher when it is
     * attached, which resets the button style and error.
     */
    public final void applyCountry(ContrySpecificValidation selectedCountry) {
        if (selectedCountry != null) {
            this.selectedCountry = selectedCountry;
            etMobileNumber.setText("");
            // setFilters replaces any earlier filter, including the one set from saved
            // preferences.
            etMobileNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(selectedCountry.getPhnLength())});
            tvCountryCode.setText(selectedCountry.getDefaultCCode());
            tlMobileNumber.setHelperText(String.format("%s %s", getString(R.string.eg_hint), selectedCountry.getMobilNumberHint()));
            tvDescription.setText(String.format("%s %s", getString(R.string.checkout_add_number), selectedCountry.getFullCountryName()));

            // The flag image path is built from the saved home image URL and the country code.
            Glide.with(requireContext()).load(AppUtils3.getCountryFlagPath(AppComponent.getInstance().prefManager.getHomeImageUrl(), selectedCountry.getCountry())).into(ivFlag);
        }
    }


    /**
     * Implemented by the hosting activity; onAttach rejects any other context.
     */
    public interface Host {

        /**
         * phoneNumber is the trimmed input, code the country's default dial code, country its
         * code, and otpid the id from the OTP response.
         */
        void onOtpRequested(String phoneNumber, String code, String country, boolean
                isResend, boolean isFocusChange, boolean hideSkip, String fromKey, String otpid);

        void onBackClicked();

        void onCountryChanged();
    }
}

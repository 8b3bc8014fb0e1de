/*
 * Collects an email and sends an email OTP request through an OtpViewModel shared with the
 * activity; the outcome comes back through the observer of the resend result. onAttach must find
 * the host callbacks before the view is built. onViewCreated then wires the field, the submit and
 * back buttons and the observer, and sendEmailOtp builds the request from the arguments. The
 * arguments may carry a prefilled email under EMAIL and an earlier request model under
 * OTP_REQUEST_MODEL.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.ViewModelProvider;

import com.kfc.me.R;
import com.sydevan.me.data.model.OTPRequestModel;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.OtpViewModel;
import app.core.common.shared.support.internal.OtpViewModelFactory;

/**
 * Asks for the user email and sends the OTP to it. The host opens the OTP screen once the OTP id
 * is back (see EmailOtpObserver).
 */
public class EmailVerificationFragment extends BaseFragment {
    /**
     * Argument keys: OTP_REQUEST_MODEL holds a parcelable OTPRequestModel that sendEmailOtp
     * reuses, and EMAIL holds a string that is shown in the field at start.
     */
    public static final String OTP_REQUEST_MODEL = "OTP_REQUEST_MODEL";
    public static final String EMAIL = "EMAIL";
    public EmailVerificationCallbacks listener;
    public OtpViewModel viewModel;
    public AppCompatEditText etEmail;
    public AppCompatButton btSubmit;

    /**
     * Implemented by the host activity; onAttach throws otherwise.
     */
    public interface EmailVerificationCallbacks {
        void onLoginRequested(boolean dataFlag, boolean isOnboarding, boolean isFromEmail, String otpId, String email,
                              boolean verifyLater, String profileVia);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof EmailVerificationCallbacks)) {
            // Thrown during attach, so a host without the callbacks fails at once instead of when
            // the OTP result arrives.
            throw new IllegalStateException("Host must imp");
        }
        listener = (EmailVerificationCallbacks) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to requireActivity, so the activity and any fragment asking with the same owner
        // get the same OtpViewModel instance, and it survives configuration changes.
        viewModel = new ViewModelProvider(requireActivity(), new OtpViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()))).get(OtpViewModel.class);
        etEmail = view.findViewById(R.id.et_email);
        btSubmit = view.findViewById(R.id.btn_submit);
        // The button starts disabled, and the prefill below runs before the text watcher is added.
        // The watcher therefore does not see a prefilled email, and nothing in this method enables
        // the button for it.
        btSubmit.setEnabled(false);
        if (getArguments() != null && getArguments().containsKey(EMAIL)) {
            etEmail.setText(getArguments().getString(EMAIL));
        }
        etEmail.addTextChangedListener(new EmailTextWatcher(this));
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmailOtp();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, and
        // avoids stacking observers when the view is rebuilt.
        viewModel.resendOtpResult.observe(getViewLifecycleOwner(), new EmailOtpObserver(this));
    }

    /**
     * The request model from the phone step is sent again with the entered email.
     */
    public final void sendEmailOtp() {
        // With no arguments or no stored model, a fresh OTPRequestModel is used, so the request
        // then carries only the channel and the email set below.
        OTPRequestModel model = getArguments() != null ? (OTPRequestModel) getArguments().getParcelable(OTP_REQUEST_MODEL) : null;
        if (model == null) {
            model = new OTPRequestModel();
        }
        model.setOtpVia("EMAIL");
        // A null Editable gives an empty string; otherwise leading and trailing spaces are
        // trimmed, so they never reach the request.
        model.setEmail(etEmail.getText() == null ? "" : etEmail.getText().toString().trim());
        showProgressDialog();
        viewModel.resendOtp(model);
    }
}

/*
 * Reacts to the result of an OTP verification for a view model. On success it logs analytics,
 * keeps the user on the view model, and for a completed profile saves it to preferences and
 * refreshes login state and analytics properties, then publishes verifiedEvent; on failure it logs
 * the message and publishes failureEvent carrying the view model's shared FailureResponse.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.os.Bundle;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.OTPVerificationRequestModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.pelrolia.sdk.common.events.CTLoyaltyEvents;

public final class OtpResultObserver implements Observer {
    public final OtpViewModel viewModel;
    public final boolean multiProfile;
    public final OTPVerificationRequestModel request;

    public OtpResultObserver(OtpViewModel viewModel, boolean multiProfile,
                      OTPVerificationRequestModel request) {
        this.viewModel = viewModel;
        this.multiProfile = multiProfile;
        this.request = request;
    }

    @Override
    public void onChanged(Object resource) {
        // The cast is unchecked; the observed value must be a Result of UserModel.
        Result<UserModel> result = (Result<UserModel>) resource;
        HomeSyncRepository repository = viewModel.repository;
        if (result.isSuccessful()) {
            AnalyticsTracker.logEvent("OtpSuccess", "OTP", new Bundle());
            UserModel data = result.getData();
            // The user is stored even when null or incomplete, and verifiedEvent below is sent in
            // every successful case.
            viewModel.user = data;
            // A profile step of 1 means the user profile is complete
            if (data != null && data.getProfileStep() == 1) {
                AppComponent appComponent = repository.appComponent;
                boolean sameCountry = PrefManager.getSelectedCountry().equalsIgnoreCase(viewModel.user.getCountry());
                PrefManager prefManager = appComponent.prefManager;
                // The general user entry is saved only when the selected country matches the
                // user's country ignoring case, or for a multi-profile flow, whereas
                // saveUserForKey below runs in every completed-profile case.
                if (sameCountry || multiProfile) {
                    prefManager.saveUser(viewModel.user);
                }
                viewModel.updateLoginState();
                repository.setUserAnalyticsData();
                if (multiProfile) {
                    // For multi-profile logins the status flag is set to failure and the stored
                    // multi-profile data is dropped.
                    PrefsUtils.putString(prefManager.prefs, "PROFILE_STATUS", "failure");
                    prefManager.prefs.edit().remove("MULTI_PROFILE_DATA").apply();
                }
                prefManager.saveUserForKey(PrefManager.getInstance().getCurrentKey(), viewModel.user);
                AnalyticsTracker.trackLoginMethod("phone", "OTP");
                String country = PrefManager.getSelectedCountry();
                App.analytics.setUserProperty("select_country", country);
            }
            if (request.getVerifyOtpVia().equalsIgnoreCase("ADD_NUMBER") && viewModel.user != null) {
                CTLoyaltyEvents.INSTANCE.updatePropertiesWithNumber(0, viewModel.user.getNumber(), viewModel.user.getcCode());
            }
            Event<UserModel> event = new Event<>(result.getData());
            viewModel.verifiedEvent.setValue(event);
        } else {
            String message = result.getFailureResponse().getMessage();
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", message);
            AnalyticsTracker.logEvent("OtpFailure", "Login", bundle);
            String failureMessage = result.getFailureResponse().getMessage();
            // The same FailureResponse instance is overwritten on each failure and wrapped in a
            // new Event.
            FailureResponse failure = viewModel.failure;
            failure.setMessage(failureMessage);
            failure.setCode(result.getFailureResponse().getCode());
            failure.setStatus(result.getFailureResponse().getStatus());
            viewModel.failureEvent.setValue(new Event<>(failure));
        }
    }
}

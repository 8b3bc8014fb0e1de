package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.AddNumberRequest;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.otp.OtpResponseData;
import com.sydevan.me.data.preference.PrefManager;

import java.util.regex.Pattern;

/**
 * Adds a phone number to the profile: the number is checked against the picked country's rule
 * and a code is requested for it.
 */
public final class AddNumberViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    public final MutableLiveData<ValidationError> validationResult = new MutableLiveData<>();
    public final MediatorLiveData<Object> userUpdateResult = new MediatorLiveData<>();
    public final MutableLiveData<Event<Result<OtpResponseData>>> otpEvent = new MutableLiveData<>();
    public final MediatorLiveData<Result<OtpResponseData>> otpResult = new MediatorLiveData<>();
    /**
     * Its code tells which request ran last (100 for a code request).
     */
    public final FailureResponse otpStatus = new FailureResponse();

    public AddNumberViewModel(HomeSyncRepository repository) {
        this.repository = repository;
    }

    public final String getLanguage() {
        return repository.appComponent.prefManager.getLanguage();
    }

    public final void logScreenView(String screenName) {
        AnalyticsTracker.trackScreen(screenName);
    }

    /**
     * An empty number reports EMPTY_DATA and one that breaks the country's rule INCORRECT_LENGTH;
     * otherwise the code is requested and its result reaches otpResult.
     */
    public final void requestOtp(ContrySpecificValidation country, String phoneNumber) {
        ValidationError error = null;
        if (CartTextUtils.isEmpty(phoneNumber)) {
            error = ValidationError.EMPTY_DATA;
        } else if (!Pattern.compile(country.getPhnRegex()).matcher(phoneNumber).matches()) {
            error = ValidationError.INCORRECT_LENGTH;
        }
        if (error != null) {
            validationResult.setValue(error);
            return;
        }
        AddNumberRequest request = new AddNumberRequest(country.getDefaultCCode(), phoneNumber, country.getCountry(), "PHONE", "OTP");
        otpStatus.setCode(100);
        MutableLiveData response = new MutableLiveData<>();
        ApiServiceManager.getInstance().apiService.sendOtpWithCountry(request).enqueue(new OtpResponseCallback(response));
        otpResult.addSource(response, value -> otpResult.setValue((Result<OtpResponseData>) value));
    }
}

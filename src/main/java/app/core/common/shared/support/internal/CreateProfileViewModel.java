package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.ProfileRequest;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.ValidationError;

/**
 * State of the create-profile form: the field errors, the save button and the profile API result.
 */
public final class CreateProfileViewModel extends ViewModel {
    public final HomeSyncRepository repository;
    /**
     * The same repository as repository.
     */
    public final HomeSyncRepository otpRepository;
    public final FailureResponse failureResponse = new FailureResponse();
    /**
     * Its code tells which request ran last (104 for a profile save).
     */
    public final FailureResponse requestStatus = failureResponse;
    public final MutableLiveData<FailureResponse> profileState = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
    /**
     * Failures of a save are posted to failureEvent itself.
     */
    public final MutableLiveData<Event<FailureResponse>> saveState = failureEvent;
    public final MutableLiveData<Event<ValidationError>> emailError = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> mobileError = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> nameError = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveButtonEnabled = new MutableLiveData<>();
    public final MutableLiveData<Event<Boolean>> validationResult = new MutableLiveData<>();
    public final MediatorLiveData<Event<Result>> resultLiveData = new MediatorLiveData<>();
    public final MutableLiveData<Event<Result>> createProfileResult = new MutableLiveData<>();

    public CreateProfileViewModel(HomeSyncRepository repository) {
        this.repository = repository;
        this.otpRepository = repository;
    }

    /**
     * The save button is enabled only while the number, email and name together pass the
     * profile validation.
     */
    public final void validateForm(String mobileNumber, String email, String name) {
        ProfileRequest request = new ProfileRequest(mobileNumber, email, name, null, null);
        ProfileValidator validator = new ProfileValidator(request, repository.appComponent.prefManager.getPhoneRegex());
        saveButtonEnabled.setValue(validator.isValid());
    }

    /**
     * The fields were filled from a saved user, so the button state follows that user's data.
     */
    public final void prefillFields(String mobileNumber, String email, String name) {
        validateForm(mobileNumber == null ? "" : mobileNumber, email == null ? "" : email, name == null ? "" : name);
    }
}

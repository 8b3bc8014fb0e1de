/*
 * Holds a UserRepository and the live feeds that a profile screen observes. Each feed wraps its
 * value in an Event.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;

/**
 * The user's profile: a fetched user is published on userLiveData, a failure's message on
 * errorLiveData.
 */
public final class ProfileViewModel extends ViewModel {
    public final UserRepository userRepository;
    /**
     * A single FailureResponse is created with the view model and kept for its whole life.
     */
    public final FailureResponse failureResponse = new FailureResponse();
    public final MutableLiveData<Event<Result>> userLiveData = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> errorLiveData = new MutableLiveData<>();

    public ProfileViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
    }
}

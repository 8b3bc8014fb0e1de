package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;

/**
 * Outcome of one request: a success is published whole on resultLiveData; a failure copies its
 * message into the shared failureResponse, which is then published on failureEvent.
 */
public final class RequestViewModel extends ViewModel {
    public final MutableLiveData<Result> resultLiveData = new MutableLiveData<>();
    public final FailureResponse failureResponse = new FailureResponse();
    public final MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();
}

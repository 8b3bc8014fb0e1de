package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.Result;

/**
 * View model of the splash screens: the results of their requests, and the failure of the last
 * one that failed.
 */
public final class ResultViewModel extends InstructionsViewModel {
    public final CacheClearer cacheClearer;
    /**
     * Carries the answers of the requests the screen starts; each request adds its own source.
     */
    public final MediatorLiveData mediator = new MediatorLiveData();
    public final MutableLiveData sessionLiveData = new MutableLiveData();
    public final MutableLiveData<Event<Result>> resultEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureLiveData = new MutableLiveData<>();
    public final FailureResponse failureResponse = new FailureResponse();

    public ResultViewModel(CacheClearer cacheClearer) {
        super(cacheClearer);
        this.cacheClearer = cacheClearer;
    }

    /**
     * A loaded user's data is synced before the screen moves on, as onboarding does.
     */
    public final void onUserLoaded() {
        cacheClearer.syncAllData();
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.kfc.me.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the account deletion flow: the feedback areas offered, which of them are picked, and
 * the screen, binding and callbacks the deletion results go to; it loads the areas and sends the
 * deletion.
 */
public final class AccountDeleteViewModel {
    public static final int initMarker = 0;

    public AccountDeleteView view;
    public DeleteAccountBinding binding;
    public AccountDeleteCallback callback;
    public AccountEventLogger eventLogger;
    public List<FeedbackKeyArea> feedbackAreas = new ArrayList<>();
    public final MutableLiveData<Event<List<FeedbackKeyArea>>> feedbackAreasEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<Integer>> deleteEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<FailureResponse>> failureEvent = new MutableLiveData<>();

    public final void showFailure(FailureResponse failureResponse) {
        if (view != null) {
            view.showFailure(failureResponse);
        }
    }

    /**
     * Asks the backend for the feedback areas the screen offers.
     */
    public final void loadFeedbackAreas() {
        AppComponent.getInstance().apiServiceManager.apiService.getDeleteAccountReasons().enqueue(new NetworkCallback<List<FeedbackKeyArea>>() {
            @Override
            public void onResponse(Result<List<FeedbackKeyArea>> result) {
                if (result.isSuccessful()) {
                    feedbackAreasEvent.setValue(new Event<>(result.getData()));
                } else {
                    failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }

    /**
     * Deletes the account with the picked feedback areas; the answer's status code goes to
     * deleteEvent.
     */
    public final void deleteAccount() {
        List<FeedbackKeyArea> picked = new ArrayList<>();
        for (FeedbackKeyArea area : feedbackAreas) {
            if (area.selected) {
                picked.add(area);
            }
        }
        if (callback != null) {
            callback.showLoader(true);
        }
        AppComponent.getInstance().apiServiceManager.apiService.deleteAccount(picked).enqueue(new NetworkCallback<Object>() {
            @Override
            public void onResponse(Result<Object> result) {
                if (result.isSuccessful()) {
                    deleteEvent.setValue(new Event<>(result.getStatusCode()));
                } else {
                    failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
    }

    /**
     * Flips the area at position; the adapter shows the new state. The account is deleted with at
     * least one area chosen: the delete button is enabled only then.
     */
    public final void toggleFeedbackArea(int position) {
        FeedbackKeyArea area = feedbackAreas.get(position);
        area.selected = !area.selected;
        boolean anyChosen = false;
        for (FeedbackKeyArea each : feedbackAreas) {
            anyChosen |= each.selected;
        }
        binding.root.findViewById(R.id.btn_delete_account).setEnabled(anyChosen);
    }
}

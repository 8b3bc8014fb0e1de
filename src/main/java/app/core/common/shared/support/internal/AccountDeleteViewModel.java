package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the account deletion flow: the feedback areas offered, which of them are picked, and
 * the screen, binding and callbacks the deletion results go to.
 */
public final class AccountDeleteViewModel {
    public static final int initMarker = 0;

    public AccountDeleteView view;
    public DeleteAccountBinding binding;
    public AccountDeleteCallback callback;
    public AccountEventLogger eventLogger;
    public List<FeedbackKeyArea> feedbackAreas = new ArrayList<>();

    public final void showFailure(FailureResponse failureResponse) {
        if (view != null) {
            view.showFailure(failureResponse);
        }
    }

    /**
     * Flips the area at position; the adapter shows the new state.
     */
    public final void toggleFeedbackArea(int position) {
        FeedbackKeyArea area = feedbackAreas.get(position);
        area.selected = !area.selected;
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A failure the location view model reports, as a one-shot Event, is shown by the screen (kind 4
 * on the address screen, kind 9 on drive-thru). Events already handled are skipped.
 */
public final class LocationEventObserver implements Observer<Object> {
    public final LocationBaseFragment fragment;
    public final int kind;

    public LocationEventObserver(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled() && event.peekContent() instanceof FailureResponse) {
            fragment.handleFailure((FailureResponse) event.getData());
        }
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

/**
 * Shows the failures a location screen's view model posts (a FailureResponse, possibly wrapped in
 * an Event, which is shown once) and hides the loader.
 */
public final class ErrorObserver implements Observer<Object> {

    public final BaseFragment fragment;
    public final int kind;

    public ErrorObserver(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Object failure = value;
        if (value instanceof Event) {
            if (((Event) value).isAlreadyHandled()) {
                return;
            }
            failure = ((Event) value).getData();
        }
        if (failure instanceof FailureResponse && fragment.isAdded()) {
            fragment.dismissProgressDialog();
            fragment.showFailure((FailureResponse) failure);
        }
    }
}

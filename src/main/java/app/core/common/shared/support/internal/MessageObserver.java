package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * Shows the messages a location screen's view model posts, as plain text or wrapped in an Event
 * (an event is shown once). Empty messages are ignored.
 */
public final class MessageObserver implements Observer<Object> {

    public final BaseFragment fragment;
    public final int kind;

    public MessageObserver(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        Object message = value;
        if (value instanceof Event) {
            if (((Event) value).isAlreadyHandled()) {
                return;
            }
            message = ((Event) value).getData();
        }
        if (message instanceof String && !((String) message).isEmpty() && fragment.isAdded()) {
            fragment.showMessage((String) message);
        }
    }
}

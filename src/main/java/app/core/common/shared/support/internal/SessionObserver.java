package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Observes the session feed of the splash screen. kind 27 receives the failure of a session
 * request: the progress is hidden and the failure shown once.
 */
public final class SessionObserver implements Observer<Object> {
    public final SplashVideoFragment fragment;
    public final int kind;

    public SessionObserver(SplashVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 27 && value != null) {
            Event<FailureResponse> event = (Event<FailureResponse>) value;
            if (!event.isAlreadyHandled()) {
                fragment.dismissProgressDialog();
                fragment.showFailure(event.getData());
            }
        }
    }
}

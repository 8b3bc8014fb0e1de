package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * Hands the reply to a submitted rating to the track order status screen.
 */
public final class FeedbackObserver implements Observer<Event> {
    public final TrackOrderStatusFragment fragment;
    public final int kind;

    public FeedbackObserver(TrackOrderStatusFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Event event) {
        TrackOrderStatusFragment.handleRatingResponse(fragment, event);
    }
}

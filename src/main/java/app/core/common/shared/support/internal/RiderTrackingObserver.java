package app.core.common.shared.support.internal;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;

/**
 * Starts tracking the screen's order once the stored tracking login holds an access token. An
 * event already handled, or a login without a token, does nothing.
 */
public final class RiderTrackingObserver implements Observer<Event<RiderTrackingLoginModel>> {
    public final RiderTrackingFragment fragment;
    public final int kind;

    public RiderTrackingObserver(RiderTrackingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<RiderTrackingLoginModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        RiderTrackingLoginModel login = event.getData();
        if (login != null && !TextUtils.isEmpty(login.getAccessToken())
                && fragment.viewModel != null && fragment.orderInfo != null) {
            fragment.viewModel.trackOrder(fragment.orderInfo.getId());
        }
    }
}

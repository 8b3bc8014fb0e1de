package app.shared.core.common.base.support;

import android.os.Bundle;

/**
 * An attribution event, named by the token the attribution service gave it.
 */
public final class TrackingEvent {
    public final String eventToken;

    public TrackingEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    // Parameters sent along with the event.
    public final Bundle parameters = new Bundle();

    public void addParameter(String key, String value) {
        parameters.putString(key, value);
    }
}

package app.shared.core.common.base.support;

/**
 * An attribution event, named by the token the attribution service gave it.
 */
public final class TrackingEvent {
    public final String eventToken;

    public TrackingEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}

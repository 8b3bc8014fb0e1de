package app.core.common.shared.support.internal;

/**
 * Tracks whether its owner is between ON_START and ON_STOP.
 */
public class VisibilityTracker {
    public boolean isStarted;
}

package app.core.common.shared.support.internal;

/**
 * Repository behind the rating feedback screen; review rows are written through its data manager.
 */
public final class RatingFeedbackTask {
    public final AppComponent dataManager;

    public RatingFeedbackTask(AppComponent dataManager) {
        this.dataManager = dataManager;
    }
}

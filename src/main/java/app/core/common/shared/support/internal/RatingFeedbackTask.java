package app.core.common.shared.support.internal;

/**
 * Repository behind the rating feedback screen; review rows are written through its data manager.
 */
public final class RatingFeedbackTask {
    public final DataManager dataManager;

    public RatingFeedbackTask(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}

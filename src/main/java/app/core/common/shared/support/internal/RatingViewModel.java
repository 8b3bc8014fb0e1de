package app.core.common.shared.support.internal;

/**
 * The rating view model under the name the order status screens use.
 */
public final class RatingViewModel extends RatingFeedbackViewModel {
    public RatingViewModel(HomeSyncRepository repository) {
        super(repository);
    }
}

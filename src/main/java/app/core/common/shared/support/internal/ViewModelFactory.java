package app.core.common.shared.support.internal;

public final class ViewModelFactory extends ModelProvider.InstanceFactory
{
    public final RatingFeedbackTask repository;

    public ViewModelFactory( RatingFeedbackTask repository ) {
        this.repository = repository;
    }

    @Override
    public <T extends BaseViewModel> T create(java.lang.Class<T> modelClass) {
        if( RatingFeedbackViewModel.class.isAssignableFrom( modelClass ) ) {
            try {
                return (T) new RatingFeedbackViewModel( repository );
            }
            catch ( Exception ignored) {}
        }
        return super.create(modelClass);
    }
}

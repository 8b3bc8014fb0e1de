package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory
{
    public final RatingFeedbackTask repository;

    public ViewModelFactory( RatingFeedbackTask repository ) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(java.lang.Class<T> modelClass) {
        if( RatingFeedbackViewModel.class.isAssignableFrom( modelClass ) ) {
            try {
                return (T) new RatingFeedbackViewModel( repository );
            }
            catch ( Exception ignored) {}
        }
        return super.create(modelClass);
    }
}

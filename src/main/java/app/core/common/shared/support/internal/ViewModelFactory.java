/*
 * ViewModel factory that hands the stored repository to the requested class's one-argument
 * constructor, falling back to the no-argument creation of NewInstanceFactory.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory
{
    /**
     * The repository (or component) that the screens hand in; each view model takes it through
     * its one-argument constructor.
     */
    public final Object repository;

    public ViewModelFactory( Object repository ) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(java.lang.Class<T> modelClass) {
        // RatingFeedbackViewModel and its subclasses are built directly; any exception, such as a
        // failed cast of the repository, is swallowed and reflection is tried next.
        if( RatingFeedbackViewModel.class.isAssignableFrom( modelClass ) ) {
            try {
                return (T) new RatingFeedbackViewModel( (RatingFeedbackTask) repository );
            }
            catch ( Exception ignored) {}
        }
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            // isInstance is false for a null repository, so a null repository always ends in
            // super.create.
            if (parameters.length == 1 && parameters[0].isInstance(repository)) {
                try {
                    return modelClass.cast(constructor.newInstance(repository));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        }
        return super.create(modelClass);
    }
}

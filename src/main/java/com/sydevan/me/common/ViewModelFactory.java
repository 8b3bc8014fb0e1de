package com.sydevan.me.common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

/**
 * Builds a view model from the repository it was given: the model class must have a public
 * constructor taking that repository (for example HomeWidgetsViewModel with a HomeWidgetsPresenter).
 * Any other class is created by the parent factory.
 */
public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final Object repository;

    public ViewModelFactory(Object repository) {
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        for (Constructor<?> constructor : modelClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(repository)) {
                try {
                    return modelClass.cast(constructor.newInstance(repository));
                } catch (Exception e) {
                    throw new RuntimeException("Cannot create an instance of " + modelClass, e);
                }
            }
        }
        return super.create(modelClass);
    }
}

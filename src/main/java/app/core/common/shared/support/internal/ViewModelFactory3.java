package app.core.common.shared.support.internal;

public final class ViewModelFactory3 extends ModelProvider.AbstractFactory {
    public final DataRepository repository;

    public ViewModelFactory3(DataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final <T extends ModelType> T create(Class<T> modelClass) {
        if (ManagedViewModel.class.isAssignableFrom(modelClass)) {
            try {
                ManagedViewModel managedViewModel = new ManagedViewModel(this.repository);
                return (T) managedViewModel;
            } catch (Exception e) {
                return super.create(modelClass);
            }
        } else {
            return super.create(modelClass);
        }
    }
}

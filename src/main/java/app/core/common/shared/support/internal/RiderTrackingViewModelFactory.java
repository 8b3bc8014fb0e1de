/*
 * Gives the view model provider a RiderTrackingViewModel built over the stored repository; any
 * other requested class falls through to NewInstanceFactory's reflective creation.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class RiderTrackingViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final OrderStatusRepository repository;

    public RiderTrackingViewModelFactory(OrderStatusRepository orderStatusRepository) {
        this.repository = orderStatusRepository;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also matches a request for a supertype, such as ViewModel itself, so
        // that request gets this model too.
        if (RiderTrackingViewModel.class.isAssignableFrom(modelClass)) {
            try {
                return (T) new RiderTrackingViewModel(this.repository);
            } catch (Exception e) {
            }
        }
        return super.create(modelClass);
    }
}

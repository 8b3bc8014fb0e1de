/*
 * A view model factory that builds CheckOutViewModel with itself as the argument, so the view
 * model reaches the manager, the component and the preferences through it. Any other requested
 * class falls back to NewInstanceFactory's no-argument construction.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sydevan.me.data.preference.PrefManager;

/**
 * Makes the checkout view model and stays its repository: the checkout manager, the component and
 * the preferences, under the names the checkout callers use.
 */
public final class CheckOutRepository extends ViewModelProvider.NewInstanceFactory {
    public final CheckOutManager checkOutManager;
    public final CheckOutManager dataManager;
    public final AppComponent appComponent;
    public final AppComponent localDataSource;
    public final PrefManager localSource;

    public CheckOutRepository(CheckOutManager checkOutManager) {
        this.checkOutManager = checkOutManager;
        this.dataManager = checkOutManager;
        this.appComponent = checkOutManager.appComponent;
        this.localDataSource = checkOutManager.appComponent;
        // The preferences reference is read once, at construction, from the manager's component.
        this.localSource = checkOutManager.appComponent.prefManager;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is also true when a superclass such as ViewModel is requested, and that
        // request also gets a CheckOutViewModel.
        if (CheckOutViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new CheckOutViewModel(this);
        }
        return super.create(modelClass);
    }

    public final boolean isArabic() {
        return PrefManager.isArabic();
    }
}

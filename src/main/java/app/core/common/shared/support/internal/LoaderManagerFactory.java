/*
 * Creates a LifecycleLoaderManager for a lifecycle holder and declares the callbacks a loader
 * client implements. The holder must also implement ViewModelStoreProvider, or the cast throws
 * ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.os.Bundle;

public abstract class LoaderManagerFactory {
    public static LifecycleLoaderManager createLoaderManager(LifecycleHolder lifecycleHolder) {
        return new LifecycleLoaderManager(lifecycleHolder, ((ViewModelStoreProvider) lifecycleHolder).getViewModelStore());
    }

    public interface LoaderCallbacks<D> {
        DataLoader<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(DataLoader<D> loader, D d);

        void onLoaderReset(DataLoader<D> loader);
    }
}

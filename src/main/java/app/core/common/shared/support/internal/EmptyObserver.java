package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

/**
 * Keeps a LiveData active without acting on its values.
 */
public final class EmptyObserver implements Observer<Object> {
    @Override
    public final void onChanged(Object obj) {
    }
}

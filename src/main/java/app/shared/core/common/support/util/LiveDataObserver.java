package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

/**
 * An observer of a LiveData; the app's dispatching observers implement it.
 */
public interface LiveDataObserver<T> extends Observer<T> {
}

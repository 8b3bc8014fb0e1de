package app.core.common.shared.support.util;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data for one-shot signals: the screens read the value once and then clear it.
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    /** Returns the value and clears it, so a later observer does not see it again. */
    public T consume() {
        T value = getValue();
        setValue(null);
        return value;
    }
}

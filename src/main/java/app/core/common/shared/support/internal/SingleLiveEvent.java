package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data for one-shot signals, such as "show the car-hop options now".
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    /** Returns the value and clears it, so a later observer does not see it again. */
    public T consume() {
        T value = getValue();
        setValue(null);
        return value;
    }
}

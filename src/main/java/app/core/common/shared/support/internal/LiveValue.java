package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

/**
 * A MutableLiveData under the name the view models use.
 */
public class LiveValue<T> extends MutableLiveData<T> {
}

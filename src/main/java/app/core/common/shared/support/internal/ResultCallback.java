/*
 * Network callback that puts each Result it receives in onResponse into the given LiveData,
 * success or failure alike, for observers to read.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class ResultCallback<T> extends NetworkCallback<T> {
    public final MutableLiveData target;

    public ResultCallback(MutableLiveData mutableLiveData) {
        this.target = mutableLiveData;
    }

    @Override
    public final void onResponse(Result<T> result) {
        this.target.setValue(result);
    }
}

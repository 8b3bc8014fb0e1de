package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

/**
 * Passes every optional go-green result, successful or not, into liveData without changing it.
 */
public final class GoGreenRequest extends NetworkCallback<OptionalGoGreenConfig> {
    public final MutableLiveData liveData;

    public GoGreenRequest(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<OptionalGoGreenConfig> result) {
        liveData.setValue(result);
    }
}

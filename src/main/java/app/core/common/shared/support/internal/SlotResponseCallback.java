/*
 * Forwards every slot-list network result, successful or not, unchanged into the given
 * MutableLiveData; LiveData.setValue must run on the main thread, so onResponse has to be called
 * there.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.slotresponse.SlotResponse;

import java.util.List;
import androidx.lifecycle.MutableLiveData;

public final class SlotResponseCallback extends NetworkCallback<List<SlotResponse>> {
    public final MutableLiveData<Result<List<SlotResponse>>> liveData;

    public SlotResponseCallback(MutableLiveData<Result<List<SlotResponse>>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<List<SlotResponse>> t) {
        this.liveData.setValue(t);
    }
}

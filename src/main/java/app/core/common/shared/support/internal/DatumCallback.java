/*
 * Network callback that forwards a list-of-Datum result into a MutableLiveData, ignoring null
 * results.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.Datum;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.List;

public final class DatumCallback extends NetworkCallback<List<Datum>> {
    public final MutableLiveData target;

    public DatumCallback(MutableLiveData liveData) {
        this.target = liveData;
    }

    @Override
    public final void onResponse(Result<List<Datum>> result) {
        if (result != null) {
            // setValue delivers synchronously and must be called on the main thread, so this
            // callback has to run there.
            this.target.setValue(result);
        }
    }
}

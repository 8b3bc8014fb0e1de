/*
 * Network callback that hands each go-green configuration result, as received, to the order
 * callback's onGoGreenConfig; it keeps no state and does no checks of its own.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

public final class OptionalGoGreenConfigCallback extends NetworkCallback<OptionalGoGreenConfig> {
    public final OrderCallback listener;

    public OptionalGoGreenConfigCallback(OrderCallback l) {
        this.listener = l;
    }

    @Override public void onResponse(Result<OptionalGoGreenConfig> result) {
        listener.onGoGreenConfig(result);
    }
}

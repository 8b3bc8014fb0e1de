package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.Result;

/**
 * Receives the optional go-green config of an order.
 */
public interface OrderCallback {
    void onGoGreenConfig(Result<OptionalGoGreenConfig> result);
}

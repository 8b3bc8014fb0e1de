package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.PendingOrderUIDTO;

import io.reactivex.functions.Function;

/**
 * Mapper of a stream, picked by kind. 24: a stored pending order gives its order.
 */
public final class ConsumerMapper implements Function {
    public final int kind;

    public ConsumerMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        return ((PendingOrderUIDTO) value).getOrderInfo();
    }
}

package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.CartUiDto;

import java.util.List;

import io.reactivex.schedulers.Schedulers;

/**
 * Receives the cart rows of MenuRepository's cart source (kind 0). The add-on filtering and the
 * delivery type run off the main thread in CartCallback, which then posts the list.
 */
public final class CartObserver implements Observer<List<CartUiDto>> {
    public final MenuRepository repository;
    public final int kind;

    public CartObserver(MenuRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void onChanged(List<CartUiDto> list) {
        if (kind == 0 && list != null) {
            Schedulers.io().scheduleDirect(new CartCallback(0, repository, list)::run);
        }
    }
}

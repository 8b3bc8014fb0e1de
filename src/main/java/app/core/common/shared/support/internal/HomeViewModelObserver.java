package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

/**
 * Passes a source's value on to a feed of the home view model: kind 4 a product, as a one-shot
 * Event to productDetail; kind 5 a store lookup result to storeData.
 */
public final class HomeViewModelObserver implements Observer<Object> {
    public final HomeWidgetsViewModel viewModel;
    public final int kind;

    public HomeViewModelObserver(HomeWidgetsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 4:
                viewModel.productDetail.setValue(new Event<>((ProductUiDto) obj));
                return;
            default:
                viewModel.storeData.setValue((Result<Store>) obj);
        }
    }
}

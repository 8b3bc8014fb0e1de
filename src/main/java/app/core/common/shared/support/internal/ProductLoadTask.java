/*
 * Runnable that looks up one product's UI data in the menu language set in preferences and posts
 * it, wrapped in an Event, to the given LiveData. postValue lets run execute off the main thread.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;

public final class ProductLoadTask implements Runnable {
    public final MutableLiveData liveData;
    public final int productId;
    public final HomeWidgetsPresenter repository;

    public ProductLoadTask(HomeWidgetsPresenter widgetsPresenter, int productId, MutableLiveData liveData) {
        this.repository = widgetsPresenter;
        this.productId = productId;
        this.liveData = liveData;
    }

    @Override
    public void run() {
        ProductUiDto productUiDto = ((ProductMenuDaoImpl) this.repository.parent.database.promoDao()).getProductUi(this.productId, this.repository.parent.preferences.getLangMenuId());
        // When no product matches, nothing is posted and observers keep their previous value.
        if (productUiDto != null) {
            Event event = new Event<>(productUiDto);
            this.liveData.postValue(event);
        }
    }
}

package app.core.common.shared.support.internal;

import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Two uses, told apart by kind. 0: hands each quantity change of a menu row's add-to-cart view
 * to the menu screen, with the row's product, customization and cart lines. 3: gathers every
 * product of the stored menu as what the search looks through, and hands them on to the search's
 * observer, which looks the typed term up over them.
 */
public final class CartObserverConsumer implements Consumer, Observer {
    public final Object target;
    public final int kind;
    public final Object payload;
    public final View itemView;

    public CartObserverConsumer(RecyclerView.ViewHolder viewHolder, int kind, MenuViewHolder.MenuActionListener listener, View itemView) {
        this.target = viewHolder;
        this.kind = kind;
        this.payload = listener;
        this.itemView = itemView;
    }

    public CartObserverConsumer(LocationSelectionRepository repository, int kind, MediatorLiveData results) {
        this.target = repository;
        this.kind = kind;
        this.payload = results;
        this.itemView = null;
    }

    /**
     * Changes already handled, and changes of a row that is no longer bound, are dropped.
     */
    @Override
    public final void accept(Object value) {
        Event<QuantityChange> event = (Event<QuantityChange>) value;
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        QuantityChange quantityChange = event.getData();
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) target;
        int position = viewHolder.getAdapterPosition();
        // The listener must be the MenuAdapter itself.
        if (payload != null && position != -1) {
            MenuAdapter adapter = (MenuAdapter) payload;
            ProductUiDto productUiDto = (ProductUiDto) adapter.getCurrentList().get(position);
            adapter.listener.onCustomizeClick(itemView, quantityChange, productUiDto.getProductDbDto(), productUiDto.getCustomization(), productUiDto.getCarts());
        }
    }

    /**
     * A null menu leaves nothing to search.
     */
    @Override
    public final void onChanged(Object value) {
        LocationSelectionRepository repository = (LocationSelectionRepository) target;
        MediatorLiveData results = (MediatorLiveData) payload;
        StoreMenuUiDto menu = (StoreMenuUiDto) value;
        repository.pendingCalls.clear();
        if (menu != null && menu.getCategoryUiDtoList() != null) {
            for (CategoryUiDto category : menu.getCategoryUiDtoList()) {
                if (category.getProductUiDtoList() != null) {
                    repository.pendingCalls.addAll(category.getProductUiDtoList());
                }
            }
        }
        results.setValue(new ArrayList<>(repository.pendingCalls));
    }
}

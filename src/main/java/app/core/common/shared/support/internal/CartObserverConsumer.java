package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Hands each quantity change of a menu row's add-to-cart view to the menu screen, with the row's
 * product, customization and cart lines. Changes of a row that is no longer bound are dropped.
 */
public final class CartObserverConsumer implements Consumer<Event<QuantityChange>> {
    public final RecyclerView.ViewHolder viewHolder;
    public final int kind;
    public final MenuViewHolder.MenuActionListener listener;
    public final View itemView;

    public CartObserverConsumer(RecyclerView.ViewHolder viewHolder, int kind, MenuViewHolder.MenuActionListener listener, View itemView) {
        this.viewHolder = viewHolder;
        this.kind = kind;
        this.listener = listener;
        this.itemView = itemView;
    }

    @Override
    public final void accept(Event<QuantityChange> event) {
        // A change already handled is not handed on again.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        QuantityChange quantityChange = event.getData();
        int position = viewHolder.getAdapterPosition();
        // The listener must be the MenuAdapter itself.
        if (listener != null && position != -1) {
            MenuAdapter adapter = (MenuAdapter) listener;
            ProductUiDto productUiDto = (ProductUiDto) adapter.getCurrentList().get(position);
            adapter.listener.onCustomizeClick(itemView, quantityChange, productUiDto.getProductDbDto(), productUiDto.getCustomization(), productUiDto.getCarts());
        }
    }
}

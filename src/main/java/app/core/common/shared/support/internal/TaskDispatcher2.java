package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.ui.home.menu.menu.BeveragesMenuViewHolder;

import io.reactivex.functions.Consumer;

/**
 * Makes each option view of a beverage row selectable: a tap selects its option for the row's
 * product.
 */
public final class TaskDispatcher2 implements Consumer<View> {
    public final int kind;
    public final BeveragesMenuViewHolder holder;
    public final ProductUiDto product;

    public TaskDispatcher2(int kind, BeveragesMenuViewHolder holder, ProductUiDto product) {
        this.kind = kind;
        this.holder = holder;
        this.product = product;
    }

    @Override
    public final void accept(View optionView) {
        optionView.setOnClickListener(view -> BeveragesMenuViewHolder.selectOption(holder, product, view));
    }
}

/*
 * Binds a list of add-on products to rows that show the name, the formatted price and a quantity
 * stepper. The adapter keeps the caller's list and selection callback, and each view holder keeps
 * a back reference to the adapter so that the stepper subscription made in bind can reach them.
 * Binding seeds the stepper with the product's selected quantity and replaces any earlier
 * subscription, so a row that RecyclerView recycles stops reporting for the item it no longer
 * shows.
 */
package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import io.reactivex.disposables.Disposable;

/**
 * The add-ons offered in the add-on sheet. Each row's stepper picks a quantity; the selection
 * callback's button follows whether anything is selected.
 */
public final class AddOnItemsAdapter extends RecyclerView.Adapter<AddOnItemsAdapter.AddOnItemViewHolder> {
    /**
     * The caller's list is kept, not copied, and positions in it are the adapter positions that
     * onBindViewHolder reads.
     */
    public final List<ProductLinks> items;
    public final DialogUtils.SelectionCallback selectionCallback;

    public AddOnItemsAdapter(List<ProductLinks> items, DialogUtils.SelectionCallback selectionCallback) {
        this.items = items;
        this.selectionCallback = selectionCallback;
    }

    @NonNull
    @Override
    public final AddOnItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself; the
        // holder receives this adapter so that its subscription can reach the items and the
        // callback.
        return new AddOnItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_on, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull AddOnItemViewHolder holder, int position) {
        ProductLinks productLinks = items.get(position);
        holder.nameView.setText(productLinks.getName());
        holder.priceView.setText(CartTextUtils.formatPrice(productLinks.getPrice()));
        holder.bind(productLinks.getSelectionQty());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public static final class AddOnItemViewHolder extends RecyclerView.ViewHolder {
        public static final int NO_POSITION = RecyclerView.NO_POSITION;

        public final AddOnItemsAdapter this$0;
        public final TextView nameView;
        public final TextView priceView;
        public final AddOnsStepperView stepperView;
        public Disposable quantityDisposable;

        public AddOnItemViewHolder(AddOnItemsAdapter adapter, View itemView) {
            super(itemView);
            this.this$0 = adapter;
            nameView = itemView.findViewById(R.id.tv_name);
            priceView = itemView.findViewById(R.id.tv_price);
            stepperView = itemView.findViewById(R.id.add_on_stepper);
        }

        /**
         * Shows the quantity and listens to the stepper; a recycled row drops its old listener
         * first, so a change reaches only the item now shown.
         */
        public final void bind(int quantity) {
            if (quantityDisposable != null) {
                quantityDisposable.dispose();
            }
            stepperView.setInitialQuantity(quantity);
            // skip(1) drops the first value the observable emits after subscribing, which here
            // follows setInitialQuantity; later emissions go to CallbackAdapter and errors to
            // ActionDispatcher.
            quantityDisposable = stepperView.quantityObservable.skip(1).subscribe(new CallbackAdapter(this, 0), new ActionDispatcher(10));
        }
    }
}

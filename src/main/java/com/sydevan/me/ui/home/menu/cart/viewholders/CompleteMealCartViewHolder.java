/*
 * Shows the add-on products suggested for the cart as a horizontal list inside one cart row. The
 * constructor gives each row its own horizontal LinearLayoutManager and its own CartAdapter with
 * an ItemDiffCallback. Each bind stores the item and then submits that item's add-on list to the
 * adapter.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.suggestion.AddOnsCartItem;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartAdapter;
import app.core.common.shared.support.internal.ItemDiffCallback;

/**
 * "Complete your meal" row: a horizontal list of add-on products suggested for the cart.
 */
public class CompleteMealCartViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView rvAddOns;
    public final CartAdapter adapter;
    public final CompleteMealCartListener listener;
    /**
     * The add-ons item last bound to this row.
     */
    public AddOnsCartItem content;

    public CompleteMealCartViewHolder(View itemView, CompleteMealCartListener listener) {
        super(itemView);
        this.listener = listener;
        rvAddOns = itemView.findViewById(R.id.rv_add_ons);
        rvAddOns.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter receives this holder itself as its second argument, not only the listener.
        adapter = new CartAdapter(new ItemDiffCallback(), this);
        rvAddOns.setAdapter(adapter);
    }

    public final void bind(AddOnsCartItem addOnsCartItem) {
        // content is set before the list is submitted, so it already holds the new item while the
        // adapter updates.
        content = addOnsCartItem;
        adapter.submitList(addOnsCartItem.getAddOns());
    }

    public interface CompleteMealCartListener {
    }
}

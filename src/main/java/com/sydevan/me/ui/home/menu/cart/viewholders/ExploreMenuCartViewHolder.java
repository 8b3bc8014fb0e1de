package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;

import app.core.common.shared.support.internal.ViewClickListener;

/**
 * "Explore the menu" row of the cart. A tap opens the menu through the adapter's fragment.
 */
public class ExploreMenuCartViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView tvExploreMenu;
    public final ExploreMenuCartListener listener;

    public ExploreMenuCartViewHolder(View itemView, ExploreMenuCartListener listener) {
        super(itemView);
        this.listener = listener;
        tvExploreMenu = itemView.findViewById(R.id.tv_explore_menu);
        tvExploreMenu.setOnClickListener(new ViewClickListener(2, this, listener));
    }

    /**
     * exploreVisible highlights the explore action for this one bind.
     */
    public final void bind(boolean exploreVisible, boolean showLoyaltyWidget) {
        tvExploreMenu.setSelected(exploreVisible);
    }

    public interface ExploreMenuCartListener {
    }
}

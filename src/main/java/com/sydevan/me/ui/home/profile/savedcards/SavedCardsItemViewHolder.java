package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the saved-cards list; its clicks go to the listener.
 */
public class SavedCardsItemViewHolder extends RecyclerView.ViewHolder {
    public final Listener listener;

    public SavedCardsItemViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    public interface Listener {
    }
}

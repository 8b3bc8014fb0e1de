package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add a card" row of the saved-cards list; its clicks go to the listener.
 */
public class AddNewCardViewHolder extends RecyclerView.ViewHolder {
    public final AddCardClickListener listener;

    public AddNewCardViewHolder(View itemView, AddCardClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public interface AddCardClickListener {
    }
}

package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the saved-cards list; its clicks go to the listener.
 */
public class GetNumberVerifiedViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 3;
    public final Listener listener;

    public GetNumberVerifiedViewHolder(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }

    public interface Listener {
    }
}

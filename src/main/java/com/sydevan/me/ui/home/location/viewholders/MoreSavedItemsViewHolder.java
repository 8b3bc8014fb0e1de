/*
 * Holds a row with a count text and a second text view, each given its own click listener built
 * from the same ClickListener. bindCount writes the count label and hides the count text when
 * there is nothing to count.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.kfc.me.R;

import app.core.common.shared.support.internal.ClickListenerAdapter2;

public class MoreSavedItemsViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public interface ClickListener {
        void showMoreSaved();

        void showAllSaved();

        void addClick();
    }

    @BindView(R.id.tv_more_item)
    AppCompatTextView tvMoreItem;

    @BindView(R.id.tv_change_country)
    AppCompatTextView tvChangeCountry;

    public MoreSavedItemsViewHolder(View itemView, ClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvMoreItem.setOnClickListener(new ClickListenerAdapter2(clickListener, 4));
        // Made visible once at construction. bindCount only toggles the count text, so this view
        // stays shown on every bind.
        tvChangeCountry.setVisibility(View.VISIBLE);
        tvChangeCountry.setOnClickListener(new ClickDispatcher(clickListener, 5));
    }

    public final void bindCount(int count) {
        tvMoreItem.setText(String.format("%d %s", count, tvMoreItem.getContext().getString(R.string.more_address)));
        // GONE rather than INVISIBLE lets the row collapse. A count of 0 or below hides the text,
        // though the text is still set first.
        tvMoreItem.setVisibility(count <= 0 ? View.GONE : View.VISIBLE);
    }
}

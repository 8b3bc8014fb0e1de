/*
 * Holds a row whose text shows a count followed by a localized label. The constructor binds the
 * text view through ButterKnife and gives it a click handler built from the listener; showCount
 * then fills in the text.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kfc.me.R;

import app.core.common.shared.support.internal.ClickHandler;

public class MoreRecentItemsViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VALUE = 0;

    public interface ClickListener {
        void showMoreRecent();

        void addClick();
    }

    @BindView(R.id.tv_more_item)
    AppCompatTextView tvMoreItem;

    public MoreRecentItemsViewHolder(View itemView, ClickListener clickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        tvMoreItem.setOnClickListener(new ClickHandler(clickListener, 1));
    }

    public final void showCount(int count) {
        // With count 3 this gives "3 " plus the more_address string. Zero and negative counts are
        // printed as they are, and %d follows the default locale's digits.
        tvMoreItem.setText(String.format("%d %s", count, tvMoreItem.getContext().getString(R.string.more_address)));
    }


}

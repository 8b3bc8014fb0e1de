package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.custonviews.autocomplete.AutoCompletePresenter;

/**
 * Rows of a suggestion popup's list.
 */
public final class AutoCompleteListAdapter {

    /**
     * One suggestion row; outer is the presenter whose click listener hears it.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final AutoCompletePresenter outer;

        public ItemViewHolder(View itemView, AutoCompletePresenter outer) {
            super(itemView);
            this.outer = outer;
        }
    }
}

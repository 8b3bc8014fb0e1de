/*
 * Fills the image view of a search item view holder from its item view, and clears that field
 * again on unbind, which may run only once per binding.
 */
package com.sydevan.me.ui.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class SearchItemAdapter$SearchItemViewHolder_ViewBinding implements Unbinder {
    public SearchItemAdapter.SearchItemViewHolder target;

    public SearchItemAdapter$SearchItemViewHolder_ViewBinding(SearchItemAdapter.SearchItemViewHolder holder, View view) {
        this.target = holder;
        // Looks up the required image_view child and casts it; the quoted field name only labels
        // the error raised when the view is absent.
        holder.imageView = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'imageView'",
                AppCompatImageView.class);
    }
    @Override
    public final void unbind() {
        SearchItemAdapter.SearchItemViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}

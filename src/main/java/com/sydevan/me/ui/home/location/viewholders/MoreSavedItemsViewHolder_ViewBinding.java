/*
 * Looks up both text views of the row by id when ButterKnife binds the holder. unbind nulls them
 * so the holder no longer points at the views.
 */
package com.sydevan.me.ui.home.location.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class MoreSavedItemsViewHolder_ViewBinding implements Unbinder {
    public MoreSavedItemsViewHolder target;

    public MoreSavedItemsViewHolder_ViewBinding(MoreSavedItemsViewHolder target, View source) {
        this.target = target;

        target.tvMoreItem = Utils.findRequiredViewAsType(source, R.id.tv_more_item, "field 'tvMoreItem'", AppCompatTextView.class);
        target.tvChangeCountry = Utils.findRequiredViewAsType(source, R.id.tv_change_country, "field 'tvChangeCountry'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        MoreSavedItemsViewHolder target = this.target;
        // Clearing target before the fields makes any later unbind call throw, so each binding can
        // be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoreItem = null;
        target.tvChangeCountry = null;
    }
}

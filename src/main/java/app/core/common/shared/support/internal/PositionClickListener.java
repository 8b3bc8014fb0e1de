package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.RecentAddressViewHolder;

/**
 * A click on a recent address row (kind 0) selects the address at the row's position. Clicks on a
 * row that is no longer in the list are ignored.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int kind;
    public final RecentAddressViewHolder holder;
    public final RecentAddressViewHolder.ClickListener listener;

    public PositionClickListener(int kind, RecentAddressViewHolder holder, RecentAddressViewHolder.ClickListener listener) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        AddressAdapter adapter = (AddressAdapter) listener;
        int position = holder.getAdapterPosition();
        if (position >= 0 && position < adapter.getCurrentList().size()) {
            listener.onClick((Address) adapter.getCurrentList().get(position));
        }
    }
}

package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.PopupWindow;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;

/**
 * Entries of a saved address's popup menu; kind picks the entry. Kind 0 is "edit": the address of
 * the holder's row goes to the adapter's listener. The popup closes after any click.
 */
public final class PopupClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public final Object data;
    public final Object extra;

    public PopupClickDispatcher(Object target, int kind, Object data, Object extra) {
        this.target = target;
        this.kind = kind;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            default: {
                SavedAddressViewHolder viewHolder = (SavedAddressViewHolder) target;
                AddressAdapter adapter = (AddressAdapter) data;
                PopupWindow popupWindow = (PopupWindow) extra;
                int position = viewHolder.getAdapterPosition();
                AddressAdapter.AddressListener listener = adapter.listener;
                // A stale or unbound holder can report a position outside the list; such clicks
                // only close the popup.
                if (listener != null && position >= 0 && adapter.getCurrentList().size() > position) {
                    listener.onEditAddress((Address) adapter.getCurrentList().get(position));
                }
                popupWindow.dismiss();
            }
        }
    }
}

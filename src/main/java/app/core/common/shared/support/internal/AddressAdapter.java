/*
 * Shows a list of addresses in a RecyclerView with four row kinds. Each Address's saved-address
 * type becomes the row's view type, and that type chooses the view holder. Binding then reads the
 * same position from ListAdapter's current list, which is filled through submitList and diffed
 * with the supplied callback. The adapter passes itself as click listener to every holder, so each
 * tap comes back through one of its callback methods and is forwarded to the single
 * AddressListener.
 */
package app.core.common.shared.support.internal;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.viewholders.MoreRecentItemsViewHolder;
import com.sydevan.me.ui.home.location.viewholders.MoreSavedItemsViewHolder;
import com.sydevan.me.ui.home.location.viewholders.RecentAddressViewHolder;
import com.sydevan.me.ui.home.location.viewholders.SavedAddressViewHolder;
import com.kfc.me.R;

import java.util.List;

public final class AddressAdapter extends ListAdapter<Address, RecyclerView.ViewHolder> implements SavedAddressViewHolder.ClickListener, RecentAddressViewHolder.ClickListener, MoreRecentItemsViewHolder.ClickListener, MoreSavedItemsViewHolder.ClickListener {
    /**
     * Receives every action reported by the row holders; the adapter keeps no other per-item
     * state.
     */
    public final AddressListener listener;
    /**
     * Passed only to SavedAddressViewHolder.bindAddress; the other three holders bind without it.
     */
    public final boolean isSavedMode;

    @Override
    public int getItemViewType(int position) {
        // Reads getCurrentList directly, so position must lie within the list last committed by
        // ListAdapter, and the returned type must match the cases in onCreateViewHolder.
        return getCurrentList().get(position).getSavedAddressType();
    }

    public AddressAdapter(AddressDiffCallback   callback, AddressListener listener, boolean isAddressSavedScreen) {
        super(callback);
        this.listener = listener;
        this.isSavedMode = isAddressSavedScreen;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Types 2, 3 and 4 choose the recent, more-recent and more-saved holders; any other value,
        // for example 1 or 7, falls to default and makes a saved-address holder. Both address
        // holders inflate item_saved_addresses and both more-items holders inflate
        // item_more_items, so the holder class alone tells them apart.
        switch (viewType) {
            case 2:
                viewHolder = new RecentAddressViewHolder(CommonUtils.inflateView(parent, R.layout.item_saved_addresses, parent, false), this);
                break;
            case 3:
                viewHolder = new MoreRecentItemsViewHolder(CommonUtils.inflateView(parent, R.layout.item_more_items, parent, false), this);
                break;
            case 4:
                viewHolder = new MoreSavedItemsViewHolder(CommonUtils.inflateView(parent, R.layout.item_more_items, parent, false), this);
                break;
            default:
                viewHolder = new SavedAddressViewHolder(CommonUtils.inflateView(parent, R.layout.item_saved_addresses, parent, false), this);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. The two more-items holders get only the item's
        // getMoreListSize count, while the address holders get the whole Address.
        if (holder instanceof SavedAddressViewHolder) {
            SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;
            savedAddressViewHolder.bindAddress(getCurrentList().get(position), isSavedMode);
        } else if (holder instanceof MoreRecentItemsViewHolder) {
            MoreRecentItemsViewHolder moreRecentHolder = (MoreRecentItemsViewHolder) holder;
            moreRecentHolder.showCount(getCurrentList().get(position).getMoreListSize());
        } else if (holder instanceof RecentAddressViewHolder) {
            RecentAddressViewHolder recentHolder = (RecentAddressViewHolder) holder;
            recentHolder.bindAddress(getCurrentList().get(position));
        } else if (holder instanceof MoreSavedItemsViewHolder) {
            MoreSavedItemsViewHolder moreSavedHolder = (MoreSavedItemsViewHolder) holder;
            moreSavedHolder.bindCount(getCurrentList().get(position).getMoreListSize());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView.Adapter's default payload bind forwards to the two-argument
        // onBindViewHolder, so a full bind runs there and then again below; the payloads
        // themselves are not read.
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof SavedAddressViewHolder) {
            SavedAddressViewHolder savedAddressViewHolder = (SavedAddressViewHolder) holder;
            savedAddressViewHolder.bindAddress(getCurrentList().get(position), isSavedMode);
        } else if (holder instanceof MoreRecentItemsViewHolder) {
            MoreRecentItemsViewHolder moreRecentHolder = (MoreRecentItemsViewHolder) holder;
            moreRecentHolder.showCount(getCurrentList().get(position).getMoreListSize());
        } else if (holder instanceof RecentAddressViewHolder) {
            RecentAddressViewHolder recentHolder = (RecentAddressViewHolder) holder;
            recentHolder.bindAddress(getCurrentList().get(position));
        } else if (holder instanceof MoreSavedItemsViewHolder) {
            MoreSavedItemsViewHolder moreSavedHolder = (MoreSavedItemsViewHolder) holder;
            moreSavedHolder.bindCount(getCurrentList().get(position).getMoreListSize());
        }
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public void onClick(@NonNull Address address) {
        listener.onSelectAddress(address);
    }

    @Override
    public void onEdit(@NonNull Address address) {
        listener.onEditAddress(address);
    }

    @Override
    public void delete(@NonNull Address address) {
        listener.onDeleteAddress(address);
    }

    @Override
    public void addClick() {
        listener.onAddNewAddress();
    }

    @Override
    public void onUnavailableClick(@NonNull Address address) {
       // The text starts with the address's type, so an address of type Home yields "Home is not
       // available for your current store...".
       listener.showMessage(address.getAddressType()+" is not available for your current store please choose another store to view this location");
    }

    @Override
    public void showMoreRecent() {
        listener.onShowMoreRecent();
    }

    @Override
    public void showMoreSaved() {
        listener.onShowMoreSaved();
    }

    @Override
    public void showAllSaved() {
        listener.onShowAllAddresses();
    }

    /**
     * Callbacks implemented by the screen that owns the list; each holder callback above forwards
     * to one of these, with showAllSaved going to onShowAllAddresses.
     */
    public interface AddressListener {

        void onEditAddress(@NonNull Address address);

        void onDeleteAddress(@NonNull Address address);

        void onAddNewAddress();

        void onSelectAddress(@NonNull Address address);

        void onAddressAction(@NonNull String address);

        void showMessage(@NonNull String message);

        void onShowMoreSaved();

        void onShowMoreRecent();

        void onShowAllAddresses();
    }
}

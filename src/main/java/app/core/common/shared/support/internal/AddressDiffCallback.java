/*
 * Tells a RecyclerView's DiffUtil whether two saved-address rows are the same row and whether
 * their shown contents changed, and both answers start from getSavedAddressType. Rows of different
 * types never match, type 3 rows always match each other, type 4 rows match on getMoreListSize,
 * and any other shared type falls back to a test on the address itself.
 */
package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.db.entity.Address;

public final class AddressDiffCallback extends DiffUtil.ItemCallback {
    // Rows of type 3 always match; rows of type 4 match when their list sizes are equal.
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Address address = (Address) oldItem;
        Address address2 = (Address) newItem;
        if (address.getSavedAddressType() == address2.getSavedAddressType()) {
            if (address.getSavedAddressType() == 3 && address2.getSavedAddressType() == 3) {
                return true;
            }
            if (address.getSavedAddressType() != 4 || address2.getSavedAddressType() != 4) {
                // Other types compare with Address.equals, so any field difference makes DiffUtil
                // rebind the row.
                return address.equals(address2);
            }
            // Type 4 rows: sizes 3 and 3 match, while 3 and 5 do not, so a change in size shows as
            // changed content.
            if (address.getMoreListSize() == address2.getMoreListSize()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Address address = (Address) oldItem;
        Address address2 = (Address) newItem;
        if (address.getSavedAddressType() == address2.getSavedAddressType()) {
            if (address.getSavedAddressType() == 3 && address2.getSavedAddressType() == 3) {
                return true;
            }
            if (address.getSavedAddressType() != 4 || address2.getSavedAddressType() != 4) {
                // Other types are the same item when their ids match ignoring case, so "a1" and
                // "A1" count as one row.
                return address.getId().equalsIgnoreCase(address2.getId());
            }
            // Here a different size, such as 3 against 5, makes DiffUtil treat the row as removed
            // and a new one inserted, not as the same row updated.
            if (address.getMoreListSize() == address2.getMoreListSize()) {
                return true;
            }
            return false;
        }
        return false;
    }
}

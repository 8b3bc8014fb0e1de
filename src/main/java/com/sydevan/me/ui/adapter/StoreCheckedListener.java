/*
 * Keeps a pickup-store row's checkbox in step with the selection. Checking an enabled box reports
 * the row's store and adapter position to the adapter's listener.
 */
package com.sydevan.me.ui.adapter;

import android.widget.CompoundButton;

public final class StoreCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final PickupStoreAdapter.ViewHolder holder;

    public StoreCheckedListener(PickupStoreAdapter.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PickupStoreAdapter.ViewHolder viewHolder = this.holder;
        PickupStoreAdapter pickupStoreAdapter = viewHolder.outerAdapter();
        // A disabled box never reports a selection, even when it is checked.
        if (isChecked && viewHolder.ivCheckbox.isEnabled()) {
            pickupStoreAdapter.listener.onStoreSelected(pickupStoreAdapter.stores.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
        } else if (!isChecked && pickupStoreAdapter.stores.get(viewHolder.getAdapterPosition()).isSelected()) {
            // A selected store cannot be unchecked directly.
            viewHolder.ivCheckbox.setChecked(true);
        }
    }
}

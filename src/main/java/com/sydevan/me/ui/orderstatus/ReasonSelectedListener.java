package com.sydevan.me.ui.orderstatus;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Shows the chosen feedback reason and rechecks the send button.
 */
public final class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OrderStatusFragment fragment;
    public final ArrayList reasons;

    public ReasonSelectedListener(OrderStatusFragment fragment, ArrayList reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reasons directly, so the list must match the adapter's order.
        String reason = (String) this.reasons.get(position);
        this.fragment.tvSelectReason.setText(reason);
        OrderStatusFragment.updateSendButton(this.fragment);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

package com.sydevan.me.ui.orderstatus;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Shows the chosen reason of the failed-order feedback and rechecks its send button.
 */
public final class ReasonFailedSelectedListener implements AdapterView.OnItemSelectedListener {
    public final OrderStatusFragment fragment;
    public final ArrayList reasons;

    public ReasonFailedSelectedListener(OrderStatusFragment fragment, ArrayList reasons) {
        this.fragment = fragment;
        this.reasons = reasons;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes reasons directly, so the list must match the adapter's order.
        String reason = (String) this.reasons.get(position);
        this.fragment.tvSelectReasonFailed.setText(reason);
        OrderStatusFragment.updateSendFailedButton(this.fragment);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}

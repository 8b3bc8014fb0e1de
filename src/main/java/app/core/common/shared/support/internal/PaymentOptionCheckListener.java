/*
 * Check listener bound to one row that forwards each checked change to the adapter together with
 * the options list and view holder captured at construction.
 */
package app.core.common.shared.support.internal;

import android.widget.CompoundButton;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

import java.util.List;

public final class PaymentOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentOptionAdapter adapter;
    public final List options;
    public final PaymentOptionAdapter.ViewHolder holder;

    public PaymentOptionCheckListener(PaymentOptionAdapter adapter,
                                      List options,
                                      PaymentOptionAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.options = options;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button argument is not passed on; the captured holder identifies the row instead.
        adapter.onOptionCheckedChanged(options, holder, isChecked);
    }
}

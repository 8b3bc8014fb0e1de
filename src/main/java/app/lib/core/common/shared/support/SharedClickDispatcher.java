package app.lib.core.common.shared.support;

import android.view.View;

import com.sydevan.me.ui.adapter.TimeSlotAdapter;

/**
 * Radio button of a date row: selects that row like a tap on the row itself.
 */
public final class SharedClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SharedClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TimeSlotAdapter.ViewHolder.onRadioClicked((TimeSlotAdapter.ViewHolder) target);
    }
}

package com.sydevan.me.ui.adapter;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.model.slotresponse.Date;
import com.sydevan.me.util.DateTimeViewHolder;

import java.util.ArrayList;

import app.core.common.shared.support.internal.AppUtils3;

/**
 * Shows the days an advance order can be placed for. The day whose default flag is set is drawn
 * selected; a tap on another day goes through ClickDispatcher action 0.
 */
public final class AdvanceOrderDateTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList dates = new ArrayList();
    /**
     * Stored as DateSlotCallback; the date click casts it back to DateTimeViewHolder.
     */
    public final DateSlotCallback callback;

    public AdvanceOrderDateTimeAdapter(DateTimeViewHolder dateTimeViewHolder) {
        this.callback = dateTimeViewHolder;
    }

    @Override
    public final int getItemCount() {
        return dates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Date date = (Date) dates.get(i);
        viewHolder.tvDate.setText(AppUtils3.getRelativeDateLabel(date.getValue()));
        viewHolder.tvDate.setSelected(Boolean.TRUE.equals(date.getDefault()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        AppCompatTextView textView = new AppCompatTextView(viewGroup.getContext());
        textView.setGravity(Gravity.CENTER);
        // the selected day drawn apart from the others
        textView.setBackgroundResource(R.drawable.home_tag_selector);
        textView.setPadding(24, 16, 24, 16);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final AdvanceOrderDateTimeAdapter outer = AdvanceOrderDateTimeAdapter.this;
        public final AppCompatTextView tvDate;

        public ViewHolder(AppCompatTextView view) {
            super(view);
            tvDate = view;
            view.setOnClickListener(new ClickDispatcher(this, 0));
        }
    }

    public interface DateSlotCallback {
    }
}

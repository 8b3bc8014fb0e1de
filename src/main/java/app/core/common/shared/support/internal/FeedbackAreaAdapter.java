/*
 * A recycler adapter over a list of feedback areas. Each row shows its area's Arabic or English
 * text, chosen by the app language, and marks itself selected from the area's flag. A tap asks the
 * view model to toggle that position and then redraws the row.
 */
package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;

import java.util.List;

/**
 * The feedback areas of the account deletion screen. A tap picks or unpicks an area.
 */
public final class FeedbackAreaAdapter extends RecyclerView.Adapter<FeedbackAreaAdapter.AreaViewHolder> {
    public final List<FeedbackKeyArea> areas;
    public final AccountDeleteViewModel viewModel;

    public FeedbackAreaAdapter(List<FeedbackKeyArea> areas, AccountDeleteViewModel viewModel) {
        this.areas = areas;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public final AreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_area, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull AreaViewHolder holder, int position) {
        FeedbackKeyArea area = areas.get(position);
        holder.areaText.setText(PrefManager.isArabic() ? area.arabic : area.english);
        holder.areaText.setSelected(area.selected);
    }

    @Override
    public final int getItemCount() {
        return areas.size();
    }

    /**
     * This is an inner class, so a click can reach the adapter's view model and call
     * notifyItemChanged.
     */
    public final class AreaViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView areaText;

        public AreaViewHolder(View itemView) {
            super(itemView);
            areaText = itemView.findViewById(R.id.tv_feedback_area);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION is returned while the row is being removed or the data changed before
            // the next layout; toggling then could hit the wrong area or none.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            viewModel.toggleFeedbackArea(position);
            // The rebind reads area.selected again, so the row shows its state after the toggle.
            notifyItemChanged(position);
        }
    }
}

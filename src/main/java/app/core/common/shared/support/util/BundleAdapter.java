/*
 * RecyclerView adapter over a bundle's option groups. Each row is inflated from row_menu_detail
 * with the shared callback, and both the row count and the titles come from editedOptions.
 */
package app.core.common.shared.support.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailViewHolder;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.LifecycleHolder;

/**
 * One row per option group of a bundle, titled like its tab. The copies are the groups the screen
 * edits; the source options stay as they came.
 */
public final class BundleAdapter extends RecyclerView.Adapter<MenuDetailViewHolder> {
    /**
     * The adapter only reads these lists and never adds to or removes from them.
     */
    public final List<BundleProductOptions> options;
    public final List<BundleProductOptions> editedOptions;
    public final LifecycleHolder callback;
    public final Object listener;

    public BundleAdapter(List<BundleProductOptions> options, List<BundleProductOptions> editedOptions, LifecycleHolder callback, Object listener) {
        this.options = options;
        this.editedOptions = editedOptions;
        this.callback = callback;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final MenuDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; every holder gets
        // the same callback object.
        return new MenuDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_menu_detail, parent, false), callback);
    }

    @Override
    public final void onBindViewHolder(@NonNull MenuDetailViewHolder holder, int position) {
        // The title is read at bind time, so a title changed in editedOptions shows once the
        // adapter is notified; position must be below editedOptions.size().
        holder.tvTitle.setText(editedOptions.get(position).getTitle());
    }

    @Override
    public final int getItemCount() {
        // The count follows the edited list, so it can differ from options if groups were added
        // there or removed.
        return editedOptions.size();
    }
}

/*
 * Drives a RecyclerView list of cart products through ListAdapter, so contents come from
 * getCurrentList and changes are diffed by the supplied callback. Each position's view identifier
 * picks the view type, and onCreateViewHolder inflates a loader row or a product row for that
 * type. Both onBindViewHolder overloads funnel into bindItem, which sizes and binds only the
 * product rows. Product rows report back through this adapter as their CompleteCartViewHolder
 * listener.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteCartViewHolder;
import com.sydevan.me.ui.home.menu.cart.viewholders.CompleteMealCartViewHolder;
import com.kfc.me.R;

import java.util.List;

public final class CartAdapter extends ListAdapter<ProductDbDto, RecyclerView.ViewHolder>
        implements CompleteCartViewHolder.Listener {
    public final CompleteMealCartViewHolder mealHolder;

    public CartAdapter(ItemDiffCallback diffCallback,
                             CompleteMealCartViewHolder mealHolder) {
        super(diffCallback);
        this.mealHolder = mealHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // View identifier 2 marks the pagination loader
        if (getCurrentList().get(position).getViewIdentifier() != 2) {
            return 0;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem(holder, position, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindItem(holder, position, payloads);
    }

    public void bindItem(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Each product row is 35% of the screen width, e.g. a 1080 px screen gives (int) 378.0 =
        // 378 px, and the width is set before the row is bound.
        double percentage = 0.35;
        if (holder instanceof CompleteCartViewHolder) {
            holder.itemView.getLayoutParams().width =
                    (int) (AppUtils2.getScreenWidth() * percentage);
            ((CompleteCartViewHolder) holder).bind(getCurrentList().get(position), payloads);
        }
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // Any type other than 0 gets the loader layout, so only type 0 builds a product row.
        if (viewType != 0) {
            View loaderView = CommonUtils.inflateView(parent,
                    R.layout.item_pagination_loader, parent, false);
            return new ItemViewHolder(loaderView);
        }
        View complteOrder = CommonUtils.inflateView(parent,
                R.layout.item_complete_meal_item, parent, false);
        return new CompleteCartViewHolder(complteOrder, this);
    }
}

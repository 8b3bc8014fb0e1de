package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.deals_offers.PromotionViewHolder;
import com.kfc.me.R;

import java.util.ArrayList;

/**
 * The deals list: a promotion row per deal, and a loading row (view type 1) at the end while the
 * next page is fetched.
 */
public final class DealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PromotionViewHolder.Listener, PromotionViewHolder.PromotionClickListener {
    public final boolean fromSideMenu;
    public final OnDealClickListener fragment;
    public final ArrayList<Deal> items = new ArrayList<>();
    // The same list under the name the click handlers read it by.
    public final ArrayList<Deal> deals = items;
    public float cartPrice;
    public int couponValid;
    public String orderType;

    public DealsAdapter(boolean fromSideMenu, OnDealClickListener fragment) {
        this.fromSideMenu = fromSideMenu;
        this.fragment = fragment;
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_pagination_loader, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new PromotionViewHolder(inflater.inflate(R.layout.item_promotion, parent, false), this);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromotionViewHolder) {
            ((PromotionViewHolder) holder).bind(items.get(position));
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Told when the user picks a deal of the list.
     */
    public interface OnDealClickListener {
        void onDealClicked(Deal deal);
    }
}

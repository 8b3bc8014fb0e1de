package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's orders, one row each, with a loader row at the end while the next page loads. The
 * order header shows on the first row of each timeline group (future, current, previous).
 */
public final class OrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OrderListItemViewHolder.OrderItemListener {
    /**
     * View type of the loader row.
     */
    public static final int LOADER_TYPE = 1;
    public final OrderListAdapterListener listener;
    /**
     * Passed back with every chosen order.
     */
    public final String orderRole;
    public final ArrayList<OrderInfo> orders = new ArrayList<>();

    public interface OrderListAdapterListener {
        void onOrderSelected(OrderInfo order, String orderRole);

        default void onTrackOrder(OrderInfo order) {
            onOrderSelected(order, null);
        }

        default void onReorder(OrderInfo order) {
            onOrderSelected(order, null);
        }
    }

    public OrderListAdapter(OrderListAdapterListener listener, String orderRole) {
        this.listener = listener;
        this.orderRole = orderRole;
    }

    public OrderListAdapter(OrderListAdapterListener listener) {
        this(listener, null);
    }

    /**
     * Appends a page of orders after the rows already shown.
     */
    public final void addOrders(List<OrderInfo> list) {
        int start = orders.size();
        orders.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public final void addLoadingFooter() {
        OrderInfo loader = new OrderInfo();
        loader.setViewType(LOADER_TYPE);
        orders.add(loader);
        notifyItemInserted(orders.size() - 1);
    }

    /**
     * Removes the loader row, if the last row is one.
     */
    public final void removeLoadingFooter() {
        int last = orders.size() - 1;
        if (last >= 0 && orders.get(last).getViewType() == LOADER_TYPE) {
            orders.remove(last);
            notifyItemRemoved(last);
        }
    }

    /**
     * A page failed to load, so its loader row goes.
     */
    public final void onError(int progress, String fileName) {
        removeLoadingFooter();
    }

    public final void removeLoadingItem() {
        removeLoadingFooter();
    }

    @Override
    public final int getItemCount() {
        return orders.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return orders.get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADER_TYPE) {
            return new PageLoaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page_loader, parent, false));
        }
        return new OrderListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list, parent, false), this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListItemViewHolder) {
            OrderInfo order = orders.get(position);
            // The header is hidden when the row above belongs to the same timeline group.
            boolean sameGroup = position > 0 && orders.get(position - 1).getTypeWrtTimeline() == order.getTypeWrtTimeline();
            ((OrderListItemViewHolder) holder).bindOrder(order, sameGroup);
        }
    }

    @Override
    public final void onOrderClicked(int position) {
        if (position != RecyclerView.NO_POSITION) {
            listener.onOrderSelected(orders.get(position), orderRole);
        }
    }

    @Override
    public final void onReorderClicked(int position) {
        if (position != RecyclerView.NO_POSITION) {
            listener.onReorder(orders.get(position));
        }
    }

    @Override
    public final void onTrackOrderClicked(int position) {
        if (position != RecyclerView.NO_POSITION) {
            listener.onTrackOrder(orders.get(position));
        }
    }
}

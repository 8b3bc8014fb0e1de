/*
 * Shows orders in a RecyclerView through ListAdapter. Each item's getViewType picks its row: 1
 * gives a page-loader row, and any other value gives an order row bound through
 * TrackOrderListViewHolder, with this adapter as its action callback. Lists pass through
 * submitOrders, which either replaces the current list outright or merges a shorter one into its
 * head.
 */
package app.core.common.shared.support.internal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

public final class TrackOrderAdapter extends ListAdapter<OrderInfo, RecyclerView.ViewHolder> implements TrackOrderListViewHolder.OrderActionCallback {
    public final OrderActionListener listener;

    public interface OrderActionListener {
    }

    // A shorter list replaces only the head of the current one and keeps its remaining tail.
    public final void submitOrders(List<OrderInfo> list) {
        // With 5 current orders and 2 new ones, the result is the 2 new orders followed by current
        // items 3 to 5, still 5 in all. Five or more new orders, or an empty current list, replace
        // the list outright. getCurrentList is the list ListAdapter last committed, so a
        // submission still being diffed is not merged.
        List currentList = getCurrentList();
        if (currentList.size() <= 0 || list.size() >= getCurrentList().size()) {
            super.submitList(list);
            return;
        }
        List<OrderInfo> currentList2 = getCurrentList();
        List<OrderInfo> arrayList = new ArrayList<>(currentList2.subList(list.size(), getCurrentList().size()));
        arrayList.addAll(0, list);
        super.submitList(arrayList);
    }

    public final void updateOrders(List<OrderInfo> list) {
        submitOrders(list);
    }

    @Override
    public final int getItemCount() {
        return getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        return getCurrentList().get(position).getViewType();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new PageLoaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_page_loader, viewGroup, false));
        }
        return new TrackOrderListViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_list, viewGroup, false), this);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only order rows are bound here; page-loader rows receive no data.
        if (viewHolder instanceof TrackOrderListViewHolder) {
            OrderInfo orderInfo = getCurrentList().get(position);
            TrackOrderListViewHolder trackOrderListViewHolder = (TrackOrderListViewHolder) viewHolder;
            if (position != 0) {
                int previous = position - 1;
                OrderInfo.OrderStatus previousStatus = getCurrentList().get(previous).getStatus();
                OrderInfo.OrderStatus delivered = OrderInfo.OrderStatus.DELIVERED;
                // The outcome of this status comparison is not used.
                if ((previousStatus != delivered || getCurrentList().get(position).getStatus() != delivered)
                        && getCurrentList().get(previous).getStatus() != delivered) {
                    getCurrentList().get(position).getStatus();
                }
            }
            trackOrderListViewHolder.bindOrder(orderInfo, null);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> list) {
        // The base adapter's three-argument method calls the two-argument onBindViewHolder, so an
        // order row is bound once with null payloads and then again with the payload list.
        super.onBindViewHolder(viewHolder, position, list);
        if (viewHolder instanceof TrackOrderListViewHolder) {
            OrderInfo orderInfo = getCurrentList().get(position);
            TrackOrderListViewHolder trackOrderListViewHolder = (TrackOrderListViewHolder) viewHolder;
            if (position != 0) {
                int previous = position - 1;
                OrderInfo.OrderStatus previousStatus = getCurrentList().get(previous).getStatus();
                OrderInfo.OrderStatus delivered = OrderInfo.OrderStatus.DELIVERED;
                // The outcome of this status comparison is not used.
                if ((previousStatus != delivered || getCurrentList().get(position).getStatus() != delivered)
                        && getCurrentList().get(previous).getStatus() != delivered) {
                    getCurrentList().get(position).getStatus();
                }
            }
            trackOrderListViewHolder.bindOrder(orderInfo, (List) list);
        }
    }

    @Override
    public final void submitList(List<OrderInfo> list) {
        super.submitList(list);
    }

    /**
     * diffCallback decides which orders count as the same item, or as unchanged, when a new list
     * is diffed against the current one.
     */
    public TrackOrderAdapter(DiffUtil.ItemCallback<OrderInfo> diffCallback, OrderActionListener orderActionListener) {
        super(diffCallback);
        this.listener = orderActionListener;
    }
}

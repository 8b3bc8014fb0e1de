/*
 * RecyclerView row that shows one order in the track-order list. The constructor binds the row's
 * views, fixes which status views show, and wires the row click, the order-id long press and the
 * track action to listeners that pass the OrderActionCallback along. bindOrder then fills the
 * date, reference, item count and summary, price from the last amount, status colour and an
 * order-type icon. It hands the scheduled-time line to showFutureTime, which shows or hides it.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.Amount;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.kfc.me.R;

import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.ContainerClickListener;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.OrderIdLongClickListener;

public class TrackOrderListViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_CODE = 0;

    @BindView(R.id.tv_order_list_status_header)
    AppCompatTextView tvOrderListStatusHeader;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_item_count)
    AppCompatTextView tvOrderItemCount;
    @BindView(R.id.tv_order_item_desc)
    AppCompatTextView tvOrderItemDesc;
    @BindView(R.id.v_order_bottom_line)
    View vOrderBottomLine;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.cl_order_container)
    ConstraintLayout clOrderContainer;

    @BindView(R.id.tv_reorder)
    AppCompatTextView tvReorder;
    @BindView(R.id.iv_order_type)
    AppCompatImageView ivOrderType;
    @BindView(R.id.tv_future_time)
    AppCompatTextView tvFutureTime;
    @BindView(R.id.tv_future_date)
    AppCompatTextView tvFutureDate;
    @BindView(R.id.tv_track_order)
    TextView tvTrackOrder;

    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;

    public TrackOrderListViewHolder(View itemView, OrderActionCallback callback) {
        super(itemView);
        // This must come before any field use below, because every bound field is still null until
        // this call.
        ButterKnife.bind(this, itemView);

        // For every row the header and status text are hidden and the track action is shown;
        // bindOrder does not change these three visibilities.
        tvOrderListStatusHeader.setVisibility(View.GONE);
        tvTrackOrder.setVisibility(View.VISIBLE);
        tvOrderStatus.setVisibility(View.GONE);

        // the first argument selects the action handled by the shared listener class
        clOrderContainer.setOnClickListener(new ContainerClickListener(5, this, callback));
        // A long press on the order id goes to its own listener, separate from the row click.
        tvOrderId.setOnLongClickListener(new OrderIdLongClickListener(this, callback));
        tvTrackOrder.setOnClickListener(new ClickListenerAdapter(4, this, callback));
    }

    /**
     * orderStatuses only drives the first status text and colour choice, and only its first
     * element is read. orderInfo, its item list and its amount list must be non-null, and the
     * amount list must be non-empty, because they are used without checks.
     */
    public final void bindOrder(OrderInfo orderInfo, List<OrderInfo.OrderStatus> orderStatuses) {
        AppStrings.StringResolver stringResolver = AppStrings.resolver;

        if (orderStatuses != null && !orderStatuses.isEmpty()) {
            // Only the head of the list counts: for example, [DELIVERED, PENDING] sets the
            // delivered status text in the delivered colour.
            OrderInfo.OrderStatus activeOrderStatus = orderStatuses.get(0);

            if (activeOrderStatus != null) {
                tvOrderStatus.setText(activeOrderStatus.getSt());

                if (activeOrderStatus == OrderInfo.OrderStatus.DELIVERED) {
                    tvOrderStatus.setTextColor(stringResolver.with(App.appContext).getColor(R.color.colorDeliverStatusText));
                } else {
                    tvOrderStatus.setTextColor(stringResolver.with(App.appContext).getColor(R.color.colorPrimary));
                }
            }
        }

        // The display-number view is hidden first so that a recycled row does not keep the
        // previous order's number when this one has none.
        tvOrderNo.setVisibility(View.GONE);
        if (!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
            tvOrderNo.setVisibility(View.VISIBLE);
            String orderNo = tvOrderDate.getContext().getString(R.string.s_order_number);
            tvOrderNo.setText(CartTextUtils.createRedText(orderNo, orderInfo.getOrderDisplayNumber()));
        }
        // When status is null the order-id view is left as it is.
        if (orderInfo.getStatus() != null) {
            tvOrderId.setVisibility(View.VISIBLE);
            // PENDING shows a pending-confirmation label instead of the reference; any other
            // status shows the formatted reference, or hides the view when the reference is empty.
            if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
                tvOrderId.setText(tvOrderId.getContext().getString(R.string.pending_confirmation));
            } else if (TextUtils.isEmpty(orderInfo.getuOrderRef())) {
                tvOrderId.setVisibility(View.GONE);
            } else {
                String orderId = tvOrderDate.getContext().getString(R.string.s_order_id);
                tvOrderId.setText(CartTextUtils.formatOrderReference(orderInfo, orderId));
            }
        }
        tvOrderDate.setText(DateFormatter.format("dd MMM yyyy", orderInfo.getCreatedAt()));
        // Only counts above 1 use the plural string, so 0 and 1 both use the singular string and 2
        // uses the plural.
        tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", orderInfo.getItems().size(), orderInfo.getItems().size() > 1 ? tvOrderItemCount.getContext().getString(R.string.items) : tvOrderItemCount.getContext().getString(R.string.item)));
        List<ProductDbDto> items = orderInfo.getItems();
        StringBuilder itemDescription = new StringBuilder();
        // Builds a summary in which each entry starts with a space and is followed by a comma
        // unless it is last. For example, quantities 2 and 1 with names A and B give " 2 A, 1 B".
        if (items != null && items.size() > 0) {
            for (ProductDbDto item : items) {
                itemDescription.append(String.format(Locale.ENGLISH, " %d %s", item.getQty(), item.getName()));
                if (items.indexOf(item) != items.size() - 1) {
                    itemDescription.append(",");
                }
            }
        }
        tvOrderItemDesc.setText(itemDescription);
        // The price comes from the last Amount in the list, formatted and placed with
        // MenuRepository's stored string into the product price template.
        tvOrderPrice.setText(String.format(stringResolver.with(App.appContext).getString(R.string.txt_product_price), CartTextUtils.formatPrice(((Amount) orderInfo.getAmount().get(orderInfo.getAmount().size() - 1)).getAmount()), MenuRepository.getStoredString()));

        // This runs after the orderStatuses colour, so when orderInfo has its own status, that
        // status decides the final colour.
        if (orderInfo.getStatus() != null) {
            if (orderInfo.getStatus() == OrderInfo.OrderStatus.DELIVERED) {
                tvOrderStatus.setTextColor(stringResolver.with(App.appContext).getColor(R.color.colorDeliverStatusText));
            } else {
                tvOrderStatus.setTextColor(stringResolver.with(App.appContext).getColor(R.color.colorPrimary));
            }
        }

        // A switch on a String throws NullPointerException when the order type is null. A type
        // that matches no case changes neither the icon nor the future-time lines.
        switch (orderInfo.getOrderType()) {
            case "PICKUP":
                // A pickup whose address sub type is CARHOP, ignoring case, gets its own icon and
                // label; any other pickup, including one with no address, counts as a self pickup.
                if (orderInfo.getAddress() != null && !CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType()) && orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                    ivOrderType.setImageResource(R.drawable.group_2);
                    String ordertype = stringResolver.with(App.appContext).getString(R.string.carhop);
                    final long advanceTime = orderInfo.getAdvanceTime();
                    showFutureTime(orderInfo.getTypeWrtTimeline(), ordertype, advanceTime);
                } else {
                    ivOrderType.setImageResource(R.drawable.pickup_icon);
                    String ordertype = stringResolver.with(App.appContext).getString(R.string.self_pickup);
                    final long advanceTime = orderInfo.getAdvanceTime();
                    showFutureTime(orderInfo.getTypeWrtTimeline(), ordertype, advanceTime);
                }
                break;
            case "DRIVETHRU":
                ivOrderType.setImageResource(R.drawable.drive_thru_icon);
                String ordertype = stringResolver.with(App.appContext).getString(R.string.drive_through);
                final long advanceTime = orderInfo.getAdvanceTime();
                showFutureTime(orderInfo.getTypeWrtTimeline(), ordertype, advanceTime);
                break;
            case "DINEIN":
                ivOrderType.setImageResource(R.drawable.dine_in_icon);
                String orderType = stringResolver.with(App.appContext).getString(R.string.dine_in);
                final long time = orderInfo.getAdvanceTime();
                showFutureTime(orderInfo.getTypeWrtTimeline(), orderType, time);
                break;
            case "DELIVERY":
                ivOrderType.setImageResource(R.drawable.ic_my_order);
                String deliveryType = stringResolver.with(App.appContext).getString(R.string.delivery);
                final long deliveryTime = orderInfo.getAdvanceTime();
                showFutureTime(orderInfo.getTypeWrtTimeline(), deliveryType, deliveryTime);
                break;
        }
    }

    /**
     * Any timeline type other than 2 hides both lines. advanceTime is formatted in the time zone
     * held by PrefManager.
     */
    public final void showFutureTime(final int typeWrtTimeline, final String ordertype, final long advanceTime) {
        // 2 marks an order placed for a later time
        if (typeWrtTimeline == 2) {
            tvFutureTime.setVisibility(View.VISIBLE);
            tvFutureDate.setVisibility(android.view.View.VISIBLE);
            // Gives "<order type> <date and time label>: ", so labels Delivery and Date and time
            // produce "Delivery Date and time: ".
            tvFutureTime.setText(String.format("%s %s: ", ordertype, AppStrings.resolver.with(App.appContext).getString(R.string.date_and_time)));

            tvFutureDate.setText(AppUtils3.formatDate("dd MMM | hh:mm a",
                    PrefManager.getInstance().getTimeZone(), advanceTime));
        } else {
            tvFutureTime.setVisibility(View.GONE);
            tvFutureDate.setVisibility(View.GONE);
        }
    }


    /**
     * An empty type the constructor passes to each of the row's listeners along with this holder.
     */
    public interface OrderActionCallback {
    }
}

/*
 * Fills one row of the order list from an OrderInfo and reports row, reorder and track taps to an
 * OrderItemListener by adapter position. bindOrder sets the timeline header, order number and id,
 * date, item count and summary, price and status. It then calls updateTrackingVisibility to choose
 * between the track button and the status and reorder block. It also calls showFutureTime to show
 * the scheduled time for future orders. Because holders are reused, each bind sets the visibility
 * of most views itself rather than relying on layout defaults.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DateFormatter;
import app.core.common.shared.support.internal.MenuRepository;

/**
 * View holder class to represent the Order List Item
 */
public class OrderListItemViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_POSITION = 0;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;

    @BindView(R.id.tv_order_no)
    AppCompatTextView tvOrderNo;

    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;

    @BindView(R.id.tv_order_item_count)
    AppCompatTextView tvOrderItemCount;

    @BindView(R.id.tv_order_item_desc)
    AppCompatTextView tvOrderItemDesc;

    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;

    @BindView(R.id.v_order_bottom_line)
    View vOrderBottomLine;

    @BindView(R.id.tv_reorder)
    AppCompatTextView tvReorder;

    @BindView(R.id.cl_order_container)
    ConstraintLayout clOrderContainer;

    @BindView(R.id.iv_order_type)
    AppCompatImageView ivOrderType;

    @BindView(R.id.tv_future_time)
    AppCompatTextView tvFutureTime;

    @BindView(R.id.tv_future_date)
    AppCompatTextView tvFutureDate;

    @BindView(R.id.tv_order_list_status_header)
    AppCompatTextView tvOrderListStatusHeader;

    @BindView(R.id.tv_track_order)
    AppCompatTextView tvTrackOrder;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Default Constructor
     *
     * @param orderItemView {@link View} representing an item
     * @param listener listener to be called for clicks on an order item.
     */
    public OrderListItemViewHolder(@NonNull View orderItemView, OrderItemListener listener) {
        super(orderItemView);
        ButterKnife.bind(this, orderItemView);
        // Each click reads getAdapterPosition when it happens, so the position follows inserts and
        // moves; while the row is being removed it can be RecyclerView.NO_POSITION.
        clOrderContainer.setOnClickListener(v -> listener.onOrderClicked(getAdapterPosition()));
        tvReorder.setOnClickListener(v -> listener.onReorderClicked(getAdapterPosition()));
        tvTrackOrder.setOnClickListener(v -> listener.onTrackOrderClicked(getAdapterPosition()));
    }

    /**
     * Method to bind data to view.
     *
     * @param orderInfo {@link OrderInfo} data for the Order.
     */
    public void bindOrder(@NonNull OrderInfo orderInfo, boolean showOrderHeader) {
        // With a null status nothing below runs, so the row keeps whatever a previous binding set.
        if(orderInfo == null || orderInfo.getStatus() == null)
            return;
        // The header shows when showOrderHeader is false and hides when it is true.
        tvOrderListStatusHeader.setVisibility(showOrderHeader?View.GONE:View.VISIBLE);

        // Timeline type 2 gets a clock icon at the end of the header; every other type clears it,
        // so a reused row loses it.
        if (orderInfo.getTypeWrtTimeline() == 2) {
            tvOrderListStatusHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock, 0);
        } else {
            tvOrderListStatusHeader.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // 2 selects the future-order text, 3 the previous-order text, and any other value the
        // current-order text.
        tvOrderListStatusHeader.setText((orderInfo.getTypeWrtTimeline() == 2) ? tvOrderListStatusHeader.getContext().getString(R.string.future_order) : (orderInfo.getTypeWrtTimeline() == 3) ? tvOrderListStatusHeader.getContext().getString(R.string.previous_order) : tvOrderListStatusHeader.getContext().getString(R.string.current_order));

        // Hidden first and shown only when there is a non-empty display number, so a recycled row
        // never keeps an old number.
        tvOrderNo.setVisibility(View.GONE);
        if(!CartTextUtils.isEmpty(orderInfo.getOrderDisplayNumber())) {
            tvOrderNo.setVisibility(View.VISIBLE);
            tvOrderNo.setText(CartTextUtils.createRedText(tvOrderDate.getContext().getString(R.string.s_order_number), orderInfo.getOrderDisplayNumber()));
        }

        tvOrderId.setVisibility(View.VISIBLE);
        // PENDING orders show a pending-confirmation text instead of the reference; other statuses
        // hide the line when the reference is empty.
        if (orderInfo.getStatus() == OrderInfo.OrderStatus.PENDING) {
            tvOrderId.setText(tvOrderId.getContext().getString(R.string.pending_confirmation));
        } else {
            if(TextUtils.isEmpty(orderInfo.getuOrderRef()))
                tvOrderId.setVisibility(View.GONE);
            else
                tvOrderId.setText(CartTextUtils.formatOrderReference(orderInfo, tvOrderDate.getContext().getString(R.string.s_order_id)));
        }

        tvOrderDate.setText(DateFormatter.format("dd MMM yyyy",orderInfo.getCreatedAt()));
        // Example: two items give "2" plus the plural string and one item gives "1" plus the
        // singular; zero items also use the singular, since the test is size greater than one.
        tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", orderInfo.getItems().size(), orderInfo.getItems().size() > 1 ? tvOrderItemCount.getContext().getString(R.string.items) : tvOrderItemCount.getContext().getString(R.string.item)));

        List<ProductDbDto> orderItems = orderInfo.getItems();
        StringBuilder itemsStringBuilder = new StringBuilder();
        // Builds "qty name" pairs joined by commas with no space; for example, 2 of A and 1 of B
        // give "2 A,1 B". The comma is skipped when indexOf finds the product at the last index.
        for(ProductDbDto product : orderItems){
            itemsStringBuilder.append(String.format(Locale.ENGLISH,"%d %s",product.getQty(),product.getName()));
            if(orderItems.indexOf(product)!=orderItems.size()-1)
                itemsStringBuilder.append(",");
        }
        tvOrderItemDesc.setText(itemsStringBuilder);

        AppComponent.getInstance();
        // The price comes from the last Amount in the order's list, so that list must not be
        // empty. It is formatted and put, together with MenuRepository.getStoredString(), into the
        // txt_product_price pattern.
        tvOrderPrice.setText(String.format(AppStrings.Companion.forContext(App.context).getString(R.string.txt_product_price),CartTextUtils.formatPrice(((Amount) orderInfo.getAmount().get(orderInfo.getAmount().size()-1)).getAmount()),MenuRepository.getStoredString()));
        // Shows the enum constant's name as it is, for example DELIVERED.
        tvOrderStatus.setText(orderInfo.getStatus().name());

        // Reorder is offered only for DELIVERED orders when the ENABLE_REORDER preference is 1 and
        // the stored menu id and menu template id both match the order's. In that case the status
        // text is hidden and reorder is shown; otherwise the reverse.
        if (orderInfo.getStatus() == OrderInfo.OrderStatus.DELIVERED && PrefManager.getInstance().preferences.getInt("ENABLE_REORDER",0) == 1 && PrefManager.getInstance().getMenuId() == orderInfo.getMenuId() && PrefManager.getInstance().getMenuTempId() == orderInfo.getMenuTemplateId()) {
            updateTrackingVisibility(orderInfo, R.color.colorDeliverStatusText, View.GONE, View.VISIBLE);
        } else {
            updateTrackingVisibility(orderInfo, R.color.colorPrimary, View.VISIBLE, View.GONE);
        }
        // A null order type throws here; a type outside these four leaves the icon and the
        // future-time rows as the last binding set them.
        switch (orderInfo.getOrderType()) {
            case "DRIVETHRU":
                ivOrderType.setImageResource(R.drawable.drive_thru_icon);
                showFutureTime(orderInfo.getTypeWrtTimeline(),AppStrings.Companion.forContext(App.context).getString(R.string.s_drive_thru),orderInfo.getAdvanceTime());
                break;
            case "DINEIN":
                ivOrderType.setImageResource(R.drawable.dine_in_icon);
                showFutureTime(orderInfo.getTypeWrtTimeline(),AppStrings.Companion.forContext(App.context).getString(R.string.dine_in),orderInfo.getAdvanceTime());
                break;
            case "PICKUP":
                // A pickup whose address subtype is CARHOP, in any letter case, gets its own icon
                // and label; other pickups, including those with no address, count as self pickup.
                if (orderInfo.getAddress() != null && !CartTextUtils.isEmpty(orderInfo.getAddress().getAddressSubType()) && orderInfo.getAddress().getAddressSubType().equalsIgnoreCase("CARHOP")) {
                    ivOrderType.setImageResource(R.drawable.group_2);
                    showFutureTime(orderInfo.getTypeWrtTimeline(),AppStrings.Companion.forContext(App.context).getString(R.string.carhop),orderInfo.getAdvanceTime());
                } else {
                    ivOrderType.setImageResource(R.drawable.pickup_icon);
                    showFutureTime(orderInfo.getTypeWrtTimeline(),AppStrings.Companion.forContext(App.context).getString(R.string.self_pickup),orderInfo.getAdvanceTime());
                }
                break;
            case "DELIVERY":
                ivOrderType.setImageResource(R.drawable.ic_my_order);
                showFutureTime(orderInfo.getTypeWrtTimeline(),AppStrings.Companion.forContext(App.context).getString(R.string.delivery),orderInfo.getAdvanceTime());
                break;
        }
    }

    /**
     * Method to updateTrackingVisibility for the order
     * @param orderInfo {@link OrderInfo}
     * @param colorId {@link Integer}
     * @param statTrackOrderVisibility {@link Integer}
     * @param reorderVisibility {@link Integer}
     */
    public void updateTrackingVisibility(@NonNull OrderInfo orderInfo, int colorId, int statTrackOrderVisibility, int reorderVisibility) {
        // Only finished orders (DELIVERED, CANCELED, FAILURE) use the colour and visibility
        // arguments; for any other status they are ignored and only the track button shows.
        if (orderInfo.getStatus() == OrderInfo.OrderStatus.DELIVERED || orderInfo.getStatus() == OrderInfo.OrderStatus.CANCELED || orderInfo.getStatus() == OrderInfo.OrderStatus.FAILURE){
            tvTrackOrder.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            tvOrderStatus.setTextColor(AppStrings.Companion.forContext(App.context).getColor(colorId));
            tvOrderStatus.setVisibility(statTrackOrderVisibility);
            tvReorder.setVisibility(reorderVisibility);
        }else {
            llStatus.setVisibility(View.GONE);
            tvTrackOrder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Method to showFutureTime if future order
     * @param typeWrtTimeline {@link Integer}
     * @param orderTypeStr {@link String}
     * @param advanceTime {@link Long}
     */
    public void showFutureTime(int typeWrtTimeline, @NonNull String orderTypeStr, long advanceTime) {
        // Only future orders (type 2) show the time rows. For example, a delivery shows the
        // delivery label, the date-and-time text and a colon. It then shows the advance time in
        // the stored time zone as day, short month, a bar and 12-hour time.
        if (typeWrtTimeline == 2) {
                tvFutureTime.setVisibility(View.VISIBLE);
                tvFutureDate.setVisibility(View.VISIBLE);
                tvFutureTime.setText(String.format("%s %s: ", orderTypeStr, AppStrings.Companion.forContext(App.context).getString(R.string.date_and_time)));
                tvFutureDate.setText(AppUtils3.formatDate("dd MMM | hh:mm a", PrefManager.getInstance().getTimeZone(), advanceTime));
        } else {
            tvFutureTime.setVisibility(View.GONE);
            tvFutureDate.setVisibility(View.GONE);
        }
    }

    /**
     * Clicks on a row, each with the row's adapter position.
     */
    public interface OrderItemListener {
        void onOrderClicked(int position);

        void onReorderClicked(int position);

        void onTrackOrderClicked(int position);
    }
}

/*
 * Binds the views of one order-list row into the row holder's fields by view id and later clears
 * those fields. No click listeners are attached here, so unbind only nulls fields. The binding is
 * meant for one holder: one construction, then at most one unbind.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.kfc.me.R;

/**
 * Looks up each bound field of OrderListItemViewHolder by view id. A missing view or a view of
 * the wrong type throws at construction.
 */
public class OrderListItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; this is how a second unbind is detected.
     */
    public OrderListItemViewHolder target;

    /**
     * Every lookup is required: the row layout must contain all sixteen ids with matching view
     * classes, or this constructor throws before the holder can be used.
     */
    public OrderListItemViewHolder_ViewBinding(final OrderListItemViewHolder target, View source) {
        this.target = target;

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
        target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
        // These two fields only require TextView, so any TextView subclass in the layout is
        // accepted.
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // findRequiredView does no type check because the field only needs a View, so any view
        // with this id will do.
        target.vOrderBottomLine = Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
        target.tvReorder = Utils.findRequiredViewAsType(source, R.id.tv_reorder, "field 'tvReorder'", AppCompatTextView.class);
        target.clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
        target.ivOrderType = Utils.findRequiredViewAsType(source, R.id.iv_order_type, "field 'ivOrderType'", AppCompatImageView.class);
        target.tvFutureTime = Utils.findRequiredViewAsType(source, R.id.tv_future_time, "field 'tvFutureTime'", AppCompatTextView.class);
        target.tvFutureDate = Utils.findRequiredViewAsType(source, R.id.tv_future_date, "field 'tvFutureDate'", AppCompatTextView.class);
        target.tvOrderListStatusHeader = Utils.findRequiredViewAsType(source, R.id.tv_order_list_status_header, "field 'tvOrderListStatusHeader'", AppCompatTextView.class);
        target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
        // If this last lookup fails, the fields bound above keep their views, because the
        // constructor throws without undoing them.
        target.llStatus = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
    }

    /**
     * Setting the fields to null drops the holder's references to the row's views, so these views
     * cannot be used through the holder afterwards.
     */
    @Override
    public void unbind() {
        OrderListItemViewHolder target = this.target;
        // Calling unbind twice throws instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so the binding counts as cleared even while its fields are
        // still being nulled.
        this.target = null;

        target.tvOrderId = null;
        target.tvOrderNo = null;
        target.tvOrderDate = null;
        target.tvOrderItemCount = null;
        target.tvOrderItemDesc = null;
        target.tvOrderPrice = null;
        target.tvOrderStatus = null;
        target.vOrderBottomLine = null;
        target.tvReorder = null;
        target.clOrderContainer = null;
        target.ivOrderType = null;
        target.tvFutureTime = null;
        target.tvFutureDate = null;
        target.tvOrderListStatusHeader = null;
        target.tvTrackOrder = null;
        target.llStatus = null;
    }
}

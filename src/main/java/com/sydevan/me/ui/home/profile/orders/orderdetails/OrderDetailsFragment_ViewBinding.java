/*
 * Binds the order-details views into their fields and connects the back button to the fragment's
 * onViewClicked. The constructor must run on the inflated layout before any field is read. unbind
 * later clears every field and detaches the click listener, and it may be called once per binding.
 */
package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.kfc.me.R;

/**
 * Looks up each bound field of OrderDetailsFragment by view id and attaches its click handlers.
 * A missing view or a view of the wrong type throws at construction.
 */
public class OrderDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind uses this to tell a second call apart from the first.
     */
    public OrderDetailsFragment target;

    /**
     * Keeps the back button's view so unbind can still remove its listener after the fragment's
     * ivBack field has been set to null.
     */
    public View ivBackView;

    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        View view;
        // The description string only appears in the exception message when no view with this id
        // exists in the source.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // castView checks the type separately so the same view can be both stored in the field and
        // given the click listener below.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread
        // re-enables it, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each findRequiredViewAsType both looks up the id and checks the type, so a layout
        // without this id, or with another view class there, fails here rather than at first use.
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.clOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container, "field 'clOrderStatusContainer'", ConstraintLayout.class);
        target.clExpendOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_expend_order_status, "field 'clExpendOrderStatus'", ConstraintLayout.class);
        target.clFoodPreparationCont = Utils.findRequiredViewAsType(source, R.id.cl_food_preparation_cont, "field 'clFoodPreparationCont'", ConstraintLayout.class);
        target.clOrderedDeliveredContainer = Utils.findRequiredViewAsType(source, R.id.cl_ordered_delivered_container, "field 'clOrderedDeliveredContainer'", ConstraintLayout.class);
        target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'", AppCompatTextView.class);
        target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", AppCompatTextView.class);
        // Plain ImageView accepts an AppCompatImageView as well, because the latter is a subclass.
        target.ivRiderStatus = Utils.findRequiredViewAsType(source, R.id.iv_rider_status, "field 'ivRiderStatus'", ImageView.class);
        target.llOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_price_cont, "field 'llOrderPriceContainer'", LinearLayout.class);
        target.ivFoodProcessing = Utils.findRequiredViewAsType(source, R.id.iv_food_processing, "field 'ivFoodProcessing'", ImageView.class);
        target.tvOrderPreparationTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preparation_title, "field 'tvOrderPreparationTitle'", AppCompatTextView.class);
        // Bound as ConstraintLayout, so the view with this id must be a ConstraintLayout or
        // construction throws.
        target.llOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_id_container, "field 'llOrderIdContainer'", ConstraintLayout.class);
        target.clOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_price_container, "field 'clOrderPriceContainer'", ConstraintLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", AppCompatTextView.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.tvTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tvTotalItems'", AppCompatTextView.class);
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", AppCompatTextView.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.ivEarningInfo = Utils.findRequiredViewAsType(source, R.id.iv_earning_info, "field 'ivEarningInfo'", AppCompatImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", AppCompatTextView.class);
        target.tvMsg_2 = Utils.findRequiredViewAsType(source, R.id.tv_msg_2, "field 'tvMsg_2'", AppCompatTextView.class);
        target.clPotentialEarning = Utils.findRequiredViewAsType(source, R.id.cl_potential_earning, "field 'clPotentialEarning'", ConstraintLayout.class);
        target.tvMsg_3 = Utils.findRequiredViewAsType(source, R.id.tv_msg_3, "field 'tvMsg_3'", AppCompatTextView.class);
    }

    /**
     * Clears the fragment's view fields so it no longer holds this view tree after the view is
     * destroyed.
     */
    @Override
    public void unbind() {
        OrderDetailsFragment target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binding is already marked as cleared while
        // the fields are being nulled.
        this.target = null;

        target.ivBack = null;
        target.ivMore = null;
        target.rvOrderDetail = null;
        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.clOrderStatusContainer = null;
        target.clExpendOrderStatus = null;
        target.clFoodPreparationCont = null;
        target.clOrderedDeliveredContainer = null;
        target.tvDeliveryTitle = null;
        target.tvDeliveryDesc = null;
        target.ivRiderStatus = null;
        target.llOrderPriceContainer = null;
        target.ivFoodProcessing = null;
        target.tvOrderPreparationTitle = null;
        target.llOrderIdContainer = null;
        target.clOrderPriceContainer = null;
        target.tvOrderNo = null;
        target.tvOrderId = null;
        target.tvOrderDate = null;
        target.tvTotalItems = null;
        target.ivTagImage = null;
        target.tvTagName = null;
        target.clAddressContainer = null;
        target.tvCompleteAddress = null;
        target.ivEarningInfo = null;
        target.tvMsg = null;
        target.tvPoint = null;
        target.tvMsg_2 = null;
        target.clPotentialEarning = null;
        target.tvMsg_3 = null;

        // Removing the listener stops a late click from calling onViewClicked on a fragment whose
        // views are gone, because the listener still holds the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}

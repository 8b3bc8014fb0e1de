/*
 * Connects OrderHistoryFragment's fields to views in an inflated layout and routes its back and
 * login clicks to onViewClicked. The constructor looks up each id in source and fails if a
 * required view is missing or has the wrong type. unbind later clears those fields and both click
 * listeners. The fragment stays referenced until unbind, and unbind may run only once.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.me.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the binding is already released.
     */
    public OrderHistoryFragment target;

    /**
     * Kept only so unbind can detach the click listeners after the fragment's own fields are
     * cleared.
     */
    public View ivBackView;
    public View tvLoginView;

    public OrderHistoryFragment_ViewBinding(OrderHistoryFragment target,
            View source) {
        this.target = target;

        // The back view is fetched once as a plain View and cast for the field, and that same
        // object gets the debounced click listener.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new OrderHistoryFragment_ViewBinding$BackClickListener(target));
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
        target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
        target.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
        target.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
        // Same pattern as the back button: one lookup serves the field, the saved view and the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new OrderHistoryFragment_ViewBinding$LoginClickListener(target));
    }

    @Override
    public void unbind() {
        OrderHistoryFragment target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding counts as released even if a later step
        // throws.
        this.target = null;

        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.toolbar = null;
        target.rvOrderList = null;
        target.tvEmptyHeader = null;
        target.ivErrorImage = null;
        target.clEmptyOrderContainer = null;
        target.tvEmptyErrorDesc = null;
        target.tvLogin = null;

        // Removing the listeners drops their references to the fragment, so these views no longer
        // reach it through them.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }
}

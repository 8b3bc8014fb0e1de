package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout rider_tracking_order_info that exposes 7 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class OrderInfoViewBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    /**
     * The root layout, read under both names.
     */
    public final LinearLayout clOrderDetails;
    public final AppCompatTextView detailsView;
    /**
     * The order detail link, read under both names.
     */
    public final AppCompatTextView tvOrderDetail;
    public final AppCompatTextView tvOrderMode;
    public final AppCompatTextView tvOrderNo;
    public final AppCompatTextView tvOrderPrice;
    public final AppCompatTextView tvPayModeSelected;
    public final View vSeparator;

    public OrderInfoViewBinding(Object _bindingComponent, View _root, LinearLayout rootLayout, AppCompatTextView detailsView, AppCompatTextView tvOrderMode, AppCompatTextView tvOrderNo, AppCompatTextView tvOrderPrice, AppCompatTextView tvPayModeSelected, View vSeparator) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
        this.clOrderDetails = rootLayout;
        this.detailsView = detailsView;
        this.tvOrderDetail = detailsView;
        this.tvOrderMode = tvOrderMode;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderPrice = tvOrderPrice;
        this.tvPayModeSelected = tvPayModeSelected;
        this.vSeparator = vSeparator;
    }
}

/*
 * Keeps the bindings of a screen's included layouts in final fields, so a screen reaches a view
 * through its include, as in deliveryStatus.nextButton. Each nested class is itself an abstract
 * ViewDataBinding for one include and holds final references to that include's views. Every
 * constructor passes the binding component, root view and local field count straight to
 * ViewDataBinding, whose count gives the number of observable fields it tracks.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Abstract binding for the layout fragment_rider_tracking_order_status that exposes its 4
 * included layouts. The layout has no binding variables, so this class only gives typed access
 * to the includes' bindings.
 */
public abstract class RiderTrackingBinding extends ViewDataBinding {
    /**
     * Typed as the nested DeliveryStatus binding, while orderInfoView uses the separate
     * OrderInfoViewBinding class.
     */
    public final DeliveryStatus deliveryStatus;
    public final Header headerBinding;
    public final OrderInfoViewBinding orderInfoView;
    public final Overlay overlayBinding;

    /**
     * Because the class is abstract, instances come from a concrete subclass that supplies the
     * already-built include bindings; they are stored without checks.
     */
    public RiderTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount, DeliveryStatus deliveryStatus, Header headerBinding, OrderInfoViewBinding orderInfoView, Overlay overlayBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryStatus = deliveryStatus;
        this.headerBinding = headerBinding;
        this.orderInfoView = orderInfoView;
        this.overlayBinding = overlayBinding;
    }

    /**
     * The status header with the back and call buttons.
     */
    public abstract static class Header extends ViewDataBinding {
        public final AppCompatImageView backView;
        public final AppCompatImageView callView;

        public Header(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView backView, AppCompatImageView callView) {
            super(_bindingComponent, _root, _localFieldCount);
            this.backView = backView;
            this.callView = callView;
        }
    }

    /**
     * The delivery progress: one row per step, its action buttons and the refresh control.
     */
    public abstract static class DeliveryStatus extends ViewDataBinding {
        public final AppCompatTextView deliveryDescText;
        public final AppCompatTextView descText;
        public final AppCompatTextView doneLabel;
        public final AppCompatTextView laterButton;
        public final AppCompatTextView nextButton;
        public final AppCompatImageView onTheWayIcon;
        public final AppCompatTextView outForDeliveryText;
        public final AppCompatTextView preparedDescText;
        public final AppCompatImageView preparedIcon;
        public final AppCompatTextView preparedText;
        public final AppCompatTextView refreshView;
        /**
         * A ConstraintLayout Group sets visibility for all the views it references at once, so one
         * setVisibility call changes every referenced view together.
         */
        public final Group statusGroup;
        public final AppCompatTextView titleText;

        /**
         * Takes thirteen view parameters in alphabetical field order. Several are
         * AppCompatTextView, so a swapped argument still compiles but binds the wrong view.
         */
        public DeliveryStatus(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView deliveryDescText, AppCompatTextView descText, AppCompatTextView doneLabel, AppCompatTextView laterButton, AppCompatTextView nextButton, AppCompatImageView onTheWayIcon, AppCompatTextView outForDeliveryText, AppCompatTextView preparedDescText, AppCompatImageView preparedIcon, AppCompatTextView preparedText, AppCompatTextView refreshView, Group statusGroup, AppCompatTextView titleText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.deliveryDescText = deliveryDescText;
            this.descText = descText;
            this.doneLabel = doneLabel;
            this.laterButton = laterButton;
            this.nextButton = nextButton;
            this.onTheWayIcon = onTheWayIcon;
            this.outForDeliveryText = outForDeliveryText;
            this.preparedDescText = preparedDescText;
            this.preparedIcon = preparedIcon;
            this.preparedText = preparedText;
            this.refreshView = refreshView;
            this.statusGroup = statusGroup;
            this.titleText = titleText;
        }
    }

    /**
     * The header media: an animation, or a static image in its place.
     */
    public abstract static class Overlay extends ViewDataBinding {
        /**
         * The overlay's ConstraintLayout, kept apart from the include's root view passed to the
         * superclass.
         */
        public final ConstraintLayout container;
        public final AppCompatImageView ivHeader;
        public final LottieAnimationView lottieHeader;

        /**
         * Stores container, ivHeader and lottieHeader as given; this class holds no logic that
         * picks which media view is shown.
         */
        public Overlay(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, AppCompatImageView ivHeader, LottieAnimationView lottieHeader) {
            super(_bindingComponent, _root, _localFieldCount);
            this.container = container;
            this.ivHeader = ivHeader;
            this.lottieHeader = lottieHeader;
        }
    }
}

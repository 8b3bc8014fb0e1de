/*
 * Shows an "order mode not available" notice when a disabled order-mode option is touched, on
 * either the home screen or the delivery/pickup screen as chosen by mode. Only ACTION_UP does
 * anything, and every touch event is reported as consumed.
 */
package com.sydevan.me.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.TextStyler;

public final class OrderModeTouchListener implements View.OnTouchListener {
    /**
     * 0 selects the home-screen path; any other value takes the delivery/pickup path and casts
     * target to DeliveryPickupFragment.
     */
    public final int mode;
    public final BaseFragment target;

    public OrderModeTouchListener(int mode, BaseFragment fragment) {
        this.mode = mode;
        this.target = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        AppStrings.StringResolver stringResolver = AppStrings.resolver;
        switch (mode) {
            case 0:
                HomeFragment fragment = (HomeFragment) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    fragment.rlOrderModeNotAvailableHeader.setVisibility(View.VISIBLE);
                    fragment.rlOrderModeNotAvailable.setVisibility(View.VISIBLE);
                    TextStyler.showStyledText(stringResolver, App.appContext, R.string.txt_this_feature_is_not_available, fragment.tvOrderModeNotAvailable);
                    // When the touched view's tag is an AddressSubType, it is passed with
                    // ivOrderModeNotAvailable to showAddressType; views with any other tag, or
                    // none, skip that step.
                    if (v != null && v.getTag() instanceof AddressSubType) {
                        AddressSubType addressSubType = (AddressSubType) v.getTag();
                        fragment.showAddressType(fragment.ivOrderModeNotAvailable, addressSubType, false);
                    }
                }
                break;
            default:
                DeliveryPickupFragment fragment_ = (DeliveryPickupFragment) target;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Debounces on event time. With lastClickTime at 1000 ms, an UP at 1250 is
                    // ignored, while one at 1301 shows the message and moves lastClickTime to
                    // 1301.
                    if (event.getEventTime() - fragment_.lastClickTime > 300) {
                        fragment_.showMessage3(stringResolver.forContext(App.appContext).getString(R.string.order_mode_not_available));
                        fragment_.lastClickTime = event.getEventTime();
                    }
                }
        }
        // Returning true consumes every touch, so the view's own touch and click handling never
        // runs.
        return true;
    }
}

package com.sydevan.me.ui.feedback;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.core.common.shared.support.internal.BaseFragment;

/**
 * Feedback on one order. The order chosen by the user, or the latest one found for them, is the
 * one the feedback is about.
 */
public class FeedbackFragment extends BaseFragment {
    public static final int initMarker = 0;
    public OrderInfo order;

    /**
     * Makes this order the one the feedback is about.
     */
    public final void bindOrder(OrderInfo order) {
        this.order = order;
    }
}

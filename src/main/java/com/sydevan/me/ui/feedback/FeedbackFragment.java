package com.sydevan.me.ui.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.kfc.me.R;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.HomeSyncRepository;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.OrderSelectionViewModel;
import app.core.common.shared.support.internal.RatingViewModel;

/**
 * Feedback on one order. The order chosen by the user, or the latest one found for them, is the
 * one the feedback is about.
 */
public class FeedbackFragment extends BaseFragment {
    public static final int initMarker = 0;
    public OrderInfo order;
    public RatingViewModel ratingViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ratingViewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeSyncRepository(AppComponent.getInstance()))).get(RatingViewModel.class);
        OrderSelectionViewModel ordersViewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance())))
                .get(OrderSelectionViewModel.class);
        // the latest order is the one the feedback is about until another is chosen
        ordersViewModel.events.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 4));
        showProgressDialog();
        ordersViewModel.fetchOrders();
        view.findViewById(R.id.iv_back).setOnClickListener(v -> requireActivity().onBackPressed());
        view.findViewById(R.id.tv_change_order).setOnClickListener(v -> openOrderSelection());
        view.findViewById(R.id.btn_send).setOnClickListener(v -> sendFeedback());
    }

    /**
     * The user's orders to choose the one the feedback is about; the selection names the order
     * shown now.
     */
    public final void openOrderSelection() {
        OrderSelectionFragment fragment = new OrderSelectionFragment();
        Bundle args = new Bundle();
        args.putString("ORDER_ID", order == null ? null : order.getId());
        fragment.setArguments(args);
        ((BaseActivity) requireActivity()).pushFullMenuFragment(fragment, "OrderSelectionFragment");
    }

    /**
     * Makes this order the one the feedback is about.
     */
    public final void bindOrder(OrderInfo order) {
        this.order = order;
        if (order != null && getView() != null) {
            ((TextView) getView().findViewById(R.id.tv_order_no)).setText(String.format("%s %s", getString(R.string.order_no), order.getOrderDisplayNumber()));
        }
    }

    /**
     * Sends the stars and the comment on the order; with neither given, nothing is sent and the
     * screen asks for more in red, as the status screen's feedback does.
     */
    public final void sendFeedback() {
        int rating = (int) ((RatingBar) requireView().findViewById(R.id.rating_bar)).getRating();
        String comment = ((EditText) requireView().findViewById(R.id.et_description)).getText().toString().trim();
        requireView().findViewById(R.id.tv_empty_des).setVisibility(rating == 0 && comment.isEmpty() ? View.VISIBLE : View.GONE);
        if (order == null || (rating == 0 && comment.isEmpty())) {
            return;
        }
        showProgressDialog();
        ratingViewModel.sendFeedback(rating, comment, null, order).observe(getViewLifecycleOwner(), event -> {
            hideProgressDialog();
            Result result = (Result) ((Event) event).getData();
            if (result != null && result.isSuccessful()) {
                showToast(getString(R.string.thanks_feedback));
                requireActivity().onBackPressed();
            }
        });
    }
}

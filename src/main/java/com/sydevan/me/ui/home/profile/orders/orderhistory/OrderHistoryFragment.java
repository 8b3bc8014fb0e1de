/*
 * Shows the user's orders in a paged list, or an empty-state panel when there are none or the user
 * is signed out. onViewCreated sets up the adapter, the Pagination scroll listener and the
 * OrderSelectionViewModel. It then calls updateHeaderState, which either asks the view model for
 * orders or shows the signed-out state. Each loaded page arrives through orderListLiveData in
 * onOrderListLoaded, which updates pagination, hides the loading indicator and appends rows.
 * Button and row taps go to the host through OrderHistoryListener, which onAttach requires the
 * host to implement.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.ui.home.HomeActivity;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.OrderListAdapter;
import app.core.common.shared.support.internal.OrderSelectionViewModel;
import app.core.common.shared.support.internal.Pagination;
import app.core.common.shared.support.internal.TouchConsumer;
import com.sydevan.me.common.ViewModelFactory;

/**
 * Class showing the Order History fragment.
 */
public class OrderHistoryFragment extends BaseFragment implements  OrderListAdapter.OrderListAdapterListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in onAttach from the host context; all click and row navigation except reorder goes
     * through it.
     */
    public OrderHistoryListener listener;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_order_list)
    RecyclerView rvOrderList;
    @BindView(R.id.tv_empty_header)
    AppCompatTextView tvEmptyHeader;
    @BindView(R.id.iv_error_image)
    AppCompatImageView ivErrorImage;
    @BindView(R.id.cl_empty_order_container)
    ConstraintLayout clEmptyOrderContainer;
    @BindView(R.id.tv_empty_error_desc)
    AppCompatTextView tvEmptyErrorDesc;
    @BindView(R.id.tv_login)
    AppCompatTextView tvLogin;
    /**
     * Scoped to this fragment through ViewModelProvider, so it outlives view recreation; it is
     * assigned in onViewCreated, so methods that use it need the view to have been created first.
     */
    public OrderSelectionViewModel viewModel;
    /**
     * Created once in onCreate rather than per view, so the same adapter and its rows are attached
     * again if the view is rebuilt.
     */
    public OrderListAdapter orderAdapter;

    /**
     * Scroll listener that asks for further pages; onOrderListLoaded writes its nextPage and
     * clears loadMore after each response.
     */
    public Pagination pagination;
    /**
     * Lets the TrackOrder analytics event fire at most once per fragment instance; it is not reset
     * when the view is recreated.
     */
    public boolean trackingSent;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context stops attachment with an
        // IllegalStateException.
        if (context instanceof OrderHistoryListener) {
            listener = (OrderHistoryListener) context;
        } else {
            throw new IllegalStateException(
                    context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderAdapter = new OrderListAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new TouchConsumer(0));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvToolbarTitle.setText(getString(R.string.order_history));
        tvLogin.setVisibility(View.VISIBLE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrderList.setAdapter(orderAdapter);
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvOrderList.getLayoutManager();
        // Built after the layout manager is set because it is handed that manager; it must exist
        // before the observers below deliver, since onOrderListLoaded writes to it.
        pagination = new Pagination(this,linearLayoutManager);
        rvOrderList.addOnScrollListener(pagination);

        // The view model gets its dependencies through a factory that wraps a HomeWidgetsPresenter
        // built on the shared AppComponent.
        ViewModelFactory viewModelFactory = new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()));
        viewModel = new ViewModelProvider(this,viewModelFactory).get(OrderSelectionViewModel.class);
        viewModel.setTitle("Order History");
        viewModel.setScreenName("OrderHistory");
        // Both observers use the view's lifecycle, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated.
        viewModel.failureLiveData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 18));
        viewModel.orderListLiveData.observe(getViewLifecycleOwner(), orderListModel -> onOrderListLoaded(this, orderListModel));
        // Runs last because it reads viewModel and may start a load whose result needs the
        // observers above; true shows the loading indicator for this first page.
        updateHeaderState(true);
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.iv_back:
                listener.onBackClicked();
                break;
            case R.id.tv_login:
                // Signed out, the button asks the host to log in; signed in, updateHeaderState has
                // replaced its text, and it closes this screen and then starts a new order.
                if (!viewModel.isLoggedIn()) {
                    listener.onLoginRequested();
                } else {
                    listener.onBackClicked();
                    listener.onStartOrdering();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles each OrderListModel from the view model. It is static and takes the fragment as an
     * argument, and it touches only that fragment's views and state. Example: a page 2 response
     * with three orders sets nextPage and clears loadMore. It then drops the loading footer if the
     * model no longer reports loading, and appends the three rows.
     */
    public static void onOrderListLoaded(OrderHistoryFragment orderHistoryFragment, OrderListModel orderListModel) {
        orderHistoryFragment.hideLoading();
        // A null model is treated like having no orders at all.
        if (orderListModel != null) {
            orderHistoryFragment.pagination.nextPage = orderListModel.getNextPage();
            orderHistoryFragment.pagination.loadMore = false;
            // Only pages after the first have a loading footer to remove, and it stays while the
            // model still reports loading.
            if(orderListModel.getCurrentPage()>1 && !orderListModel.isLoading())
                orderHistoryFragment.orderAdapter.removeLoadingFooter();
            if (orderListModel.getOrderList() != null && orderListModel.getOrderList().size() > 0) {
                orderHistoryFragment.showEmptyState(false);
                // Posted to the RecyclerView's queue, so the adapter changes after any scroll or
                // layout pass that is in progress.
                orderHistoryFragment.rvOrderList.post(() -> orderHistoryFragment.orderAdapter.addOrders(orderListModel.getOrderList()));
                List<OrderInfo> orderInfoList = orderListModel.getOrderList();
                // The check and the flag update happen together under the fragment's lock, so only
                // one response can send the event.
                synchronized (orderHistoryFragment){
                    if (!orderHistoryFragment.trackingSent) {
                        for (int i = 0; i < orderInfoList.size(); i++) {
                            OrderInfo info = orderInfoList.get(i);
                            // Any order still in progress (not DELIVERED, CANCELED or FAILURE)
                            // sends the event, and the loop stops at the first such order.
                            if (info.getStatus() != OrderInfo.OrderStatus.DELIVERED && info.getStatus() != OrderInfo.OrderStatus.CANCELED && info.getStatus() != OrderInfo.OrderStatus.FAILURE) {
                                orderHistoryFragment.trackingSent = true;
                                AnalyticsTracker.trackEvent(null, "OrderHistory", "TrackOrder", "OrderHistoryScreen", "View", null, null, null, null, null);
                                break;
                            }
                        }
                    }
                }
            } else if(orderListModel.getCurrentPage() == 1){
                orderHistoryFragment.showEmptyState(true);
            }
        } else {
            orderHistoryFragment.showEmptyState(true);
        }
    }

    /**
     * A row opens the order's details.
     */
    @Override
    public void onOrderSelected(OrderInfo order, String orderRole) {
        listener.openOrderDetail(order);
    }

    @Override
    public void onTrackOrder(OrderInfo order) {
        // Hands the host the order together with its current status.
        listener.onOrderStatusClicked(order, order.getStatus());
    }

    /**
     * A row's reorder puts the order's items back in the cart, as the home screen's reorder card
     * does.
     */
    @Override
    public void onReorder(OrderInfo order) {
        ((HomeActivity) requireActivity()).getHomeFragment().startZeroClickReorder(1, order);
    }

    /**
     * Shows either the list or the empty panel, never both.
     */
    public final void showEmptyState(boolean showEmptyState) {
        rvOrderList.setVisibility(showEmptyState ? View.GONE : View.VISIBLE);
        clEmptyOrderContainer.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
    }

    /**
     * Signed in, it requests orders and sets the empty-state texts used if none come back. Signed
     * out, it shows the login prompt in the empty panel and loads nothing, and tvLogin keeps its
     * layout text.
     */
    public final void updateHeaderState(boolean isFirstPageLoad) {
        if (viewModel.isLoggedIn()) {
            if(isFirstPageLoad)
                showLoading();
            viewModel.loadOrders();
            tvEmptyErrorDesc.setText(getString(R.string.start_ordering_fav_items_today));
            tvLogin.setText(getString(R.string.explore_kfc_menu));
        } else {
            tvEmptyErrorDesc.setText(getString(R.string.login_to_view_order_history));
            showEmptyState(true);
        }
    }

    /**
     * Listener interface for {@link OrderHistoryFragment}
     */
    public interface OrderHistoryListener {

        /**
         * Callback when login is clicked
         */
        void onLoginRequested();

        /**
         * Callback when section changes
         */
        void onSectionChanged(int sectionIndex);

        /**
         * Callback when back is clicked
         */
        void onBackClicked();

        /**
         * Callback to open the given order
         */
        void openOrderDetail(OrderInfo orderInfo);

        /**
         * Callback to start a new order
         */
        void onStartOrdering();

        /**
         * Callback when order status is clicked
         */
        void onOrderStatusClicked(OrderInfo orderInfo, OrderInfo.OrderStatus orderStatus);
    }
}

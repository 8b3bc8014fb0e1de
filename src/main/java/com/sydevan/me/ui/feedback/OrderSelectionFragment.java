/*
 * Shows a logged-in user's order history in a paged list and reports the chosen order to the
 * hosting activity. The host is captured in onAttach and the adapter is built in onCreate. The
 * list, pagination and view model are wired in onViewCreated, which then calls updateLoginState,
 * so the view model must exist before any click or login check. Loaded pages come back through the
 * static onOrderListLoaded, which updates the shared pagination state and the adapter. A selection
 * flows back out through OrderSelectionHost.
 */
package com.sydevan.me.ui.feedback;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.kfc.me.R;

import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.OrderListAdapter;
import app.core.common.shared.support.internal.GridSpacingDecoration;
import app.core.common.shared.support.internal.TouchConsumer;
import app.core.common.shared.support.internal.Pagination;
import androidx.lifecycle.ViewModelProvider;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.OrderSelectionViewModel;

/** This fragment will host the list of all orders for the authenticated
 *  user. It will also allow the user to select one.
 */
public class OrderSelectionFragment extends BaseFragment implements OrderListAdapter.OrderListAdapterListener {

    public static final int DEFAULT_VALUE = 0;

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

    public OrderSelectionViewModel viewModel;
    public OrderSelectionHost host;
    public OrderListAdapter adapter;
    public Pagination pagination;

    /**
     * Callbacks the attaching context must implement; the fragment does no navigation of its own
     * and hands these actions to it.
     */
    public interface OrderSelectionHost {
        void onOrderChosen(OrderInfo order, String orderRole);
        void onLoginRequested();
        void onExploreMenuClicked();
        void onBackClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing here at attach time means host is never null in the click and selection
        // handlers.
        if ( context instanceof OrderSelectionFragment.OrderSelectionHost) {
            host = (OrderSelectionFragment.OrderSelectionHost) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The string stored under "ORDER_ID" is given to the adapter as its role value; building
        // the adapter in onCreate, which runs once per fragment instance, keeps it across view
        // recreation.
        String featureRole = getArguments().getString("ORDER_ID");
        adapter = new OrderListAdapter(this,featureRole);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_order_selection, container, false);

        // Fills the @BindView fields and wires the @OnClick handler; those fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        view.setOnTouchListener(new TouchConsumer(0));

        return view;
    }

    @OnClick({R.id.iv_back, R.id.tv_login})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                host.onBackClicked();
                break;
            case R.id.tv_login:
                // The same button is a login prompt for logged-out users and a shortcut to the
                // menu for logged-in users; viewModel is only assigned in onViewCreated, so clicks
                // rely on that having run.
                if(!viewModel.isLoggedIn())
                    host.onLoginRequested();
                else
                    host.onExploreMenuClicked();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvToolbarTitle.setText(getString(R.string.orders));
        tvLogin.setVisibility(View.VISIBLE);

        rvOrderList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrderList.setAdapter(adapter);
        rvOrderList.addItemDecoration(new GridSpacingDecoration());
        // The manager is read back so Pagination can follow scroll position; its nextPage and
        // loadingMore fields are later set in onOrderListLoaded.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvOrderList.getLayoutManager();
        pagination = new Pagination(this,layoutManager);
        rvOrderList.addOnScrollListener(pagination);

        // The view model is scoped to this fragment, so a recreated view gets the same instance
        // back.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance())))
                .get(OrderSelectionViewModel.class);
        viewModel.setScreenName("Order History");
        viewModel.setScreenClass("SelectOrder");
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed, even if the fragment lives on.
        viewModel.uiEvents.observe(getViewLifecycleOwner(), new UiEventObserver(this,3));
        viewModel.events.observe(getViewLifecycleOwner(),new EventObserver(this,3));
        // Must run after viewModel is assigned, since updateLoginState reads the login state from
        // it.
        updateLoginState(true);
    }

    // display empty state for order history screen
    public void setEmptyState(boolean isVisible) {
        rvOrderList.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        clEmptyOrderContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * getData only decides whether showEmptyState is called first; when logged in, orders are
     * fetched either way and the empty-state texts are set to the ordering prompt in case no
     * orders come back. When logged out nothing is fetched and the empty container shows the login
     * message.
     */
    public void updateLoginState(boolean getData) {
        boolean isLoggedIn = viewModel.isLoggedIn();
        if(isLoggedIn) {
            if (getData) {
                showEmptyState();
            }

            viewModel.fetchOrders();

            tvEmptyErrorDesc.setText(getString(R.string.start_ordering_fav_items_today));
            tvLogin.setText(getString(R.string.explore_kfc_menu));

        } else {
            tvEmptyErrorDesc.setText(getString(R.string.login_to_view_order_history));
            setEmptyState(true);
        }
    }

    /**
     * Static so callers pass the fragment in; it applies one page of results. Example: page 1 with
     * no orders shows the empty state, while page 3 with no orders only drops the loading footer
     * and leaves earlier rows visible.
     */
    public static void onOrderListLoaded(OrderSelectionFragment fragment, OrderListModel orderListResponse) {
        fragment.hideLoading();
        if(orderListResponse != null) {
            // Pagination state is refreshed first so the next page number and the loading flag
            // match this response even when it holds no orders.
            fragment.pagination.nextPage = orderListResponse.getNextPage();
            fragment.pagination.loadingMore = false;
            // The footer is removed only for pages after the first, and only once the response is
            // no longer loading.
            if(orderListResponse.getCurrentPage()>1 && !orderListResponse.isLoading())
                fragment.adapter.removeLoadingFooter();

            if(orderListResponse.getOrderList()!=null && orderListResponse.getOrderList().size()>0) {
                fragment.setEmptyState(false);
                // post runs the adapter change later on the UI thread, after the current layout or
                // scroll pass rather than inside it.
                fragment.rvOrderList.post(() -> fragment.adapter.addOrders(orderListResponse.getOrderList()));
            }
            else if(orderListResponse.getCurrentPage()==1){
                fragment.setEmptyState(true);
            }
        } else {
            // A null response is treated like an empty first page.
            fragment.setEmptyState(true);
        }
    }

    /**
     * Same effect as onOrderListLoaded.
     */
    public static void handleOrderList(OrderSelectionFragment fragment, OrderListModel orderListResponse) {
        onOrderListLoaded(fragment, orderListResponse);
    }

    @Override
    public void onOrderSelected(OrderInfo order, String orderRole) {
        // The scroll reset is posted, so it runs after both host calls below have returned.
        rvOrderList.post(() -> rvOrderList.scrollToPosition(0));

        // The order is reported before back navigation so the host has it when this screen closes.
        host.onOrderChosen(order,orderRole);
        host.onBackClicked();
    }
}

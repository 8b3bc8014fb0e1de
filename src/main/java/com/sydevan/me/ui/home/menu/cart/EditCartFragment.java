/*
 * Backs the cart edit screen. An activity-scoped CartScreenViewModel feeds the list and the
 * item-count header, the adapter collects edits as (Cart, EditCartItemType) pairs, and updateCart
 * turns those pairs into repository calls. Both header buttons flush the pairs.
 * checkEmptyCartResponse flushes them once the list holds no cart row and then reports an empty
 * cart to the host. Free items arrive through updateFreeItems, which forwards them to the host and
 * rebuilds the list with a cached free-items row at the end.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Cart;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.EditCartItemType;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.completable.CompletableFromAction;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.CartUpdateAction;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CartViewModelFactory;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.RxSchedulers;
import androidx.lifecycle.ViewModelProvider;

/**
 * Cart edit screen. The attaching activity must implement Host. Removals and quantity changes are
 * only staged in the adapter until updateCart writes them to the cart.
 */
public class EditCartFragment extends BaseFragment implements EditCartAdapter.CartActionListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by unbind in onDestroyView, so these
     * views can only be used while the fragment's view exists.
     */
    @BindView(R.id.rv_cart)
    RecyclerView rvCart;
    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;
    @BindView(R.id.iv_back)
    AppCompatImageButton ivBack;
    @BindView(R.id.tv_cart)
    AppCompatTextView tvCart;
    @BindView(R.id.tv_no_of_cart_items)
    AppCompatTextView tvNoOfCartItems;

    /**
     * Built in onCreate rather than with the view, so the adapter and its staged edits survive the
     * view being destroyed and recreated.
     */
    public EditCartAdapter adapter;

    public BottomSheetDialog bottomSheet;
    /**
     * Must be non-null before updateFreeItems runs, because the ArrayList copy there throws on
     * null.
     */
    public List<CartUiDto> cartItems;
    /**
     * Set in onAttach and not null afterwards, since attaching to an activity that is not a Host
     * throws.
     */
    public Host host;
    public Unbinder unbinder;
    public CartScreenViewModel viewModel;
    /**
     * The free items the cart may take; the free-item sheet opens only while it is not empty.
     */
    public List freeItemsList = new ArrayList();
    public BottomSheetDialog freeItemDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing in onAttach exposes a wrong activity at once, before any click could reach host.
        if (context instanceof Host)
            host = (Host) context;
        else
            throw new IllegalStateException("Host must imp");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new EditCartAdapter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_cart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The edit button serves as the done button on this screen, so its label is replaced with
        // the done string.
        tvEdit.setText(AppStrings.Companion.getInstance(App.context).getString(R.string.done));
        FragmentActivity activity = getActivity();
        CartViewModelFactory factory = new CartViewModelFactory(new CartViewModel(AppComponent.getInstance()));
        // Scoped to the activity, so any other fragment of that activity asking for
        // CartScreenViewModel gets this same instance with its selected index and cart data.
        // setScreenName overwrites the name on that shared instance.
        viewModel = new ViewModelProvider(activity, factory).get(CartScreenViewModel.class);
        viewModel.setScreenName("EditCart");
        // These observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed, before unbind nulls the views they write to.
        viewModel.quantityEvent.observe(getViewLifecycleOwner(), event -> updateItemCount(event));
        viewModel.cartItems.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 9));
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCart.setAdapter(adapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * updateCart runs before the host is notified, so the staged edits are handed to the
     * repository (or queued, for quantity changes) before the host reacts.
     */
    @OnClick({R.id.iv_back, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                updateCart(false);
                host.onLocationUnavailable();
                break;
            case R.id.iv_back:
                updateCart(false);
                host.onLocationUnavailable();
                break;
        }
    }

    /**
     * Callbacks the activity provides. Of these, this fragment calls setFreeItems, onCartEmpty and
     * the inherited onLocationUnavailable.
     */
    public interface Host extends LocationListener {
        void setFreeItems(FreeItems freeItems);

        void onEditFinished();

        void setLoading(boolean loading);

        void showProductCustomization(boolean show);

        void onCartEmpty();
    }

    /**
     * Falls back to an empty list when the FreeItems or its inner list is null. The appended row
     * is the repository's cached FreeItems, not the argument, and it is left out when that cache
     * is null. viewMode is set before submitList so the new rows bind in the current mode.
     */
    public void updateFreeItems(FreeItems freeItems) {
        host.setFreeItems(freeItems);
        freeItemsList = freeItems != null && freeItems.getFreeItemDbDtoList() != null ? freeItems.getFreeItemDbDtoList() : new ArrayList();
        adapter.viewMode = viewModel.selectedIndex;
        // A new list instance is needed because submitList ignores a list that is the same
        // instance as the current one.
        ArrayList list = new ArrayList<>(cartItems);
        // the free items kept by the cart manager are shown after the cart items
        FreeItems currentFreeItems = AppComponent.getInstance().menuRepository.cachedFreeItems;
        if (currentFreeItems != null) {
            list.add(currentFreeItems);
        }
        adapter.submitList(list);
    }

    /**
     * A missing event or count changes nothing. A count of exactly 1 uses the singular cart_item
     * string, and any other count, 0 included, uses the plural. For example, a count of 3 formats
     * cart_items with "3".
     */
    private void updateItemCount(Event<Integer> event) {
        if (event == null) return;
        if (event.peekContent() == null) return;
        if (event.peekContent() == 1)
            tvNoOfCartItems.setText(String.format(getString(R.string.cart_item),
                    String.valueOf(event.peekContent())));
        else
            tvNoOfCartItems.setText(String.format(getString(R.string.cart_items),
                    String.valueOf(event.peekContent())));
    }

    /**
     * Walks the staged (Cart, EditCartItemType) pairs. Removals always go through removeCartItem with
     * sendOrder. Quantity changes are saved only when the quantity is above 0 and the item belongs
     * to the selected menu.
     */
    public void updateCart(boolean sendOrder) {
        CartScreenViewModel cartViewModel = viewModel;
        // Despite its name, this list holds both removals and quantity changes.
        ArrayList editedItems = adapter.removedItems;
        if (editedItems != null && editedItems.size() != 0) {
            // Pairs with any other EditCartItemType are passed over.
            for (Pair pair : (ArrayList<Pair>) editedItems) {
                CartViewModel repository = cartViewModel.repository2;
                if (pair.second == EditCartItemType.ITEM_REMOVED) {
                    repository.removeCartItem((Cart) pair.first, sendOrder);
                    continue;
                }
                if (pair.second == EditCartItemType.QUANTITY_CHANGE) {
                    Cart cart = (Cart) pair.first;
                    if (cart.getQuantity() > 0) {
                        // The menu id and the menu temp id must both match the preferences. For
                        // example, an item from menu 5, temp 2 is saved while the preferences hold
                        // 5 and 2, and skipped if either value differs.
                        AppComponent cartManager = repository.repository;
                        // only the cart of the currently selected menu is saved again
                        if (cart.getProductDbDto().getMenuId() == cartManager.prefManager.getMenuId()
                                && cart.getProductDbDto().getMenuTempId() == cartManager.prefManager.getMenuTempId()) {
                            // The update time goes to both preference stores first, on the calling
                            // thread, before the write is queued.
                            cartManager.userPrefs.saveCartUpdatedAt(System.currentTimeMillis());
                            PrefManager.getInstance().setCartUpdatedTime(System.currentTimeMillis());
                            // Runs on the io scheduler with errors and completion ignored, so
                            // updateCart returns before the update is stored.
                            new CompletableFromAction(new CartUpdateAction(repository, cart.getProductDbDto(), cart, cart.getIsDiscountItem(),
                                    cart.getDiscount(), cart.getLoyaltyCouponStatus(), cart.getQuantity(), cart.getCustomization()))
                                    .subscribeOn(RxSchedulers.io)
                                    .subscribe(new CallbackCompletableObserver(throwable -> { }, () -> { }));
                        }
                    }
                }
            }
        }
        // Because the list is cleared after the loop, a later updateCart call finds nothing to
        // replay, so each staged edit is applied once.
        adapter.removedItems.clear();
    }

    /**
     * Once no cart line is left in the staged list, the edits are written and the host is told the
     * cart is empty.
     */
    public void checkEmptyCartResponse(boolean sendOrder) {
        // Only CartUiDto rows count as cart items. Other rows, such as the appended FreeItems row,
        // do not, so a list holding only that row is treated as empty.
        for (Object item : adapter.getCurrentList()) {
            if (item instanceof CartUiDto) {
                return;
            }
        }
        // The edits are handed to the repository before onCartEmpty, so the host reacts only after
        // the removals have been issued.
        updateCart(sendOrder);
        host.onCartEmpty();
    }

    /**
     * Lightning-pay order info needs nothing from the edit screen; the event is only consumed.
     */
    public static void handleLightningOrderInfo(EditCartFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            event.getData();
        }
    }
}

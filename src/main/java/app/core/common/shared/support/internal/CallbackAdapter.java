/*
 * One adapter object can act as the callback for many unrelated listener interfaces. Each method
 * casts the shared target to the type it expects, so an instance only works for the interface its
 * creator chose. Only run() reads kind: 3 deletes a favorite product by id inside a Room
 * transaction, and any other value logs a checkout-view analytics event built from a cart
 * validation result. The other callbacks forward to a fragment, update add-on selections and the
 * dialog button, store a placed order as a pending order, or turn a Google sign-in result into a
 * social login request.
 */
package app.core.common.shared.support.internal;

import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.room.RoomDatabase;

import com.sydevan.gms.map.AmericanaMap;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.AddOnItemsAdapter;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.util.ButtonHolder;
import com.sydevan.me.util.DialogUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CallbackAdapter implements ListenerRegistry.Listener, GoogleMap.OnCameraMoveStartedListener, Consumer, Action, DialogUtils.ValidationCallback, NestedScrollView.OnScrollChangeListener, Function, OnCompleteListener {

    /**
     * Picks the branch taken by run(); no other callback looks at it.
     */
    public final int kind;

    /**
     * Each callback casts this to its own expected type, so a target of the wrong type fails with
     * ClassCastException.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Applies a quantity change to one add-on row. It stores the quantity, marks the row selected
     * when the quantity is above zero, then labels the shared button done if any add-on is
     * selected, or proceed if none is.
     */
    @Override
    public final void accept(Object obj) {
        AddOnItemsAdapter.AddOnItemViewHolder holder = (AddOnItemsAdapter.AddOnItemViewHolder) this.target;
        Event event = (Event) obj;
        // Skips rows that are no longer bound (position -1) and events that report they were
        // already handled.
        if (holder.getAdapterPosition() != -1 && !event.isAlreadyHandled()) {
            QuantityChange change = (QuantityChange) event.getData();
            AddOnItemsAdapter adapter = holder.this$0;
            adapter.items.get(holder.getAdapterPosition()).setSelectionQty(change.getQuantity());
            int quantity = change.getQuantity();
            List items = adapter.items;
            // Starts true; the scan below sets it false only when it runs out of items without
            // finding one with selected equal to 1.
            boolean anySelected = true;
            if (quantity > 0) {
                ((ProductLinks) items.get(holder.getAdapterPosition())).setSelected(1);
            } else {
                ((ProductLinks) items.get(holder.getAdapterPosition())).setSelected(0);
            }
            // Looks for any add-on that is still selected.
            Iterator iterator = new ArrayList<>(items).iterator();
            // Iterates over a copy of the list. Selections [0, 1, 0] stop at the second item with
            // anySelected still true, while [0, 0] reaches the end and clears it.
            do {
                if (!iterator.hasNext()) {
                    anySelected = false;
                    break;
                }
            } while (((ProductLinks) iterator.next()).getSelected() != 1);
            DialogUtils.SelectionCallback callback = adapter.selectionCallback;
            if (callback != null) {
                TextView button = ((ButtonHolder) callback).button;
                if (button != null) {
                    // Publishes the result in the static DialogUtils.hasSelection, so other code
                    // reading that flag sees it.
                    DialogUtils.hasSelection = anySelected;
                    AppStrings.Factory factory = AppStrings.FACTORY;
                    if (anySelected) {
                        button.setText(factory.get(App.appContext).getString(com.kfc.me.R.string.done));
                        return;
                    }
                    button.setText(factory.get(App.appContext).getString(com.kfc.me.R.string.proceed));
                }
            }
        }
    }

    /**
     * Maps the order to a pending-order row flagged as placed (1), copying its timestamps, id and
     * status, and inserts it through the pending-order DAO on the calling thread. It returns the
     * same OrderInfo, so the stream's value passes through unchanged.
     */
    @Override
    public final Object apply(Object obj) {
        CartRepository repository = (CartRepository) this.target;
        OrderInfo orderInfo = (OrderInfo) obj;
        PendingOrderUIDTO pendingOrderUIDTO = new PendingOrderUIDTO();
        pendingOrderUIDTO.setCreatedAt(orderInfo.getCreatedAt());
        pendingOrderUIDTO.setUpdatedAt(orderInfo.getUpdatedAt());
        pendingOrderUIDTO.setOrderId(orderInfo.getOrderId());
        pendingOrderUIDTO.setStatus(orderInfo.getStatus());
        pendingOrderUIDTO.setOrderInfo(orderInfo);
        pendingOrderUIDTO.setOrderPlaced(1);
        ((PendingOrderDao) repository.dataSource.database.pendingOrderDao()).insert(pendingOrderUIDTO);
        return orderInfo;
    }

    @Override
    public final void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        RewardsHistoryDetailsFragment.onPaginationScroll((RewardsHistoryDetailsFragment) this.target, view, scrollX, scrollY, oldScrollX, oldScrollY);
    }

    /**
     * Forwards every camera move to the location fragment, whatever the reason code; the target
     * must be both the listener type and a LocationFragment.
     */
    @Override
    public final void onCameraMoveStarted(int reason) {
        AmericanaMap.CameraMoveListener onCameraMoveStartedListener = (AmericanaMap.CameraMoveListener) this.target;
        ((LocationFragment) onCameraMoveStartedListener).handleCameraMove();
    }

    /**
     * On success it shows the loader and sends the account's email, display name and id as a
     * GOOGLE social login through the view model. On failure it shows a generic error and hides
     * the loader.
     */
    @Override
    public final void onComplete(Task task) {
        OnBoardingFragment fragment = (OnBoardingFragment) this.target;
        if (task.isSuccessful()) {
            fragment.showLoader();
            GoogleSignInAccount account = (GoogleSignInAccount) task.getResult();
            // A task that succeeded without an account fails here with NullPointerException,
            // before any request is built.
            Objects.requireNonNull(account);
            SocialLoginRequest request = new SocialLoginRequest();
            request.email = account.getEmail();
            request.name = account.getDisplayName();
            request.socialId = account.getId();
            request.loginType = "GOOGLE";
            fragment.viewModel.socialLogin(request);
        } else {
            fragment.showMessage(AppStrings.FACTORY.get(App.appContext).getString(com.kfc.me.R.string.txt_something_went_wrong));
            fragment.hideLoader();
        }
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation contrySpecificValidation) {
        ((DeliveryPickupFragment) this.target).applyValidation(contrySpecificValidation);
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                ProductUiDto product = (ProductUiDto) target;
                CouponDao store = AppComponent.getInstance().database.favoritesDao();
                int productId = product.getProductDbDto().getId();
                FavoritesDaoImpl cartDao = (FavoritesDaoImpl) store;
                RoomDatabase roomDatabase = cartDao.database;
                // Room throws if a suspending transaction is open on this thread, so the check
                // runs before a statement is acquired.
                roomDatabase.assertNotSuspendingTransaction();
                SharedSQLiteStatement sharedStatement = cartDao.productIdStatement;
                SupportSQLiteStatement statement = sharedStatement.acquire();
                // Binds the product id to the statement's first placeholder.
                statement.bindLong(1, productId);
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    // Ends the transaction, which commits only if it was marked successful, and
                    // always releases the shared statement so later calls can reuse it.
                    roomDatabase.endTransaction();
                    sharedStatement.release(statement);
                }
                return;
            default:
                CartValidationResModel cartValidationResModel = (CartValidationResModel) target;
                // A null model logs nothing.
                if (cartValidationResModel != null) {
                    // Collects items, saved address, amounts and common fields into one map, which
                    // is sent as a single CheckoutView event.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    OrderEvents.addItems(cartValidationResModel.getItems(), hashMap);
                    OrderEvents.addAddress(hashMap, PrefManager.getInstance().getSavedAddress());
                    OrderEvents.addAmounts(cartValidationResModel.getAmounts(), hashMap);
                    OrderEvents.addCommonFields(hashMap);
                    App.analytics.logEvent("CheckoutView", hashMap);
                }
                return;
        }
    }
}

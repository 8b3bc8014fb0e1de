/*
 * A single LiveData observer whose constructor pairs a target object with an integer id. onChanged
 * switches on that id, casts both the target and the emitted value to the types that handler
 * expects, and runs it. Many handlers receive an Event and skip it when isAlreadyHandled reports
 * that it was already consumed, so a replayed value is not acted on twice. The handlers update
 * view-model LiveData, refresh fragments and adapters, or start background work. If the target or
 * the value has the wrong type for the chosen id, the cast throws a ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.model.promotions.PromotionModel;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;
import com.torlevex.notificationcenter.ui.customviews.AppInboxView;

import androidx.lifecycle.MutableLiveData;

import app.shared.core.common.support.util.LiveDataObserver;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Single observer class that dispatches to one of several handlers, selected by {@code id}.
 */
public final class EventObserver
        implements LiveDataObserver {
    /**
     * Selects the handler. Values 0 through 21 have their own cases; any other value, including a
     * negative one, falls to the inbox handler in default.
     */
    public final int id;
    /**
     * The object the handler acts on; its runtime type must match the type that the case for id
     * casts it to.
     */
    public final Object target;

    public EventObserver(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (id) {
            case 0: {
                // A null list is ignored. Otherwise, a PersistListAction built from the persister
                // and the list runs on RxSchedulers.background, and its outcome goes to the
                // completion and error callbacks created with code 4.
                ListPersister persister = (ListPersister) target;
                List list = (List) obj;
                if (list != null) {
                    PersistListAction action = new PersistListAction(0, persister, list);
                    Completable task = new CompletableFromAction(action).subscribeOn(RxSchedulers.background);
                    CompletionAction onComplete = new CompletionAction(4);
                    ErrorConsumer onError = new ErrorConsumer(4);
                    task.subscribe(new CallbackCompletableObserver(onError, onComplete));
                }
                return;
            }
            case 1: {
                ErrorHandlingDialog dialog = (ErrorHandlingDialog) target;
                Event event = (Event) obj;
                // Progress is hidden before the handled check, so even a replayed event clears the
                // spinner.
                DialogCallback dialogView = dialog.callback;
                if (dialogView != null) {
                    dialogView.showProgress(false);
                }
                if (!event.isAlreadyHandled()) {
                    FailureResponse failureresponse = (FailureResponse) event.getData();
                    if (failureresponse != null) {
                        // A 403 dismisses the dialog and sends action 4 to the callback. Otherwise
                        // a non-empty server message is shown, or failing that the generic
                        // localized "something went wrong" string. A null FailureResponse shows
                        // nothing.
                        if (failureresponse.getCode() == 403) {
                            dialog.dismiss();
                            DialogCallback callback = dialog.callback;
                            if (callback != null) {
                                callback.handleAction(4);
                            }
                        } else if (!CartTextUtils.isEmpty(failureresponse.getMessage())) {
                            DialogCallback callback = dialog.callback;
                            if (callback != null) {
                                callback.showMessage(failureresponse.getMessage());
                            }
                        } else {
                            DialogCallback callback = dialog.callback;
                            if (callback != null) {
                                AppStrings.Companion resolver = AppStrings.Companion;
                                Context context = App.appContext;
                                callback.showMessage(resolver.getInstance(context).getString(R.string.txt_something_went_wrong));
                            }
                        }
                    }
                }
                return;
            }
            case 2: {
                RiderTrackingLauncher launcher = (RiderTrackingLauncher) target;
                Event event = (Event) obj;
                if (!event.isAlreadyHandled()) {
                    // opened stays false unless an access token, an order and a listener are all
                    // present, in which case the order id is passed to onTrackOrder; if any of
                    // them is missing, onTrackingUnavailable(true) is called.
                    boolean opened = false;
                    RiderTrackingLoginModel loginModel = (RiderTrackingLoginModel) event.getData();
                    if (loginModel != null && loginModel.getAccessToken() != null) {
                        OrderInfo order = launcher.order;
                        if (order != null) {
                            RiderTrackingListener listener = launcher.listener;
                            if (listener != null) {
                                String orderId = String.valueOf(order.getId());
                                order.getCreatedAt();
                                listener.onTrackOrder(orderId);
                                opened = true;
                            }
                        }
                    }
                    if (!opened) {
                        launcher.onTrackingUnavailable(true);
                    }
                }
                return;
            }
            case 3:
                OrderSelectionFragment.handleOrderList((OrderSelectionFragment) target, (OrderListModel) obj);
                return;
            case 4: {
                HomeActivity activity = (HomeActivity) target;
                Event event = (Event) obj;
                if (event != null && !event.isAlreadyHandled()) {
                    // The cart count goes to each of the three fragments found by tag. instanceof
                    // skips any that are absent or of another type, so anywhere from zero to three
                    // fragments are updated.
                    int count = (Integer) event.getData();
                    Fragment menuFragment = activity.getSupportFragmentManager().findFragmentByTag("MenuFragment");
                    Fragment homeFragment = activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
                    Fragment searchFragment = activity.getSupportFragmentManager().findFragmentByTag("SearchItemFragment");
                    if (menuFragment instanceof MenuFragment) {
                        ((MenuFragment) menuFragment).updateCartCount(count);
                    }
                    if (homeFragment instanceof HomeFragment) {
                        ((HomeFragment) homeFragment).updateItemCount(count);
                    }
                    if (searchFragment instanceof SearchItemFragment) {
                        ((SearchItemFragment) searchFragment).updateCartItemCount(count);
                    }
                }
                return;
            }
            case 5: {
                HomeViewModel viewModel = (HomeViewModel) target;
                Event event1 = (Event) obj;
                if (!event1.isAlreadyHandled()) {
                    Result result = (Result) event1.getData();
                    if (result.isSuccessful()) {
                        Object orders = result.getData();
                        // The latest order is the first element of the list. A null response, a
                        // null or empty list, or a null first element posts an Event holding null,
                        // so observers still receive a value.
                        MutableLiveData latestOrder = viewModel.latestOrderLiveData;
                        if (orders != null && ((OrderListModel) result.getData()).getOrderList() != null
                                && ((OrderListModel) result.getData()).getOrderList().size() > 0
                                && ((OrderListModel) result.getData()).getOrderList().get(0) != null) {
                            latestOrder.setValue(new Event<>((OrderInfo) ((OrderListModel) result.getData()).getOrderList().get(0)));
                        } else {
                            latestOrder.setValue(new Event<>(null));
                        }
                    } else {
                        // A failure is forwarded to errorLiveData as an Event of the
                        // FailureResponse, and latestOrderLiveData is left untouched.
                        viewModel.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
                    }
                }
                return;
            }
            case 6: {
                DeliveryPickupFragment fragment = (DeliveryPickupFragment) target;
                Event event = (Event) obj;
                if (event != null && !event.isAlreadyHandled()) {
                    List stores = (List) event.getData();
                    PickupStoreAdapter adapter = fragment.storeAdapter;
                    // The adapter's list is cleared and refilled in place; a null store list
                    // leaves it empty.
                    ArrayList items = adapter.stores;
                    items.clear();
                    if (stores != null) {
                        items.addAll(stores);
                    }
                    adapter.notifyDataSetChanged();
                    // A null list and an empty list both switch the fragment to its no-stores
                    // state.
                    if (stores == null || stores.size() == 0) {
                        fragment.showNoStores();
                        fragment.hideStoreList();
                    }
                }
                return;
            }
            case 7:
                LocationAddressBottomSheet.handleAddressEvent((LocationAddressBottomSheet) target, (Event) obj);
                return;
            case 8: {
                StoreLocationViewModel viewModel = (StoreLocationViewModel) target;
                Result result = (Result) obj;
                // On success the store list is posted to storesEvent; on failure the
                // FailureResponse is posted to failureEvent.
                if (result.isSuccessful()) {
                    Event event = new Event<>((List) result.getData());
                    viewModel.storesEvent.setValue(event);
                } else {
                    viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
            }
            case 9: {
                // The emitted value is ignored; any emission hides the progress indicator.
                BaseFragment fragment = (DriveThruFragment) target;
                fragment.hideProgress();
                return;
            }
            case 10: {
                CartScreenViewModel viewModel = (CartScreenViewModel) target;
                Integer count = (Integer) obj;
                // A null count is treated as 0. A positive count gets one added when the app state
                // holds free items, so 3 becomes 4. A count of 0 stays 0 even when there are free
                // items.
                Integer total = count == null ? 0 : count.intValue();
                if (total.intValue() > 0) {
                    int value = total;
                    total = (AppComponent.getInstance().state.freeItems == null ? 0 : 1) + value;
                }
                Event event = new Event<>(total);
                viewModel.quantityEvent.setValue(event);
                return;
            }
            case 11: {
                CartScreenViewModel viewModel = (CartScreenViewModel) target;
                Result result = (Result) obj;
                Event event = new Event<>((LocationValidator) result.getData());
                viewModel.locationEvent.setValue(event);
                return;
            }
            case 12:
                DealsAndOffersFragment.handlePromotion((DealsAndOffersFragment) target, (PromotionModel) obj);
                return;
            case 13:
                TrackOrderFragment.handleTrackOrderEvent((TrackOrderFragment) target, (Event) obj);
                return;
            case 14: {
                TrackOrderStatusFragment fragment = (TrackOrderStatusFragment) target;
                Event event = (Event) obj;
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.hideProgress();
                    Result result = (Result) event.getData();
                    // Only a successful result with status 200 refreshes the view. A failed result
                    // with no FailureResponse shows no message, though progress is hidden either
                    // way.
                    if (result.isSuccessful() && result.getStatusCode() == 200) {
                        fragment.onStatusUpdated();
                        fragment.updateView(false, true);
                    } else if (result.getFailureResponse() != null) {
                        fragment.showError(result.getFailureResponse().getMessage());
                    }
                }
                return;
            }
            case 15: {
                OrderViewModel viewModel = (OrderViewModel) target;
                Result result = (Result) obj;
                // On success the order is posted to orderLiveData; on failure the FailureResponse
                // is posted to errorLiveData.
                if (result.isSuccessful()) {
                    Event event = new Event<>((OrderInfo) result.getData());
                    viewModel.orderLiveData.setValue(event);
                } else {
                    viewModel.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
            }
            case 16: {
                BaseFragment fragment = (MyAddressesFragment) target;
                Event event = (Event) obj;
                // Progress is hidden before the handled check, so a replayed event still clears
                // it; only an unhandled event reaches handleFailure.
                fragment.hideProgress();
                if (!event.isAlreadyHandled()) {
                    fragment.handleFailure((FailureResponse) event.getData());
                }
                return;
            }
            case 17:
                CreateProfileFragment.handleProfileResult((CreateProfileFragment) target, (Boolean) obj);
                return;
            case 18: {
                ProfileViewModel viewModel = (ProfileViewModel) target;
                Result result = (Result) obj;
                if (result.isSuccessful()) {
                    UserModel user = (UserModel) result.getData();
                    // On success the user is written twice: once through the repository's saveUser
                    // and once directly into its local preferences.
                    UserRepository repository = viewModel.userRepository;
                    repository.saveUser(user);
                    repository.localSource.preferences.storeUser((UserModel) result.getData());
                    Event event = new Event<>(result);
                    viewModel.userLiveData.setValue(event);
                } else {
                    String message = result.getFailureResponse().getMessage();
                    // The view model's own FailureResponse instance is reused. Its message is
                    // overwritten and the same object is posted, so earlier Events holding that
                    // object see the new message.
                    FailureResponse failure = viewModel.failureResponse;
                    failure.setMessage(message);
                    viewModel.errorLiveData.setValue(new Event<>(failure));
                }
                return;
            }
            case 19:
                SearchItemFragment.onSearchResults((SearchItemFragment) target, (List) obj);
                return;
            case 20:
                HomeLoyaltyFragment.handleLoyaltyEvent((HomeLoyaltyFragment) target, (com.pelrolia.sdk.common.base_response.Event) obj);
                return;
            case 21:
                RewardsHistoryDetailsFragment.handleRewardsEvent((RewardsHistoryDetailsFragment) target,
                        (com.pelrolia.sdk.common.base_response.Event) obj);
                return;
            default: {
                // Items are appended rather than replaced, so each emission adds to what the inbox
                // already shows. Nothing happens while inboxView is null.
                AppInboxFragment fragment = (AppInboxFragment) target;
                List list = (List) obj;
                AppInboxView inboxView = fragment.inboxView;
                if (inboxView != null) {
                    ArrayList items = (ArrayList) list;
                    inboxView.inboxItems.addAll(items);
                    RecyclerView.Adapter adapter = inboxView.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    inboxView.refreshViews();
                }
                return;
            }
        }
    }
}

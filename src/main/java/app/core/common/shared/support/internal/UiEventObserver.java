/*
 * Connects many unrelated LiveData streams to the fragments, view models and repositories that own
 * them, with one class serving every stream and the id choosing the branch. Many branches hide
 * loading and show failures on a fragment. Others repost a Result or Event to another LiveData on
 * the owner, or start an RxJava pipeline that subscribes on IoScheduler. Only the cart branch
 * keeps state across calls, in discountSource. Several branches skip Event values already marked
 * handled, so a replayed event does not act twice.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.CategoryUiDto;
import com.sydevan.me.data.db.entity.StoreMenuUiDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.operators.observable.ObservableMap;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Dispatches on id, and each case casts target and value to its own types, so an observer built with
 * a mismatched target throws ClassCastException. Id 2 and any id above 20 fall to the default
 * branch.
 */
public final class UiEventObserver implements Observer {
    public final int id;
    public final Object target;
    /**
     * The last discount LiveData added to the cart total. It is kept so the next cart update can
     * detach it before attaching a fresh one, which stops sources from piling up on totalAmount.
     */
    private LiveData discountSource;

    /**
     * Nothing checks that target suits id; the caller must pair them the way the matching branch
     * expects.
     */
    public UiEventObserver(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.id) {
            case 0:
                // A non-null menu is saved. Its categories are then mapped, filtered and gathered
                // into one list off the main thread before MultiTypeCallback receives it; errors
                // go to SuccessConsumer.
                MenuRepository menuRepository = (MenuRepository) this.target;
                StoreMenuUiDto menuUiDto = (StoreMenuUiDto) value;
                if (menuUiDto != null) {
                    menuRepository.saveStoreMenu(menuUiDto.getStoreMenuDbDto());
                    List<CategoryUiDto> categories = menuUiDto.getCategoryUiDtoList();
                    // subscribeOn moves the whole upstream, mapping and filtering included, onto
                    // IoScheduler. Nothing here switches back, so both callbacks also run on that
                    // scheduler's threads.
                    Single single = new ObservableFilter<>(
                            new ObservableMap<>(Observable.fromIterable(categories),
                                    new MenuCallback(0, menuRepository, menuUiDto)),
                            new SuccessAction(3))
                            .toList()
                            .subscribeOn(IoScheduler.scheduler);
                    single
                            .subscribe(new ConsumerSingleObserver(
                                    new MultiTypeCallback(menuRepository, 2),
                                    new SuccessConsumer(4)));
                    return;
                }
                // A null menu clears the saved menu and publishes an empty category list with
                // setValue, which LiveData allows only on the main thread, where onChanged runs.
                // It then resets the app component.
                menuRepository.saveStoreMenu(null);
                List<CategoryUiDto> categories2 = new ArrayList<>();
                menuRepository.categoriesLiveData.setValue(categories2);
                AppComponent appComponent = AppComponent.getInstance();
                appComponent.reset();
                return;
            case 1:
                FailureDialogFragment dialogFragment = (FailureDialogFragment) this.target;
                Event<Integer> event = (Event<Integer>) value;
                // Each check throws if its argument is null, so a null event stops here before any
                // UI change.
                Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(event, "result");
                DialogView dialogView = dialogFragment.dialogView;
                if (dialogView != null) {
                    // The progress indicator is hidden for every event, even one already handled.
                    dialogView.showProgress(false);
                }
                if (!event.isAlreadyHandled()) {
                    Integer data = event.getData();
                    // Only a payload of 200 dismisses the dialog and reports success; any other
                    // value, or null, leaves the dialog open.
                    if (data != null && data.intValue() == 200) {
                        dialogFragment.dismiss();
                        DialogView dialogView2 = dialogFragment.dialogView;
                        if (dialogView2 != null) {
                            dialogView2.onRequestSuccess();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                OrderSelectionFragment orderSelectionFragment = (OrderSelectionFragment) this.target;
                Event event2 = (Event) value;
                orderSelectionFragment.getClass();
                // A null or already handled event is ignored; otherwise its payload is read as a
                // FailureResponse and shown.
                if (event2 == null || event2.isAlreadyHandled()) {
                    return;
                }
                orderSelectionFragment.hideLoading();
                orderSelectionFragment.showFailure((FailureResponse) event2.getData());
                Pagination pagination = orderSelectionFragment.pagination;
                // If a next-page load was in progress, the loading row is removed and the flag
                // cleared; otherwise the empty state is shown.
                if (pagination.loadingMore) {
                    pagination.loadingMore = false;
                    orderSelectionFragment.adapter.removeLoadingItem();
                    return;
                } else {
                    orderSelectionFragment.setEmptyState(true);
                    return;
                }
            case 4:
                OrderListViewModel orderListViewModel = (OrderListViewModel) this.target;
                Result result = (Result) value;
                orderListViewModel.getClass();
                // Success and failure feed two separate LiveData, and each value is wrapped in a
                // new Event so observers can mark it handled.
                if (result.isSuccessful()) {
                    Event<List> event3 = new Event<>((List) result.getData());
                    orderListViewModel.ordersEvent.postValue(event3);
                    return;
                }
                Event<FailureResponse> event4 = new Event<>(result.getFailureResponse());
                orderListViewModel.failureEvent.postValue(event4);
                return;
            case 5:
                DeliveryPickupFragment deliveryPickupFragment = (DeliveryPickupFragment) this.target;
                Event<Address> event5 = (Event<Address>) value;
                deliveryPickupFragment.getClass();
                if (event5 != null) {
                    // Any address event, even one with no data, overwrites the saved deep link
                    // details with an empty string and hides loading.
                    PrefManager.getInstance().saveDeepLinkDetails("");
                    deliveryPickupFragment.hideLoading();
                    if (deliveryPickupFragment.pendingRefresh) {
                        // The flag is cleared before refreshing, so the refresh runs once per
                        // pending request.
                        deliveryPickupFragment.pendingRefresh = false;
                        deliveryPickupFragment.viewModel.refreshAddresses();
                    }
                    Address address = event5.getData();
                    if (address != null) {
                        Store currentStore = deliveryPickupFragment.selectedStore;
                        // The store's id is replaced with the new address id before the address is
                        // saved and the shared store is updated; with no selected store, neither
                        // step happens.
                        if (currentStore != null) {
                            Address newAddress = address;
                            currentStore.setId(newAddress.getId());
                            deliveryPickupFragment.viewModel.saveAddress(newAddress, deliveryPickupFragment.selectedStore, deliveryPickupFragment.storeMode, deliveryPickupFragment.storeSource);
                            deliveryPickupFragment.sharedViewModel.updateStore(deliveryPickupFragment.selectedStore, deliveryPickupFragment.storeMode, deliveryPickupFragment.storeSource, deliveryPickupFragment.storeOption);
                        }
                    }
                    // Posting null resets addressEvent; a null that reaches this branch is ignored
                    // by the check above.
                    deliveryPickupFragment.viewModel.addressEvent.postValue(null);
                    return;
                }
                return;
            case 6:
                LocationAddressBottomSheet.showBuildingNameError((LocationAddressBottomSheet) this.target, (Event<Integer>) value);
                return;
            case 7:
                LocationFragment locationFragment = (LocationFragment) this.target;
                Event isBookingInProgress = (Event<Boolean>) value;
                locationFragment.getClass();
                // Loading is hidden only for an unhandled event whose payload is false.
                if (isBookingInProgress != null && !isBookingInProgress.isAlreadyHandled() && !((Boolean) isBookingInProgress.getData()).booleanValue()) {
                    locationFragment.hideLoading();
                    return;
                }
                return;
            case 8:
                ((DineInFragment) this.target).selectedValue = (String) value;
                return;
            case 9:
                ProductDetailViewModel productDetailViewModel = (ProductDetailViewModel) this.target;
                PendingOrderUIDTO pendingOrder = (PendingOrderUIDTO) value;
                productDetailViewModel.getClass();
                // With an order id, two things start together. The order items are mapped on
                // IoScheduler and handed to MenuCallback, and the order status is requested
                // asynchronously, with failureEvent passed to its handler.
                if (pendingOrder != null && pendingOrder.getOrderId() != null) {
                    new ObservableMap<>(Observable.fromIterable(pendingOrder.getOrderInfo().getItems()),
                            new FloatQueryCallable(productDetailViewModel, 4))
                            .toList()
                            .subscribeOn(IoScheduler.scheduler)
                            .subscribe(new ConsumerSingleObserver(new MenuCallback(6, productDetailViewModel, pendingOrder), new SuccessAction(17)));
                    String orderId = pendingOrder.getOrderId();
                    MutableLiveData<Event<FailureResponse>> failureEvent = productDetailViewModel.failureEvent;
                    OrderRepository orderRepository = productDetailViewModel.orderRepository;
                    orderRepository.dataManager.api.getOrderStatus(orderId)
                            .enqueue(new OrderStatusHandler(orderRepository, orderId, failureEvent));
                    return;
                }
                // A null order, or one with no id, is passed on unchanged inside a new Event, so
                // pendingOrderEvent observers can receive a null payload.
                productDetailViewModel.pendingOrderEvent.postValue(new Event<>(pendingOrder));
                return;
            case 10:
                CartScreenViewModel cartScreenViewModel = (CartScreenViewModel) this.target;
                List list = (List) value;
                cartScreenViewModel.getClass();
                // Example: rows with selling prices 10.5 and 4.5 and quantities 1 and 2 give a
                // total of 15.0 and a qty of 3. That becomes 4 items when free items are set.
                int qty = 0;
                float totalPrice = 0.0f;
                // Selling prices are summed as stored, not multiplied by quantity; an empty list
                // posts 0.0 and 0.
                for (CartUiDto cartUiDto : (List<CartUiDto>) list) {
                    totalPrice += cartUiDto.getCart().getSellingPrice();
                    qty += cartUiDto.getCart().getQuantity();
                }
                Event<Float> totalPriceEvent = new Event<>(totalPrice);
                cartScreenViewModel.subTotalAmount.postValue(totalPriceEvent);
                int items = qty;
                if (qty > 0) {
                    // One extra item is counted for free items only when the cart already holds
                    // something, so an empty cart stays at 0.
                    items = qty + (AppComponent.getInstance().state.freeItems == null ? 0 : 1);
                }
                Event<Integer> quantityLiveData = new Event<>(items);
                cartScreenViewModel.quantityEvent.postValue(quantityLiveData);
                // Live query of the total discount over all cart rows.
                CartDao cartDao = (CartDao) cartScreenViewModel.repository.dataManager.database.categoryDao();
                RoomSQLiteQuery discountQuery = RoomSQLiteQuery.acquire("SELECT SUM (orignalPrice) - SUM (sellingPrice) FROM t_cart", 0);
                // Room reruns this query whenever t_cart is invalidated while the LiveData has
                // active observers, and it runs outside a transaction.
                LiveData discount = cartDao.database.getInvalidationTracker().createLiveData(
                        new String[]{"t_cart"}, false, new FloatQueryCallable(cartDao, discountQuery));
                if (this.discountSource != null) {
                    cartScreenViewModel.totalAmount.removeSource(this.discountSource);
                }
                this.discountSource = discount;
                cartScreenViewModel.totalAmount.addSource(
                        discount,
                        new ObserverDispatcher2(cartScreenViewModel, 9));
                return;
            case 11:
                CheckOutViewModel checkoutViewModel = (CheckOutViewModel) this.target;
                Result result2 = (Result) value;
                checkoutViewModel.getClass();
                // A success posts the whole Result, not just its data; a failure posts only the
                // FailureResponse inside an Event.
                if (result2.isSuccessful()) {
                    checkoutViewModel.resultData.postValue(result2);
                    return;
                }
                checkoutViewModel.failureEvent.postValue(new Event<>(result2.getFailureResponse()));
                return;
            case 12:
                DealsAndOffersFragment dealsFragment = (DealsAndOffersFragment) this.target;
                Event event6 = (Event) value;
                dealsFragment.getClass();
                // An unhandled event is shown as a failure, and then one of three follow-ups
                // applies, depending on what the screen was doing.
                if (event6 == null || event6.isAlreadyHandled()) {
                    return;
                }
                FailureResponse response = (FailureResponse) event6.getData();
                dealsFragment.showFailure(response);
                if (dealsFragment.couponValidating) {
                    // During coupon validation, only a non-zero failure code marks the coupon
                    // invalid; code 0 just shows the failure.
                    if (response.getCode() != 0) {
                        dealsFragment.markCouponInvalid();
                        return;
                    }
                    return;
                } else if (dealsFragment.scrollListener.isLoading()) {
                    DealsAdapter dealsAdapter = dealsFragment.dealsAdapter;
                    ArrayList dealItems = dealsAdapter.items;
                    // The last item is treated as the loading row. With 5 items, index 4 is
                    // removed and the adapter is told about that one position.
                    int itemCount = dealItems.size() - 1;
                    dealItems.remove(itemCount);
                    dealsAdapter.notifyItemRemoved(itemCount);
                    dealsFragment.scrollListener.setLoading(false);
                    return;
                } else {
                    // With neither validation nor paging in progress, the empty state is shown.
                    dealsFragment.setEmptyState(true);
                    return;
                }
            case 13:
                TrackOrderFragment trackOrderFragment = (TrackOrderFragment) this.target;
                List lastOrdersList = (List) value;
                trackOrderFragment.presenter.updateOrders(lastOrdersList);
                return;
            case 14:
                MutableLiveData cartItems = (MutableLiveData) this.target;
                PendingOrderUIDTO pendingOrder2 = (PendingOrderUIDTO) value;
                if (pendingOrder2 != null) {
                    // Any non-null pending order is posted as a SUCCESS Result of its order info,
                    // whatever its status.
                    cartItems.postValue(new Result<>(pendingOrder2.getOrderInfo(), Result.Status.SUCCESS));
                    OrderInfo.OrderStatus lastOrderStatus = pendingOrder2.getStatus();
                    OrderInfo.OrderStatus orderStatus = OrderInfo.OrderStatus.CANCELED;
                    if (lastOrderStatus == orderStatus || pendingOrder2.getStatus() == OrderInfo.OrderStatus.FAILURE) {
                        return;
                    }
                    pendingOrder2.getStatus();
                    return;
                }
                return;
            case 15:
                CartRepository cartRepository = (CartRepository) this.target;
                List offerProductDTOList = (List) value;
                cartRepository.getClass();
                // Each offer product goes through two mappings and is collected into a list.
                // subscribeOn sits before toList but still moves the whole chain onto IoScheduler.
                Single single2 = new ObservableMap<>(
                        new ObservableMap<>(Observable.fromIterable(offerProductDTOList), new ConsumerMapper(24)),
                        new CartCallback(6, cartRepository, null))
                        .subscribeOn(IoScheduler.scheduler)
                        .toList();
                // BiConsumerSingleObserver passes either the list or the error to the same
                // callback, with the other argument null.
                single2.subscribe(new BiConsumerSingleObserver(new MultiTypeCallback(cartRepository, 9)));
                return;
            case 16:
                MyAddressesFragment myAddressesFragment = (MyAddressesFragment) this.target;
                Result result3 = (Result) value;
                myAddressesFragment.hideLoading();
                // Loading is hidden first, and the result data is then read as a String without a
                // status check.
                myAddressesFragment.viewModel.onAddressResult((String) result3.getData());
                return;
            case 17:
                SavedCardsFragment savedCardsFragment = (SavedCardsFragment) this.target;
                Result result4 = (Result) value;
                savedCardsFragment.getClass();
                // Only status 200 counts as success. Loading is hidden on both paths, and any
                // other code also shows the failure.
                if (result4.getStatusCode() == 200) {
                    savedCardsFragment.hideLoading();
                } else {
                    savedCardsFragment.hideLoading();
                    savedCardsFragment.showFailure(result4.getFailureResponse());
                }
                return;
            case 18:
                CreateProfileFragment.onProfileEvent((CreateProfileFragment) this.target, (Event<Integer>) value);
                return;
            case 19:
                ResultViewModel userProfileViewModel = (ResultViewModel) this.target;
                Result result5 = (Result) value;
                userProfileViewModel.getClass();
                if (result5.isSuccessful()) {
                    UserModel userModel = (UserModel) result5.getData();
                    userProfileViewModel.mediator.postValue(userModel);
                    // getClass() here only throws if prefs is null; the slug itself comes from a
                    // static PrefManager call.
                    userProfileViewModel.repository.dataManager.prefs.getClass();
                    String countrySlug = PrefManager.getCountrySlug();
                    // On success, the user model is posted and the stored country slug is set as
                    // an analytics user property.
                    App.analytics.setUserProperty("select_country", countrySlug);
                    return;
                }
                // The failure is copied field by field into a new FailureResponse, in the same
                // constructor order, before it is posted.
                FailureResponse failureResponse = new FailureResponse(result5.getFailureResponse().getCode(), result5.getFailureResponse().getMessage(), result5.getFailureResponse().getStatus(), result5.getFailureResponse().getAttributesList(), result5.getFailureResponse().getHeading(), result5.getFailureResponse().getNote(), result5.getFailureResponse().getIdentifier());
                userProfileViewModel.failureEvent.postValue(new Event<>(failureResponse));
                return;
            case 20:
                OrderStatusFragment.onOrderEvent((OrderStatusFragment) this.target, (Event<OrderInfo>) value);
                return;
            default:
                // Id 2 also lands here, so it needs a rewards history fragment as target and a
                // value of that package's Event type.
                RewardsHistoryDetailsFragment.onHistoryEvent((RewardsHistoryDetailsFragment) this.target, (com.pelrolia.sdk.common.base_response.Event) value);
                return;
        }
    }
}

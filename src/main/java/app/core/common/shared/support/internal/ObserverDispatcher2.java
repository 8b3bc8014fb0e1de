/*
 * Each instance pairs one caseId, fixed at construction, with one target object. Every LiveData
 * update is handled by the branch for that id, which casts both the target and the payload to the
 * types that branch expects. Branches either update a fragment's UI, republish the value into a
 * view model's LiveData, or start an Rx pipeline. Many branches skip Event payloads that are
 * already handled. A target or payload of the wrong type for the chosen id fails with a
 * ClassCastException on the first update.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.deleteaccount.data.FeedbackKeyArea;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.shared.core.common.support.util.LiveDataObserver;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.List;

import kotlin.Unit;
import app.shared.core.common.support.util.OrderStatusViewModel;

// Routes a LiveData update to the owner that belongs to the given case id.
public final class ObserverDispatcher2 implements LiveDataObserver {
    /**
     * Selects the branch in onChanged; 3 and any id outside 0 to 24 fall to default, which expects
     * an OrderStatusViewModel target.
     */
    public final int caseId;
    /**
     * Its runtime type must match the caseId, for example an AccountDeleteViewModel for 0 or a
     * HomeActivity for 5.
     */
    public final Object target;

    public ObserverDispatcher2(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int caseId = this.caseId;
        Object target = this.target;
        switch (caseId) {
            // Stores an unhandled list of feedback areas on the view model, then shows it in a
            // four-column grid. A null list leaves the screen unchanged.
            case 0: {
                AccountDeleteViewModel viewModel = (AccountDeleteViewModel) target;
                Event event = (Event) obj;
                int marker = AccountDeleteViewModel.initMarker;
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                List<FeedbackKeyArea> list = (List) event.getData();
                if (list != null) {
                    viewModel.feedbackAreas = list;
                    DeleteAccountBinding binding = viewModel.binding;
                    View root = binding == null ? null : binding.root;
                    Context context = null;
                    if (root != null) {
                        context = root.getContext();
                    }
                    // The context comes from the binding's root view and is null when the binding
                    // or root is missing.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
                    DeleteAccountBinding binding2 = viewModel.binding;
                    FeedbackContentBinding content = binding2 == null ? null : binding2.content;
                    RecyclerView recyclerView = content == null ? null : content.recyclerView;
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(gridLayoutManager);
                    }
                    // The adapter takes the view model itself alongside the list, and is attached
                    // only if the RecyclerView still exists.
                    FeedbackAreaAdapter adapter = new FeedbackAreaAdapter(viewModel.feedbackAreas, viewModel);
                    DeleteAccountBinding binding3 = viewModel.binding;
                    FeedbackContentBinding content2 = binding3 == null ? null : binding3.content;
                    RecyclerView listView = content2 != null ? content2.recyclerView : null;
                    if (listView == null) {
                        return;
                    }
                    listView.setAdapter(adapter);
                    return;
                }
                return;
            }
            // Starts rider tracking once the login result carries an access token and the fragment
            // has both an orderInfo and a view model; in any other case the fragment refreshes
            // instead.
            case 1: {
                RiderTrackingStatusFragment fragment = (RiderTrackingStatusFragment) target;
                Event result = (Event) obj;
                int marker = RiderTrackingStatusFragment.initMarker;
                if (result.isAlreadyHandled()) {
                    return;
                }
                // Stays null unless trackOrder runs, which makes it the flag that chooses between
                // tracking and refreshOnResume.
                Object unit = null;
                RiderTrackingLoginModel riderTrackingLoginModel = (RiderTrackingLoginModel) result.getData();
                if (riderTrackingLoginModel != null && riderTrackingLoginModel.getAccessToken() != null) {
                    OrderInfo orderInfo = fragment.orderInfo;
                    if (orderInfo != null) {
                        RiderTrackingViewModel riderTrackingViewModel = fragment.viewModel;
                        if (riderTrackingViewModel != null) {
                            // The order id is passed as a string, for example id 42 becomes "42".
                            String id = String.valueOf(orderInfo.getId());
                            orderInfo.getCreatedAt();
                            riderTrackingViewModel.trackOrder(id);
                            unit = Unit.INSTANCE;
                        }
                    }
                }
                if (unit == null) {
                    fragment.refreshOnResume();
                }
                return;
            }
            // The cart spinner shows only when the model's progress is Boolean TRUE; a null model
            // or null progress hides it.
            case 2: {
                MenuBaseFragment fragment = (MenuBaseFragment) target;
                CartReviewModel cartReviewModel = (CartReviewModel) obj;
                int marker = MenuBaseFragment.initMarker;
                // A fragment that is detached from its activity or has no view ignores the update.
                if (fragment.getActivity() == null || fragment.getView() == null) {
                    return;
                }
                if (cartReviewModel == null || cartReviewModel.getProgress() == null || !cartReviewModel.getProgress().booleanValue()) {
                    fragment.hideCartProgress();
                    return;
                } else {
                    fragment.showCartProgress();
                    return;
                }
            }
            // The progress dialog is hidden on every update. A non-empty list makes its first
            // order the fragment's order; a null or empty list rebinds whatever order the fragment
            // already had.
            case 4: {
                FeedbackFragment fragment = (FeedbackFragment) target;
                OrderListModel orderListModel = (OrderListModel) obj;
                int marker = FeedbackFragment.initMarker;
                fragment.hideProgressDialog();
                if (orderListModel == null || orderListModel.getOrderList() == null || orderListModel.getOrderList().size() <= 0) {
                    fragment.bindOrder(fragment.order);
                    return;
                } else {
                    fragment.order = (OrderInfo) orderListModel.getOrderList().get(0);
                    fragment.bindOrder(fragment.order);
                    return;
                }
            }
            // Unlike most event branches, this one does not check whether the event was handled,
            // and it reads the failure through peekContent.
            case 5: {
                BaseActivity activity = (HomeActivity) target;
                Event event = (Event) obj;
                int marker = HomeActivity.initMarker;
                activity.hideLoader();
                activity.handleFailure((FailureResponse) event.peekContent());
                return;
            }
            // Only stores the string; nothing is redrawn here.
            case 6:
                ((CarhopFragment) target).pendingCode = (String) obj;
                return;
            case 7: {
                BaseFragment fragment = (DeliveryPickupFragment) target;
                Event event = (Event) obj;
                int marker = DeliveryPickupFragment.initMarker;
                // The locations are not read; any update only hides the progress dialog.
                fragment.hideProgressDialog();
                return;
            }
            // Each product emitted is wrapped in a new Event before being published on the view
            // model's LiveData.
            case 8: {
                ProductDetailViewModel viewModel = (ProductDetailViewModel) target;
                ProductDbDto productDO = (ProductDbDto) obj;
                Event event = new Event<>(productDO);
                viewModel.cartItemEventLiveData.setValue(event);
                return;
            }
            // A null total is published as 0.0f, so observers always receive a number.
            case 9: {
                CartScreenViewModel viewModel = (CartScreenViewModel) target;
                Float f = (Float) obj;
                Float floatValue = f == null ? 0.0f : f.floatValue();
                Event event = new Event<>(floatValue);
                viewModel.totalAmount.setValue(event);
                return;
            }
            // Handling lives in a static method on the fragment, which receives the fragment and
            // the raw event.
            case 10:
                EditCartFragment.handleLightningOrderInfo((EditCartFragment) target, (Event) obj);
                return;
            // The list itself is not passed on; handlePreviousAddress gets only the fragment.
            case 11: {
                CheckOutFragment fragment = (CheckOutFragment) target;
                List list = (List) obj;
                CheckOutFragment.handlePreviousAddress(fragment);
                return;
            }
            case 12: {
                CheckOutViewModel viewModel = (CheckOutViewModel) target;
                Result result = (Result) obj;
                // A failed result emits null, so observers of cartUpdates must accept a null
                // list.
                if (result.isSuccessful()) {
                    viewModel.cartUpdates.setValue((List) result.getData());
                    return;
                } else {
                    viewModel.cartUpdates.setValue(null);
                    return;
                }
            }
            case 13:
                MenuFragment.handleUiState((MenuFragment) target, (Boolean) obj);
                return;
            case 14:
                TrackOrderFragment.handleDeliveryLocationHistory((TrackOrderFragment) target, (Event) obj);
                return;
            // Hides the progress dialog, writes the status carried by the event into the
            // fragment's order and redraws it. With no order, only the dialog is hidden.
            case 15: {
                TrackOrderStatusFragment fragment = (TrackOrderStatusFragment) target;
                Event event = (Event) obj;
                int marker = TrackOrderStatusFragment.NO_VALUE;
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                fragment.hideProgressDialog();
                OrderInfo orderInfo = fragment.orderInfo;
                if (orderInfo != null) {
                    orderInfo.setStatus((OrderInfo.OrderStatus) event.getData());
                    fragment.populateOrderUi();
                    return;
                }
                return;
            }
            case 16:
                ProfileFragment.handleUiState((ProfileFragment) target, (Boolean) obj);
                return;
            case 17:
                AddNumberFragment.handleValidationError((AddNumberFragment) target, (ValidationError) obj);
                return;
            // Shows the failure for an unhandled event. If a next page was being loaded, only the
            // loading flag and footer are cleared. Otherwise the failed load was the first page,
            // so the empty state is shown.
            case 18: {
                OrderHistoryFragment fragment = (OrderHistoryFragment) target;
                Event event = (Event) obj;
                int marker = OrderHistoryFragment.DEFAULT_INDEX;
                if (event == null || event.isAlreadyHandled()) {
                    return;
                }
                fragment.hideProgressDialog();
                fragment.showFailure((FailureResponse) event.getData());
                Pagination pagination = fragment.pagination;
                if (!pagination.loadMore) {
                    fragment.showEmptyState(true);
                    return;
                } else {
                    pagination.loadMore = false;
                    fragment.orderAdapter.removeLoadingFooter();
                    return;
                }
            }
            // A successful result goes to orderListLiveData; a failed one goes to errorLiveData
            // wrapped in a new Event.
            case 19: {
                OrderListViewModel viewModel = (OrderListViewModel) target;
                Result result = (Result) obj;
                if (result.isSuccessful()) {
                    OrderListModel data = (OrderListModel) result.getData();
                    viewModel.orderListLiveData.setValue(data);
                    return;
                } else {
                    viewModel.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
                    return;
                }
            }
            case 20:
                OnBoardingFragment.handleValidationError((OnBoardingFragment) target, (ValidationError) obj);
                return;
            // Handles an unhandled OTP failure. Codes other than 101 and 102 are shown as a
            // general failure.
            case 21: {
                OTPVerificationFragment fragment = (OTPVerificationFragment) target;
                Event event = (Event) obj;
                if (event != null) {
                    int marker = OTPVerificationFragment.initMarker;
                    if (!event.isAlreadyHandled()) {
                        fragment.hideProgressDialog();
                        // Codes 101 and 102 are shown as a message and tracked as a failed verification.
                        if (102 != ((FailureResponse) event.peekContent()).getCode()
                                && 101 != ((FailureResponse) event.peekContent()).getCode()) {
                            fragment.showFailure((FailureResponse) event.getData());
                        } else {
                            fragment.showMessage(((FailureResponse) event.getData()).getMessage());
                            // The event name depends on whether verification is by email, and the
                            // user label is Existing or New according to NetworkUtils.isValid on
                            // existingUser.
                            fragment.analytics.logEvent(fragment.isFromEmail ? "EmailIDVerification" : "PhoneNumberVerification",
                                    "OTPVerification", "ClickOnVerify", NetworkUtils.isValid(fragment.existingUser) ? "Existing" : "New",
                                    "Failure", null);
                        }
                    }
                }
                // Runs on every update, even for a null or already handled event, so a pending OTP
                // reset is always completed here and then cleared.
                if (fragment.pendingReset) {
                    fragment.resetOtpInput();
                    fragment.startResendTimer();
                    fragment.pendingReset = false;
                }
                return;
            }
            // Shows an unhandled failure after hiding the progress dialog.
            case 22: {
                BaseFragment fragment = (CreateProfileFragment) target;
                Event event = (Event) obj;
                int marker = CreateProfileFragment.initMarker;
                if (event != null && !event.isAlreadyHandled()) {
                    fragment.hideProgressDialog();
                    fragment.showFailure((FailureResponse) event.getData());
                }
                return;
            }
            // Once the user is loaded, navigation depends on the fragment's arguments; the
            // UserModel itself is not read.
            case 23: {
                SplashVideoFragment fragment = (SplashVideoFragment) target;
                UserModel userModel = (UserModel) obj;
                int marker = SplashVideoFragment.initMarker;
                fragment.hideProgressDialog();
                fragment.viewModel.onUserLoaded();
                // Bundle.getInt returns 0 when linkType is absent, so missing arguments or a
                // missing key fall through to openHome. linkType 13 opens a link from the
                // arguments, and 17 opens the "deeplink" string with true.
                if (fragment.getArguments() != null && 13 == fragment.getArguments().getInt("linkType")) {
                    fragment.navigator.openLink(fragment.getArguments());
                } else if (fragment.getArguments() != null && fragment.getArguments().getInt("linkType") == 17) {
                    fragment.navigator.openDeeplink(fragment.getArguments().getString("deeplink"), true);
                } else {
                    fragment.navigator.openHome();
                }
                return;
            }
            case 24:
                OrderStatusFragment.handleOrderStatus((OrderStatusFragment) target, (Event) obj);
                return;
            // For a non-null pending order, its items are mapped through CallbackAdapter2 on the
            // IO scheduler and collected into one list. That list goes to ConfirmLocationCall, and
            // errors go to TaskDispatcher3.
            default: {
                OrderStatusViewModel viewModel = (OrderStatusViewModel) target;
                PendingOrderUIDTO pendingOrderUi = (PendingOrderUIDTO) obj;
                if (pendingOrderUi != null) {
                    Observable source = Observable.fromIterable(pendingOrderUi.getOrderInfo().getItems());
                    CallbackAdapter2 transformer = new CallbackAdapter2(viewModel, 10);
                    Single single = new ObservableMap<>(source, transformer).toList().subscribeOn(IoScheduler.scheduler);
                    ConfirmLocationCall observer = new ConfirmLocationCall(5, viewModel, pendingOrderUi);
                    TaskDispatcher3 errorHandler = new TaskDispatcher3(25);
                    single.subscribe(new ConsumerSingleObserver<>(observer, errorHandler));
                    // A cancelled or failed order no longer needs its pending subscription.
                    if (pendingOrderUi.getStatus() == OrderInfo.OrderStatus.CANCELED || pendingOrderUi.getStatus() == OrderInfo.OrderStatus.FAILURE) {
                        OrderSaver orderSaver = viewModel.orderSaver;
                        // The view model's disposables are disposed only if they are not already
                        // disposed.
                        if (orderSaver.disposables.isDisposed()) {
                            return;
                        }
                        orderSaver.disposables.dispose();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}

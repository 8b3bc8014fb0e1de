/*
 * Routes a LiveData change to one of many screen or view-model handlers, chosen by kind. Each case
 * casts target to the object that owns its handler and casts the emitted value to the type that
 * case expects. Many cases unwrap an Event or a Result. Several Event cases skip events already
 * marked handled, and Result cases send success data to one live field and failures to a failure
 * event. Some cases only store a list on a fragment or wrap the value for another LiveData. Kinds
 * without their own case, such as 3 or any value above 20, take the default branch to the loyalty
 * fragment.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.RatingFeedback;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.riderTracking.model.RiderTrackingLoginModel;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.kfc.me.R;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.support.FragmentRiderTrackingFeedbackBinding;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/** Observer that forwards changes to one of several handlers, selected by {@code kind}. */
public final class ObserverDispatcher3 implements Observer {

  /**
   * Selects the case in onChanged, and so fixes the types that target and each emitted value must
   * have.
   */
  public final int kind;

  /**
   * The object that owns the handler, held for as long as this observer lives and cast per case.
   */
  public final Object target;

  /**
   * Stores both values without checks; a target of the wrong type fails only when the first value
   * arrives.
   */
  public ObserverDispatcher3(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    switch (this.kind) {
      case 0:
        {
          final FailureDialogFragment dialogFragment = (FailureDialogFragment) this.target;
          Event failureResponse = (Event) value;
          final int i = FailureDialogFragment.DEFAULT_STATE;
          Intrinsics.checkNotNullParameter(dialogFragment, "this$0");
          Intrinsics.checkNotNullParameter(failureResponse, "failureResponse");
          // Clears the loading state on every emission, including an event that was already
          // handled.
          DialogView dialogView = dialogFragment.dialogView;
          if (dialogView != null) {
            dialogView.setLoading(false);
          }
          if (!failureResponse.isAlreadyHandled()) {
            FailureResponse failureResponseData = (FailureResponse) failureResponse.getData();
            // An unhandled event with no data stops here, after only the loading state has been
            // cleared.
            if (failureResponseData == null) {
              return;
            }
            // Code 403 dismisses the fragment and shows error type 4. Otherwise a non-empty server
            // message is shown, and when the message is empty a generic string resolved through
            // the app context is shown instead.
            if (failureResponseData.getCode() == 403) {
              dialogFragment.dismiss();
              DialogView dialogView2 = dialogFragment.dialogView;
              if (dialogView2 != null) {
                dialogView2.showErrorType(4);
              }
            } else if (!CartTextUtils.isEmpty(failureResponseData.getMessage())) {
              DialogView dialogView3 = dialogFragment.dialogView;
              if (dialogView3 != null) {
                dialogView3.showMessage(failureResponseData.getMessage());
              }
            } else {
              DialogView dialogView4 = dialogFragment.dialogView;
              if (dialogView4 != null) {
                AppStrings.Companion companion = AppStrings.INSTANCE;
                Context appContext = App.appContext;
                Intrinsics.checkNotNullExpressionValue(appContext, "getAppContext()");
                dialogView4.showMessage(
                    companion.resolve(appContext).getString(R.string.txt_something_went_wrong));
              }
            }
          }
          return;
        }
      case 1:
        {
          final RiderTrackingFeedbackFragment feedbackFragment = (RiderTrackingFeedbackFragment) this.target;
          Event orderReviewResult = (Event) value;
          final int i = RiderTrackingFeedbackFragment.DEFAULT_FLAG;
          Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
          Intrinsics.checkNotNullParameter(orderReviewResult, "result");
          if (!orderReviewResult.isAlreadyHandled()) {
            Unit handled = null;
            RiderTrackingOrderStatusModel orderStatus =
                (RiderTrackingOrderStatusModel) orderReviewResult.getData();
            // A new status is stored first. The incoming state is shown only if the status view is
            // currently visible.
            if (orderStatus != null) {
              feedbackFragment.orderStatus = orderStatus;
              FragmentRiderTrackingFeedbackBinding binding = feedbackFragment.binding;
              Intrinsics.checkNotNull(binding);
              if (binding.includeLayout.statusView.getVisibility() == View.VISIBLE) {
                feedbackFragment.showIncomingState();
              }
              feedbackFragment.trackScreenView();
              handled = Unit.INSTANCE;
            }
            // With no status in the event, handled stays null and only the screen view is tracked,
            // so trackScreenView runs once on either path.
            if (handled == null) {
              feedbackFragment.trackScreenView();
            }
          }
          return;
        }
      case 2:
        {
          final RiderTrackingStatusFragment statusFragment = (RiderTrackingStatusFragment) this.target;
          Event loginModelResult = (Event) value;
          final int i = RiderTrackingStatusFragment.defaultIndex;
          Intrinsics.checkNotNullParameter(statusFragment, "this$0");
          Intrinsics.checkNotNullParameter(loginModelResult, "result");
          if (!loginModelResult.isAlreadyHandled()) {
            RiderTrackingLoginModel loginModel =
                (RiderTrackingLoginModel) loginModelResult.getData();
            // A missing login or token only sets subscribed. With a token, the host is notified
            // only when orderInfo is known and the screen is ready: first onLocationUnavailable,
            // then onTrackingReady with the order, tracking mode and rider status.
            if (loginModel == null || loginModel.getAccessToken() == null) {
              statusFragment.subscribed = true;
            } else {
              OrderInfo orderInfo = statusFragment.orderInfo;
              if (orderInfo != null && statusFragment.isScreenReady()) {
                RiderTrackingStatusFragment.RiderTrackingStatusHost screenNavigator = statusFragment.host;
                if (screenNavigator != null) screenNavigator.onLocationUnavailable();
                RiderTrackingStatusFragment.RiderTrackingStatusHost riderTrackingStatusHost =
                    statusFragment.host;
                if (riderTrackingStatusHost != null) {
                  riderTrackingStatusHost.onTrackingReady(
                      orderInfo, statusFragment.trackingMode, statusFragment.riderStatus);
                }
              }
            }
          }
          return;
        }
      case 4:
        {
          RatingFeedbackViewModel ratingViewModel = (RatingFeedbackViewModel) this.target;
          final RatingFeedback ratingFeedback = (RatingFeedback) value;
          ratingViewModel.getClass();
          // Wraps each emitted feedback value in a new Event and publishes it on feedbackLiveData.
          com.sydevan.me.data.model.Event event = new com.sydevan.me.data.model.Event(ratingFeedback);
          ratingViewModel.feedbackLiveData.setValue(event);
          return;
        }
      case 5:
        {
          HomeWidgetsViewModel homeViewModel = (HomeWidgetsViewModel) this.target;
          final Event result = (Event) value;
          homeViewModel.getClass();
          if (!result.isAlreadyHandled()) {
            final Result orderInfo2 = (Result) result.getData();
            // Only a successful result whose OrderInfo status is DELIVERED is published to
            // orderInfo. Every other outcome triggers loadOrderFeedback instead, including success
            // with null data or a different status.
            if (orderInfo2.isSuccessful()
                && orderInfo2.getData() != null
                && ((OrderInfo) orderInfo2.getData()).getStatus() != null
                && ((OrderInfo) orderInfo2.getData()).getStatus() == OrderInfo.OrderStatus.DELIVERED) {
              com.sydevan.me.data.model.Event event2 =
                  new com.sydevan.me.data.model.Event((OrderInfo) orderInfo2.getData());
              homeViewModel.orderInfo.setValue(event2);
            } else {
              homeViewModel.loadOrderFeedback();
            }
          }
          return;
        }
      case 6:
        {
          StoreLocationViewModel locationViewModel = (StoreLocationViewModel) this.target;
          final Result locationResult = (Result) value;
          locationViewModel.getClass();
          // On success, the address is set on savedAddress and a success analytics event is
          // logged. Then a Completable wrapping ConfirmLocationCall for that address is subscribed
          // on RxSchedulers.DEFAULT_FLAG, with separate completion and error callbacks.
          if (locationResult.isSuccessful()) {
            final Address address = (Address) locationResult.getData();
            locationViewModel.savedAddress.setValue(address);
            PickUpLocationViewModel repository2 = locationViewModel.dataSource;
            Address address2 = (Address) locationResult.getData();
            repository2.getClass();
            Bundle params = new Bundle();
            AnalyticsTracker.trackEvent("ConfirmLocationSuccess", "Location", params);
            Completable source = new CompletableFromAction(new ConfirmLocationCall(2, repository2, address2));
            Completable subscribeOnSingle = source.subscribeOn(RxSchedulers.DEFAULT_FLAG);
            TaskDispatcher3 onCompleteAction = new TaskDispatcher3(13);
            ThrowableConsumer onErrorConsumer = new ThrowableConsumer(17);
            CallbackCompletableObserver emptyCompletableObserver =
                new CallbackCompletableObserver(onErrorConsumer, onCompleteAction);
            subscribeOnSingle.subscribe(emptyCompletableObserver);
          } else {
            // On failure, the message is logged as the event label, and the failure response is
            // published as a new Event on failureEvent.
            String msg = locationResult.getFailureResponse().getMessage();
            PickUpLocationViewModel repository = locationViewModel.dataSource;
            repository.getClass();
            Bundle params2 = new Bundle();
            params2.putString("EventLabel", msg);
            AnalyticsTracker.trackEvent("ConfirmLocationFailure", "Location", params2);
            com.sydevan.me.data.model.Event event3 =
                new com.sydevan.me.data.model.Event(locationResult.getFailureResponse());
            locationViewModel.failureEvent.setValue(event3);
          }
          return;
        }
      case 7:
        {
          final DineInFragment dineInFragment = (DineInFragment) this.target;
          final List list = (List) value;
          // Stores the emitted list reference on the fragment as is; kinds 8 and 18 do the same
          // for their own fragments.
          dineInFragment.cartItems = list;
          return;
        }
      case 8:
        {
          final SavedAddressFragment savedAddressFragment = (SavedAddressFragment) this.target;
          final List addressList = (List) value;
          savedAddressFragment.cartItems = addressList;
          return;
        }
      case 9:
        {
          MediatorLiveData mediatorLiveData = (MediatorLiveData) this.target;
          final List cartItems = (List) value;
          // Re-emits the cart list wrapped in a new Result on the mediator held as target.
          mediatorLiveData.setValue(new Result(cartItems));
          return;
        }
      case 10:
        {
          ProductDetailViewModel productViewModel = (ProductDetailViewModel) this.target;
          final Result orderResult = (Result) value;
          productViewModel.getClass();
          if (orderResult.isSuccessful()) {
            // Removes the previous pending-order source before replacing it, so the mediator never
            // listens to an old and a new source at the same time.
            productViewModel.pendingOrderLiveData.removeSource(
                productViewModel.cartSavingsSubscription);
            PendingOrderDao dao =
                (PendingOrderDao) productViewModel.repository.appComponent.database.pendingOrderDao();
            dao.getClass();
            // The query has no placeholders, hence a bind count of 0; it selects the newest placed
            // pending order.
            RoomSQLiteQuery query =
                RoomSQLiteQuery.acquire(
                    "SELECT * FROM t_pending_orders WHERE orderPlaced = 1  ORDER BY createdAt DESC LIMIT 1",
                    0);
            // Builds a Room LiveData that re-runs the callable whenever t_pending_orders changes;
            // false means the callable does not run inside a transaction.
            productViewModel.cartSavingsSubscription =
                dao.database
                    .getInvalidationTracker()
                    .createLiveData(
                        new String[] {"t_pending_orders"},
                        false,
                        new PendingOrdersCallable(dao, query));
            MediatorLiveData<Event<PendingOrderUIDTO>> mediator = productViewModel.pendingOrderLiveData;
            UiEventObserver typedObserver = new UiEventObserver(productViewModel, 9);
            // Adds the new source with a UiEventObserver of kind 9, and then passes the successful
            // result to orderListLiveData.
            mediator.addSource(productViewModel.cartSavingsSubscription, typedObserver);
            MutableLiveData orderUiLiveData = productViewModel.orderListLiveData;
            orderUiLiveData.setValue(orderResult);
          } else {
            // On failure, the result is still published to orderListLiveData, and its failure
            // response is also sent as an Event on failureEvent.
            MutableLiveData orderUiLiveData2 = productViewModel.orderListLiveData;
            orderUiLiveData2.setValue(orderResult);
            com.sydevan.me.data.model.Event event4 =
                new com.sydevan.me.data.model.Event(orderResult.getFailureResponse());
            productViewModel.failureEvent.setValue(event4);
          }
          return;
        }
      case 11:
        {
          CheckOutViewModel checkOutViewModel = (CheckOutViewModel) this.target;
          final Result validateCartResult = (Result) value;
          checkOutViewModel.getClass();
          // Success publishes the validation model as an Event on validationEvent, and failure
          // publishes the failure response on failureEvent, so exactly one of the two fires for
          // each result.
          if (validateCartResult.isSuccessful()) {
            com.sydevan.me.data.model.Event event5 =
                new com.sydevan.me.data.model.Event((CartValidationResModel) validateCartResult.getData());
            checkOutViewModel.validationEvent.setValue(event5);
          } else {
            com.sydevan.me.data.model.Event event6 =
                new com.sydevan.me.data.model.Event(validateCartResult.getFailureResponse());
            checkOutViewModel.failureEvent.setValue(event6);
          }
          return;
        }
      case 12:
        // Delegates to the fragment's static handler with the new customization value.
        MenuDetailFragment.onProductCustomizationChanged(
            (MenuDetailFragment) this.target,
            (DetailProductCustomizationCart) value);
        return;
      case 13:
        {
          final BaseFragment trackOrderFragment = (TrackOrderFragment) this.target;
          Event failureResponseEvent = (Event) value;
          final int i = TrackOrderFragment.DEFAULT_INT;
          trackOrderFragment.getClass();
          // A null event is tolerated here; an unhandled event has its data passed to showFailure,
          // even when that data is null.
          if (failureResponseEvent != null && !failureResponseEvent.isAlreadyHandled()) {
            FailureResponse failureResponse = (FailureResponse) failureResponseEvent.getData();
            trackOrderFragment.showFailure(failureResponse);
          }
          return;
        }
      case 14:
        {
          TrackOrderStatusFragment orderStatusFragment = (TrackOrderStatusFragment) this.target;
          final OrderInfo orderData = (OrderInfo) value;
          final int i = TrackOrderStatusFragment.NO_VALUE;
          // Loading is hidden on every emission, but the order UI is rebuilt only for a non-null
          // order, so a null value keeps the previous orderInfo.
          orderStatusFragment.hideLoading();
          if (orderData != null) {
            orderStatusFragment.orderInfo = orderData;
            orderStatusFragment.populateOrderUi();
          }
          return;
        }
      case 15:
        {
          final ProfileFragment profileFragment = (ProfileFragment) this.target;
          Boolean aBoolean = (Boolean) value;
          final int i = ProfileFragment.DEFAULT_STATE;
          profileFragment.getClass();
          // Unboxes the value, so a non-null Boolean is required; true shows the empty state and
          // false only hides loading.
          if (aBoolean) {
            profileFragment.showEmptyState();
          } else {
            profileFragment.hideLoading();
          }
          return;
        }
      case 16:
        {
          final OrderHistoryFragment orderHistoryFragment = (OrderHistoryFragment) this.target;
          Integer page = (Integer) value;
          final int i = OrderHistoryFragment.DEFAULT_INDEX;
          // Each emission hides loading and reports section 3 to the listener, whatever page value
          // was emitted.
          orderHistoryFragment.hideLoading();
          orderHistoryFragment.listener.onSectionChanged(3);
          return;
        }
      case 17:
      {
        final OnBoardingActivity onBoardingActivity = (OnBoardingActivity) this.target;
        Event otpEvent = (Event) value;
        final int i = OnBoardingActivity.DEFAULT_CODE;
        onBoardingActivity.getClass();
        // OTP text reaches the screen only when the event has data and the fragment in the
        // container is the OTP screen; any other fragment leaves the event unused. The content is
        // read with peekContent and cast to String.
        if (otpEvent.getData() != null) {
          Fragment currentFragment =
              onBoardingActivity
                  .getSupportFragmentManager()
                  .findFragmentById(R.id.fl_container);
          if (currentFragment instanceof OTPVerificationFragment) {
            OTPVerificationFragment otpFragment = (OTPVerificationFragment) currentFragment;
            Object otpContent = otpEvent.peekContent();
            String otpData = (String) otpContent;
            otpFragment.fillOtpDigits(otpData);
          }
        }
        return;
      }
      case 18:
        {
          final OnBoardingFragment onBoardingFragment = (OnBoardingFragment) this.target;
          final List pageList = (List) value;
          onBoardingFragment.cartItems = pageList;
          return;
        }
      case 19:
        // Passes the fragment and the event to the static mobile-error handler.
        CreateProfileFragment.showMobileError(
            (CreateProfileFragment) this.target, (Event) value);
        return;
      case 20:
        {
          final SplashVideoFragment splashFragment = (SplashVideoFragment) this.target;
          LoyaltyConfigResponse configResponse = (LoyaltyConfigResponse) value;
          // A non-null config is passed to the listener, and a null config leaves the fragment
          // unchanged.
          if (configResponse != null) {
            splashFragment.listener.onConfigLoaded(configResponse);
          } else {
            final int i = SplashVideoFragment.INITIAL_STATE;
            splashFragment.getClass();
          }
          return;
        }
      default:
        // Sends the loyalty package's own Event type to the fragment's static handler; every
        // unmatched kind arrives here.
        HomeLoyaltyFragment.onLoyaltyEvent(
            (com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment) this.target,
            (com.pelrolia.sdk.common.base_response.Event) value);
        return;
    }
  }
}

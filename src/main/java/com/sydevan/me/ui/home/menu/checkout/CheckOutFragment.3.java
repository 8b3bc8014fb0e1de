package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.atobsp.NoonpayRetryData;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kfc.me.R;

import java.util.ArrayDeque;
import java.util.List;
import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.util.BaseFragment;
import app.core.common.shared.support.internal.CartDropCallback;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartViewModel2;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.util.CheckOutViewModelObserver;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.util.EventLiveData;
import app.core.common.shared.support.internal.LiveDataCallback;
import com.sydevan.me.ui.home.menu.checkout.LocationValidatorCallback;
import app.core.common.shared.support.internal.NoonpayRetryObserver;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.util.ResultLiveData;

/**
 * Handles checkout for this screen. Location checks decide whether ordering now and advance
 * ordering are offered, and a retried payment order is resumed here.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    public static final int REQUEST_CODE;
    /**
     * Filled by tryLoadCart while a cart load is marked in progress. Its size decides whether a
     * further call may submit the cart.
     */
    public final ArrayDeque pendingActions = new ArrayDeque<>();

    public CartViewModel2 cardPaymentData;
    public boolean isFutureOrder, isCartLoading = false, isLoading;
    public Store selectedStore;
    public FailureResponse failureResponse;
    public List<CartUiDto> cartItems;
    public Unbinder unbinder;
    public Dialog confirmDialog;
    public long lastRefreshTime;
    public boolean isCardFlow, hasInstructions;
    public int selectedMethodId;
    public PaymentOption selectedPaymentOption;
    public boolean isLightningPayEnabled, isFirstLoad;
    public boolean isAdvanceOrder;
    public AdvanceOrderServiceStatus advanceOrderStatus;
    public String deliveryType;
    public Data checkoutData;

    @BindView(R.id.rb_now)
    RadioButton rbNow;

    @BindView(R.id.tv_now)
    AppCompatTextView tvNow;

    @BindView(R.id.tv_now_deactive_label)
    AppCompatTextView tvNowDeactiveLabel;

    public String couponCode = "";


    public BottomSheetDialog bottomSheetDialog;

    public CheckOutViewModel presenter;
    public CheckOutFragment.CheckOutListener listener2;

    public final void validateLocation(double lat, double lng, String serviceMode, int menuId, int menuTmpId) {
        // observe(this, ...) ties delivery to this fragment's lifecycle, so a result arriving
        // after the fragment is destroyed is not handled.
        presenter.checkOutManager.checkLocation(lat, lng, serviceMode, menuId, menuTmpId, false).observe(this, object -> {
            Result result = (Result) object;
            if (result.isSuccessful()) {
                if (result.getData() != null) {
                    if (((LocationValidator) result.getData()).getStore() != null) {
                        LocationValidator validator = (LocationValidator) result.getData();
                        if (validator != null) {
                            AppStrings.Companion appStrings = AppStrings.companion;
                            // Matching menu and template ids mean the cart stays valid. Only
                            // availability of "now" and advance ordering are updated.
                            if (validator.getMenuId() == presenter.getMenuId() && validator.getMenuTempId() == presenter.getMenuTempId()) {
                                Store store = ((LocationValidator) result.getData()).getStore();
                                if (store != null && !store.isOnline()) {
                                    disableOrderNow();
                                } else {
                                    rbNow.setEnabled(true);
                                    rbNow.setOnTouchListener(null);
                                    ColorUtil.setTextColor(appStrings, App.context, R.color.black, tvNow);
                                    tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    tvNowDeactiveLabel.setVisibility(View.INVISIBLE);
                                }
                                // Both flags count as enabled when the preference key is absent.
                                if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_VISIBLE", true)) {
                                    if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                                        if (selectedStore != null && selectedStore.getAdvanceOrder() != null) {
                                            // A store flag equal to 1 enables advance ordering for
                                            // that mode. Any other value shows it as disabled.
                                            // Delivery uses the delivery type text, and every
                                            // other mode uses the pickup type text. Unknown modes
                                            // change nothing.
                                            switch (serviceMode) {
                                                case "DELIVERY" -> {
                                                    if (selectedStore.getAdvanceOrder().getDel() == 1)
                                                        updateAdvanceOrderVisibility("DELIVERY");
                                                    else
                                                        showFutureOrderDisabled(presenter.getDeliveryType());

                                                }
                                                case "STORE" -> {
                                                    if (selectedStore.getAdvanceOrder().getTak() == 1)
                                                        updateAdvanceOrderVisibility("STORE");
                                                    else
                                                        showFutureOrderDisabled(presenter.getPickupType());
                                                }
                                                case "DRIVETHRU" -> {
                                                    if (selectedStore.getAdvanceOrder().getDriveThru() == 1)
                                                        updateAdvanceOrderVisibility("DRIVETHRU");
                                                    else
                                                        showFutureOrderDisabled(presenter.getPickupType());

                                                }
                                                case "CARHOP" -> {
                                                    if (selectedStore.getAdvanceOrder().getCarHop() == 1)
                                                        updateAdvanceOrderVisibility("CARHOP");
                                                    else
                                                        showFutureOrderDisabled(presenter.getPickupType());
                                                }
                                                case "DINEIN" -> {
                                                    if (selectedStore.getAdvanceOrder().getDin() == 1)
                                                        updateAdvanceOrderVisibility("DINEIN");
                                                    else
                                                        showFutureOrderDisabled(presenter.getPickupType());
                                                }
                                                default -> {
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (validator.getMenuId() != presenter.getMenuId()) {
                                // The menu is switched before the user answers the dialog, so
                                // cancelling does not undo this call.
                                cardPaymentData.repository2.updateMenu(validator.getMenuId(), validator.getMenuTempId());
                                // Texts of the cart drop dialog, with the bundled strings as fallback
                                PrefManager titlePrefs = presenter.checkOutManager.prefHolder.prefManager;
                                String title = titlePrefs.preferences.getString("CART_DROP_TITTLE",
                                        appStrings.getInstance(App.context).getString(R.string.cart_drop_title));
                                PrefManager messagePrefs = presenter.checkOutManager.prefHolder.prefManager;
                                String message = messagePrefs.preferences.getString("CART_DROP_MESSAGE",
                                        appStrings.getInstance(App.context).getString(R.string.on_changing_to_this_location_menu_price_may_varies));
                                PrefManager yesPrefs = presenter.checkOutManager.prefHolder.prefManager;
                                String yesBtnTxt = yesPrefs.preferences.getString("CART_DROP_YES_BUTTON_TXT",
                                        appStrings.getInstance(App.context).getString(R.string.proceed));
                                PrefManager noPrefs = presenter.checkOutManager.prefHolder.prefManager;
                                String noBtnTxt = noPrefs.preferences.getString("CART_DROP_NO_BUTTON_TXT",
                                        appStrings.getInstance(App.context).getString(R.string.cancel));
                                // The callback keeps the validator that triggered the dialog, so
                                // the chosen action applies to that location's menu.
                                DialogUtils.showCountryChoiceDialog(getActivity(), new CartDropCallback(CheckOutFragment.this, validator),
                                        title,
                                        message,
                                        yesBtnTxt,
                                        noBtnTxt,
                                        true
                                );
                            } else if (validator.getMenuTempId() != presenter.getMenuTempId()) {
                                // Only the template differs here, meaning prices may change but
                                // the menu stays the same.
                                cardPaymentData.repository2.updateMenu(validator.getMenuId(), validator.getMenuTempId());
                                // The sheet is built once and then only re-shown if hidden, so
                                // sheets never stack. A re-shown sheet still holds the callback
                                // made with the first validator.
                                if (bottomSheetDialog == null)
                                    bottomSheetDialog = DialogUtils.showCartPriceChangeSheet(getActivity(), new LocationValidatorCallback(CheckOutFragment.this, validator));
                                else if (!bottomSheetDialog.isShowing())
                                    bottomSheetDialog.show();
                            }
                        }

                    }
                }
            } else if (result.getFailureResponse() != null && result.getFailureResponse().getCode() == 400 && result.getFailureResponse().getNote() != null) {
                // An empty note keeps the existing label text.
                if (!CartTextUtils.isEmpty(result.getFailureResponse().getNote().getNote())) {
                    tvNowDeactiveLabel.setText(result.getFailureResponse().getNote().getNote());
                }
                disableOrderNow();
                failureResponse = result.getFailureResponse();
                boolean isAdvanceAction = false;
                // With a null or empty attribute list, the future-order option is left as it is.
                if (failureResponse != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                    for (Attributes attributes : failureResponse.getAttributesList()) {
                        if (!CartTextUtils.isEmpty(attributes.getAction())
                                && attributes.getAction().equalsIgnoreCase("advance-slot")) {
                            isAdvanceAction = true;
                            break;
                        }
                    }
                    // Any attribute whose action is "advance-slot", ignoring case, switches to the
                    // advance-slot flow.
                    if (isAdvanceAction) {
                        updateFutureOrderOption();
                    } else {
                        SavedAddress savedAddress = presenter.getSavedAddress();
                        // A null saved address, or one with delivery type 2, shows the delivery
                        // type text. Otherwise the pickup type text is shown.
                        showFutureOrderDisabled(savedAddress != null && savedAddress.getDeliveryType() != 2 ? presenter.getPickupType() : presenter.getDeliveryType());

                    }
                }
            }
        });
    }

    /**
     * Synchronized so concurrent calls on this instance see consistent isCartLoading and
     * pendingActions values.
     */
    public final synchronized void tryLoadCart() {
        if (cartItems == null)
            return;

        // While the global progress state reports true, nothing is loaded and only isLoading
        // records the skipped call. A null state or progress counts as not busy.
        if (AppComponent.getInstance().progressState.getValue() != null && AppComponent.getInstance().progressState.getValue().getProgress() != null && AppComponent.getInstance().progressState.getValue().getProgress()) {
            isLoading = true;
            return;
        }
        // Each call made while a load is marked in progress queues one entry.
        if (isCartLoading)
            pendingActions.add(true);
        // Once two or more entries are queued, later calls return without submitting.
        if (pendingActions.size() > 1)
            return;
        if (!hasInstructions && isCartLoading) {
            showLoading();
        }
        // The first call only marks the load as started. Only a later call, made while it is
        // marked, submits the cart.
        if (isCartLoading) {
            submitCart();
        } else {
            isCartLoading = true;
        }
    }

    /**
     * Does nothing unless the fragment is attached and a presenter exists. Without a non-empty
     * order id it reports failure through onNoonPayUrlFailed.
     */
    public final void retryNoonpayOrder() {
        if (isAdded() && presenter != null) {

            if (checkoutData != null && checkoutData.getOrderPlaced() != null && checkoutData.getOrderPlaced().getOrderInfo() != null && !CartTextUtils.isEmpty(checkoutData.getOrderPlaced().getOrderInfo().getOrderId())) {
                CheckOutViewModel viewModel = presenter;
                String orderId = checkoutData.getOrderPlaced().getOrderInfo().getOrderId();
                Log.d("NoonpayUrl", "orderIdApiReq " + orderId);
                // Detach the previous retry request before starting a new one
                ResultLiveData<Result<NoonpayRetryData>> previousSource = viewModel.noonpayRetrySource;
                // Detaching the earlier source stops a late response from a previous retry from
                // reaching the event. The stored source is cleared only when an event exists to
                // detach it from.
                if (previousSource != null) {
                    EventLiveData<Event<NoonpayRetryData>> retryEvent = viewModel.noonpayRetryEvent;
                    if (retryEvent != null) {
                        retryEvent.removeSource(previousSource);
                        viewModel.noonpayRetrySource = null;
                    }
                }
                // Created on demand so there is a target for addSource and observe below.
                if (viewModel.noonpayRetryEvent == null) {
                    viewModel.noonpayRetryEvent = new EventLiveData<>();
                }
                CheckOutManager manager = viewModel.checkOutManager;
                ResultLiveData source = new ResultLiveData<>();
                // The call runs asynchronously, and its response reaches source through
                // LiveDataCallback.
                manager.dataManager.remoteSource.apiService.hitNoonpayRetryApi(orderId).enqueue(new LiveDataCallback(source));
                viewModel.noonpayRetrySource = source;
                EventLiveData<Event<NoonpayRetryData>> retryEvent = viewModel.noonpayRetryEvent;
                if (retryEvent != null) {
                    // Results flow from source into noonpayRetryEvent through
                    // CheckOutViewModelObserver.
                    retryEvent.addSource(source, new CheckOutViewModelObserver(viewModel, 1));
                }
                viewModel.noonpayRetryEvent.observe(this, new NoonpayRetryObserver(this, 1));
            } else onNoonPayUrlFailed();
        }
    }

    /**
     * Returns true as soon as any cart item is marked not available. A null or empty cart gives
     * false.
     */
    public final boolean hasUnavailableItem() {
        // Despite its name, this holds true when an unavailable item was found.
        boolean available = false;
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getCart().isNotAvailable()) {
                    available = true;
                    break;
                }
            }
        }
        return available;
    }
}

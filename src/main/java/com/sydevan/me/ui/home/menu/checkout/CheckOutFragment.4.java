package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.PaymentModes;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.sydevan.me.util.PopUpType;
import com.bumptech.glide.Glide;
import com.kfc.me.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.OrderEvents;
import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.OrderResponseObserver;
import app.core.common.shared.support.internal.OrderUtils;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.nh1;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.CheckOutViewModel;

/**
 * Checkout screen that gathers the chosen payment, delivery and instruction options, logs the
 * checkout analytics events and places the order through CheckOutViewModel.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener,
        OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {
    public CheckOutViewModel presenter;
    public List<CartUiDto> cartItems;

    @BindView(R.id.cb_contactless_delivery)
    AppCompatCheckBox cbContactlessDelivery;

    @BindView(R.id.rb_future)
    RadioButton rbFuture;
    public Dialog loadingDialog;
    public ArrayList<String> instructionList = null;
    /**
     * When set, this takes precedence over instructionList when the instruction text is built for
     * the order.
     */
    public String instructionText = null;
    public String promoCode = "";
    public int cartOrigin;
    public PaymentOption paymentOption;
    public int selectedMethodId;
    public String selectedToken;
    public boolean isCardFlow;
    public SavedCard selectedCard;
    public PaymentOption selectedPaymentOption;
    public String mobileNumber;
    public PaymentDataModel paymentData;
    public boolean isCardRequired = false;
    public CartValidationResModel cartValidation;
    public int checkoutStep = 0;
    public String deliveryType;
    public ProductDetailViewModel cartState;
    public int addressType = 0;
    public String deliveryInstructions;
    public String deliveryNote = "";
    public String selectedTime;
    /**
     * Empty means no lightning pay decision has been made yet. submitCheckout fills it with
     * "ENABLE" or "LATER" and keeps a non-empty value in most cases.
     */
    public String lightningPayStatus = "";
    public float totalAmount = 0.0F;
    public String firestoreSessionId = null;
    public boolean firestoreEnabled;
    public int pendingStep = 0;
    public CheckOutFragment.CheckOutListener listener2;
    public OptionalGoGreenConfig optionalGoGreenConfig;

    /**
     * Callbacks from the checkout flow to its host. handleOrderPlaced calls onDiscountApplied on
     * listener2 with the placed order id and totalAmount.
     */
    public interface CheckOutListener extends LocationListener {
        void onValidationFailed(String errMsgKey, List<FailureIdentifier> failureList);

        void onCartValidated(CartValidationResModel data);

        void onAdvanceOrderUpdated();

        void onItemUpdated(String itemName, String categoryId, float amount);

        void onAddressUpdated();

        void onAddressTextChanged(String address);

        void onPaymentModeChanged(String mode, boolean isOneTime);

        void onOrderPlaced();

        void onErrorMessage(String s);

        void onDiscountApplied(String orderId, float totalAmount);

        void hideLoading();

        void hideProgress();

        void setCartLoading(boolean mode);

        void termsConditionClicked();
    }

    /**
     * Places the order with the given payment data. If the Firestore flag is on but no session id
     * exists, it sets checkoutStep to 9, shows a generic error and returns before any dialog,
     * event or request.
     */
    public final void submitCheckout(PaymentDataModel data) {
        paymentData = data;
        if (firestoreEnabled && firestoreSessionId == null) {
            checkoutStep = 9;
            showSnackbar(getString(R.string.txt_something_went_wrong));
            return;
        }
        int isContactlessVisible = 0;

        // The checkbox state is used only while the fragment has an activity and a view. Otherwise
        // the value comes from the saved contactless flags, and both flags default to true.
        if (getActivity() != null && getView() != null && cbContactlessDelivery != null) {
            isContactlessVisible = cbContactlessDelivery.isChecked() ? 1 : 0;
        } else if (presenter != null
                && PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true)
                && !PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true)) {
            // Contactless delivery is forced when it is shown but cannot be toggled
            isContactlessVisible = 1;
        }

        // This default popup is used only when presenter is null.
        LightningPopup mLightningPopup = new LightningPopup();
        if (presenter != null) {
            mLightningPopup = presenter.getLightningPopup(PopUpType.LOADING_SCREEN);
        }

        // The full-screen lightning dialog replaces the normal progress indicator only when a card
        // is required, lightning pay is enabled and the payment option is not blocked.
        if (isCardRequired && presenter != null && presenter.isLightningPayEnabled()
                && !paymentOption.isLightningBlocked()) {
            // If the fragment is detached or hidden on this path, neither the lightning dialog nor
            // the progress indicator is shown.
            if (getActivity() != null && isAdded() && isVisible()) {
                BaseActivity mActivity = (BaseActivity) getActivity();
                // The dialog belongs to the activity and is reused across calls. Locking the
                // activity keeps two calls from both finding it null and each building a dialog.
                synchronized (mActivity) {
                    String imageBaseUrl = PrefManager.getInstance().getImageBaseUrl();
                    Dialog lightningDialog = mActivity.lightningDialog;
                    if (lightningDialog == null) {
                        mActivity.lightningDialog = new Dialog(mActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
                        mActivity.lightningDialog.setContentView(R.layout.layout_ligning_pay_progress);
                        mActivity.lightningDialog.setCancelable(false);
                        mActivity.lightningDialog.setCanceledOnTouchOutside(false);
                        TextView tvProcessing = (TextView) mActivity.lightningDialog.findViewById(R.id.tv_processing);
                        TextView tvTakeSeconds = (TextView) mActivity.lightningDialog.findViewById(R.id.tv_take_seconds);
                        TextView tvPleaseNotClose = (TextView) mActivity.lightningDialog.findViewById(R.id.tv_please_not_close);
                        AppCompatImageView ivHeader = (AppCompatImageView) mActivity.lightningDialog.findViewById(R.id.iv_header);
                        tvProcessing.setText(mLightningPopup.getDescription1());
                        tvTakeSeconds.setText(mLightningPopup.getDescription2());
                        tvPleaseNotClose.setText(mLightningPopup.getSubDescription());
                        // The shown-at time is recorded only when the dialog is first built. Later
                        // calls that show the existing dialog again leave it unchanged.
                        mActivity.lightningDialogShownAt = System.currentTimeMillis();
                        if (!CartTextUtils.isEmpty(mLightningPopup.getLightningIcon())) {
                            Glide.with(mActivity.getApplicationContext())
                                    .load(imageBaseUrl + mLightningPopup.getLightningIcon())
                                    .into(ivHeader);
                        }
                        mActivity.lightningDialog.show();
                    } else if (!lightningDialog.isShowing()) {
                        mActivity.lightningDialog.show();
                    }
                }
            }
        } else {
            showProgress();
        }

        // Payment method selection event
        Bundle paymentMethodBundle = new Bundle();
        paymentMethodBundle.putString("EventAction", deliveryType);
        boolean isOneTimePaymentDone = PrefManager.getInstance().preferences
                .getBoolean("IS_ONE_TIME_PAYMENT_DONE", false);
        String eventCategory;
        if (isOneTimePaymentDone && selectedPaymentOption != null) {
            List<MethodsData> availableMethods = selectedPaymentOption.getAvailableMethods();
            boolean isSavedMethod = false;
            if (availableMethods != null && availableMethods.size() > 0) {
                // Only methods whose default value is 1 are checked. If the method matches the
                // saved payment method id, its payment modes are searched for selectedMethodId.
                // The first default method that does not match the saved id is compared directly
                // and ends the scan either way.
                search:
                for (int i = 0; i < availableMethods.size(); i++) {
                    MethodsData method = availableMethods.get(i);
                    if (method.getDefaultValue().intValue() != 1) {
                        continue;
                    }
                    if (method.getId().intValue() == PrefManager.getInstance().getSavedPaymentMethodId()) {
                        if (method.getPaymentModes() == null) {
                            continue;
                        }
                        for (PaymentModes modes : method.getPaymentModes()) {
                            if (modes != null && modes.getId() == selectedMethodId) {
                                isSavedMethod = true;
                                break search;
                            }
                        }
                    } else {
                        if (method.getId().intValue() == selectedMethodId) {
                            isSavedMethod = true;
                        }
                        break;
                    }
                }
            }
            eventCategory = isSavedMethod ? "SavedPaymentMethod" : "UpdatePaymentPreference";
        } else {
            eventCategory = "AddPaymentMethod";
        }
        paymentMethodBundle.putString("EventCategory", eventCategory);
        // A selected token overrides the category chosen above. It becomes "SavedPaymentMethod"
        // only when the token matches one of the user's cards, case-insensitively, and only then
        // is the card brand added as the label.
        if (!CartTextUtils.isEmpty(selectedToken) && selectedPaymentOption != null
                && selectedPaymentOption.getUserCards() != null
                && selectedPaymentOption.getUserCards().size() > 0) {
            boolean isSavedCard = false;
            for (SavedCard card : selectedPaymentOption.getUserCards()) {
                if (card.getToken().equalsIgnoreCase(selectedToken)) {
                    paymentMethodBundle.putString("EventLabel", card.getBrand());
                    isSavedCard = true;
                    break;
                }
            }
            paymentMethodBundle.putString("EventCategory", isSavedCard ? "SavedPaymentMethod" : "UpdatePaymentPreference");
        }
        paymentMethodBundle.putString("Origin", "Cart_Origin");
        paymentMethodBundle.putString("Cart_Origin",
                cartOrigin != 1 ? cartOrigin != 2 ? cartOrigin != 3 ? "Menu" : "Reorder" : "1ClickOrder" : "ZeroClickOrder");
        paymentMethodBundle.putString("PreferredMode", isCardFlow ? "Set" : "NotSet");
        AnalyticsTracker.logEvent("PaymentMethod", "Checkout", paymentMethodBundle);

        StringBuffer instructions = new StringBuffer();
        String instructionText = null;
        // This local instructionText shadows the field. The field wins over the list, and list
        // entries are joined with a trailing comma that the substring removes. For example, ["A",
        // "B"] becomes "A,B," and then "A,B".
        if (this.instructionText != null || instructionList != null) {
            if (this.instructionText != null)
                instructions.append(this.instructionText);
            else if (instructionList != null) {
                if (instructions.length() > 0)
                    instructions.append(",");
                for (String instructionSelected : instructionList) {
                    instructions.append(instructionSelected);
                    instructions.append(",");
                }
            }
            instructionText = instructions.toString().substring(0, instructions.toString().length() - 1);
        }

        String futureOrderDate;
        // A future date is sent only when the future radio button is checked. An empty string is
        // sent otherwise.
        if (rbFuture != null && rbFuture.isChecked()) {
            futureOrderDate = selectedTime;
        } else {
            futureOrderDate = "";
        }

        this.checkoutStep = 3;
        String cartHash = "";
        if (cartState != null && cartState.checkoutViewsModel != null) {
            cartHash = cartState.checkoutViewsModel.getCartHash();
        }

        // Begin checkout event with the cart items
        AppComponent checkoutComponent = presenter.checkOutManager.appComponent;
        String checkoutCurrency = MenuRepository.getCurrency();
        SavedAddress checkoutAddress = checkoutComponent.prefManager.getSelectedAddress();
        ArrayList<Bundle> checkoutItems = new ArrayList<>();
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                Bundle itemBundle = new Bundle();
                itemBundle.putInt("quantity", cartItems.get(i).getCart().getQuantity());
                itemBundle.putString("item_id", String.valueOf(cartItems.get(i).getProductDbDto().getId()));
                itemBundle.putString("item_name", cartItems.get(i).getProductDbDto().getName());
                itemBundle.putString("item_category", String.valueOf(cartItems.get(i).getProductDbDto().getCatId()));
                itemBundle.putString("item_category2", String.valueOf(cartItems.get(i).getProductDbDto().getTypeId()));
                itemBundle.putString("item_brand", "kfc");
                // The selling price is used when it is positive, with the final price as the
                // fallback. For example, selling 0, final 12.5 and quantity 2 give a price of 12.5
                // and a value of 25.0.
                double price = cartItems.get(i).getProductDbDto().getSellingPrice() > 0.0F
                        ? cartItems.get(i).getProductDbDto().getSellingPrice()
                        : cartItems.get(i).getProductDbDto().getFinalPrice();
                itemBundle.putDouble("price", price);
                itemBundle.putDouble("value", price * cartItems.get(i).getCart().getQuantity());
                itemBundle.putString("currency", checkoutCurrency);
                // The item index is 1-based.
                itemBundle.putLong("index", i + 1L);
                checkoutItems.add(itemBundle);
            }
            Bundle checkoutBundle = new Bundle();
            checkoutBundle.putParcelableArrayList("items", checkoutItems);
            StringBuilder itemList = new StringBuilder();
            for (int i = 0; i < cartItems.size(); i++) {
                itemList.append("ID:");
                itemList.append(cartItems.get(i).getProductDbDto().getId());
                itemList.append(", Qty:");
                itemList.append(cartItems.get(i).getProductDbDto().getQty());
                itemList.append(", ");
                itemList.append(cartItems.get(i).getProductDbDto().getFinalPrice());
            }
            checkoutBundle.putString("ITEM_LIST", itemList.toString());
            checkoutBundle.putLong("checkout_step", 2L);
            checkoutBundle.putString("checkout_option", deliveryType);
            AnalyticsTracker.addCartInfo(checkoutBundle, cartValidation);
            AnalyticsTracker.addAddressInfo(checkoutBundle, checkoutAddress);
            AnalyticsTracker.addUserInfo(checkoutBundle);
            checkoutBundle.putString("currency", checkoutCurrency);
            AnalyticsTracker.logEvent("begin_checkout", "Checkout", checkoutBundle);
        }

        // Stores the applied coupon details for later events
        CheckOutManager couponManager = presenter.checkOutManager;
        int loyaltyStatus;
        String segmentName;
        String baseCoupon;
        // The loyalty status prefers the discount deal, while the deal used for the segment and
        // base coupon prefers the regular deal. If the two deals differ, the values come from
        // different deals.
        if (cartValidation != null) {
            if (cartValidation.getDiscountDeal() != null) {
                loyaltyStatus = cartValidation.getDiscountDeal().getLoyaltyStatus();
            } else if (cartValidation.getDeal() != null) {
                loyaltyStatus = cartValidation.getDeal().getLoyaltyStatus();
            } else {
                loyaltyStatus = 0;
            }
            Deal deal = cartValidation.getDeal();
            if (deal == null) {
                deal = cartValidation.getDiscountDeal();
            }
            if (deal != null) {
                // The segment is "LOYALTY" for loyalty status 1, then the deal's segment name,
                // then "Normal". It is empty only when there is no deal at all.
                segmentName = deal.getLoyaltyStatus() == 1 ? "LOYALTY"
                        : !CartTextUtils.isEmpty(deal.getSegmentName()) ? deal.getSegmentName() : "Normal";
                baseCoupon = !CartTextUtils.isEmpty(deal.getBaseCoupon()) ? deal.getBaseCoupon() : "";
            } else {
                segmentName = "";
                baseCoupon = "";
            }
        } else {
            loyaltyStatus = 0;
            segmentName = "";
            baseCoupon = "";
        }
        AppComponent couponComponent = couponManager.appComponent;
        // These values are saved to preferences so that events logged after this method can read
        // the coupon details.
        couponComponent.prefManager.preferences.edit().putInt("COUPON_TYPE_FOR_EVENT", loyaltyStatus).apply();
        PrefManager couponPrefs = couponComponent.prefManager;
        AppUtils.putString(couponPrefs.preferences, "segmentName", segmentName);
        AppUtils.putString(couponPrefs.preferences, "baseCoupon", baseCoupon);

        // Payment info events
        HashMap map = new HashMap<>();
        map.put("PaymentMethod", deliveryType);
        App.eventTracker.pushEvent("Payment Method", map);
        AppComponent paymentComponent = presenter.checkOutManager.appComponent;
        SavedAddress paymentAddress = paymentComponent.prefManager.getSelectedAddress();
        String paymentCurrency = MenuRepository.getCurrency();
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("payment_type", deliveryType);
        AnalyticsTracker.addDeliveryInfo(paymentBundle, paymentAddress);
        AnalyticsTracker.addCartInfo(paymentBundle, cartValidation);
        AnalyticsTracker.addStoreInfo(paymentBundle, paymentAddress);
        AnalyticsTracker.addUserInfo(paymentBundle);
        paymentBundle.putString("currency", AppComponent.getInstance().prefManager.getCurrencyCode());
        paymentBundle.putBoolean("pre_selected", true);
        ArrayList<Bundle> paymentItems = new ArrayList<>();
        // The payment events use the cart entry's selling price, not the product price chosen for
        // begin_checkout. For example, quantity 3 at 4.5 gives a value of 13.5.
        for (int i = 0; i < cartItems.size(); i++) {
            Bundle itemBundle = new Bundle();
            itemBundle.putString("item_name", cartItems.get(i).getCart().getProductDbDto().getName());
            itemBundle.putFloat("price", cartItems.get(i).getCart().getSellingPrice());
            itemBundle.putString("item_category", String.valueOf(cartItems.get(i).getCart().getProductDbDto().getCatId()));
            itemBundle.putString("item_category2", cartItems.get(i).getCart().getProductDbDto().getTypeId());
            itemBundle.putInt("quantity", cartItems.get(i).getCart().getQuantity());
            itemBundle.putString("item_brand", "kfc");
            float sellingPrice = cartItems.get(i).getCart().getSellingPrice();
            itemBundle.putDouble("value", cartItems.get(i).getCart().getQuantity() * sellingPrice);
            itemBundle.putString("currency", paymentCurrency);
            itemBundle.putString("item_id", String.valueOf(cartItems.get(i).getCart().getProductId()));
            paymentItems.add(itemBundle);
        }
        AnalyticsTracker.addCouponInfo(paymentBundle, cartValidation);
        paymentBundle.putParcelableArrayList("items", paymentItems);
        // This replaces the currency code put above, so the event carries the MenuRepository
        // currency.
        paymentBundle.putString("currency", paymentCurrency);
        AnalyticsTracker.logEvent("add_payment_info", "Checkout", paymentBundle);

        SavedAddress attemptAddress = presenter.checkOutManager.appComponent.prefManager.getSelectedAddress();
        Bundle attemptBundle = new Bundle();
        AnalyticsTracker.addDeliveryInfo(attemptBundle, attemptAddress);
        AnalyticsTracker.addCartInfo(attemptBundle, cartValidation);
        attemptBundle.putString("payment_type", deliveryType);
        AnalyticsTracker.addStoreInfo(attemptBundle, attemptAddress);
        AnalyticsTracker.addCouponInfo(attemptBundle, cartValidation);
        AnalyticsTracker.addUserInfo(attemptBundle);
        attemptBundle.putString("currency", AppComponent.getInstance().prefManager.getCurrencyCode());
        AnalyticsTracker.logEvent("payment_attempt", "Checkout", attemptBundle);

        // Appends the enabled go green options to the delivery instructions
        String goGreenInstructions = deliveryInstructions;
        if (goGreenInstructions == null) {
            goGreenInstructions = "";
        }
        GoGreenConfig config = presenter.getGoGreenConfig();
        CheckOutManager goGreenManager = presenter.checkOutManager;
        if (config != null && config.getGoGreenWidgetEnable() == 1) {
            for (GoGreenOptions options : config.getGoGreenOptions()) {
                if (CartTextUtils.isEmpty(goGreenInstructions)) {
                    goGreenInstructions = "";
                }
                // An option is added only when both ENABLE and VISIBLE are 1. The Arabic or
                // English name is chosen by the manager's language.
                if (options.isENABLE() == 1 && options.isVISIBLE() == 1) {
                    if (goGreenManager.isArabic()) {
                        if (CartTextUtils.isEmpty(goGreenInstructions)) {
                            goGreenInstructions = goGreenInstructions.concat(options.getName_ar());
                            continue;
                        }
                        goGreenInstructions = goGreenInstructions.concat(", ").concat(options.getName_ar());
                        continue;
                    }
                    if (CartTextUtils.isEmpty(goGreenInstructions)) {
                        goGreenInstructions = goGreenInstructions.concat(options.getName_en());
                        continue;
                    }
                    goGreenInstructions = goGreenInstructions.concat(", ").concat(options.getName_en());
                }
            }
        }
        // Saved options are matched by type, case-insensitively, against the optional config. The
        // optional entry must be visible and the saved one enabled and visible. A saved option is
        // appended once for each matching optional entry, using its plain name.
        if (optionalGoGreenConfig != null && optionalGoGreenConfig.getGoGreenOptions() != null
                && !optionalGoGreenConfig.getGoGreenOptions().isEmpty()) {
            List<GoGreenOptions> savedOptions = goGreenManager.appComponent.prefManager.getGoGreenOptions();
            if (savedOptions != null && savedOptions.size() > 0) {
                for (GoGreenOptions options : savedOptions) {
                    for (GoGreenOptions optionalOptions : optionalGoGreenConfig.getGoGreenOptions()) {
                        if (optionalOptions.getType() != null && options.getType() != null
                                && optionalOptions.getType().equalsIgnoreCase(options.getType())
                                && optionalOptions.isVISIBLE() == 1
                                && options.isENABLE() == 1 && options.isVISIBLE() == 1) {
                            if (CartTextUtils.isEmpty(goGreenInstructions)) {
                                goGreenInstructions = goGreenInstructions.concat(options.getName());
                                continue;
                            }
                            goGreenInstructions = goGreenInstructions.concat(", ").concat(options.getName());
                        }
                    }
                }
            }
        }

        // Decides whether lightning pay is enabled now or deferred
        if (presenter.isLightningPayEnabled()) {
            if (paymentOption != null
                    && (selectedMethodId == PrefManager.getInstance().getLightningPaymentMethodId()
                    && !paymentOption.isLightningBlockedUser() && !paymentOption.isLightningBlocked()
                    && CartTextUtils.isEmpty(lightningPayStatus))) {
                if (selectedCard != null) {
                    // In deferred mode, "ENABLE" is chosen only for a card that is unblocked and
                    // flagged for the next payment. Every other flag combination gives "LATER".
                    if (presenter.isLightningPayDeferred()) {
                        if (selectedCard.getIsLightningBlocked() == 1 && selectedCard.getEnableLightningPayInNextPay() == 0) {
                            lightningPayStatus = "LATER";
                        } else if (selectedCard.getIsLightningBlocked() == 0 && selectedCard.getEnableLightningPayInNextPay() == 1) {
                            lightningPayStatus = "ENABLE";
                        } else {
                            lightningPayStatus = "LATER";
                        }
                    } else {
                        lightningPayStatus = "ENABLE";
                    }
                } else if (presenter.isLightningPayDeferred()) {
                    lightningPayStatus = "LATER";
                } else {
                    lightningPayStatus = "ENABLE";
                }
            } else if (CartTextUtils.isEmpty(lightningPayStatus)) {
                lightningPayStatus = "LATER";
            }
        } else {
            lightningPayStatus = "LATER";
        }

        // Places the order
        String lightningStatus = lightningPayStatus;
        CheckOutViewModel viewModel = presenter;
        String couponCode = PrefManager.getInstance().getCouponCode();
        fm1<Result<Data>> previousResult = viewModel.orderResult;
        nh1 orderMediator = viewModel.orderMediator;
        orderMediator.n(previousResult);
        CheckOutManager orderManager = viewModel.checkOutManager;
        // A fresh result holder is made for each order, and it is stored on the view model as
        // orderResult before the request returns. The next call therefore sees it as
        // previousResult.
        fm1<Result<Data>> orderResult = new fm1<>();
        AppComponent orderComponent = orderManager.appComponent;
        // The coupon is saved for events before the request is sent, whatever the order's outcome.
        orderComponent.prefManager.preferences.edit().putString("COUPON_FOR_EVENT", couponCode).apply();
        PrefManager prefManager = orderComponent.prefManager;
        String cartId = prefManager.getString("cart_id", "");
        int storeId = prefManager.getStoreId();
        long currentTime = orderComponent.menuRepository.getCurrentTime();
        // The coordinates default to 0 when no selected location is saved.
        float latitude = prefManager.preferences.getFloat("selected_latitude", 0.0F);
        float longitude = prefManager.preferences.getFloat("selected_longitude", 0.0F);
        long addressId = prefManager.getAddressId();
        // If no instruction text was built above, the saved instructions are used. Each is
        // followed by a comma, and here the trailing comma is kept, so ["A", "B"] gives "A,B,".
        if (CartTextUtils.isEmpty(instructionText)) {
            List<Instructions> savedInstructions = prefManager.getInstructions();
            ArrayList<Instructions> instructionsCopy = new ArrayList<>(savedInstructions);
            StringBuilder builder = new StringBuilder();
            for (Instructions instruction : instructionsCopy) {
                builder.append(instruction.getInstructionText());
                builder.append(",");
            }
            instructionText = builder.toString();
        }
        String deepLinkDetails = prefManager.preferences.getString("DEEP_LINK_EXTRA_DETAILS", "");
        String countryCode = "uae".toUpperCase();
        int orderSource = PrefManager.getInstance().getOrderSource();
        // The arguments are positional. Their order must match the CartValidateForCheckoutModel
        // constructor exactly.
        CartValidateForCheckoutModel model = new CartValidateForCheckoutModel(cartId, storeId, currentTime,
                latitude, longitude, couponCode, promoCode, selectedMethodId, mobileNumber, addressId,
                goGreenInstructions, isContactlessVisible, instructionText, selectedToken, isCardFlow, paymentData,
                deepLinkDetails, countryCode, futureOrderDate, orderSource, cartHash, addressType, lightningStatus,
                deliveryNote, pendingStep);
        // The request is asynchronous, and its response reaches orderResult through
        // OrderResponseObserver after this method returns.
        orderComponent.apiClient.apiService.callOrderAPI(model)
                .enqueue(new OrderResponseObserver(orderManager, orderResult));
        viewModel.orderResult = orderResult;
        orderMediator.m(orderResult, new ObserverDispatcher(viewModel, 11));
        orderMediator.e(this, new CheckOutObserver(this, 1));
    }

    /**
     * Finishes a placed order. It does nothing unless the data, the placed order and its order
     * info are all non-null.
     */
    public final void handleOrderPlaced(Data data) {
        if (data != null && data.getOrderPlaced() != null
                && data.getOrderPlaced().getOrderInfo() != null) {
            // The listener is told about the order id and totalAmount before the cart is cleared
            // and the purchase events are logged.
            listener2.onDiscountApplied(data.getOrderPlaced().getOrderInfo().getId(), totalAmount);

            presenter.checkOutManager.appComponent.prefManager.clearCart();
            OrderInfo orderInfo = data.getOrderPlaced().getOrderInfo();
            // The preferences here come from cartState's manager, not the presenter's.
            AppComponent component = cartState.checkOutManager.appComponent;
            OrderUtils.trackPurchase(orderInfo, MenuRepository.getCurrency());
            PrefManager prefManager = component.prefManager;
            SavedAddress address = prefManager.getSelectedAddress();
            // The purchase event must read couponCodeEvent before the next lines reset it. The
            // reset keeps a later order from reusing the coupon.
            AnalyticsTracker.logPurchase(orderInfo, MenuRepository.getCurrency(),
                    prefManager.getString("couponCodeEvent", ""), address);
            OrderEvents.logOrder(orderInfo, MenuRepository.getCurrency());
            AppUtils.putString(prefManager.preferences, "couponCodeEvent", "");
            presenter.checkOutManager.onOrderPlaced(data.getOrderPlaced().getOrderInfo());
        }
    }
}

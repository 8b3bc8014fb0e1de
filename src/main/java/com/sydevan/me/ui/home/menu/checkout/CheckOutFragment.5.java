package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.PopUpType;
import com.google.firebase.auth.FirebaseAuth;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import java.util.ArrayDeque;
import java.util.List;
import app.core.common.shared.support.util.AppComponent;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.util.BaseFragment;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartViewModel2;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.util.CheckoutRepository;
import app.core.common.shared.support.util.ColorHelper;
import app.core.common.shared.support.internal.CornerTreatment;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.util.PreferenceUtils;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.StringResolver;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.qz;
import app.core.common.shared.support.internal.sm0;
import app.core.common.shared.support.internal.yq1;

public class CheckOutFragment extends BaseFragment implements View.OnClickListener,
        OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    public CheckOutViewModel presenter;
    public CheckOutFragment.CheckOutListener listener2;
    public List<CartUiDto> cartItems;
    public boolean firestoreEnabled;
    @BindView(R.id.cl_payment_method)
    ConstraintLayout clPaymentMethod;
    public Unbinder unbinder;
    public CheckoutCountdown countdown;
    public String promoCode = "";
    /**
     * The first element is the action the next validation response answers.
     */
    public final ArrayDeque pendingActions = new ArrayDeque<>();  // pending cart actions
    public Store store;
    public String storeId;
    public String instructionText = null;
    public boolean hasCart = false;
    public int addressType = 0;
    public String deliveryType;
    public boolean hasInstructions;
    public ProductDetailViewModel cartState;
    public int goGreenMinWidth;
    @BindView(R.id.cl_make_payment)
    ConstraintLayout clMakePayment;
    @BindView(R.id.tv_make_payment)
    AppCompatTextView tvMakePayment;
    @BindView(R.id.rb_future)
    RadioButton rbFuture;
    public String lightningMode = "";
    public String deliveryNote = "";
    public CartViewModel2 cardPaymentData;
    @BindView(R.id.tv_future)
    AppCompatTextView tvFuture;
    @BindView(R.id.tv_fo_change)
    AppCompatTextView tvFoChange;
    @BindView(R.id.tv_select_time_label)
    AppCompatTextView tvSelectTimeLabel;
    public float totalAmount = 0.0F;
    public int cancelState = 0;
    public int maxDelay = 300;
    public boolean isCardRequired = false;
    public String firestoreSessionId = null;
    public Dialog confirmDialog;
    public ViewGroup.LayoutParams instructionContainerLayoutParams;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    public CartValidationResModel cartValidation;
    public PaymentOption paymentOption;
    public SavedCard selectedCard;
    public String sessionToken;
    public boolean isLightningBlocked = false;
    public boolean isAdvanceOrder;
    public String mobileNumber;
    public int reorderType;
    public Data checkoutData;
    public boolean isFirstLoad;
    public boolean isReorder;

    /**
     * Resets the payment section so that only the payment mode prompt is shown.
     */
    public final void resetPaymentSection() {
        // Only the payment mode prompt stays visible; both payment containers are hidden.
        tvMakePayment.setText(getString(R.string.select_payment_mode));
        clPaymentMethod.setVisibility(View.GONE);
        tvMakePayment.setVisibility(View.VISIBLE);
        clMakePayment.setVisibility(View.GONE);
    }

    /**
     * Handle cart validation response: starts the Firestore session when enabled,
     * updates the cart state (amounts, VAT, hash), requests loyalty points and renders billing.
     *
     * @param validationResponse Cart validation response containing amounts, VAT, and pricing
     */
    public final void handleCartValidation(CartValidationResModel validationResponse) {
        if (validationResponse != null) {
            this.firestoreEnabled = validationResponse.isFirestoreEnable();
        }

        // A session is started at most once per fragment. An empty session id leaves
        // firestoreSessionId null, so the next validation subscribes again.
        if (firestoreEnabled && firestoreSessionId == null) {
            presenter.getFirestoreSessionId().e(getViewLifecycleOwner(), new yq1() {
                @Override
                public final void onChanged(Object value) {
                    String sessionId = (String) value;
                    if (!CartTextUtils.isEmpty(sessionId)) {
                        CheckOutFragment fragment = CheckOutFragment.this;
                        fragment.firestoreSessionId = sessionId;
                        // The shared CornerTreatment and its FirebaseAuth are created on first use
                        // only; later sessions reuse them.
                        if (CornerTreatment.instance == null) {
                            CornerTreatment.instance = new CornerTreatment();
                            CornerTreatment.auth = FirebaseAuth.getInstance(sm0.e("KFC-Firestore"));
                        }
                        FragmentActivity activity = fragment.getActivity();
                        CornerTreatment.startSession(sessionId, activity, fragment);
                    }
                }
            });
        }

        // Marks that the first validation response has been handled.
        isFirstLoad = false;

        // The head of the queue is the cart action this response answers, so it is removed first.
        // If more actions are still queued, the response is already stale for them; see the early
        // return below.
        ArrayDeque actions = pendingActions;
        actions.poll();

        // Update cart state with VAT and amount distributions
        cartState.checkoutViewsModel.setAmountDistributions(validationResponse.getAmounts());
        cartState.checkoutViewsModel.setVat(validationResponse.getVat());

        List<CartUiDto> items = cartItems;
        // A missing preference reads as 0, so points are requested only after the flag has been
        // stored as 1 and the user is a loyalty user.
        int loyaltyEnabled = cardPaymentData.repository.appComponent.prefManager.prefs.getInt("IS_PELROLIA_ENABLED", 0);
        if (loyaltyEnabled == 1 && loyaltyViewModel.isLoyaltyUser()) {
            loyaltyViewModel.getPotentialEarningPoints(cardPaymentData.buildEarningPointsRequest(validationResponse, items))
                    .e(this, new CheckOutStateObserver(this, 1));
        }

        ProductDetailViewModel state = cartState;
        renderBillingDetails(state != null ? state.checkoutViewsModel : null);

        // With two queued actions, poll leaves one, so the queue is cleared and the cart is
        // submitted once more to cover every change. The return skips the dialogs, the coupon
        // check and setLoading(false), so loading stays on until the next response arrives.
        // Billing details were already rendered above.
        if (actions.size() > 0) {
            actions.clear();
            submitCart();
            return;
        }

        ProductDetailViewModel currentState = cartState;
        if (currentState != null) {
            currentState.isValidated = true;
            // An empty hash does not overwrite the one already stored.
            if (currentState.checkoutViewsModel != null && !CartTextUtils.isEmpty(validationResponse.getHash())) {
                cartState.checkoutViewsModel.setCartHash(validationResponse.getHash());
            }
        }

        // Show the validation dialog if the cart changed, or for a reorder whose VAT or shipping differ
        checkCart:
        {
            // The dialog is shown when the price-changed flag is 1, an item is unavailable locally
            // or listed as not available, or the menu is invalid. Otherwise it is shown only for a
            // reorder whose charges differ from the stored ones.
            if (validationResponse.getIsPriceChanged() != 1
                    && !hasUnavailableItem()
                    && (validationResponse.getNotAvailable() == null || validationResponse.getNotAvailable().size() <= 0)
                    && validationResponse.getInvalidMenu() != 1) {
                if (!isReorder) {
                    break checkCart;
                }
                String orderDeliveryType = deliveryType;
                int orderType = reorderType;
                CheckoutRepository repository = presenter.checkoutRepository;
                boolean chargesChanged;
                // Only reorder types 1 and 2 compare charges; any other type counts as unchanged.
                if (orderType == 2 || orderType == 1) {
                    boolean isDelivery = orderDeliveryType.equalsIgnoreCase("DELIVERY");
                    float shipping = 0.0F;
                    AppComponent component = repository.appComponent;
                    if (isDelivery) {
                        // For delivery, a different VAT is a change on its own. If VAT matches,
                        // the first SHIPPING amount is compared, and it counts as 0 when absent.
                        // Example: stored VAT 5.0 and shipping 7.0 against a response with VAT 5.0
                        // and SHIPPING 9.0 shows the dialog. Floats are compared exactly.
                        if (component.prefManager.prefs.getFloat("REORDER_VAT", 0.0F) == validationResponse.getVat().getAmount()) {
                            float reorderShipping = component.prefManager.prefs.getFloat("REORDER_SHIPPING", 0.0F);
                            List<Amount> amounts = validationResponse.getAmounts();
                            if (amounts != null) {
                                for (int i = 0; i < amounts.size(); i++) {
                                    if (amounts.get(i).getType().equalsIgnoreCase("SHIPPING")) {
                                        shipping = amounts.get(i).getAmount();
                                        break;
                                    }
                                }
                            }
                            chargesChanged = reorderShipping != shipping;
                        } else {
                            chargesChanged = true;
                        }
                    } else {
                        // Non-delivery orders compare VAT only, because shipping does not apply.
                        chargesChanged = component.prefManager.prefs.getFloat("REORDER_VAT", 0.0F) != validationResponse.getVat().getAmount();
                    }
                } else {
                    chargesChanged = false;
                }
                if (!chargesChanged) {
                    break checkCart;
                }
            }
            // The add-ons sheet is closed first so it is not left open under the validation
            // dialog.
            Dialog shownDialog = DialogUtils.addOnsSheet;
            if (shownDialog != null && shownDialog.isShowing()) {
                DialogUtils.addOnsSheet.dismiss();
            }
            showCartValidationDialog();
        }

        hideProgressBar();
        hideLoadingOverlay();
        PrefManager.getInstance().saveCartUpdatedAt(validationResponse.getUpdatedAt());
        renderCartItems(cartItems);
        // The listener is not told while the future-order option is checked.
        if (!rbFuture.isChecked()) {
            listener2.onCartValidated(validationResponse);
        }

        if (hasCart) {
            showLoader();
            presenter.validateCoupon(promoCode, sessionToken);
        }

        CartValidationResModel validation = cartValidation;
        // The popup needs an unapplied coupon with an error reason, a saved coupon code and a
        // signed-in user. It also needs stored reasons and a usage-exhaust message, and the reason
        // must match usage exhausted.
        boolean couponRejected = validation != null && validation.getCouponApplied() == 0
                && cartValidation.getCouponErrRsn() != null
                && !CartTextUtils.isEmpty(PrefManager.getInstance().getCouponCode());
        if (couponRejected && AppComponent.getInstance().session.getCurrentUser() != null) {
            CouponReasons reasons = PrefManager.getInstance().getCouponReasons();
            String usageExhaustMsg = PrefManager.getInstance().prefs.getString("COUPON_USAGE_EXHAUST", "");
            if (reasons != null && !CartTextUtils.isEmpty(usageExhaustMsg)) {
                Integer couponErrRsn = validationResponse.getCouponErrRsn();
                boolean isUsageExhausted = reasons.getCouponUsageExhaust() == couponErrRsn.intValue();
                // The popup is shown at most once while confirmDialog stays set.
                if (isUsageExhausted && confirmDialog == null) {
                    FragmentActivity activity = getActivity();
                    String title = getString(R.string.oops);
                    String positiveBtn = getString(R.string.review_cart);
                    String negativeBtn = getString(R.string.dismiss);
                    confirmDialog = DialogUtils.showAlertDialog(activity, new DialogCancelConfirmCallback(this), title,
                            usageExhaustMsg, positiveBtn, negativeBtn);
                }
            }
        }

        cartState.setLoading(false);
    }

    /**
     * Handle NoonPay redirect: stores the redirection URL on the placed order
     * and passes it on to the listener together with the order id and total amount.
     *
     * @param redirectUrl Redirection URL returned for the NoonPay payment
     */
    public final void handleNoonpayRedirect(String redirectUrl) {
        hideLoader();

        // A redirect with no placed order is ignored, but the loader is still hidden.
        if (this.checkoutData != null) {
            Log.d("NoonpayUrl", "orderId " + this.checkoutData.getOrderPlaced().getOrderInfo().getOrderId() + " " + redirectUrl);
            this.checkoutData.getOrderPlaced().setNoonpayRedirectionUrl(redirectUrl);
            Data data = this.checkoutData;
            // The listener receives the URL read back from the order, the order's id and the
            // stored total.
            listener2.onItemUpdated(data.getOrderPlaced().getNoonpayRedirectionUrl(),
                    data.getOrderPlaced().getOrderInfo().getId(), totalAmount);
        }
    }

    /**
     * Handle order completion: update the cancel state, store the current cart id and refresh the cart.
     */
    public final void onOrderCompleted() {
        // State 2 marks the order as done.
        cancelState = 2;
        presenter.updateStatus("Done");
        presenter.clearCart();

        List<CartUiDto> items = cartItems;
        // With an empty cart, no id is stored, no refresh runs and progress stays shown.
        if (items != null && items.size() > 0) {
            // The id of the first item's cart is stored as text and then refreshed.
            int cartId = cartItems.get(0).getCart().getId();
            PrefManager prefManager = presenter.repository.appComponent.prefManager;
            String cartIdValue = String.valueOf(cartId);
            PreferenceUtils.putString(prefManager.prefs, "CURRENT_CART_ID", cartIdValue);
            presenter.refreshCart(cartItems.get(0).getCart().getId(), true);
            listener2.hideProgress();
        }
    }

    /**
     * Handle payment method selection: validate card and lightning pay eligibility.
     * Routes to validation logic for both saved cards and new card entry.
     *
     * @param selectedCard Selected saved card object (null for new card entry)
     * @param paymentMethod Payment method data containing type and options
     */
    public final void handleCardPaymentSelected(SavedCard selectedCard, MethodsData paymentMethod) {
        // Only the "Card" method, in any letter case, is handled; any other method leaves the
        // state untouched.
        if (paymentMethod.getName().equalsIgnoreCase("Card")) {
            // This branch runs when lightning pay is enabled, available and blocked neither for
            // the user nor for the option.
            if (presenter.isLightningPayEnabled() && !paymentOption.isLightningBlockedUser()
                    && presenter.isLightningPayAvailable() && !paymentOption.isLightningBlocked()) {
                if (selectedCard != null) {
                    if (!paymentOption.isLightningBlocked()) {
                        // Status 0 enables lightning pay, 1 refreshes methods, and 2 may ask the
                        // user through the concern popup. Any other value changes nothing.
                        int lightningStatus = selectedCard.getIsLightningBlocked();
                        if (lightningStatus != 0) {
                            if (lightningStatus != 1) {
                                if (lightningStatus == 2) {
                                    isCardRequired = false;
                                    // The popup is offered again only after "maybe later" is older
                                    // than 3 days and "don't ask" was never chosen.
                                    if (AppUtils2.isOlderThanDays(3, PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0))
                                            && !PrefManager.getInstance().prefs.getBoolean("DONT_ASK_SELECTED_LIGHTNING", false)) {
                                        LightningPopup popup = presenter.getLightningPopup(PopUpType.CONCERN_POP_UP);
                                        DialogUtils.showLightningPopup(getActivity(), popup, "SelectedCard",
                                                new DialogUtils.CountryCallback() {
                                            @Override
                                            public final void onCountryDismissed() {
                                            }

                                            @Override
                                            public final void onCountrySelected(String mode) {
                                                CheckOutFragment fragment = CheckOutFragment.this;
                                                fragment.lightningMode = mode;
                                                SavedCard card = selectedCard;
                                                // A card without a subscription clears the note.
                                                fragment.deliveryNote = card.getSubscription() != null
                                                        ? card.getSubscription().getIdentifier() : "";
                                                fragment.refreshPaymentMethods();
                                            }
                                        }, "Checkout");
                                    } else {
                                        isCardRequired = false;
                                        refreshPaymentMethods();
                                    }
                                }
                            } else {
                                isCardRequired = false;
                                refreshPaymentMethods();
                            }
                        } else {
                            lightningMode = "ENABLE";
                            // The timer starts only with a non-empty note and a total within
                            // LIGHTNING_PAY_MAX_AMOUNT. That limit reads as 0 when unset, so any
                            // positive total falls back to refreshing methods.
                            if (!CartTextUtils.isEmpty(deliveryNote) && cartState.checkoutViewsModel.getAmountDistributions() != null
                                    && presenter.checkoutRepository.appComponent.prefManager.prefs.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F)
                                    >= AppUtils3.getTotalAmount(cartState.checkoutViewsModel.getAmountDistributions())) {
                                startLightningPayTimer();
                            } else {
                                isCardRequired = false;
                                refreshPaymentMethods();
                            }
                        }
                    } else {
                        isCardRequired = false;
                        refreshPaymentMethods();
                    }
                } else {
                    // A new card gets the AddNewCard prompt when "maybe later" was never stored,
                    // or stored and older than 3 days, unless "don't ask" is set.
                    long maybeLaterAt = PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0);
                    if (maybeLaterAt > 0L) {
                        if (AppUtils2.isOlderThanDays(3, maybeLaterAt)
                                && !PrefManager.getInstance().prefs.getBoolean("DONT_ASK_SELECTED_LIGHTNING", false)) {
                            selectPaymentMethod("AddNewCard", null, false, null);
                        } else {
                            isCardRequired = false;
                            refreshPaymentMethods();
                        }
                    } else if (PrefManager.getInstance().prefs.getBoolean("DONT_ASK_SELECTED_LIGHTNING", false)) {
                        isCardRequired = false;
                        refreshPaymentMethods();
                    } else {
                        selectPaymentMethod("AddNewCard", null, false, null);
                    }
                }
            } else if (!presenter.isLightningPayEnabled() && !paymentOption.isLightningBlockedUser()
                    && presenter.isLightningPayAvailable() && !paymentOption.isLightningBlocked()) {
                if (selectedCard != null && selectedCard.getIsLightningBlocked() == 0) {
                    lightningMode = "ENABLE";
                    if (!CartTextUtils.isEmpty(deliveryNote) && cartState.checkoutViewsModel.getAmountDistributions() != null
                            && presenter.checkoutRepository.appComponent.prefManager.prefs.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F)
                            >= AppUtils3.getTotalAmount(cartState.checkoutViewsModel.getAmountDistributions())) {
                        startLightningPayTimer();
                        return;
                    }
                }
                // isCardRequired is cleared before every refresh of payment methods.
                isCardRequired = false;
                refreshPaymentMethods();
            } else {
                isCardRequired = false;
                refreshPaymentMethods();
            }
        }
    }

    /**
     * Show future order disabled state with custom message.
     * Applies non-action styling to Future option when it cannot be selected.
     *
     * @param message The message explaining why future order is disabled
     */
    public final void showFutureOrderDisabled(String message) {
        // Nothing is styled without a context or a bound future-order view.
        if (getContext() != null) {
            AppCompatTextView tvFuture = this.tvFuture;
            if (tvFuture != null) {
                StringResolver.Companion resolver = StringResolver.Companion;
                ColorHelper.applyTextColor(resolver, App.context, R.color.colorOrderNowDeactive, tvFuture);
                this.tvFuture.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        resolver.getInstance(App.context).getDrawable(R.drawable.ic_order_now_disabled), null);

                rbFuture.setEnabled(false);

                View tvFoChange = this.tvFoChange;
                if (tvFoChange != null) {
                    tvFoChange.setVisibility(View.GONE);
                }

                setFutureTextStyle(this.tvFuture, true);

                this.tvSelectTimeLabel.setMaxLines(2);

                // The width check uses the device's physical pixels. At 720 or less, the label
                // width is capped so the message wraps onto its two lines.
                if (Resources.getSystem().getDisplayMetrics().widthPixels <= 720) {
                    this.tvSelectTimeLabel.setMaxWidth(resolver.getInstance(App.context).getDimension(R.dimen._180dp));
                }

                ColorHelper.applyTextColor(resolver, App.context, R.color.white, this.tvSelectTimeLabel);

                FragmentActivity activity = getActivity();
                Object lock = qz.a;
                this.tvSelectTimeLabel.setBackgroundDrawable(qz.c.b(activity, R.drawable.d_order_now_lable_bg));

                this.tvSelectTimeLabel.setText(message);
            }
        }
    }

    /**
     * Update future order option: enable it if the cart holds no limited-time offer items,
     * otherwise show that future orders are not applicable for such offers.
     */
    public final void updateFutureOrderOption() {
        List<CartUiDto> items = cartItems;
        if (items != null) {
            for (CartUiDto cartItem : items) {
                // Once any item is a limited-time offer, the flag stays true; this method never
                // clears it, so the option stays disabled.
                if (!isLightningBlocked
                        && cartItem.getCart().getProductDbDto().getLimitedOffer() == 1) {
                    isLightningBlocked = true;
                }
            }
        }

        StringResolver.Companion resolver = StringResolver.Companion;
        if (isLightningBlocked) {
            showFutureOrderDisabled(resolver.getInstance(getContext()).getString(R.string.notApplicableForLTO));
        } else {
            rbFuture.setEnabled(true);

            ColorHelper.applyTextColor(resolver, App.context, R.color.black, this.tvFuture);
            this.tvFuture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_line, 0);

            SavedAddress address = presenter.getSelectedAddress();
            this.tvSelectTimeLabel.setMaxLines(1);
            // The time label text is set only when an address is selected.
            if (address != null) {
                ColorHelper.applyTextColor(resolver, App.context, R.color.item_detail_title, this.tvSelectTimeLabel);
                address.getDeliveryType();
                TextStyler.applyText(resolver, App.context, R.string.s_select_date_time_of_order,
                        this.tvSelectTimeLabel);
            }
        }
    }

    /**
     * Set text style for future order option based on eligibility.
     *
     * @param textView The TextView to style
     * @param useDefaultFont Whether to use default font or alternative font
     */
    public final void setFutureTextStyle(AppCompatTextView textView, boolean useDefaultFont) {
        StringResolver.Companion resolver = StringResolver.Companion;
        Typeface tf;
        if (useDefaultFont) {
            // Arabic always uses the same semibold font; the flag only chooses the Latin weight,
            // medium when true and semi bold when false.
            tf = presenter.repository.isArabic() ? resolver.getInstance(App.context).getFont(R.font.cairo_semibold)
                    : resolver.getInstance(App.context).getFont(R.font.rubik_medium);
        } else {
            tf = presenter.repository.isArabic() ? resolver.getInstance(App.context).getFont(R.font.cairo_semibold)
                    : resolver.getInstance(App.context).getFont(R.font.rubik_semi_bold);
        }
        textView.setTypeface(tf);
    }
}

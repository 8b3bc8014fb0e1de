package com.sydevan.me.ui.home.menu.checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import com.sydevan.me.App;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.snackbar.Snackbar;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Objects;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.CheckoutViewModel;
import app.core.common.shared.support.internal.NetworkUtils2;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.TextStyler;

/**
 * Checkout screen. All bound clicks go through onViewClicked, and every click first dismisses a
 * visible snackbar.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_make_payment)
    AppCompatTextView tvMakePayment;

    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;

    public CheckoutViewModel presenter;
    public boolean isAdvanceOrder;
    public String sessionToken;
    public SavedCard selectedCard;
    public MethodsData selectedMethod;
    public ProductDetailViewModel cartState;
    public int selectedMethodId;
    public int goGreenMinWidth;
    public boolean isLoading;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    public CheckoutCountdown paymentHelper;

    public Unbinder unbinder;
    @BindView(R.id.rb_now)
    RadioButton rbNow;
    @BindView(R.id.rb_future)
    RadioButton rbFuture;
    @BindView(R.id.iv_drop_down)
    AppCompatImageView ivDropDown;
    @BindView(R.id.iv_earning_info)
    AppCompatImageView ivEarningInfo;
    @BindView(R.id.ll_amount_detail_items)
    LinearLayout llAmountDetailItems;

    public CheckOutListener listener2;
    public boolean isBackPressed;
    public Snackbar snackbar;
    public String promoCode = "";

    public List<MethodsData> paymentMethods;

    public SavedAddress savedAddress;

    /**
     * While this queue holds actions, the payment sheet is never opened; the cart is submitted
     * first.
     */
    public final ArrayDeque pendingActions = new ArrayDeque<>();
    /**
     * When this is 1, any payment-option tap first calls onOrderCompleted.
     */
    public int cancelState = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out, container, false);
        unbinder = ButterKnife.bind(this, view);
        TextStyler.setLocalizedText(AppStrings.instance, App.appContext, R.string.checkout, tvToolbarTitle);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Bound views are unusable after unbind, so nothing below touches them.
        unbinder.unbind();
        // Stop the timer, drop pending callbacks and tasks, and clear the listener so the helper
        // cannot call back into a fragment without a view.
        if (paymentHelper != null) {
            paymentHelper.stopTimer();
            paymentHelper.removeHandlerCallbacks();
            paymentHelper.clearTasks();
            paymentHelper.listener = null;
        }
        if (snackbar != null) {
            com.google.android.material.snackbar.i manager = com.google.android.material.snackbar.i.b();
            boolean shown;
            // The shown check runs under the manager's lock; b(3) is called only after the lock is
            // released, and only if the check returned true.
            synchronized (manager.a) {
                shown = manager.c(snackbar.m);
            }
            if (shown) {
                snackbar.b(3);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The add-ons sheet is static, so it is dismissed here to avoid leaving it showing over a
        // paused screen.
        if (DialogUtils.addOnsSheet != null && DialogUtils.addOnsSheet.isShowing()) {
            DialogUtils.addOnsSheet.dismiss();
        }
        DialogUtils.dismissPopup();
    }

    @OnClick({2131362132, 2131363429, 2131362054, 2131362457, 2131363251, 2131363675, 2131363222, 2131362053,
            2131363326, 2131363258, 2131363590, 2131362454, 2131363589, 2131363521, 2131362548, 2131363455, 2131363371,
            2131363366, 2131362964, 2131362496})
    public void onViewClicked(View view) {
        if (snackbar != null) {
            com.google.android.material.snackbar.i manager = com.google.android.material.snackbar.i.b();
            boolean shown;
            synchronized (manager.a) {
                shown = manager.c(snackbar.m);
            }
            if (shown) {
                snackbar.b(3);
            }
        }
        switch (view.getId()) {
            case R.id.tv_cl_selected_payment_option:
            case R.id.tv_pay_using:
            case R.id.tv_make_payment:
            case R.id.tv_save_card:
            case R.id.tv_samsung:
            case R.id.rl_other_payment:
            case R.id.iv_arrow:
            case R.id.iv_logo:
                if (cancelState == 1) {
                    onOrderCompleted();
                }
                //show payment detail
                if (paymentMethods != null && paymentMethods.size() > 0 && pendingActions.size() == 0) {
                    showPaymentSheet();
                    if (view.getId() == R.id.tv_make_payment) {
                        int clickedId = view.getId();
                        String eventCategory = clickedId != R.id.iv_arrow && clickedId != R.id.tv_samsung
                                ? "OtherPaymentOptions" : "OtherPaymentOptionIsClickonBottom";
                        Bundle bundle = new Bundle();
                        bundle.putString("EventCategory", eventCategory);
                        bundle.putString("EventAction", "Click");
                        AnalyticsTracker.logEvent("PaymentMethod", "Checkout", bundle);
                    }

                } else if (NetworkUtils2.isConnected()) {
                    // Pending actions are submitted, but the method fetch still runs right after.
                    // The pay button stays unclickable; nothing in this method enables it again.
                    if (pendingActions.size() > 0) {
                        showProgress();
                        submitCart();
                    }
                    showLoader();
                    presenter.fetchPaymentMethods(promoCode, sessionToken);
                    tvMakePayment.setClickable(false);
                } else
                    showSnackbar(getString(R.string.txt_no_internet));
                break;
            case R.id.iv_earning_info:
                DialogUtils.showLoyaltyInfoPopup(ivEarningInfo, loyaltyViewModel.getPotentialEarningPopUpDesc(), new LoyaltyTermsCallback(this));
                break;
            case R.id.cl_make_payment_fast:
                // Tracking setup failures are swallowed, including the exception from a null
                // activity, so payment still proceeds.
                try {
                    ((BaseActivity) Objects.requireNonNull(getActivity())).initTracking(PrefManager.getInstance().getAppLanguage());
                } catch (Exception e) {
                    // ignored
                }
                // Unlike the branch above, an empty but non-null method list still takes the
                // fast-pay path.
                if (paymentMethods != null && pendingActions.size() == 0) {
                    if (NetworkUtils2.isConnected()) {
                        // Method id 5 goes through the address pre-check instead of paying
                        // directly.
                        if (selectedMethodId == 5) {
                            requestPreCheckAddress();
                        } else {
                            // The name is matched to "Card" ignoring case. Any other method goes
                            // to Google Pay with a null argument.
                            if (selectedMethod.getName().equalsIgnoreCase("Card")) {
                                handleCardPaymentSelected(selectedCard, selectedMethod);
                            } else {
                                startGooglePay(null);
                            }
                        }
                        tvMakePayment.setClickable(false);
                    } else
                        showSnackbar(getString(R.string.txt_no_internet));
                } else {
                    if (pendingActions.size() > 0) {
                        showProgress();
                        submitCart();
                    }
                    // With pending actions but methods already loaded, only the cart is submitted.
                    // Methods are refetched only when missing or empty.
                    if (paymentMethods == null || paymentMethods.size() == 0) {
                        showLoader();
                        presenter.fetchPaymentMethods(promoCode, sessionToken);
                    }
                }
                break;
            case R.id.cons_amount_drop_down:
            case R.id.tv_total_amount:
            case R.id.tv_amount_paid:
                // Toggles the amount breakdown and sets the arrow to match the new state.
                if (llAmountDetailItems.getVisibility() == View.VISIBLE) {
                    llAmountDetailItems.setVisibility(View.GONE);
                    ivDropDown.setImageResource(R.drawable.ic_drop_down_white);
                } else {
                    ivDropDown.setImageResource(R.drawable.ic_drop_up_white);
                    llAmountDetailItems.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_back:
                listener2.hideLoading();
                // Loading is always hidden, but the order is completed only once isBackPressed is
                // set.
                if (isBackPressed) {
                    onOrderCompleted();
                }
                break;
            case R.id.tv_change:
                // The flag is set before notifying the listener so the change request is already
                // recorded when the callback runs.
                cartState.repository4.cartData.paymentState.isChangeRequested = true;
                listener2.onPaymentModeChanged(null, true);
                break;
            case R.id.tv_edit:
                cartState.updateAddressSelection(true);
                break;

            case R.id.tv_future:
            case R.id.tv_fo_change:
                // Tapping an already selected future option reopens the slot list. Otherwise the
                // tap only selects it.
                if (rbFuture.isEnabled()) {
                    if (rbFuture.isChecked()) { //still checked
                        openFutureOrderSlots();
                    } else {
                        rbFuture.setChecked(true);
                    }
                }
                break;
            case R.id.tv_now:
                // Does nothing when "now" is disabled or already selected.
                if (rbNow.isEnabled() && !rbNow.isChecked())
                    rbNow.setChecked(true);
                break;
        }
    }
}

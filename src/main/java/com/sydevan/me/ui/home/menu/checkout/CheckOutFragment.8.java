package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.lib.core.common.shared.support.BaseFragment;
import app.lib.core.common.shared.support.BaseFragmentListener;
import app.lib.core.common.shared.support.CardCornerTransformation;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.ColorUtil;
import app.lib.core.common.shared.support.DisplayUtils;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.lib.core.common.shared.support.ResourceHelper;
import app.lib.core.common.shared.support.SavedCardBrandFilter;
import app.lib.core.common.shared.support.SavedCardTypeFilter;
import app.lib.core.common.shared.support.TextFormatUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.PaymentModes;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.lightningpaypopup.Action;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.GlideWrapper;
import com.sydevan.me.util.OtpCountdownTimer;
import com.sydevan.me.util.PopUpType;
import com.bumptech.glide.Glide;
import com.google.android.gms.wallet.PaymentsClient;
import com.kfc.me.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import java.util.List;
import java.util.stream.Collectors;

public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener,
        CompoundButton.OnCheckedChangeListener {
    public PaymentsClient paymentsClient;
    public MethodsData selectedMethod;
    public PaymentOption selectedPaymentOption;
    public boolean isLightningPayEnabled;
    public CheckoutCountdown paymentHelper;
    public Store selectedStore;
    public String selectedTime;
    public com.google.android.material.bottomsheet.b bottomSheetDialog;
    public Unbinder unbinder;
    public CheckOutViewModel presenter;
    @BindView(R.id.cl_make_payment)
    ConstraintLayout clMakePayment;
    @BindView(R.id.cl_make_payment_fast)
    ConstraintLayout clMakePaymentFast;
    @BindView(R.id.cl_payment_method)
    ConstraintLayout clPaymentMethod;
    @BindView(R.id.cl_selected_payment_option)
    ConstraintLayout clSelectedPaymentOption;
    @BindView(R.id.save_card)
    ConstraintLayout container;
    public ProductDetailViewModel cartState;
    public ViewGroup.LayoutParams instructionContainerLayoutParams;
    public CheckOutListener listener2;
    public SavedCard selectedCard;
    public List<CartUiDto> cartItems;
    public List<MethodsData> paymentMethods;
    @BindView(R.id.iv_card)
    AppCompatImageView ivCard;
    @BindView(R.id.iv_card_logo)
    AppCompatImageView ivCardLogo;
    @BindView(R.id.iv_details)
    AppCompatImageView ivCardTerms;
    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;
    @BindView(R.id.iv_payment)
    AppCompatImageView ivPayment;
    public int selectedMethodId;
    public String selectedToken;
    public String deliveryType;
    @BindView(R.id.ll_lightning_pay_option)
    LinearLayout llLightningPayOption;
    @BindView(R.id.lottie_card_check)
    LottieAnimationView lottieCardCheck;
    public boolean isCardFlow;
    public String mobileNumber;
    public int goGreenMinWidth;
    @BindView(R.id.rb_card)
    AppCompatRadioButton rbCard;
    @BindView(R.id.rl_other_payment)
    RelativeLayout rlOtherPayment;
    @BindView(R.id.switchview)
    SwitchCompat switchView;
    @BindView(R.id.tv_bin_discount)
    AppCompatTextView tvBinDiscount;
    @BindView(R.id.tv_card_bank_name)
    AppCompatTextView tvCardBankName;
    @BindView(R.id.tv_card_number)
    AppCompatTextView tvCardNumber;
    @BindView(R.id.tv_card_pay_terms)
    AppCompatTextView tvCardPayTerms;
    @BindView(R.id.tv_cl_selected_payment_option)
    AppCompatTextView tvClSelectedPaymentOption;
    @BindView(R.id.tv_make_payment)
    AppCompatTextView tvMakePayment;
    @BindView(R.id.tv_make_payment_fast)
    AppCompatTextView tvMakePaymentFast;
    @BindView(R.id.tv_paid_amount)
    AppCompatTextView tvPaidAmount;
    @BindView(R.id.tv_pay_mode_selected)
    AppCompatTextView tvPayModeSelected;
    @BindView(R.id.tv_pay_mode_selected_small)
    AppCompatTextView tvPaySelectedSmall;
    @BindView(R.id.tv_payment_name)
    AppCompatTextView tvPaymentName;
    @BindView(R.id.tv_samsung)
    AppCompatTextView tvSamsung;
    @BindView(R.id.tv_save_card)
    AppCompatTextView tvSaveCard;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.tv_total_amount)
    AppCompatTextView tvTotalAmount;
    public CartValidationResModel cartValidation;
    public PaymentOption paymentOption;
    public com.google.android.material.bottomsheet.b bottomSheet2;
    public boolean hasInstructions;
    public long lastClickTime = 0L;
    public String timeLabel = "";
    public String deliveryNote = "";
    public boolean isCardRequired = false;
    public boolean isLightningBlocked = false;

    public interface CheckOutListener extends BaseFragmentListener {
        void onAddressTextChanged(String address);

        void onAdvanceOrderUpdated();

        void onAddressUpdated();

        void hideLoading();

        void hideProgress();

        void setCartLoading(boolean isLoading);

        void onCouponRemoved(String totalAmount, float taxAmount);

        void onErrorMessage(String errorMessage);

        void onItemUpdated(String totalAmount, String tax, float totalTax);

        void onValidationFailed(String errorMessage, List<FailureIdentifier> failures);

        void onCartValidated(CartValidationResModel cartValidationResModel);

        void termsConditionClicked();

        void onOrderPlaced();

        void onPaymentModeChanged(String paymentMode, boolean hasInstructions);
    }

    /**
     * Marks a card as required, then either runs a countdown sheet or, when the
     * "LIGHTNING_PAY_TIMER" pref is 0 or missing, fills deliveryNote and refreshes payment methods
     * at once. The callback's onComplete holds the same two steps as the no-timer branch.
     */
    public final void startLightningPayTimer() {
        isCardRequired = true;
        if (presenter.repository.localDataSource.prefManager.prefs.getInt("LIGHTNING_PAY_TIMER", 0) > 0) {
            LightningPopup popup = presenter.getLightningPopup(PopUpType.PRE_PAYMENT_LOADER);
            String totalPrice = tvTotalAmount.getText().toString().trim();
            Context context = getActivity();
            final int timer = presenter.repository.localDataSource.prefManager.prefs.getInt("LIGHTNING_PAY_TIMER", 0);
            DialogUtils.CountryCallback callback = new DialogUtils.CountryCallback() {
                @Override
                public final void onDismiss() {
                }

                @Override
                public final void onComplete(String result) {
                    // deliveryNote becomes "" rather than null when the card has no subscription.
                    // selectedCard must be set before the timer starts.
                    deliveryNote = selectedCard.getSubscription() != null ? selectedCard.getSubscription().getIdentifier() : "";
                    refreshPaymentMethods();
                }
            };
            // The pref holds seconds and the countdown takes milliseconds, so 30 becomes 30000.
            int duration = timer * 1000;
            String url = PrefManager.getInstance().getHomeImageUrl();
            com.google.android.material.bottomsheet.b bottomSheet = new com.google.android.material.bottomsheet.b(R.style.BottomSheetDialog, context);
            bottomSheet.setContentView(R.layout.layout_lightning_pay_timer);
            CircularProgressBar progressBar = bottomSheet.findViewById(R.id.progressBar);
            AppCompatTextView tvTimer = bottomSheet.findViewById(R.id.tv_timer);
            TextView tvAmount = bottomSheet.findViewById(R.id.tv_cod_label);
            TextView tvHeader = bottomSheet.findViewById(R.id.tv_header);
            AppCompatButton tvCancelOrder = bottomSheet.findViewById(R.id.btn_cancel_order);
            // The popup must have at least one action; the first one's title labels the cancel
            // button.
            tvCancelOrder.setText(((Action) popup.getAction().get(0)).getTitle());
            tvAmount.setText(popup.getDescription());
            TextView tvCodAmount = bottomSheet.findViewById(R.id.tv_final_price);
            AppCompatImageView imageView = bottomSheet.findViewById(R.id.iv_timer_with_hand);
            AppCompatImageView ivLightning = bottomSheet.findViewById(R.id.iv_lightning);
            tvCodAmount.setText((totalPrice));
            tvHeader.setText(popup.getHeading());
            // Image URLs are the home image base URL with the popup's relative image name
            // appended.
            Glide.with(context.getApplicationContext())
                    .load(url.concat(popup.getDescriptionImage()))
                    .into(imageView);
            Glide.with(context.getApplicationContext())
                    .load(url.concat(popup.getHeadingImage()))
                    .into(ivLightning);
            // This shows whole seconds, so a duration of 30000 is displayed as "30".
            tvTimer.setText(String.valueOf(duration / 1000));
            // Max and start value are both the seconds count, so the bar starts full.
            progressBar.setProgressMax(timer);
            progressBar.setProgress(timer);
            new OtpCountdownTimer(duration, tvTimer, duration, progressBar, bottomSheet, callback).start();
            tvCancelOrder.setOnClickListener(new ClickDispatcher(bottomSheet, 8));
            // The sheet is shown only after the countdown has started and the cancel button is
            // wired.
            bottomSheet.show();
        } else {
            deliveryNote = selectedCard.getSubscription() != null ? selectedCard.getSubscription().getIdentifier() : "";
            refreshPaymentMethods();
        }
    }

    /**
     * Returns without touching any view while paymentMethods is null. Each call first restores the
     * enabled pay-button colours before choosing a default method.
     */
    public final void updatePaymentOptions() {
        if (paymentMethods == null) return;
        ResourceHelper.Companion resources = ResourceHelper.Companion;
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvMakePayment);
        tvMakePayment.setBackgroundColor(resources.getInstance(App.context).getColor(R.color.colorPrimary));
        tvMakePayment.setEnabled(true);
        clMakePayment.setEnabled(true);
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvPaidAmount);
        ColorUtil.setTextColor(resources, App.context, R.color.colorTotal, tvTotal);
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvMakePaymentFast);
        clMakePaymentFast.setBackgroundColor(resources.getInstance(App.context).getColor(R.color.colorPrimary));

        // With instructions, any open DialogUtils dialog is closed when none of the three
        // pay-on-delivery ids is in the list. An empty list also closes it.
        if (hasInstructions) {
            List<MethodsData> methods = paymentMethods;
            boolean isCod = false;
            for (int i = 0; i < methods.size(); i++) {
                // The three ids are read from prefs on every iteration; "cardondelivery" falls
                // back to 8 when unset.
                if (methods.get(i).getId() == (PrefManager.getInstance().getPayOnDeliveryLimit())
                        || methods.get(i).getId() == (PrefManager.getInstance().getCashOnDelivery())
                        || methods.get(i).getId() == (PrefManager.getInstance().prefs.getInt("cardondelivery", 8))) {
                    isCod = true;
                    break;
                } else {
                    isCod = false;
                }
            }
            // No pay-on-delivery method is offered any more: close the dialog that may still be open
            if (!isCod) {
                Dialog dialog = DialogUtils.currentDialog;
                if (dialog != null && dialog.isShowing()) {
                    DialogUtils.currentDialog.dismiss();
                }
            }
        }
        List<MethodsData> methods = paymentMethods;
        boolean hasInstructions = this.hasInstructions;
        int posDefault = 8;
        MethodsData defaultPaymentMethodObj = null;
        for (int i = 0; i < methods.size(); i++) {
            // With instructions, the first pay-on-delivery method (any of the three ids) is the
            // default whatever its defaultValue. Without instructions, the first method with
            // defaultValue 1 is. The break keeps the first match.
            if (hasInstructions ? (methods.get(i).getId() == (PrefManager.getInstance().getPayOnDeliveryLimit()))
                    || (methods.get(i).getId() == (PrefManager.getInstance().getCashOnDelivery()))
                    || (methods.get(i).getId() == (PrefManager.getInstance().prefs.getInt("cardondelivery", 8))) : methods.get(i).getDefaultValue() == 1) {
                posDefault = i;
                defaultPaymentMethodObj = methods.get(posDefault);
                break;
            }
        }
        // Stays null. It is passed when saved cards cannot be shown, so the method is displayed
        // without a card.
        SavedCard defaultSavedCard = null;

        if (defaultPaymentMethodObj != null) {
            Deal deal = presenter.repository.localDataSource.prefManager.getDeal();
            // The coupon type is compared case-insensitively.
            if (deal != null && deal.getCouponType() != null && deal.getCouponType().equalsIgnoreCase("binPromotion")) {
                // Under a bin promotion, only an active default method whose id equals the deal's
                // payment method goes further. An inactive method also ends in a reset, because
                // the else branch checks active again.
                if (defaultPaymentMethodObj.getActive() == 1 && defaultPaymentMethodObj.getId().intValue() != deal.getPaymentMethod()) {
                    resetPaymentSection();
                } else {
                    // Preselection needs an active method, a guest status of 0 and the
                    // one-time-payment flag set. Otherwise the user has to pick.
                    if (defaultPaymentMethodObj.getActive() == 1
                            && PrefManager.getInstance().getGuestStatus() == 0
                            && PrefManager.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                        SavedCard savedCard = null;
                        PaymentOption payment = paymentOption;
                        // Saved cards are considered only when the list is non-empty and
                        // isShowSavedCards is true. paymentOption must be non-null here.
                        if (payment.getUserCards() != null && payment.getUserCards().size() > 0 && payment.isShowSavedCards()) {
                            PaymentOption payment1 = paymentOption;
                            String cardType = deal.getCardType();
                            // A saved card matching the deal's card type by brand is preferred.
                            // Only if none matches is the type filter tried, and the first match
                            // of either filter is used.
                            List<SavedCard> result = payment1.getUserCards().stream().filter(new SavedCardBrandFilter(cardType)).collect(Collectors.toList());
                            if (result != null && result.size() > 0) {
                                savedCard = result.get(0);
                            } else {
                                result = payment1.getUserCards().stream().filter((new SavedCardTypeFilter(cardType))).collect(Collectors.toList());
                                if (result != null && result.size() > 0) {
                                    savedCard = result.get(0);
                                }
                            }
                        }
                        // With no card matching the promotion, the section is reset instead of
                        // falling back to another saved card.
                        if (savedCard != null) {
                            showSelectedPaymentMethod(defaultPaymentMethodObj, savedCard, true);
                        } else {
                            resetPaymentSection();
                        }
                    } else {
                        resetPaymentSection();
                    }
                }
            } else {
                if (defaultPaymentMethodObj.getActive() == 1 &&
                        PrefManager.getInstance().getGuestStatus() == 0
                        && PrefManager.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                    // Outside a promotion, the first saved card is used whenever saved cards may
                    // be shown.
                    showSelectedPaymentMethod(defaultPaymentMethodObj, (paymentOption.getUserCards() != null
                            && paymentOption.getUserCards().size() > 0 && paymentOption.isShowSavedCards()) ? (SavedCard) paymentOption.getUserCards().get(0) : defaultSavedCard, true);
                } else {
                    resetPaymentSection();
                }
            }
        } else {
            // No default was found, so only the prompt text changes and the payment section is
            // left as it was.
            tvMakePayment.setText(getString(R.string.select_payment_mode));
        }
    }

    /**
     * Does nothing when the activity is gone, the method is null or the views are not bound.
     * Otherwise it records the selection and switches between the saved-card layout and the
     * other-method layout.
     */
    public final void showSelectedPaymentMethod(MethodsData method, SavedCard selectedCard, boolean isCardFlow) {
        if (getActivity() != null && method != null && clPaymentMethod != null) {
            this.selectedMethod = method;
            this.selectedCard = selectedCard;
            clPaymentMethod.setVisibility(View.VISIBLE);
            tvMakePayment.setVisibility(View.GONE);
            clMakePayment.setVisibility(View.VISIBLE);
            this.selectedMethodId = method.getId();
            this.deliveryType = method.getName();
            this.isCardFlow = isCardFlow;
            // Cleared first so that a non-card method never keeps a previous card's token. It is
            // set again only on the card path.
            this.selectedToken = null;
            tvBinDiscount.setVisibility(View.GONE);
            // The card layout needs both the card payment id and a saved card. A card method with
            // no card takes the other-method layout.
            if (method.getId() == PrefManager.getInstance().getCardPaymentId() && selectedCard != null) {
                Deal deal = presenter.repository.localDataSource.prefManager.getDeal();
                if (deal != null && deal.getCouponType() != null && deal.getCouponType().equalsIgnoreCase("binPromotion")
                        && deal.getCardType() != null && selectedCard.getBrand() != null && deal.getCardType().equalsIgnoreCase(selectedCard.getBrand())) {
                    tvBinDiscount.setVisibility(View.VISIBLE);
                    tvBinDiscount.setText(deal.getShortDesc());
                }
                this.selectedToken = selectedCard.getToken();
                clSelectedPaymentOption.setVisibility(View.GONE);
                tvClSelectedPaymentOption.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // 170 dp is converted to pixels, so at density 2.0 the container is 340 px high.
                layoutParams.height = DisplayUtils.dpToPx(170, App.context);
                tvSaveCard.setVisibility(View.VISIBLE);
                rlOtherPayment.setVisibility(View.VISIBLE);
                rbCard.setVisibility(View.GONE);
                lottieCardCheck.setVisibility(View.GONE);
                tvCardBankName.setText(selectedCard.getIssuerName());
                if (!CartTextUtils.isEmpty(selectedCard.getCardNo())) {
                    // Shows the last four digits, so "************1234" gives "1234". The card
                    // number must be at least four characters long.
                    tvCardNumber.setText((selectedCard.getCardNo().substring(selectedCard.getCardNo().length() - 4)));
                }
                tvPaySelectedSmall.setVisibility(View.GONE);
                // The type is lowercased and then capitalised, so "CREDIT" becomes "Credit"
                // followed by the card string. When the type is non-empty this replaces the issuer
                // name set above.
                String typeTextForIssuer = selectedCard.getType().toLowerCase();
                ResourceHelper.Companion resources = ResourceHelper.Companion;
                if (!CartTextUtils.isEmpty(typeTextForIssuer)) {
                    typeTextForIssuer = typeTextForIssuer.substring(0, 1).toUpperCase() + typeTextForIssuer.substring(1);
                    tvCardBankName.setText(String.format("%s %s", typeTextForIssuer, resources.getInstance(App.context).getString(R.string.card)));
                }
                if (!CartTextUtils.isEmpty(selectedCard.getBrand())) {
                    ivCardLogo.setVisibility(View.VISIBLE);
                    GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
                    // File names come from the lowercased brand, so brand "Abc" gives
                    // "py_card_fg_abc_new.png" on the home image base URL.
                    imageOptions.imageUrl = PrefManager.getInstance().getHomeImageUrl()
                            + String.format("py_card_fg_%s.png", selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions.fileName = String.format("py_card_fg_%s.png", selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions.placeholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                    imageOptions.errorPlaceholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                    // Caching is off for both card images.
                    imageOptions.enableCache = false;
                    imageOptions.into(ivCardLogo);
                    ivCard.setVisibility(View.VISIBLE);
                    GlideWrapper.ImageOptions imageOptions2 = new GlideWrapper.ImageOptions();
                    imageOptions2.imageUrl = String.format(PrefManager.getInstance().getHomeImageUrl() + "py_card_bg_%s.png",
                            selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions2.fileName = String.format("py_card_bg_%s.png", selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions2.placeholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                    imageOptions2.errorPlaceholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                    imageOptions2.enableCache = false;
                    imageOptions2.transformation = new CardCornerTransformation(45);
                    imageOptions2.into(ivCard);
                } else {
                    ivCardLogo.setVisibility(View.GONE);
                    ivCard.setVisibility(View.GONE);

                }
                // Without a subscription, deliveryNote keeps whatever value it already had.
                if (selectedCard.getSubscription() != null) {
                    deliveryNote = selectedCard.getSubscription().getIdentifier();
                }
                // Label reads "XX " plus the last four digits, for example "XX 1234".
                tvSamsung.setText(("XX " + selectedCard.getCardNo().substring(selectedCard.getCardNo().length() - 4)));
                // Lightning pay controls appear only when the presenter reports it available and
                // the payment option is not lightning-blocked.
                if (presenter.isLightningPayAvailable() && !paymentOption.isLightningBlocked()) {
                    setSwitchListenerEnabled(false);
                    // Switch state by card: next-pay flag 1 turns it on. Flag 0 turns it on when
                    // the card is not lightning-blocked and off when it is. Any other flag value
                    // turns it off. In this branch the switch is always made visible, and the
                    // isChecked guards only call setChecked when the state actually changes.
                    if (selectedCard.getEnableLightningPayInNextPay() == 1) {
                        switchView.setVisibility(View.VISIBLE);
                        if (!switchView.isChecked()) switchView.setChecked(true);
                    } else if (selectedCard.getEnableLightningPayInNextPay() == 0) {
                        if (selectedCard.getIsLightningBlocked() == 0) {
                            switchView.setVisibility(View.VISIBLE);
                            if (!switchView.isChecked()) switchView.setChecked(true);
                        } else {
                            switchView.setVisibility(View.VISIBLE);
                            if (switchView.isChecked()) switchView.setChecked(false);
                        }
                    } else {
                        switchView.setVisibility(View.VISIBLE);
                        if (switchView.isChecked()) switchView.setChecked(false);
                    }
                    setSwitchListenerEnabled(true);
                    tvCardPayTerms.setVisibility(View.VISIBLE);
                    ivCardTerms.setVisibility(View.VISIBLE);
                    tvCardPayTerms.setText(PrefManager.getInstance().prefs.getString("LIGHTNING_PAY_TERMS", ""));
                    ivCardTerms.setOnClickListener(view -> {
                        // The FAQ id from prefs ("4" when unset) is passed to the host through
                        // onErrorMessage.
                        listener2.onErrorMessage(presenter.repository.localDataSource.prefManager.prefs.getString("LIGHTNING_PAY_FAQ_ID", "4"));
                        AnalyticsTracker.trackEvent("SelectedCard", "T&C", "Checkout");
                    });
                } else {
                    // The lightning option row is only ever hidden in this method.
                    llLightningPayOption.setVisibility(View.GONE);
                    switchView.setVisibility(View.GONE);
                    tvCardPayTerms.setVisibility(View.GONE);
                    ivCardTerms.setVisibility(View.GONE);

                }
            } else {
                container.setVisibility(View.GONE);
                tvSaveCard.setVisibility(View.GONE);
                rlOtherPayment.setVisibility(View.GONE);
                tvCardPayTerms.setVisibility(View.GONE);
                ivCardTerms.setVisibility(View.GONE);
                clSelectedPaymentOption.setVisibility(View.VISIBLE);
                tvClSelectedPaymentOption.setVisibility(View.VISIBLE);

                if (method.getId() == presenter.repository.localDataSource.prefManager.getPayOnDeliveryLimit()) {
                    if (method.getPaymentModes() != null && method.getPaymentModes().size() > 0) {
                        // From the first inactive, non-default mode on, every mode is marked as default
                        boolean markAsDefault = false;
                        for (PaymentModes pm : method.getPaymentModes()) {
                            if (pm.getActive() == 0 && pm.getDefaultPayment() == 0) {
                                markAsDefault = true;
                            }
                            if (markAsDefault) {
                                pm.setDefaultPayment(1);
                            }
                        }
                        // Every mode with defaultPayment 1, or the single mode when there is only
                        // one, overwrites the selection, so the last such mode wins. For example,
                        // with modes A (active), B (inactive, not default) and C, the loop above
                        // marks B and C, and C ends up selected. If no mode matches,
                        // selectedMethodId keeps the method id set earlier.
                        for (PaymentModes pm : method.getPaymentModes()) {
                            if ((pm.getDefaultPayment() == 1 || method.getPaymentModes().size() == 1)) {
                                selectedMethodId = pm.getId();
                                // The label has the form "Method - Mode", with both parts passed
                                // through formatName.
                                deliveryType = String.format("%s - %s", TextFormatUtils.formatName(method.getName()), TextFormatUtils.formatName(pm.getName()));
                                tvSamsung.setText(TextFormatUtils.formatLabel(method.getName()));
                                tvPaySelectedSmall.setVisibility(View.VISIBLE);
                                tvPayModeSelected.setVisibility(View.VISIBLE);
                                tvPayModeSelected.setText(TextFormatUtils.formatLabel(pm.getName()));
                                tvPaySelectedSmall.setText(TextFormatUtils.formatLabel(pm.getName()));
                                tvPaymentName.setText(TextFormatUtils.formatName(method.getName()));
                                setPaymentIcon(ivPayment, method.getName().toLowerCase());
                                setPaymentIcon(ivLogo, method.getName().toLowerCase());
                            }
                        }
                    } else {
                        tvPaySelectedSmall.setVisibility(View.GONE);
                        tvPayModeSelected.setVisibility(View.GONE);
                        tvSamsung.setText(TextFormatUtils.formatName(method.getName()));
                    }
                } else {
                    tvPaySelectedSmall.setVisibility(View.GONE);
                    tvPayModeSelected.setVisibility(View.GONE);
                    if (TextFormatUtils.formatName(method.getName()) != null) {
                        tvPaymentName.setText(TextFormatUtils.formatName(method.getName()));
                        tvSamsung.setText(TextFormatUtils.formatLabel(method.getName()));
                    }
                    if (!CartTextUtils.isEmpty(method.getName())) {
                        setPaymentIcon(ivPayment, method.getName().toLowerCase());
                    }
                }
            }
            // The logo is set for every named method, including the card path.
            if (!CartTextUtils.isEmpty(method.getName())) {
                setPaymentIcon(ivLogo, method.getName().toLowerCase());
            }
            // The paid amount copies the trimmed total text.
            tvPaidAmount.setText(tvTotalAmount.getText().toString().trim());
        }
    }
}

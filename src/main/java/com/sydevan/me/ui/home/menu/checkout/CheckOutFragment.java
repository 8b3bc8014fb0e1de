package com.sydevan.me.ui.home.menu.checkout;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AdvanceOrderServiceStatus;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.data.model.OptionalGoGreenConfig;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.Data;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.googlepayment.PaymentDataModel;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.kfc.me.R;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.util.BaseFragment;
import app.core.common.shared.support.util.CartViewModel;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.util.CheckoutController;
import app.core.common.shared.support.util.CheckoutHandler;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.util.DeferredAction;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;

/**
 * Checkout screen. It is its own click, checked change, order action and slot selection listener,
 * so all of those callbacks land in this class.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener {

    public static final int DEFAULT_MODE = 0;

    public SavedAddress savedAddress;
    public boolean isCardRequired;
    public PaymentsClient paymentsClient;
    public MethodsData selectedMethod;
    public int selectedMethodId;
    public BottomSheetDialog cardsBottomSheet;
    public Snackbar snackbar;
    public PaymentOption selectedPaymentOption;
    public boolean isAdvanceOrder;
    public boolean isFutureOrder;
    public PaymentMethodAdapter paymentMethodAdapter;
    public CheckoutController checkoutController;
    public AdvanceOrderServiceStatus advanceOrderStatus;
    public Store selectedStore;
    public String selectedTime;
    public long lastRefreshTime;
    public FailureResponse failureResponse;
    public BottomSheetDialog optionsBottomSheet;
    public Unbinder unbinder;
    public CheckOutViewModel checkOutViewModel;

    /**
     * ButterKnife assigns these fields from generated code, so they must not be private or static.
     * They are null until binding and should not be used after unbinder releases them.
     */
    @BindView(R.id.cb_contactless_delivery)
    AppCompatCheckBox cbContactlessDelivery;

    @BindView(R.id.cb_cutlery)
    CheckBox cbCutlery;

    @BindView(R.id.cb_ketchup)
    CheckBox cbKetchup;

    @BindView(R.id.cb_save_instructions)
    AppCompatCheckBox cbSaveInstructions;

    @BindView(R.id.chip_container)
    ChipGroup chipContainer;

    @BindView(R.id.cl_address_detail)
    ConstraintLayout clAddressDetail;

    @BindView(R.id.cl_advance_order)
    ConstraintLayout clAdvanceOrder;

    @BindView(R.id.cl_amount)
    ConstraintLayout clAmount;

    @BindView(R.id.cl_bottom_view)
    ConstraintLayout clBottomView;

    @BindView(R.id.cl_checkout_container)
    ConstraintLayout clCheckoutContainer;

    @BindView(R.id.cl_delivery_instructions)
    ConstraintLayout clDeliveryInstructions;

    @BindView(R.id.cl_instruction_container)
    ConstraintLayout clInstructionContainer;

    @BindView(R.id.cl_make_payment)
    ConstraintLayout clMakePayment;

    @BindView(R.id.cl_make_payment_fast)
    ConstraintLayout clMakePaymentFast;

    @BindView(R.id.cl_payment_method)
    ConstraintLayout clPaymentMethod;

    @BindView(R.id.cl_selected_payment_option)
    ConstraintLayout clSelectedPaymentOption;

    @BindView(R.id.cons_amount_drop_down)
    ConstraintLayout consAmountDropDown;

    @BindView(R.id.save_card)
    ConstraintLayout container;

    public CartViewModel cartViewModel;
    public ViewGroup.LayoutParams instructionContainerLayoutParams;
    public CheckOutListener listener;

    @BindView(R.id.et_instruction)
    AppCompatEditText etInstruction;

    public Dialog loadingDialog;
    public String promoCode;

    @BindView(R.id.fl_go_green)
    FlexboxLayout flGoGreen;

    /**
     * When non-null, disableLightningPay marks this card directly instead of using
     * pendingCardToken.
     */
    public SavedCard selectedCard;

    @BindView(R.id.go_green)
    ConstraintLayout goGreenContainer;

    public List<CartUiDto> cartItems;
    public List<MethodsData> paymentMethods;

    @BindView(R.id.iv_add_instruction)
    AppCompatImageView ivAddInstruction;

    @BindView(R.id.iv_address_image)
    AppCompatImageView ivAddressImage;

    @BindView(R.id.iv_address_type)
    AppCompatImageView ivAddressType;

    @BindView(R.id.iv_arrow)
    AppCompatImageView ivArrow;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;

    @BindView(R.id.iv_card)
    AppCompatImageView ivCard;

    @BindView(R.id.iv_card_logo)
    AppCompatImageView ivCardLogo;

    @BindView(R.id.iv_details)
    AppCompatImageView ivCardTerms;

    @BindView(R.id.iv_dis_wave)
    AppCompatImageView ivDisWave;

    @BindView(R.id.iv_down_arrow)
    AppCompatImageView ivDownArrow;

    @BindView(R.id.iv_drop_down)
    AppCompatImageView ivDropDown;

    @BindView(R.id.iv_earning_info)
    AppCompatImageView ivEarningInfo;

    @BindView(R.id.iv_logo)
    AppCompatImageView ivLogo;

    @BindView(R.id.iv_lottie)
    LottieAnimationView ivLottie;

    @BindView(R.id.iv_next_arrow)
    AppCompatImageView ivNextArrow;

    @BindView(R.id.iv_optional_lottie)
    LottieAnimationView ivOptionalGoGreenLottie;

    @BindView(R.id.iv_order_will_be_ready)
    AppCompatImageView ivOrderWillBeReady;

    @BindView(R.id.iv_payment)
    AppCompatImageView ivPayment;

    @BindView(R.id.iv_subtype_image)
    AppCompatImageView ivSubtypeImage;

    public int addressType;
    public String paymentType;
    public PaymentDataModel paymentData;
    public String cartId;
    public boolean isLightningPayBlocked;

    @BindView(R.id.ll_amount_detail)
    ConstraintLayout llAmountDetail;

    @BindView(R.id.ll_amount_detail_items)
    LinearLayout llAmountDetailItems;

    @BindView(R.id.ll_item_info)
    ConstraintLayout llItemInfo;

    @BindView(R.id.ll_lightning_pay_option)
    LinearLayout llLightningPayOption;

    @BindView(R.id.ll_order_will_be_ready)
    LinearLayout llOrderWillBeReady;

    @BindView(R.id.ll_potential_earning)
    LinearLayout llPotentialEarning;

    @BindView(R.id.lottie_card_check)
    LottieAnimationView lottieCardCheck;

    public boolean hasCart;
    public Data checkoutData;
    public String mobileNumber;
    public int goGreenContainerWidth;
    public int optionalGoGreenWidth;

    @BindView(R.id.optional_go_green)
    ConstraintLayout optionalGoGreenContainer;

    public OptionalGoGreenConfig optionalGoGreenConfig;

    @BindView(R.id.prefetched_chip_container)
    ChipGroup prefetchedChipContainer;

    public boolean isCheckoutReady;
    public float deliveryCharge;
    public boolean isLoading;
    public float discountAmount;

    @BindView(R.id.rb_card)
    AppCompatRadioButton rbCard;

    @BindView(R.id.rb_future)
    RadioButton rbFuture;

    @BindView(R.id.rb_now)
    RadioButton rbNow;

    @BindView(R.id.rb_payment)
    RadioButton rbPayment;

    @BindView(R.id.rg)
    RadioGroup rg;

    @BindView(R.id.rl_address)
    ConstraintLayout rlAddress;

    @BindView(R.id.rl_cutlery)
    RelativeLayout rlCutlery;

    @BindView(R.id.rl_ketchup)
    RelativeLayout rlKetchup;

    @BindView(R.id.rl_other_payment)
    RelativeLayout rlOtherPayment;

    @BindView(R.id.rl_user_info)
    ConstraintLayout rlUserInfo;

    public String storeCode;
    public CheckoutHandler checkoutHandler;

    @BindView(R.id.switchview)
    SwitchCompat switchView;

    public boolean hasInstructions;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_ab_test_msg)
    AppCompatTextView tvABTestMsg;

    @BindView(R.id.tv_add_instructions)
    AppCompatTextView tvAddInstructions;

    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;

    @BindView(R.id.tv_address_label)
    AppCompatTextView tvAddressLabel;

    @BindView(R.id.tv_address_tag)
    AppCompatTextView tvAddressTag;

    @BindView(R.id.tv_address_type)
    AppCompatTextView tvAddressType;

    @BindView(R.id.tv_amount_paid)
    AppCompatTextView tvAmountPaid;

    @BindView(R.id.tv_bin_discount)
    AppCompatTextView tvBinDiscount;

    @BindView(R.id.tv_card_bank_name)
    AppCompatTextView tvCardBankName;

    @BindView(R.id.tv_card_number)
    AppCompatTextView tvCardNumber;

    @BindView(R.id.tv_card_pay_terms)
    AppCompatTextView tvCardPayTerms;

    @BindView(R.id.tv_change)
    AppCompatTextView tvChange;

    @BindView(R.id.tv_cl_selected_payment_option)
    AppCompatTextView tvClSelectedPaymentOption;

    @BindView(R.id.tv_count)
    AppCompatTextView tvCount;

    @BindView(R.id.tv_counter)
    AppCompatTextView tvCounter;

    @BindView(R.id.tv_delivery_instruction)
    AppCompatTextView tvDeliveryInstruction;

    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;

    @BindView(R.id.tv_detail)
    AppCompatTextView tvDetail;

    @BindView(R.id.tv_edit)
    AppCompatTextView tvEdit;

    @BindView(R.id.tv_edit_instructions)
    AppCompatTextView tvEditInstructions;

    @BindView(R.id.tv_fo_change)
    AppCompatTextView tvFoChange;

    @BindView(R.id.tv_follow_instructions)
    AppCompatTextView tvFollowInstructions;

    @BindView(R.id.tv_future)
    AppCompatTextView tvFuture;

    @BindView(R.id.tv_instructions_done)
    AppCompatTextView tvInstructionsDone;

    @BindView(R.id.tv_landmark)
    AppCompatTextView tvLandmark;

    @BindView(R.id.tv_loyalty_earning_not_applicable)
    AppCompatTextView tvLoyaltyEarningNotApplicable;

    @BindView(R.id.tv_make_payment)
    AppCompatTextView tvMakePayment;

    @BindView(R.id.tv_make_payment_fast)
    AppCompatTextView tvMakePaymentFast;

    @BindView(R.id.tv_name)
    AppCompatTextView tvName;

    @BindView(R.id.tv_now)
    AppCompatTextView tvNow;

    @BindView(R.id.tv_now_deactive_label)
    AppCompatTextView tvNowDeactiveLabel;

    @BindView(R.id.tv_number)
    AppCompatTextView tvNumber;

    @BindView(R.id.tv_optional_description)
    AppCompatTextView tvOptionalGoGreenDescription;

    @BindView(R.id.tv_optional_title)
    AppCompatTextView tvOptionalGoGreenTitle;

    @BindView(R.id.tv_order_applicable)
    AppCompatTextView tvOrderApplicable;

    @BindView(R.id.tv_order_will_be_ready)
    AppCompatTextView tvOrderWillBeReady;

    @BindView(R.id.tv_paid_amount)
    AppCompatTextView tvPaidAmount;

    @BindView(R.id.tv_pay_mode_selected)
    AppCompatTextView tvPayModeSelected;

    @BindView(R.id.tv_pay_mode_selected_small)
    AppCompatTextView tvPaySelectedSmall;

    @BindView(R.id.tv_pay_using)
    AppCompatTextView tvPayUsing;

    @BindView(R.id.tv_payment_method)
    AppCompatTextView tvPaymentMethod;

    @BindView(R.id.tv_payment_name)
    AppCompatTextView tvPaymentName;

    @BindView(R.id.tv_potential_earning)
    AppCompatTextView tvPotentialEarning;

    @BindView(R.id.tv_samsung)
    AppCompatTextView tvSamsung;

    @BindView(R.id.tv_save_card)
    AppCompatTextView tvSaveCard;

    @BindView(R.id.tv_select_time_label)
    AppCompatTextView tvSelectTimeLabel;

    @BindView(R.id.tv_stars)
    AppCompatTextView tvStars;

    @BindView(R.id.tv_store_name)
    AppCompatTextView tvStoreName;

    @BindView(R.id.tv_subtype_label)
    AppCompatTextView tvSubtypeLabel;

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_toolbar_title)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;

    @BindView(R.id.tv_total_amount)
    AppCompatTextView tvTotalAmount;

    @BindView(R.id.tv_total_items)
    AppCompatTextView tvTotalItems;

    public Dialog confirmDialog;
    /**
     * Card token used by disableLightningPay when no card is selected. It is set back to null once
     * the block has been applied.
     */
    public String pendingCardToken;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.v_dotted)
    View vDotted;

    @BindView(R.id.view_divider)
    View viewDivider;

    public CartValidationResModel cartValidation;
    public boolean isFirstLoad;
    public PaymentOption paymentOption;
    public BottomSheetDialog infoBottomSheet;
    public boolean instructionsEditable;
    public boolean isInstructionsOpen;
    /**
     * Starts empty rather than null, so it can be read before any note is entered.
     */
    public String deliveryNote = "";
    public long lastClickTime = 0L;
    /**
     * Raw ArrayDeque, so items come back as Object and must be cast by the reader.
     */
    public final ArrayDeque pendingActions = new ArrayDeque<>();
    public int checkoutStep = 0;
    public String instructionText = null;
    public boolean isCartLoading = false;
    public boolean isPaymentInProgress = false;
    public int cancelState = 0;
    public int lastErrorCode = 0;
    public String selectedSlot = "";
    public String selectedSlotLabel = "";
    public float totalAmount = 0.0F;
    public final DeferredAction deferredAction = new DeferredAction(1, this);
    public ArrayList<String> instructionList = null;
    /**
     * Starts at -1, so no index is selected before the first choice.
     */
    public int selectedIndex = -1;
    public int retryCount = 0;
    public int maxDelay = 300;
    public boolean isInstructionExpanded = false;
    public boolean isEnabled = true;
    public boolean hasSavedInstructions = false;
    /**
     * Keyed by saved card token. disableLightningPay looks up both the selected card and every
     * card in the payment option by this key.
     */
    public final HashMap<String, Integer> cardIndexMap = new HashMap<>();
    public String firestoreSessionId = null;
    public boolean isLightningPayEnabled = true;
    public boolean isLightningBlocked = false;

    /**
     * Builds the icon address from the home image base and the payment key. For example, the key
     * "card" gives "<base>py_method_card.png". The same placeholder is shown while loading and on
     * error.
     */
    public static void loadPaymentIcon(AppCompatImageView imageView, String paymentKey) {
        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.url = String.format(PrefManager.getInstance().getHomeImageUrl() + "py_method_%s.png", paymentKey);
        options.fallbackUrl = String.format(PrefManager.getInstance().getHomeImageUrl() + "py_method_%s.png", paymentKey);
        AppStrings.Companion resources = AppStrings.Companion;
        options.placeholder = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        // Circle crop is off, so logos keep their own shape.
        options.circleCrop = false;
        options.into(imageView);
    }

    public static void setCheckBoxDrawable(boolean isRadio, CheckBox cb, boolean isSelected) {
        // A null checkbox is ignored, so callers can pass a view that is not bound.
        if (cb == null) return;

        int drawable;
        if (!isRadio) {
            drawable = isSelected
                    ? R.drawable.ic_go_green_rect_checkbox_select
                    : R.drawable.ic_go_green_cb_rect_deselect;
        } else {
            drawable = isSelected
                    ? R.drawable.ic_go_green_radio_selected
                    : R.drawable.ic_go_green_radio_unselected;
        }

        // Apply drawable based on language
        if (CommonUtils.isSavedCountry("en")) {
            cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        } else {
            cb.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    // Marks lightning pay as blocked for the selected card and resets the card sheet state.
    public static void disableLightningPay(CheckOutFragment fragment) {
        fragment.hideLoader();
        Dialog dialog = fragment.cardsBottomSheet;
        if (dialog != null && dialog.isShowing()) {
            SavedCard selectedCard = fragment.selectedCard;
            HashMap<String, Integer> cardIndexMap = fragment.cardIndexMap;
            // The switch is reset only when the selected card's token is a key of cardIndexMap. A
            // card that is not in the map leaves the switch as it is.
            if (selectedCard != null && cardIndexMap.size() > 0 && cardIndexMap.containsKey(fragment.selectedCard.getToken())) {
                fragment.setSwitchListenerEnabled(false);
                fragment.switchView.setChecked(false);
                fragment.setSwitchListenerEnabled(true);
            }
            PaymentOption option = fragment.paymentOption;
            if (option != null && option.getUserCards() != null && cardIndexMap != null) {
                for (SavedCard card : fragment.paymentOption.getUserCards()) {
                    // Only cards that still hold a subscription and whose token is in cardIndexMap
                    // lose it. Other cards keep theirs.
                    if (card.getSubscription() != null && cardIndexMap.containsKey(card.getToken())) {
                        card.setSubscription(null);
                    }
                }
            }
        }
        // With a selected card the block goes on that card. Without one it goes through the
        // pending token instead, and only while the card sheet is showing. Both paths pass the
        // same value 1.
        SavedCard selectedCard = fragment.selectedCard;
        if (selectedCard != null) {
            selectedCard.setIsLightningBlocked(1);
        } else {
            Dialog sheet = fragment.cardsBottomSheet;
            if (sheet != null && sheet.isShowing()) {
                String pendingCardToken = fragment.pendingCardToken;
                PaymentOption option = fragment.paymentOption;
                CheckOutViewModel.updateLightningBlocked(pendingCardToken, option, 1);
                // The token is cleared after use, so a later call cannot apply the block to the
                // same card again.
                fragment.pendingCardToken = null;
            }
        }
        // This event is logged on every call, even when no card was changed.
        AnalyticsTracker.logEvent("SelectedCard", "DisableLightningPay", "Checkout");
    }

    /**
     * Must run after a layout pass. Before that getMeasuredWidth() is 0 and every item would get
     * width 0.
     */
    public static void setOptionalGoGreenWidth(CheckOutFragment fragment, FlexboxLayout.LayoutParams params) {
        fragment.optionalGoGreenWidth = fragment.optionalGoGreenContainer.getMeasuredWidth();
        // 1 is FlexWrap.WRAP, so items that do not fit move to a new line instead of shrinking.
        fragment.flGoGreen.setFlexWrap(1);
        // Each item takes 44% of the container, so two fit on one line. For example, 1000 px gives
        // 440 px each. The cast truncates: 333 px gives 146.52, which becomes 146.
        params.width = (int) (fragment.optionalGoGreenWidth * 0.44);
    }

    /**
     * Callbacks from checkout to its host. Because it extends LocationListener, the host must also
     * handle location callbacks.
     */
    public interface CheckOutListener extends LocationListener {
        /**
         * The quantity is a float, so callers pass the count as a float and not an int.
         */
        void onItemUpdated(String cartId, String productId, float quantity);

        void onErrorMessage(String errorMessage);

        void onValidationFailed(String errorMessage, List<FailureIdentifier> failureList);

        void onCartValidated(CartValidationResModel cartValidationResModel);

        void onDiscountApplied(String discountType, float discountAmount);

        /**
         * The flag tells the host whether the change came from the make payment action or from a
         * plain selection.
         */
        void onPaymentModeChanged(String paymentType, boolean isMakePaymentClicked);

        void onOrderPlaced();

        void hideProgress();

        void onAddressUpdated();

        /**
         * Lets the host show or hide its own cart loading state to match this screen.
         */
        void setCartLoading(boolean isCartLoading);

        void hideLoading();

        void termsConditionClicked();

        void onAdvanceOrderUpdated();

        void onAddressTextChanged(String addressText);
    }
}

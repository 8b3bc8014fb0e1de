/*
 * Runs the order-finishing screen: it shows the chosen address or store, lets the user order now
 * or for a later slot, draws the billing lines and the item summary, picks and shows a payment
 * method, and sends the order. Data comes in through LiveData from CheckOutViewModel, which is
 * held under three field names (presenter, checkOutViewModel, viewModel), and from two
 * activity-scoped cart view models; observer classes call back into the public methods here.
 * Results go out through the CheckOutListener host and through view-model requests. Public fields
 * carry the state between steps: pendingActions, isCartLoading, selectedMethodId, selectedCard,
 * paymentOption and lightningPayStatus. tryLoadCart and submitCart send the cart,
 * handleCartValidation consumes each answer, renderPaymentMethods picks a default method and
 * makePayment builds the order request. onViewCreated must run first, because it creates the view
 * models that every other method reads.
 */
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.PagerSnapHelper;
import com.google.android.flexbox.FlexWrap;
import com.google.firebase.FirebaseApp;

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
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartViewModel;
import app.core.common.shared.support.internal.CheckOutViewModel;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.DeferredAction;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.sydevan.me.data.api.ApiClient;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.slotresponse.SlotResponse;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import java.util.Map;
import java.util.Objects;
import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CartScreenViewModel;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.OrderEvents;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.SlotResponseCallback;
import app.core.common.shared.support.internal.IgnoringErrorConsumer;
import app.core.common.shared.support.internal.UiEventObserver;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.atobsp.NoonpayRetryData;
import com.sydevan.me.util.DialogUtils;
import app.core.common.shared.support.internal.LiveDataCallback;
import android.widget.TextView;
import com.sydevan.me.data.cartModel.CartValidateForCheckoutModel;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.PaymentModes;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.lightningpaypopup.LightningPopup;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.util.PopUpType;
import com.bumptech.glide.Glide;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.OrderResponseObserver;
import app.core.common.shared.support.internal.OrderUtils;
import app.core.common.shared.support.internal.AppComponent;
import android.content.res.Resources;
import android.graphics.Typeface;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CouponReasons;
import com.google.firebase.auth.FirebaseAuth;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.FirestoreSessionHelper;
import app.core.common.shared.support.internal.TextStyler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import com.sydevan.me.data.cartModel.FreeItems;
import java.util.Locale;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.ClickDispatcher2;
import app.core.common.shared.support.internal.ClickDispatcher3;
import androidx.lifecycle.LiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelData;
import com.sydevan.me.data.model.advance_order_label.AdvanceOrderLabelResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.regex.Pattern;
import app.core.common.shared.support.internal.DeliveryCheckAction;
import io.reactivex.disposables.Disposable;
import app.core.common.shared.support.internal.ErrorConsumer;
import app.core.common.shared.support.internal.RxSchedulers;
import app.core.common.shared.support.internal.SuccessConsumer;
import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import app.core.common.shared.support.util.ResourceHelper;
import com.sydevan.me.data.model.lightningpaypopup.Action;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.sydevan.me.util.OtpCountdownTimer;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import java.util.stream.Collectors;
import android.app.Activity;
import android.content.Intent;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.googlepayment.Info;
import com.sydevan.me.googlepayment.PaymentMethodData;
import com.sydevan.me.googlepayment.TokenizationData;
import com.sydevan.me.ui.feedback.PaymentOptionAdapter;
import com.sydevan.me.ui.feedback.SaveCardsAdapter;
import com.sydevan.me.util.HideSheetClickListener;
import com.sydevan.me.util.PaymentOptionSelectionListener;
import com.sydevan.me.util.SavedCardSelectionListener;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import org.json.JSONException;
import org.json.JSONObject;
import app.core.common.shared.support.internal.ActionClickListener;
import app.core.common.shared.support.internal.BackgroundTask2;
import app.core.common.shared.support.internal.PaymentMethodClickListener;
import app.core.common.shared.support.internal.ThrowableConsumer;
import butterknife.ButterKnife;
import butterknife.OnClick;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.sydevan.me.data.model.ab_test.AbTestConfig;
import com.sydevan.me.data.model.ab_test.TestCases;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import java.util.Iterator;
import app.core.common.shared.support.internal.CheckOutRepository;
import app.core.common.shared.support.internal.CartCallback;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.CheckoutCallable;
import app.core.common.shared.support.internal.CartViewModelFactory;
import app.core.common.shared.support.internal.PrefsUtils;
import androidx.lifecycle.ViewModelProvider;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sydevan.me.ui.feedback.DispatchClickListener;
import lib.core.ui.common.support.helpers.DialogDismissClickListener;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.IoScheduler;
import com.sydevan.me.ui.home.menu.cart.CartCountObserver;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import com.sydevan.me.ui.home.menu.cart.CartValidationObserver;

/**
 * Checkout screen. It is its own click, checked change, order action and slot selection listener,
 * so all of those callbacks land in this class.
 * Checkout screen that handles order timing (now or advance), payment method choice, the address
 * pre-check and saved-card updates. lastRequestType records the last request so retryLastRequest
 * can re-run it.
 * Handles checkout for this screen. Location checks decide whether ordering now and advance
 * ordering are offered, and a retried payment order is resumed here.
 * Checkout screen that gathers the chosen payment, delivery and instruction options, logs the
 * checkout analytics events and places the order through CheckOutViewModel.
 * Checkout screen. Among other things it draws the billing breakdown and the
 * cart item summary, and prepares the delivery instruction controls.
 * Checkout screen that shows the chosen address or store, runs the delivery check for it, shows
 * loyalty points and starts payment. Order type strings set here drive both the labels shown and
 * the location check.
 * Checkout screen. All bound clicks go through onViewClicked, and every click first dismisses a
 * visible snackbar.
 * Checkout screen. It handles clicks, order actions, slot selection and the now/future radio
 * buttons, and it wires the checkout, cart and loyalty view models to the views.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener, OnOrderActionListener, OnSlotSelectedListener, CompoundButton.OnCheckedChangeListener, CouponDialogCallback {

    public static final int DEFAULT_MODE = 0;
    /**
     * Set by showSavedAddress for every address it accepts. subscribeDeliveryCheck reads it and
     * starts no delivery check while it is still null, so a check only runs after an address has
     * been drawn at least once.
     */
    public SavedAddress savedAddress;
    /**
     * Set true only by startLightningPayTimer; the other card paths clear it before
     * refreshPaymentMethods. makePayment shows the activity's full-screen lightning dialog instead
     * of the plain loader when this is true, lightning pay is enabled and the payment option is
     * not blocked.
     */
    public boolean isCardRequired = false;
    /**
     * Created in onViewCreated for the production Wallet environment.
     */
    public PaymentsClient paymentsClient;
    /**
     * Method last drawn by showSelectedPaymentMethod. The fast pay button reads its name to send a
     * card payment through handleCardPaymentSelected, so a method must have been drawn before that
     * button is used.
     */
    public MethodsData selectedMethod;
    /**
     * Id sent as the payment method of the order and of the address pre-check. Id 5 sends every
     * payment start through requestPreCheckAddress instead of startGooglePay. For the
     * pay-on-delivery limit method, showSelectedPaymentMethod replaces the method id with the id
     * of the chosen payment mode.
     */
    public int selectedMethodId;
    /**
     * Read only by disableLightningPay. While this sheet is showing, the switch and the card
     * subscriptions are reset, and a pending card token is flagged through the view model.
     */
    public BottomSheetDialog cardsBottomSheet;
    /**
     * Most recent snackbar built by showSnackbar; each call replaces it. retryLastRequest
     * dismisses it on both of its paths, so a snackbar must exist before a retry runs.
     */
    public Snackbar snackbar;
    /**
     * Payment options from the last unhandled payment event. onPaymentOptionsLoaded points
     * paymentOption at the same object, so an edit made through either name is seen through both.
     */
    public PaymentOption selectedPaymentOption;
    public boolean isAdvanceOrder;
    public boolean isFutureOrder;
    public PaymentOptionAdapter paymentMethodAdapter;
    public CheckOutManager checkoutController;
    /**
     * Advance order status whose type matched the service type in updateAdvanceOrderVisibility.
     * Its list of payment method ids limits the methods that showPaymentSheet offers for a future
     * order, and it drives checkPaymentMethodSupport.
     */
    public AdvanceOrderServiceStatus advanceOrderStatus;
    /**
     * Store of a pickup, carhop, dine-in or drive-thru address, set in showSavedAddress.
     * validateLocation reads its per-service advance order flags. A delivery address leaves the
     * previous value in place.
     */
    public Store selectedStore;
    /**
     * Slot text confirmed on the advance order sheet through onCouponSubmitted. Choosing order now
     * clears it. makePayment sends it as the future order date only while rbFuture is checked, and
     * sends an empty date otherwise.
     */
    public String selectedTime;
    public long lastRefreshTime;
    /**
     * Last location check failure with code 400 and a note. validateLocation stores it and then
     * searches its attribute list for the advance-slot action.
     */
    public FailureResponse failureResponse;
    public BottomSheetDialog optionsBottomSheet;
    public Unbinder unbinder;
    /**
     * Null until onViewCreated assigns the fragment's view model. Case 2 of retryLastRequest
     * checks it for null before refetching payment methods.
     */
    public CheckOutViewModel checkOutViewModel;
    public CheckOutViewModel viewModel;
    /**
     * Its checked state becomes the contactless flag of the order in makePayment. onViewCreated
     * sets its visibility from CONTACTLESS_VISIBLE and whether it can be toggled from
     * CONTACTLESS_CLICKABLE.
     */
    @BindView(R.id.cb_contactless_delivery)
    AppCompatCheckBox cbContactlessDelivery;
    /**
     * Shows the go green option whose type equals "No Cutlery". onViewCreated sets its text in the
     * current language, its checked state from the enable flag and its icon.
     */
    @BindView(R.id.cb_cutlery)
    CheckBox cbCutlery;
    /**
     * Shows every go green option whose type is not "No Cutlery". When the config holds several
     * such options, each one overwrites the box in turn, so the last one's text and state remain.
     */
    @BindView(R.id.cb_ketchup)
    CheckBox cbKetchup;
    @BindView(R.id.cb_save_instructions)
    AppCompatCheckBox cbSaveInstructions;
    /**
     * Row of instruction chips. renderInstructions clears it, adds one chip per saved instruction,
     * then adds etInstruction back as the last child.
     */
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
    /**
     * Bound to the save_card layout. showSelectedPaymentMethod shows it at a height of 170dp only
     * when a card payment has a saved card, and hides it for every other method.
     */
    @BindView(R.id.save_card)
    ConstraintLayout container;
    public CartViewModel cartViewModel;
    public ViewGroup.LayoutParams instructionContainerLayoutParams;
    /**
     * Touch listener, variant 1 with this fragment, that disableOrderNow puts on tvNow while
     * ordering now is switched off.
     */
    public final TouchListener listener = new TouchListener(1, this);
    /**
     * Input for a new instruction. Its length filter is the remaining character budget:
     * renderCartItems resets it to 300 and renderInstructions lowers it by each saved
     * instruction's length.
     */
    @BindView(R.id.et_instruction)
    AppCompatEditText etInstruction;
    /**
     * Holds the review cart dialog once showCartValidationDialog has shown it. That method builds
     * a new dialog only while this field is still null.
     */
    public Dialog loadingDialog;
    /**
     * Despite its name, showSavedAddress stores the address id or the store id here. It is the
     * first argument of fetchPaymentMethods, fetchCheckoutData and validateCoupon, the first field
     * of the address pre-check and the promo field of the order model.
     */
    public String promoCode = "";

    @BindView(R.id.fl_go_green)
    FlexboxLayout flGoGreen;
    /**
     * Saved card drawn by showSelectedPaymentMethod, or null for other methods.
     * disableLightningPay flags it as blocked, and its subscription identifier feeds deliveryNote.
     */
    public SavedCard selectedCard;
    @BindView(R.id.go_green)
    ConstraintLayout goGreenContainer;
    /**
     * Cart lines from renderCartItems. tryLoadCart and submitCart do nothing while this is null,
     * and submitOrder and onOrderCompleted take the cart id from its first line.
     */
    public List<CartUiDto> cartItems;
    /**
     * Available payment methods from the last payment event. When it is null or empty, the payment
     * buttons fetch the methods again instead of opening the sheet or paying.
     */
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
    /**
     * Sent unchanged as the address type field of the order model.
     */
    public int addressType = 0;
    public String paymentType;
    /**
     * Google Pay data from the last makePayment call. It is null when the payment started from a
     * button rather than from onActivityResult.
     */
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
    /**
     * Set true by reloadCheckout. When true, handleCartValidation also has the coupon validated
     * again, and onViewCreated loads the cart without calling fetchCheckoutData.
     */
    public boolean hasCart = false;
    /**
     * Placed order data. retryNoonpayOrder needs its order id, and handleNoonpayRedirect writes
     * the redirect URL onto it before telling the host.
     */
    public Data checkoutData;
    /**
     * Despite its name, it holds the order type "DELIVERY", "PICKUP", "DINEIN" or "DRIVETHRU", set
     * by showSavedAddress. It chooses the advance order label group, it is the first argument
     * submitCart passes to placeOrder, and it fills the mobile number field of the order model.
     */
    public String mobileNumber;
    public int goGreenContainerWidth;
    public int optionalGoGreenWidth;

    @BindView(R.id.optional_go_green)
    ConstraintLayout optionalGoGreenContainer;
    /**
     * When it lists options, makePayment appends the names of the matching saved go green options
     * to the delivery instruction text.
     */
    public OptionalGoGreenConfig optionalGoGreenConfig;

    @BindView(R.id.prefetched_chip_container)
    ChipGroup prefetchedChipContainer;
    /**
     * True only while loyalty estimates are shown for a store that earns points.
     * showPotentialEarning sets it false for a store that does not earn.
     */
    public boolean isCheckoutReady;
    /**
     * Amount of the last billing row with the subtract action, kept by renderBillingDetails.
     * showPaymentSheet adds it to instructionTextSize to get the amount it hands to the sheet's
     * listeners.
     */
    public float deliveryCharge;
    /**
     * Set by tryLoadCart when the global progress state was on and the cart load was skipped for
     * that reason.
     */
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
    public CheckOutPaymentActionHandler checkoutHandler;
    @BindView(R.id.switchview)
    SwitchCompat switchView;
    /**
     * Changes three things: renderPaymentMethods looks for a pay-on-delivery method as the
     * default, showSavedAddress uses the address's getAddressId instead of getId, and tryLoadCart
     * does not show its loading state.
     */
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
    /**
     * Coupon usage alert from handleCartValidation. It is only created while this is null, so
     * repeated validations with the same rejection do not stack alerts.
     */
    public Dialog confirmDialog;
    /**
     * Card token used by disableLightningPay when no card is selected. It is flagged as blocked
     * through the view model and then set to null.
     */
    public String pendingCardToken;
    /**
     * Built directly in onViewCreated, not through a ViewModelProvider, so every new view gets a
     * new instance.
     */
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;

    @BindView(R.id.v_divider)
    View vDivider;

    @BindView(R.id.v_dotted)
    View vDotted;

    @BindView(R.id.view_divider)
    View viewDivider;
    /**
     * Starts as the validation held by the shared cart repository in onViewCreated. makePayment
     * reads it for analytics and coupon details, and handleCartValidation reads its coupon fields.
     */
    public CartValidationResModel cartValidation;
    /**
     * Set true by submitCart; set false by handleCartValidation and reloadCheckout.
     */
    public boolean isFirstLoad;
    /**
     * Same object as selectedPaymentOption after onPaymentOptionsLoaded. The lightning checks in
     * makePayment, selectPaymentMethod, handleCardPaymentSelected and showPaymentSheet dereference
     * it, so payment options must have loaded before any of them runs.
     */
    public PaymentOption paymentOption;
    public BottomSheetDialog infoBottomSheet;
    /**
     * One-shot guard of logAddShippingInfo, which sets it false. Once it is false, choosing order
     * now in onCheckedChanged also reloads the cart.
     */
    public boolean instructionsEditable = true;
    public boolean isInstructionsOpen = false;
    /**
     * Lightning subscription identifier of the selected card, or empty. selectPaymentMethod clears
     * it; the timer and popup callbacks and showSelectedPaymentMethod fill it. It is sent as the
     * second-to-last field of the order model.
     */
    public String deliveryNote = "";
    /**
     * elapsedRealtime of the last call that startGooglePay let through.
     */
    public long lastClickTime = 0L;
    /**
     * Raw ArrayDeque, so items come back as Object and must be cast by the reader.
     * Filled by tryLoadCart while a cart load is marked in progress. Its size decides whether a
     * further call may submit the cart.
     * The first element is the action the next validation response answers.
     * While this queue holds actions, the payment sheet is never opened; the cart is submitted
     * first.
     */
    public final ArrayDeque pendingActions = new ArrayDeque<>();  // pending cart actions
    /**
     * Progress marker: 1 in submitCart, 2 at the end of onViewCreated's setup, 3 just before
     * makePayment builds the order, and 9 when makePayment stops for a missing session id.
     */
    public int checkoutStep = 0;
    /**
     * Free-text instruction. When it is set, makePayment uses it alone and ignores the chips.
     * showSavedAddress clears it for a delivery address.
     */
    public String instructionText = null;
    /**
     * Arms tryLoadCart. A tryLoadCart call made while this is false only sets it true and sends
     * nothing, so callers that want an immediate submission set it true first.
     */
    public boolean isCartLoading = false;
    public boolean isPaymentInProgress = false;
    /**
     * When this is 1, any payment-option tap first calls onOrderCompleted.
     * Set to 1 once submitOrder has been called.
     */
    public int cancelState = 0;
    public int lastErrorCode = 0;
    /**
     * Set when the user left the lightning pay countdown, so the order was not placed.
     */
    public boolean orderNotPlaced;
    public String selectedSlot = "";
    public String selectedSlotLabel = "";
    /**
     * Passed as the third argument of the host's onItemUpdated by handleNoonpayRedirect.
     */
    public float totalAmount = 0.0F;
    public final DeferredAction deferredAction = new DeferredAction(this, 1, null, null);
    /**
     * Texts of the chips drawn by renderInstructions, in order, or null when there are none.
     * makePayment joins them with commas when no free text is set.
     */
    public ArrayList<String> instructionList = null;
    /**
     * Id of the method that showPaymentSheet forced to be the default for a future order, or -1.
     * The next sheet opened for an order now sets that method's default flag back to 0 and resets
     * this field to -1.
     */
    public int selectedIndex = -1;
    public int retryCount = 0;
    // Characters still allowed for a new instruction, out of 300.
    public int maxDelay = 300;
    public boolean isInstructionExpanded = false;
    public boolean isEnabled = true;
    public boolean hasSavedInstructions = false;
    /**
     * Maps a card token to a flag. Retry case 8 restores the switch from the selected card's flag
     * and sends updateCard(0, token) for each token flagged 1. disableLightningPay clears the
     * subscription of every card whose token is a key.
     */
    public final HashMap<String, Integer> cardIndexMap = new HashMap<>();
    /**
     * Session id from the view model, stored by handleCartValidation. While firestoreEnabled is
     * true and this is null, makePayment does not send the order.
     */
    public String firestoreSessionId = null;
    public boolean isLightningPayEnabled = true;
    /**
     * Set by updateFutureOrderOption once any cart line is a limited offer. While it is true, the
     * future option is shown as not applicable.
     */
    public boolean isLightningBlocked = false;

    /**
     * Loads a payment method icon from the home image base, with the key in the file name: key
     * "card" gives base + "py_method_card.png". The fallback URL is the same URL, and the
     * placeholder drawable is used both while loading and on error.
     */
    public static void loadPaymentIcon(AppCompatImageView imageView, String paymentKey) {
        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.url = String.format(PrefManager.getInstance().getHomeImageUrl() + "py_method_%s.png", paymentKey);
        options.fallbackUrl = String.format(PrefManager.getInstance().getHomeImageUrl() + "py_method_%s.png", paymentKey);
        AppStrings.Companion resources = AppStrings.Companion;
        options.placeholder = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = resources.getInstance(App.appContext).getDrawable(R.drawable.placeholder_bg);
        options.circleCrop = false;
        options.into(imageView);
    }

    /**
     * Picks the go green icon for a checkbox: the rectangle pair when isRadio is false and the
     * radio pair otherwise, each in its selected or unselected form. A null checkbox is left
     * alone.
     */
    public static void setCheckBoxDrawable(boolean isRadio, CheckBox cb, boolean isSelected) {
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
            // When CommonUtils.isSavedCountry("en") holds, the icon goes in the right slot;
            // otherwise it goes in the left slot.
            cb.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        } else {
            cb.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
        }
    }

    // Marks lightning pay as blocked for the selected card and resets the card sheet state.
    public static void disableLightningPay(CheckOutFragment fragment) {
        // Hides the loader before any other step, whichever branch follows.
        fragment.hideLoader();
        Dialog dialog = fragment.cardsBottomSheet;
        // The switch and the card subscriptions are only reset while the card sheet is open. With
        // the sheet closed, only the blocked flag further down is set.
        if (dialog != null && dialog.isShowing()) {
            SavedCard selectedCard = fragment.selectedCard;
            HashMap<String, Integer> cardIndexMap = fragment.cardIndexMap;
            // The switch listener is detached around setChecked so this change does not reach the
            // SwitchChangeObserver that setSwitchListenerEnabled(true) installs; the listener is
            // attached again right after.
            if (selectedCard != null && cardIndexMap.size() > 0 && cardIndexMap.containsKey(fragment.selectedCard.getToken())) {
                fragment.setSwitchListenerEnabled(false);
                fragment.switchView.setChecked(false);
                fragment.setSwitchListenerEnabled(true);
            }
            PaymentOption option = fragment.paymentOption;
            // Drops the subscription of every card whose token is a key of cardIndexMap, so none
            // of those cards keeps a lightning subscription identifier.
            if (option != null && option.getUserCards() != null && cardIndexMap != null) {
                for (SavedCard card : fragment.paymentOption.getUserCards()) {
                    if (card.getSubscription() != null && cardIndexMap.containsKey(card.getToken())) {
                        card.setSubscription(null);
                    }
                }
            }
        }
        // With a selected card, only that card is flagged 1. Without one, and only while the sheet
        // is open, the pending token is flagged through CheckOutViewModel.updateLightningBlocked
        // and then set to null.
        SavedCard selectedCard = fragment.selectedCard;
        if (selectedCard != null) {
            selectedCard.setIsLightningBlocked(1);
        } else {
            Dialog sheet = fragment.cardsBottomSheet;
            if (sheet != null && sheet.isShowing()) {
                String pendingCardToken = fragment.pendingCardToken;
                PaymentOption option = fragment.paymentOption;
                CheckOutViewModel.updateLightningBlocked(pendingCardToken, option, 1);
                fragment.pendingCardToken = null;
            }
        }
        // The disable event is logged whichever branch ran.
        AnalyticsTracker.logEvent("SelectedCard", "DisableLightningPay", "Checkout");
    }

    /**
     * Sizes an optional go green item to 44% of the container's measured width: 500 px gives (int)
     * (500 * 0.44) = 220 px. The container must already be measured, or the width is 0.
     */
    public static void setOptionalGoGreenWidth(CheckOutFragment fragment, FlexboxLayout.LayoutParams params) {
        fragment.optionalGoGreenWidth = fragment.optionalGoGreenContainer.getMeasuredWidth();
        // Items that do not fit move to a new line instead of shrinking.
        fragment.flGoGreen.setFlexWrap(FlexWrap.WRAP);
        params.width = (int) (fragment.optionalGoGreenWidth * 0.44);
    }

    /**
     * Callbacks from checkout to its host. Because it extends LocationListener, the host must also
     * handle location callbacks.
     * Callbacks the host gets for redirects, loading state, cart validation and payment mode
     * changes.
     * Callbacks from the checkout flow to its host. handleOrderPlaced calls onDiscountApplied on
     * listener2 with the placed order id and the points the checkout said it may earn.
     * Callbacks the checkout screen raises to its host.
     */
    public interface CheckOutListener extends LocationListener {
        /**
         * handleNoonpayRedirect passes the redirect URL, the order id and the total amount into
         * these three parameters, in that order, whatever their names say.
         */
        void onItemUpdated(String cartId, String productId, float quantity);

        /**
         * The lightning terms icon sends the FAQ id from LIGHTNING_PAY_FAQ_ID, default "4",
         * through this method.
         */
        void onErrorMessage(String errorMessage);

        void onValidationFailed(String errorMessage, List<FailureIdentifier> failureList);

        /**
         * handleCartValidation calls it only while the future order button is unchecked.
         */
        void onCartValidated(CartValidationResModel cartValidationResModel);

        void onDiscountApplied(String discountType, float discountAmount);

        /**
         * The change button calls it with a null type and true.
         */
        void onPaymentModeChanged(String paymentType, boolean isMakePaymentClicked);

        void onOrderPlaced();

        /**
         * onOrderCompleted calls it after asking for the cart refresh.
         */
        void hideProgress();

        void onAddressUpdated();

        void setCartLoading(boolean isCartLoading);

        /**
         * The back button calls it before anything else.
         */
        void hideLoading();

        void termsConditionClicked();

        void onAdvanceOrderUpdated();

        void onAddressTextChanged(String addressText);

        void onRedirect(String action);

        void onCouponRemoved(String totalAmount, float taxAmount);

        void showProgress();

        /**
         * The back button calls it last, after onOrderCompleted when the instructions are shown.
         */
        void goBack();

        void showMenu(boolean show);

        void refreshMenu();

        void handleRedirection(String action, List isFromPaymentOrOrderSummary);

        void openPaymentRedirection(String redirectionUrl, String orderId, float totalAmount);
    }

    public static final int REQUEST_CODE = 100;
    /**
     * Despite its name, it holds the SHOW_DELIVERY_INSTRUCTIONS preference stored by
     * renderCartItems. It decides whether the add instructions link shows and whether the back
     * button runs onOrderCompleted.
     */
    public boolean isBackPressed;
    /**
     * Holds the user cards and a field-by-field copy of each available method, made in
     * onPaymentOptionsLoaded.
     */
    public PaymentOption paymentOptionCopy;
    /**
     * Countdown created in onViewCreated with this fragment as its callback. onDestroyView cancels
     * its timer, wait and timeout and clears its listener, so it cannot call into a destroyed
     * view.
     */
    public CheckoutCountdown paymentHelper;
    public BottomSheetDialog bottomSheetDialog;
    /**
     * Activity-scoped view model shared with the cart screen. It supplies the saved address, the
     * checkout views with the cart hash and amounts, and the validated, loading and
     * change-requested flags.
     */
    public ProductDetailViewModel cartState;
    /**
     * Host activity, set in onAttach. onAttach throws when the host does not implement
     * CheckOutListener, so this is non-null once the fragment is attached.
     */
    public CheckOutListener listener2;
    /**
     * Despite its name, it holds the service string set by showSavedAddress: "DELIVERY", "STORE",
     * "CARHOP", "DINEIN" or "DRIVETHRU". It goes with promoCode into the payment, checkout and
     * coupon requests, and it picks the STORE or CARHOP label group for a pickup.
     */
    public String sessionToken;
    public boolean isDefaultAddress = true;
    /**
     * Sent as the order id field of the address pre-check.
     */
    public String orderId;
    /**
     * Set by showSelectedPaymentMethod. makePayment logs it as PreferredMode Set or NotSet and
     * sends it in the order model.
     */
    public boolean isCardFlow;
    public String addressNote;
    public BottomSheetDialog pendingBottomSheet;
    /**
     * Lets requestCartValidation send the validated cart only once.
     */
    public boolean isCartValidationLogged;
    /**
     * Table number for dine-in, parsed from a store instruction made only of digits, otherwise 0.
     * showSavedAddress resets it to 0, and it is sent as the last field of the order model.
     */
    public int pendingStep = 0;
    /**
     * Request that retryLastRequest re-runs. requestPreCheckAddress sets 4 and fetchFutureSlots
     * sets 5. retryLastRequest has cases for 1, 2, 3, 4, 7, 8 and 9; any other value only
     * dismisses the snackbar.
     */
    public int lastRequestType = 0;
    /**
     * Sent as a string in the address pre-check.
     */
    public int orderMode = 0;
    public String specialInstructions = "";
    public boolean isOrderPlaced = false;

    /**
     * Re-runs the request recorded in lastRequestType and dismisses the snackbar.
     */
    public static void retryLastRequest(CheckOutFragment fragment) {
        // Offline, nothing is re-run: the current snackbar is dismissed and a no-internet snackbar
        // takes its place.
        if (NetworkUtils.isConnected()) {
            switch (fragment.lastRequestType) {
                // 1: the cart is submitted again under the loader.
                case 1:
                    fragment.showLoader();
                    fragment.submitCart();
                    break;
                case 2:
                    // 2: the payment methods are fetched again, once the view model exists.
                    if (fragment.checkOutViewModel != null) {
                        fragment.showProgress();
                        fragment.checkOutViewModel.fetchPaymentMethods(fragment.promoCode, fragment.sessionToken);
                    }
                    break;
                // 3: method id 5 repeats the address pre-check, and any other method goes through
                // startGooglePay with no payment data; startGooglePay drops a call made within one
                // second of the last one.
                case 3:
                    if (fragment.selectedMethodId == 5) {
                        fragment.requestPreCheckAddress();
                    } else {
                        fragment.startGooglePay(null);
                    }
                    break;
                case 4:
                    // 4: the address pre-check is sent again.
                    fragment.requestPreCheckAddress();
                    break;
                // 7: the view model's checkout data is refreshed.
                case 7:
                    fragment.checkOutViewModel.refreshCheckout();
                    break;
                // 8: the switch is set back to the selected card's stored flag with its listener
                // detached, then updateCard(0, token) is sent for each token flagged 1. With {A=1,
                // B=0}, one request is sent, for A.
                case 8: {
                    HashMap<String, Integer> cardIndexMap = fragment.cardIndexMap;
                    if (cardIndexMap.size() > 0) {
                        SavedCard selectedCard = fragment.selectedCard;
                        if (selectedCard != null && cardIndexMap.containsKey(selectedCard.getToken())) {
                            fragment.setSwitchListenerEnabled(false);
                            fragment.switchView.setChecked(
                                    cardIndexMap.get(fragment.selectedCard.getToken()).intValue() == 1);
                            fragment.setSwitchListenerEnabled(true);
                        }
                        for (Map.Entry<String, Integer> entry : cardIndexMap.entrySet()) {
                            if (entry.getValue().intValue() == 1) {
                                fragment.showProgress();
                                fragment.checkOutViewModel.updateCard(0, entry.getKey());
                            }
                        }
                    }
                    break;
                }
                // 9: the pending order LiveData is observed again with a new ResultObserver on the
                // view lifecycle.
                case 9:
                    fragment.checkOutViewModel.getPendingOrder()
                            .observe(fragment.getViewLifecycleOwner(), new ResultObserver(fragment));
                    break;
                default:
                    break;
            }
            // The snackbar is dismissed after any case, including values that have no case.
            fragment.snackbar.dismiss();
        } else {
            fragment.snackbar.dismiss();
            fragment.showSnackbar(fragment.getString(R.string.txt_no_internet));
        }
    }

    /**
     * Runs after phone verification: closes bottomSheetDialog, which must be non-null, lets saved
     * cards show, drops an unsupported method for a future order, redraws the default payment
     * method, shows any server message and logs the success.
     */
    public static void onOtpVerified(CheckOutFragment fragment, Result result) {
        fragment.hideProgress();
        fragment.bottomSheetDialog.dismiss();
        // Saved cards are only switched on when payment options have already been loaded.
        if (fragment.selectedPaymentOption != null) {
            fragment.selectedPaymentOption.setShowSavedCards(true);
            CompoundButton rbFuture = fragment.rbFuture;
            // For a future order, the chosen method is checked against the advance order methods
            // before the redraw.
            if (rbFuture != null && rbFuture.isChecked()) {
                fragment.checkPaymentMethodSupport();
            }
            fragment.renderPaymentMethods();
        }
        // The server message is shown only when it is non-empty.
        if (result != null && !CartTextUtils.isEmpty(result.getMsg())) {
            fragment.showMessage(result.getMsg());
        }
        fragment.checkOutViewModel.trackEvent("OTPVerification", "ClickOnVerify", "Success");
    }

    /**
     * Dispatches a banner's attributes by type, compared without case. Type and action must be
     * non-null.
     */
    public static void onBannerAction(CheckOutFragment fragment, Attributes attributes) {
        // REDIRECTION hands the action to the host, when one is attached.
        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
            CheckOutListener checkOutListener = fragment.listener2;
            if (checkOutListener != null) {
                checkOutListener.onRedirect(attributes.getAction());
            }
        } else if (attributes.getType().equalsIgnoreCase("CLEVER_TAP")) {
            // Only the notify-me action does something for this type: it sends the saved address,
            // the user id, the view model's notify message and the language. It is skipped when
            // the app component is missing.
            if (attributes.getAction().equalsIgnoreCase("clevertap-notify-me")) {
                CheckOutViewModel viewModel = fragment.checkOutViewModel;
                String message = viewModel.getNotifyMessage();
                AppComponent appComponent = viewModel.checkOutManager.appComponent;
                if (appComponent != null) {
                    OrderEvents.notifyMe(appComponent.prefManager.getSavedAddress(), PrefManager.getUserId(),
                            message, PrefManager.getLanguage());
                }
            }
        } else if (attributes.getType().equalsIgnoreCase("API")
                && attributes.getAction().equalsIgnoreCase("advance-slot")) {
            // API with the advance-slot action checks the future button; the button's change
            // listener then fetches the slots.
            fragment.rbFuture.setChecked(true);
        }
    }

    /**
     * The user's addresses were loaded again, so the chosen address is drawn from the saved one.
     */
    public static void handlePreviousAddress(CheckOutFragment fragment) {
        // The fragment may have lost its view when the reload arrives, so the address is drawn
        // only with a view and the shared cart state present.
        if (fragment.getView() != null && fragment.cartState != null) {
            fragment.showSavedAddress(fragment.cartState.getSavedAddress());
        }
    }

    /**
     * Applies a payment options event once. Events already marked handled are skipped; otherwise
     * both option fields point at the new data and the default method is drawn.
     */
    public static void onPaymentOptionsLoaded(CheckOutFragment fragment, Event event) {
        fragment.hideProgress();
        if (event != null && !event.isAlreadyHandled()) {
            // Both fields get the same object, so later edits such as card default flags are
            // visible through either name.
            fragment.paymentOption = fragment.selectedPaymentOption = (PaymentOption) event.getData();
            if (fragment.selectedPaymentOption != null) {
                // keeps an untouched copy of the cards and payment methods
                fragment.paymentOptionCopy = new PaymentOption();
                fragment.paymentOptionCopy.setUserCards(fragment.selectedPaymentOption.getUserCards());
                PaymentOption option = fragment.paymentOptionCopy;
                ArrayList<MethodsData> list = new ArrayList<>();
                // Each method is copied into a new MethodsData field by field, so the copy's
                // default flags stay as loaded when showPaymentSheet later changes the flags on
                // the live list.
                for (MethodsData data : fragment.selectedPaymentOption.getAvailableMethods()) {
                    MethodsData copy = new MethodsData();
                    copy.setActive(data.getActive());
                    copy.setDefaultValue(data.getDefaultValue());
                    copy.setId(data.getId());
                    copy.setGateway(data.getGateway());
                    copy.setGatewayMerchantId(data.getGatewayMerchantId());
                    copy.setImage(data.getImage());
                    copy.setMerchantId(data.getMerchantId());
                    copy.setMerchantOrigin(data.getMerchantOrigin());
                    copy.setName(data.getName());
                    copy.setOfferAr(data.getOfferAr());
                    copy.setOfferEn(data.getOfferEn());
                    copy.setTermsAr(data.getTermsAr());
                    copy.setTermsEn(data.getTermsEn());
                    copy.setTermsOpen(data.isTermsOpen());
                    copy.setOrderCategory(data.getOrderCategory());
                    if (data.getPaymentModes() != null) {
                        copy.setPaymentModes(data.getPaymentModes());
                    }
                    list.add(copy);
                }
                option.setAvailableMethods(list);
            }
            // The live method list becomes the one the payment buttons and renderPaymentMethods
            // read.
            fragment.paymentMethods = fragment.selectedPaymentOption.getAvailableMethods();
            // Re-enables the make payment text, which the payment starts turn off to stop double
            // taps.
            fragment.tvMakePayment.setClickable(true);
            fragment.renderPaymentMethods();
        }
    }

    /**
     * Asks the server to pre-check the address before a method-5 payment, and records request type
     * 4 so a failure can be retried.
     */
    public final void requestPreCheckAddress() {
        lastRequestType = 4;
        showProgress();
        // The cart hash comes from the shared checkout views, or is "" when there is none.
        ProductDetailViewModel cartState = this.cartState;
        CheckoutViewsModel checkoutViews;
        String cartHash;
        if (cartState != null && (checkoutViews = cartState.checkoutViews) != null
                && !CartTextUtils.isEmpty(checkoutViews.getCartHash())) {
            cartHash = this.cartState.checkoutViews.getCartHash();
        } else {
            cartHash = "";
        }
        CheckOutManager checkOutManager = checkOutViewModel.checkOutManager;
        MediatorLiveData preCheck = new MediatorLiveData<>();
        AppComponent appComponent = checkOutManager.appComponent;
        ApiClient apiClient = appComponent.apiServiceManager;
        PrefManager prefManager = appComponent.prefManager;
        // Cart id, store id and last update time come from preferences, not from the cart lines on
        // screen.
        String cartId = prefManager.getString("cart_id", "");
        int storeId = prefManager.getStoreId();
        long cartUpdatedAt = prefManager.getCartUpdatedAt();
        // The answer is delivered through LiveDataCallback into a new MediatorLiveData for each
        // call.
        apiClient.apiService.preCheckAddressForGooglePay(promoCode, orderId, selectedMethodId, cartId, storeId,
                cartUpdatedAt, "", String.valueOf(orderMode), cartHash).enqueue(new LiveDataCallback(preCheck));
        // CheckOutDataObserver variant 1 handles the pre-check answer for as long as the view
        // lives.
        preCheck.observe(getViewLifecycleOwner(), new CheckOutDataObserver(this, 1));
    }

    // ignores repeated taps within one second
    public final void startGooglePay(PaymentDataModel model) {
        // Uses the monotonic clock, so a wall clock change cannot reopen the window. Last accepted
        // at 10,000 ms: a call at 10,800 ms is dropped, one at 11,001 ms pays, and one exactly
        // 1,000 ms later is still dropped.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime > 1000L) {
            lastClickTime = elapsedRealtime;
            makePayment(model);
        }
    }

    /**
     * Starts the chosen payment when the screen is ready; otherwise it readies the screen, and the
     * user has to press pay again.
     */
    public final void refreshPaymentMethods() {
        // The activity's language is applied again first; any failure here, such as a detached
        // activity, is ignored.
        try {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((BaseActivity) activity).updateLanguage(PrefManager.getLanguage());
        } catch (Exception ignored) {
        }

        // Not ready when the methods are missing or cart changes are queued: queued changes are
        // submitted, missing methods are fetched, and no payment starts in this call.
        if (paymentMethods == null || pendingActions.size() != 0) {
            if (pendingActions.size() > 0) {
                showCartLoader();
                submitCart();
            }
            if (paymentMethods == null || paymentMethods.size() == 0) {
                showProgress();
                checkOutViewModel.fetchPaymentMethods(promoCode, sessionToken);
            }
        } else {
            // Ready and online: method 5 goes through the pre-check and any other method through
            // startGooglePay, and the make payment text stops taking clicks until methods load
            // again.
            if (NetworkUtils.isConnected()) {
                if (selectedMethodId == 5) {
                    requestPreCheckAddress();
                } else {
                    startGooglePay(null);
                }
                if (tvMakePayment != null) tvMakePayment.setClickable(false);
            } else {
                showSnackbar(getString(R.string.txt_no_internet));
            }
        }
    }

    /**
     * Decides the advance order row for a service type: hidden, shown with the future option
     * enabled, or shown with it disabled and a reason.
     */
    public final void updateAdvanceOrderVisibility(String serviceType) {
        // IS_ADVANCE_VISIBLE set to false hides the row, whatever else is stored.
        if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_VISIBLE", true)) {
            clAdvanceOrder.setVisibility(View.VISIBLE);
            // With advance orders enabled, the first status whose type matches decides. A null
            // list or no match leaves the row visible and the future option as it was.
            if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                List<AdvanceOrderServiceStatus> statuses = PrefManager.getInstance().getAdvanceOrderStatuses();
                if (statuses != null) {
                    for (AdvanceOrderServiceStatus status : statuses) {
                        if (!status.getType().equalsIgnoreCase(serviceType)) {
                            continue;
                        }
                        // Visible and enabled goes on to the limited-offer check. Visible but
                        // disabled shows the delivery message for DELIVERY and the store message
                        // for any other type, so a DINEIN status gets the store message.
                        if (status.isVisible()) {
                            clAdvanceOrder.setVisibility(View.VISIBLE);
                            advanceOrderStatus = status;
                            if (status.isEnable()) {
                                updateFutureOrderOption();
                                return;
                            }
                            showFutureOrderDisabled(serviceType.equalsIgnoreCase("DELIVERY")
                                    ? checkOutViewModel.getDeliveryAdvanceMessage()
                                    : checkOutViewModel.getStoreAdvanceMessage());
                            return;
                        }
                        // An invisible status also unchecks the future button, so a hidden row
                        // cannot keep a future order selected.
                        rbFuture.setChecked(false);
                        clAdvanceOrder.setVisibility(View.GONE);
                        return;
                    }
                }
            } else {
                // Advance orders off: a saved address whose delivery type is not 2 gets the store
                // message; a delivery address, or no address, gets the delivery message.
                SavedAddress address = checkOutViewModel.getSavedAddress();
                showFutureOrderDisabled(address != null && address.getDeliveryType() != 2
                        ? checkOutViewModel.getStoreAdvanceMessage()
                        : checkOutViewModel.getDeliveryAdvanceMessage());
            }
        } else {
            clAdvanceOrder.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the payment display when the advance order status lists methods and the chosen id is
     * not among them. With allowed ids [1, 3], id 5 resets and id 3 stays.
     */
    public final void checkPaymentMethodSupport() {
        if (advanceOrderStatus != null && advanceOrderStatus.getPaymentMethods() != null) {
            if (!advanceOrderStatus.getPaymentMethods().contains(selectedMethodId)) {
                resetPaymentSection();
            }
        }
    }

    /**
     * Greys out order now: the button is disabled and unchecked, and the label gets the inactive
     * colour, the disabled icon and the medium font.
     */
    public final void disableOrderNow() {
        rbNow.setEnabled(false);
        rbNow.setChecked(false);
        // The touch listener stays on tvNow until validateLocation turns order now back on.
        tvNow.setOnTouchListener(listener);
        AppStrings.Provider provider = AppStrings.PROVIDER;
        ColorUtil.applyTextColor(provider, App.appContext, R.color.colorOrderNowDeactive, tvNow);
        tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null,
                provider.get(App.appContext).getDrawable(R.drawable.ic_order_now_disabled), null);
        setFutureTextStyle(tvNow, true);
        tvNowDeactiveLabel.setVisibility(View.VISIBLE);
    }

    // method to execute if noonpay url requeust failed
    public final void onNoonPayUrlFailed() {
        // Logs the failure, closes the loader and shows a generic error message.
        Log.e("CheckOutFragment", "failedToGetNoonPayUrl: ");
        hideProgress();
        showMessage(AppStrings.PROVIDER.get(App.appContext).getString(R.string.txt_something_went_wrong));
    }

    /**
     * Logs the add_shipping_info analytics event once.
     */
    public final void logAddShippingInfo() {
        // Needs both the cart lines and a validation. The flag is cleared before logging, so the
        // event is sent at most once per fragment.
        if (instructionsEditable && cartItems != null && cartValidation != null) {
            instructionsEditable = false;
            AppComponent appComponent = checkOutViewModel.checkOutManager.appComponent;
            SavedAddress address = appComponent.prefManager.getSavedAddress();
            String currency = MenuRepository.getStoredString();
            Bundle eventPrams = new Bundle();
            AnalyticsTracker.addAddressParams(eventPrams, address);
            AnalyticsTracker.addCartParams(eventPrams, cartValidation);
            // Each cart line adds an item bundle whose value is price times quantity: 12.5 and 2
            // give 25.0. With no lines, the event carries no items and no currency.
            if (cartItems.size() > 0) {
                ArrayList<Bundle> items = new ArrayList<>();
                for (int i = 0; i < cartItems.size(); i++) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", cartItems.get(i).getCart().getProductDbDto().getName());
                    bundle.putFloat("price", cartItems.get(i).getCart().getSellingPrice());
                    bundle.putString("item_category", String.valueOf(cartItems.get(i).getCart().getProductDbDto().getCatId()));
                    bundle.putString("item_category2", cartItems.get(i).getCart().getProductDbDto().getTypeId());
                    bundle.putInt("quantity", cartItems.get(i).getCart().getQuantity());
                    bundle.putString("item_brand", "kfc");
                    bundle.putString("currency", currency);
                    bundle.putDouble("value", cartItems.get(i).getCart().getSellingPrice() * cartItems.get(i).getCart().getQuantity());
                    bundle.putString("item_id", String.valueOf(cartItems.get(i).getCart().getProductId()));
                    items.add(bundle);
                }
                eventPrams.putString("currency", currency);
                eventPrams.putParcelableArrayList("items", items);
            }
            AnalyticsTracker.addCommonParams(eventPrams);
            AnalyticsTracker.logEvent("add_shipping_info", "Checkout", eventPrams);
        }
    }

    // sends the validated cart once, in the background
    public final void requestCartValidation() {
        // Needs the cart lines and a validation. The flag is set before dispatch, so a second call
        // does nothing.
        if (!isCartValidationLogged && cartItems != null) {
            CartValidationResModel cartValidation = this.cartValidation;
            if (cartValidation != null) {
                isCartValidationLogged = true;
                // CallbackAdapter variant 6 runs with the validation on the io scheduler.
                // Completion goes to ActionDispatcher variant 28 and any error to
                // IgnoringErrorConsumer variant 27, so a failure never reaches the screen.
                CallbackAdapter action = new CallbackAdapter(cartValidation, 6);
                Completable completable = new CompletableFromAction(action).subscribeOn(IoScheduler.io);
                ActionDispatcher onComplete = new ActionDispatcher(28);
                IgnoringErrorConsumer onError = new IgnoringErrorConsumer(27);
                completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
            }
        }
    }

    /**
     * Requests future slots for the saved address and records request type 5.
     */
    public final void fetchFutureSlots() {
        // The future label gets the semi-bold font as the chosen option.
        setFutureTextStyle(tvFuture, false);
        lastRequestType = 5;
        showProgress();
        CheckOutViewModel viewModel = this.checkOutViewModel;
        MediatorLiveData<Result<List<SlotResponse>>> previousSlots = viewModel.slotsLiveData;
        MediatorLiveData<Result<List<SlotResponse>>> slotsMediator = viewModel.slotsMediator;
        // The previous slots LiveData is detached from the mediator first, so a late answer to an
        // older request no longer reaches the screen.
        slotsMediator.removeSource(previousSlots);
        AppComponent appComponent = viewModel.checkOutManager.appComponent;
        SavedAddress address = appComponent.prefManager.getSavedAddress();
        MediatorLiveData slots = new MediatorLiveData<>();
        // Without a saved address no request is sent, and the new LiveData stays empty.
        if (address != null) {
            // Delivery asks by address id; every other type asks by store id.
            String locationId = address.getDeliveryType() == 2
                    ? address.getAddress().getId()
                    : address.getStore().getId();
            // maps the delivery type to the service name the slots API expects
            String serviceType;
            switch (address.getDeliveryType()) {
                case 1:
                    serviceType = "PICKUP";
                    break;
                case 2:
                    serviceType = "DELIVERY";
                    break;
                case 4:
                    serviceType = "DINEIN";
                    break;
                case 5:
                    serviceType = "DRIVETHRU";
                    break;
                default:
                    serviceType = "";
                    break;
            }
            appComponent.apiServiceManager.apiService.getFutureSlotsForAddress(locationId, serviceType)
                    .enqueue(new SlotResponseCallback(slots));
        }
        // Kept on the view model so the next call can detach it. UiEventObserver variant 11
        // forwards its values into the mediator.
        viewModel.slotsLiveData = slots;
        slotsMediator.addSource(slots, new UiEventObserver(viewModel, 11));
    }

    /**
     * Activity-scoped cart view model from onViewCreated. It holds the cart repositories, the
     * potential earning, the validation events and the menu update call.
     */
    public CartScreenViewModel cardPaymentData;
    /**
     * Name of the method last shown, or "Method - Mode" for the pay-on-delivery limit method. It
     * is used as the payment type in analytics and as the event action.
     */
    public String deliveryType;

    public String couponCode = "";
    /**
     * The fragment's CheckOutViewModel, created in onViewCreated. checkOutViewModel and viewModel
     * hold the same object.
     */
    public CheckOutViewModel presenter;

    /**
     * Checks a location against the given menu ids and applies the answer: whether order now is
     * offered, the advance order state, and a prompt when the menu or its prices changed.
     */
    public final void validateLocation(double lat, double lng, String serviceMode, int menuId, int menuTmpId) {
        // Observed with the fragment as owner, so answers are applied for the fragment's lifetime,
        // not only the view's.
        presenter.checkOutManager.checkLocation(lat, lng, serviceMode, menuId, menuTmpId, false).observe(this, object -> {
            Result result = (Result) object;
            // Only a successful answer that carries a store is applied; a success without data or
            // without a store changes nothing.
            if (result.isSuccessful()) {
                if (result.getData() != null) {
                    if (((LocationValidator) result.getData()).getStore() != null) {
                        LocationValidator validator = (LocationValidator) result.getData();
                        if (validator != null) {
                            AppStrings.Companion appStrings = AppStrings.Companion;
                            // The availability path needs both the menu id and the template id to
                            // match the view model's. A menu id change is checked before a
                            // template change.
                            if (validator.getMenuId() == presenter.getMenuId() && validator.getMenuTempId() == presenter.getMenuTempId()) {
                                Store store = ((LocationValidator) result.getData()).getStore();
                                // An offline store turns order now off. Any other answer turns it
                                // back on, restores the black text and hides the inactive label.
                                if (store != null && !store.isOnline()) {
                                    disableOrderNow();
                                } else {
                                    rbNow.setEnabled(true);
                                    rbNow.setOnTouchListener(null);
                                    ColorUtil.setTextColor(appStrings, App.context, R.color.black, tvNow);
                                    tvNow.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                    tvNowDeactiveLabel.setVisibility(View.INVISIBLE);
                                }
                                // Advance order choices are reviewed only when both advance
                                // preferences are true and the store carries advance order flags.
                                if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_VISIBLE", true)) {
                                    if (PrefManager.getInstance().preferences.getBoolean("IS_ADVANCE_ORDER_ENABLED", true)) {
                                        if (selectedStore != null && selectedStore.getAdvanceOrder() != null) {
                                            // The case arms do not fall through. A flag equal to 1
                                            // lets updateAdvanceOrderVisibility decide; any other
                                            // value disables the future option, with the delivery
                                            // text for DELIVERY and the pickup text for the other
                                            // modes.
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
                                // A different menu updates the stored menu ids, then asks the user
                                // to confirm, with texts from preferences that fall back to the
                                // bundled strings.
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
                                // The dialog's answer is handled by LocationValidatorCallback with
                                // this validator.
                                DialogUtils.showCountryChoiceDialog(getActivity(), new LocationValidatorCallback(CheckOutFragment.this, validator),
                                        title,
                                        message,
                                        yesBtnTxt,
                                        noBtnTxt,
                                        true
                                );
                            } else if (validator.getMenuTempId() != presenter.getMenuTempId()) {
                                // Same menu but another template: the menu ids are updated and the
                                // price change sheet is shown. The sheet is created once and shown
                                // again on later calls.
                                cardPaymentData.repository2.updateMenu(validator.getMenuId(), validator.getMenuTempId());
                                if (bottomSheetDialog == null)
                                    bottomSheetDialog = DialogUtils.showCartPriceChangeSheet(getActivity(), new LocationValidatorCallback(CheckOutFragment.this, validator));
                                else if (!bottomSheetDialog.isShowing())
                                    bottomSheetDialog.show();
                            }
                        }

                    }
                }
            } else if (result.getFailureResponse() != null && result.getFailureResponse().getCode() == 400 && result.getFailureResponse().getNote() != null) {
                // A 400 failure with a note: a non-empty note becomes the inactive label text, and
                // order now is turned off.
                if (!CartTextUtils.isEmpty(result.getFailureResponse().getNote().getNote())) {
                    tvNowDeactiveLabel.setText(result.getFailureResponse().getNote().getNote());
                }
                disableOrderNow();
                failureResponse = result.getFailureResponse();
                boolean isAdvanceAction = false;
                // When the failure lists attributes, an advance-slot action keeps the future
                // option open. Otherwise the future option is disabled, with the pickup text for
                // non-delivery addresses and the delivery text for the rest. With no attributes,
                // the future state is left alone.
                if (failureResponse != null && failureResponse.getAttributesList() != null && failureResponse.getAttributesList().size() > 0) {
                    for (Attributes attributes : failureResponse.getAttributesList()) {
                        if (!CartTextUtils.isEmpty(attributes.getAction())
                                && attributes.getAction().equalsIgnoreCase("advance-slot")) {
                            isAdvanceAction = true;
                            break;
                        }
                    }
                    if (isAdvanceAction) {
                        updateFutureOrderOption();
                    } else {
                        SavedAddress savedAddress = presenter.getSavedAddress();
                        showFutureOrderDisabled(savedAddress != null && savedAddress.getDeliveryType() != 2 ? presenter.getPickupType() : presenter.getDeliveryType());

                    }
                }
            }
        });
    }

    /**
     * Synchronized with submitCart on this fragment. Decides whether a cart submission starts now
     * or waits for the one already in flight.
     */
    public final synchronized void tryLoadCart() {
        // There is nothing to send before the cart lines arrive.
        if (cartItems == null)
            return;

        // While the global progress state is on, nothing is queued; isLoading records the skip.
        if (AppComponent.getInstance().progressState.getValue() != null && AppComponent.getInstance().progressState.getValue().getProgress() != null && AppComponent.getInstance().progressState.getValue().getProgress()) {
            isLoading = true;
            return;
        }
        // Each call with isCartLoading true queues one marker, and handleCartValidation removes
        // one when an answer arrives.
        if (isCartLoading)
            pendingActions.add(true);
        // More than one marker means a request is already out, and its answer resubmits once.
        // Three calls in a row queue 1, 2 and 3 markers; only the first submits, and its answer
        // clears the rest and submits once more, so three calls make two requests.
        if (pendingActions.size() > 1)
            return;
        // The loading state is skipped when hasInstructions is true.
        if (!hasInstructions && isCartLoading) {
            showLoading();
        }
        if (isCartLoading) {
            submitCart();
        } else {
            // The first call made with the flag off only sets it, and sends nothing.
            isCartLoading = true;
        }
    }

    /**
     * Asks the server again for the payment redirect of the placed order. Without a placed order
     * id it falls back to the URL failure handler.
     */
    public final void retryNoonpayOrder() {
        if (isAdded() && presenter != null) {

            // The order id must be present along the whole placed-order chain.
            if (checkoutData != null && checkoutData.getOrderPlaced() != null && checkoutData.getOrderPlaced().getOrderInfo() != null && !CartTextUtils.isEmpty(checkoutData.getOrderPlaced().getOrderInfo().getOrderId())) {
                CheckOutViewModel viewModel = presenter;
                String orderId = checkoutData.getOrderPlaced().getOrderInfo().getOrderId();
                Log.d("NoonpayUrl", "orderIdApiReq " + orderId);
                // Detach the previous retry request before starting a new one
                MutableLiveData<Result<NoonpayRetryData>> previousSource = viewModel.noonpayRetrySource;
                // The previous source is removed first, so two answers cannot both reach the retry
                // event.
                if (previousSource != null) {
                    MediatorLiveData<Event<NoonpayRetryData>> retryEvent = viewModel.noonpayRetryEvent;
                    if (retryEvent != null) {
                        retryEvent.removeSource(previousSource);
                        viewModel.noonpayRetrySource = null;
                    }
                }
                // The retry event mediator is created on first use.
                if (viewModel.noonpayRetryEvent == null) {
                    viewModel.noonpayRetryEvent = new MediatorLiveData<>();
                }
                CheckOutManager manager = viewModel.checkOutManager;
                MutableLiveData source = new MutableLiveData<>();
                // The answer lands in a new MutableLiveData through LiveDataCallback, which is
                // then kept as the current source.
                manager.appComponent.apiServiceManager.apiService.hitNoonpayRetryApi(orderId).enqueue(new LiveDataCallback(source));
                viewModel.noonpayRetrySource = source;
                MediatorLiveData<Event<NoonpayRetryData>> retryEvent = viewModel.noonpayRetryEvent;
                if (retryEvent != null) {
                    // CheckOutViewModelObserver variant 1 moves the answer into the event, and
                    // NoonpayRetryObserver variant 1 handles the event with the fragment as owner.
                    retryEvent.addSource(source, new CheckOutViewModelObserver(viewModel, 1));
                }
                viewModel.noonpayRetryEvent.observe(this, new NoonpayRetryObserver(this, 1));
            } else onNoonPayUrlFailed();
        }
    }

    /**
     * True as soon as one cart line is marked not available; false for a null cart or one where
     * every line is available.
     */
    public final boolean hasUnavailableItem() {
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

    /**
     * REORDER_DATA argument. makePayment maps 1 to ZeroClickOrder, 2 to 1ClickOrder, 3 to Reorder
     * and any other value to Menu.
     */
    public int cartOrigin;
    /**
     * Token of the saved card being paid with, or null for any other method. It is sent in the
     * order and used to label the analytics event with the card brand.
     */
    public String selectedToken;
    /**
     * Store instruction text for pickup and drive-thru addresses. makePayment starts the go green
     * text from it.
     */
    public String deliveryInstructions;
    /**
     * Lightning decision sent with the order: "" until makePayment picks "ENABLE" or "LATER". Once
     * it is set, later payments with lightning pay enabled keep it instead of deciding again.
     */
    public String lightningPayStatus = "";
    /**
     * Set from the FIRESTORE_ENABLE argument in onViewCreated, then from every non-null validation
     * answer.
     */
    public boolean firestoreEnabled;

    /**
     * Builds and sends the order: it works out the contactless flag and the loader to show, logs
     * several analytics events, builds the instruction and go green texts and the lightning
     * decision, then calls the order API.
     */
    public final void makePayment(PaymentDataModel data) {
        // Stored before the session check, so the data is kept even when this call stops there.
        paymentData = data;
        // With the shared session on but no session id yet, the order is not sent: step 9 is
        // recorded and a generic error snackbar appears.
        if (firestoreEnabled && firestoreSessionId == null) {
            checkoutStep = 9;
            showSnackbar(getString(R.string.txt_something_went_wrong));
            return;
        }
        // Contactless flag sent with the order, 0 or 1.
        int isContactlessVisible = 0;

        // With a live view the checkbox decides; without one, preferences decide, as noted below.
        if (getActivity() != null && getView() != null && cbContactlessDelivery != null) {
            isContactlessVisible = cbContactlessDelivery.isChecked() ? 1 : 0;
        } else if (presenter != null
                && PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true)
                && !PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true)) {
            // Contactless delivery is forced when it is shown but cannot be toggled
            isContactlessVisible = 1;
        }

        // Texts for the loading popup; they stay empty unless the view model supplies them.
        LightningPopup mLightningPopup = new LightningPopup();
        if (presenter != null) {
            mLightningPopup = presenter.getLightningPopup(PopUpType.LOADING_SCREEN);
        }

        // The full-screen lightning dialog lives on the activity and is reused: it is built once
        // with the popup texts, the icon and a shown-at timestamp, then only shown again while
        // hidden.
        if (isCardRequired && presenter != null && presenter.isLightningPayEnabled()
                && !paymentOption.isLightningBlocked()) {
            if (getActivity() != null && isAdded() && isVisible()) {
                BaseActivity mActivity = (BaseActivity) getActivity();
                // Synchronized on the activity, so two callers cannot both build the shared dialog
                // at the same time.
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
            // Every other case uses the plain loader.
            showProgress();
        }

        // Payment method selection event
        Bundle paymentMethodBundle = new Bundle();
        paymentMethodBundle.putString("EventAction", deliveryType);
        // Event category: a returning payer gets SavedPaymentMethod when the chosen id matches the
        // default method and UpdatePaymentPreference when it does not; a first payment gets
        // AddPaymentMethod.
        boolean isOneTimePaymentDone = PrefManager.getInstance().preferences
                .getBoolean("IS_ONE_TIME_PAYMENT_DONE", false);
        String eventCategory;
        if (isOneTimePaymentDone && selectedPaymentOption != null) {
            List<MethodsData> availableMethods = selectedPaymentOption.getAvailableMethods();
            boolean isSavedMethod = false;
            if (availableMethods != null && availableMethods.size() > 0) {
                // Only methods with default flag 1 are looked at. For the saved method id, the
                // chosen id is looked for among that method's modes; any other default method is
                // compared by its own id and ends the search. Default method 3, saved id 7 and
                // chosen id 3 give SavedPaymentMethod.
                search:
                for (int i = 0; i < availableMethods.size(); i++) {
                    MethodsData method = availableMethods.get(i);
                    if (method.getDefaultValue() != 1) {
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
        // When the chosen token matches a saved card, that card's brand becomes the event label,
        // and the category is overwritten according to whether a card matched.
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
        // Cart origin mapped as described on cartOrigin.
        paymentMethodBundle.putString("Cart_Origin",
                cartOrigin != 1 ? cartOrigin != 2 ? cartOrigin != 3 ? "Menu" : "Reorder" : "1ClickOrder" : "ZeroClickOrder");
        // PreferredMode reports whether the card flow was set.
        paymentMethodBundle.putString("PreferredMode", isCardFlow ? "Set" : "NotSet");
        AnalyticsTracker.logEvent("PaymentMethod", "Checkout", paymentMethodBundle);

        // Instruction text: free text wins; otherwise the chips are joined with commas and the
        // final comma is cut, so ["Ring bell", "No onions"] gives "Ring bell,No onions".
        StringBuffer instructions = new StringBuffer();
        String instructionText = null;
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
            instructionText = this.instructionText != null ? instructions.toString()
                    : instructions.toString().substring(0, instructions.toString().length() - 1);
        }

        String futureOrderDate;
        // The future date is the chosen slot only while rbFuture is checked.
        if (rbFuture != null && rbFuture.isChecked()) {
            futureOrderDate = selectedTime;
        } else {
            futureOrderDate = "";
        }

        // Step 3 marks that the order is being built.
        this.checkoutStep = 3;
        // Cart hash from the shared checkout views, or empty.
        String cartHash = "";
        if (cartState != null && cartState.checkoutViewsModel != null) {
            cartHash = cartState.checkoutViewsModel.getCartHash();
        }

        // Begin checkout event with the cart items
        AppComponent checkoutComponent = presenter.checkOutManager.appComponent;
        String checkoutCurrency = MenuRepository.getStoredString();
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
                // The line price is the product's selling price when it is above zero, otherwise
                // its final price.
                double price = cartItems.get(i).getProductDbDto().getSellingPrice() > 0.0F
                        ? cartItems.get(i).getProductDbDto().getSellingPrice()
                        : cartItems.get(i).getProductDbDto().getFinalPrice();
                itemBundle.putDouble("price", price);
                itemBundle.putDouble("value", price * cartItems.get(i).getCart().getQuantity());
                itemBundle.putString("currency", checkoutCurrency);
                // Item indexes count from 1.
                itemBundle.putLong("index", i + 1L);
                checkoutItems.add(itemBundle);
            }
            Bundle checkoutBundle = new Bundle();
            checkoutBundle.putParcelableArrayList("items", checkoutItems);
            // ITEM_LIST holds "ID:<id>, Qty:<qty>, <final price>" for each line, one after
            // another.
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
            // begin_checkout is sent only when the cart lines are known, with checkout step 2 and
            // the method name as option.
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
        // Loyalty status comes from the discount deal first and the deal second, while the segment
        // and base coupon come from the deal first and the discount deal second. With no deal, the
        // values are 0 and empty strings.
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
                // The segment is LOYALTY for a loyalty deal, else the deal's segment name, else
                // Normal.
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
        // The coupon details are saved in preferences for later events.
        couponComponent.prefManager.preferences.edit().putInt("COUPON_TYPE_FOR_EVENT", loyaltyStatus).apply();
        PrefManager couponPrefs = couponComponent.prefManager;
        PrefsUtils.putString(couponPrefs.preferences, "segmentName", segmentName);
        PrefsUtils.putString(couponPrefs.preferences, "baseCoupon", baseCoupon);

        // Payment info events
        HashMap map = new HashMap<>();
        // Both trackers get the method name held in deliveryType as the payment type.
        map.put("PaymentMethod", deliveryType);
        App.eventTracker.pushEvent("Payment Method", map);
        AppComponent paymentComponent = presenter.checkOutManager.appComponent;
        SavedAddress paymentAddress = paymentComponent.prefManager.getSelectedAddress();
        String paymentCurrency = MenuRepository.getStoredString();
        Bundle paymentBundle = new Bundle();
        paymentBundle.putString("payment_type", deliveryType);
        AnalyticsTracker.addDeliveryInfo(paymentBundle, paymentAddress);
        AnalyticsTracker.addCartInfo(paymentBundle, cartValidation);
        AnalyticsTracker.addStoreInfo(paymentBundle, paymentAddress);
        AnalyticsTracker.addUserInfo(paymentBundle);
        paymentBundle.putString("currency", AppComponent.getInstance().prefManager.getCurrencyCode());
        // pre_selected is always true in this event.
        paymentBundle.putBoolean("pre_selected", true);
        ArrayList<Bundle> paymentItems = new ArrayList<>();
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
        paymentBundle.putString("currency", paymentCurrency);
        // add_payment_info carries one bundle per cart line, with value equal to quantity times
        // selling price.
        AnalyticsTracker.logEvent("add_payment_info", "Checkout", paymentBundle);

        // payment_attempt repeats the delivery, cart, store, coupon and user details for the
        // selected address.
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
        // A null starting text becomes empty, so options can be appended to it.
        if (goGreenInstructions == null) {
            goGreenInstructions = "";
        }
        GoGreenConfig config = presenter.getGoGreenConfig();
        CheckOutManager goGreenManager = presenter.checkOutManager;
        // With the widget on, each option that is both enabled and visible is appended in the
        // current language, separated by ", ". Store text "Gate 2" plus one option gives "Gate 2,
        // <name>".
        if (config != null && config.getGoGreenWidgetEnable() == 1) {
            for (GoGreenOptions options : config.getGoGreenOptions()) {
                if (CartTextUtils.isEmpty(goGreenInstructions)) {
                    goGreenInstructions = "";
                }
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
        // Optional options: a saved option is appended when an optional option with the same type,
        // compared without case, is visible and the saved option is enabled and visible; its
        // getName text is used.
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
            // Only the lightning method gets a fresh decision, and only while the status is
            // undecided and neither the user nor the option is blocked. Any other method still
            // undecided gets LATER, and lightning pay switched off always gives LATER.
            if (paymentOption != null
                    && (selectedMethodId == PrefManager.getInstance().getLightningPaymentMethodId()
                    && !paymentOption.isLightningBlockedUser() && !paymentOption.isLightningBlocked()
                    && CartTextUtils.isEmpty(lightningPayStatus))) {
                // With a card and deferral on: blocked 1 with next-pay 0 gives LATER, blocked 0
                // with next-pay 1 gives ENABLE, and any other pair gives LATER. Without deferral a
                // card gives ENABLE. With no card, deferral on gives LATER and off gives ENABLE.
                if (selectedCard != null) {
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
        // The previous order result is detached, so an answer to an older order cannot reach the
        // order mediator.
        MutableLiveData<Result<Data>> previousResult = viewModel.orderResult;
        MediatorLiveData orderMediator = viewModel.orderMediator;
        orderMediator.removeSource(previousResult);
        CheckOutManager orderManager = viewModel.checkOutManager;
        MutableLiveData<Result<Data>> orderResult = new MutableLiveData<>();
        AppComponent orderComponent = orderManager.appComponent;
        // The coupon code is saved for the purchase event before the request is sent.
        orderComponent.prefManager.preferences.edit().putString("COUPON_FOR_EVENT", couponCode).apply();
        PrefManager prefManager = orderComponent.prefManager;
        String cartId = prefManager.getString("cart_id", "");
        int storeId = prefManager.getStoreId();
        long currentTime = orderComponent.menuRepository.getCurrentTime();
        // Latitude and longitude are 0 when no location is stored.
        float latitude = prefManager.preferences.getFloat("selected_latitude", 0.0F);
        float longitude = prefManager.preferences.getFloat("selected_longitude", 0.0F);
        long addressId = prefManager.getAddressId();
        // With no instruction text, the saved instructions are joined with a comma after each, so
        // "a" and "b" give "a,b,".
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
        // Extra deep link details stored earlier, or empty.
        String deepLinkDetails = prefManager.preferences.getString("DEEP_LINK_EXTRA_DETAILS", "");
        // The country code field is always "UAE".
        String countryCode = "uae".toUpperCase();
        int orderSource = PrefManager.getInstance().getOrderSource();
        // The constructor is positional, so each value must stay in its slot; promoCode,
        // mobileNumber, goGreenInstructions and deliveryNote fill slots whose meaning differs from
        // their names.
        CartValidateForCheckoutModel model = new CartValidateForCheckoutModel(cartId, storeId, currentTime,
                latitude, longitude, couponCode, promoCode, selectedMethodId, mobileNumber, addressId,
                goGreenInstructions, isContactlessVisible, instructionText, selectedToken, isCardFlow, paymentData,
                deepLinkDetails, countryCode, futureOrderDate, orderSource, cartHash, addressType, lightningStatus,
                deliveryNote, pendingStep);
        // OrderResponseObserver writes the answer into the new result, which is kept so the next
        // call can detach it.
        orderComponent.apiServiceManager.apiService.callOrderAPI(model)
                .enqueue(new OrderResponseObserver(orderManager, orderResult));
        viewModel.orderResult = orderResult;
        // ObserverDispatcher variant 11 forwards the result into the mediator.
        orderMediator.addSource(orderResult, new ObserverDispatcher(viewModel, 11));
        // This fragment's earlier observers are removed first, so repeated payments leave exactly
        // one CheckoutResultObserver on the mediator.
        orderMediator.removeObservers(this);
        orderMediator.observe(this, new CheckoutResultObserver(this, 1));
    }

    /**
     * Finishes a placed order. Without placed order info nothing happens.
     */
    public final void handleOrderPlaced(Data data) {
        if (data != null && data.getOrderPlaced() != null
                && data.getOrderPlaced().getOrderInfo() != null) {
            // The listener is told about the order id and the points it may earn before the cart
            // is cleared and the purchase events are logged.
            listener2.onDiscountApplied(data.getOrderPlaced().getOrderInfo().getId(), potentialEarningPoints);

            // The cart is cleared through a static call right after the host is told.
            com.sydevan.me.MyFcmMessageListenerService.clearCart();
            OrderInfo orderInfo = data.getOrderPlaced().getOrderInfo();
            AppComponent component = cartState.repository.appComponent;
            // Purchase events go out with the stored currency and the couponCodeEvent value.
            OrderUtils.trackPurchase(orderInfo, MenuRepository.getStoredString());
            PrefManager prefManager = component.prefManager;
            SavedAddress address = prefManager.getSelectedAddress();
            AnalyticsTracker.logPurchase(orderInfo, MenuRepository.getStoredString(),
                    prefManager.getString("couponCodeEvent", ""), address);
            OrderEvents.logOrder(orderInfo, MenuRepository.getStoredString());
            // couponCodeEvent is reset so the next purchase does not report the same coupon.
            PrefsUtils.putString(prefManager.preferences, "couponCodeEvent", "");
            // The manager is told last, with the order info.
            presenter.checkOutManager.onOrderPlaced(data.getOrderPlaced().getOrderInfo());
        }
    }

    public CheckoutCountdown countdown;
    public Store store;
    public String storeId;
    public int goGreenMinWidth;
    /**
     * "ENABLE" when a card may pay by lightning, or the mode returned by the lightning popup.
     */
    public String lightningMode = "";
    /**
     * Checked in handleCartValidation: only 1 or 2 compares a reorder's stored VAT and shipping
     * with the new answer.
     */
    public int reorderType;
    /**
     * True when REORDER_DATA is neither 0 nor 3 and REORDER_PRICE is present, so 2 counts as a
     * reorder and 3 does not.
     */
    public boolean isReorder;

    /**
     * Resets the payment section so that only the payment mode prompt is shown.
     */
    public final void resetPaymentSection() {
        // The prompt replaces any method name on the make payment text.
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
        // A null answer leaves firestoreEnabled as it was.
        if (validationResponse != null) {
            this.firestoreEnabled = validationResponse.isFirestoreEnable();
        }

        // While the shared session is on and no id is known, the view model's session id is
        // observed for the view's lifetime.
        if (firestoreEnabled && firestoreSessionId == null) {
            presenter.getFirestoreSessionId().observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object value) {
                    String sessionId = (String) value;
                    // Empty ids are ignored. The first non-empty id is stored and its session is
                    // listened to.
                    if (!CartTextUtils.isEmpty(sessionId)) {
                        CheckOutFragment fragment = CheckOutFragment.this;
                        fragment.firestoreSessionId = sessionId;
                        // The shared session helper and its FirebaseAuth are created on first use
                        // only; later sessions reuse them.
                        if (FirestoreSessionHelper.instance == null) {
                            FirestoreSessionHelper.instance = new FirestoreSessionHelper();
                            FirestoreSessionHelper.firebaseAuth = FirebaseAuth.getInstance(FirebaseApp.getInstance("KFC-Firestore"));
                        }
                        FragmentActivity activity = fragment.getActivity();
                        // The session is listened to with this fragment and its activity.
                        FirestoreSessionHelper.listenForSession(sessionId, activity, fragment);
                    }
                }
            });
        }

        // The submission this answer belongs to is over.
        isFirstLoad = false;

        ArrayDeque actions = pendingActions;
        // Removes one queued marker, the one for the request this answer belongs to.
        actions.poll();

        // Update cart state with VAT and amount distributions
        cartState.checkoutViewsModel.setAmountDistributions(validationResponse.getAmounts());
        // VAT is stored next to the amounts so renderBillingDetails can show it.
        cartState.checkoutViewsModel.setVat(validationResponse.getVat());

        List<CartUiDto> items = cartItems;
        // The loyalty flag is read from the cart repository's preferences. A loyalty user then
        // gets a potential earning request, observed by CheckOutStateObserver variant 1.
        int loyaltyEnabled = cardPaymentData.repository.appComponent.prefManager.prefs.getInt("IS_PELROLIA_ENABLED", 0);
        if (loyaltyEnabled == 1 && loyaltyViewModel.isLoyaltyUser()) {
            loyaltyViewModel.getPotentialEarningPoints(cardPaymentData.buildPotentialEarningRequest(validationResponse, items))
                    .observe(this, new CheckOutStateObserver(this, 1));
        }

        ProductDetailViewModel state = cartState;
        // Billing is drawn before the resubmit check, so this answer's amounts show even when a
        // newer request follows.
        renderBillingDetails(state != null ? state.checkoutViewsModel : null);

        // Markers still queued mean the cart changed while this request was out. All of them are
        // dropped, one new submission is sent, and the rest of this method waits for that answer.
        if (actions.size() > 0) {
            actions.clear();
            submitCart();
            return;
        }

        ProductDetailViewModel currentState = cartState;
        // Marks the shared state validated and keeps the server's hash for the pre-check and order
        // requests.
        if (currentState != null) {
            currentState.isValidated = true;
            if (currentState.checkoutViewsModel != null && !CartTextUtils.isEmpty(validationResponse.getHash())) {
                cartState.checkoutViewsModel.setCartHash(validationResponse.getHash());
            }
        }

        // Show the validation dialog if the cart changed, or for a reorder whose VAT or shipping differ
        checkCart:
        {
            // A price change flag of 1, any unavailable line, a non-empty not-available list or an
            // invalid menu flag of 1 shows the dialog. Otherwise only a reorder can still need it.
            if (validationResponse.getIsPriceChanged() != 1
                    && !hasUnavailableItem()
                    && (validationResponse.getNotAvailable() == null || validationResponse.getNotAvailable().size() <= 0)
                    && validationResponse.getInvalidMenu() != 1) {
                if (!isReorder) {
                    break checkCart;
                }
                String orderDeliveryType = deliveryType;
                int orderType = reorderType;
                CheckOutRepository repository = presenter.checkoutRepository;
                boolean chargesChanged;
                // Reorder types 1 and 2 compare the stored charges with this answer; any other
                // type never shows the dialog for charges.
                if (orderType == 2 || orderType == 1) {
                    boolean isDelivery = orderDeliveryType.equalsIgnoreCase("DELIVERY");
                    float shipping = 0.0F;
                    AppComponent component = repository.appComponent;
                    if (isDelivery) {
                        // Delivery: a different REORDER_VAT means the charges changed. Equal VAT
                        // then compares REORDER_SHIPPING with the first SHIPPING amount, 0 when
                        // there is none. Stored 5.0 and 7.0 against VAT 5.0 and no shipping line
                        // counts as changed. The floats are compared exactly.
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
                        // Non-delivery reorders compare the VAT alone.
                        chargesChanged = component.prefManager.prefs.getFloat("REORDER_VAT", 0.0F) != validationResponse.getVat().getAmount();
                    }
                } else {
                    chargesChanged = false;
                }
                if (!chargesChanged) {
                    break checkCart;
                }
            }
            // The add-ons sheet is closed first so the dialog is not hidden behind it.
            Dialog shownDialog = DialogUtils.addOnsSheet;
            if (shownDialog != null && shownDialog.isShowing()) {
                DialogUtils.addOnsSheet.dismiss();
            }
            showCartValidationDialog();
        }

        // The loaders close after the dialog decision; then the answer's update time is saved and
        // the item summary redrawn.
        hideProgressBar();
        hideLoadingOverlay();
        PrefManager.getInstance().saveCartUpdatedAt(validationResponse.getUpdatedAt());
        renderCartItems(cartItems);
        // The host hears of the validation only for an order now.
        if (!rbFuture.isChecked()) {
            listener2.onCartValidated(validationResponse);
        }

        // After reloadCheckout, the coupon is validated again under the loader.
        if (hasCart) {
            showLoader();
            presenter.validateCoupon(promoCode, sessionToken);
        }

        CartValidationResModel validation = cartValidation;
        // A coupon counts as rejected when the current validation has it not applied, with a
        // reason, while a coupon code is stored.
        boolean couponRejected = validation != null && validation.getCouponApplied() == 0
                && cartValidation.getCouponErrRsn() != null
                && !CartTextUtils.isEmpty(PrefManager.getInstance().getCouponCode());
        // Only a signed-in user gets the alert, and only when stored reasons exist and a
        // usage-exhausted message is configured.
        if (couponRejected && AppComponent.getInstance().session.getCurrentUser() != null) {
            CouponReasons reasons = PrefManager.getInstance().getCouponReasons();
            String usageExhaustMsg = PrefManager.getInstance().prefs.getString("COUPON_USAGE_EXHAUST", "");
            if (reasons != null && !CartTextUtils.isEmpty(usageExhaustMsg)) {
                Integer couponErrRsn = validationResponse.getCouponErrRsn();
                // The alert shows when the answer's reason equals the usage-exhausted code and no
                // alert has been made before.
                boolean isUsageExhausted = reasons.getCouponUsageExhaust() == couponErrRsn.intValue();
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

        // The shared loading state ends last, after every step above.
        cartState.setLoading(false);
    }

    /**
     * Handle NoonPay redirect: stores the redirection URL on the placed order
     * and passes it on to the listener together with the order id and total amount.
     *
     * @param redirectUrl Redirection URL returned for the NoonPay payment
     */
    public final void handleNoonpayRedirect(String redirectUrl) {
        // Closes the loader whether or not an order is known.
        hideLoader();

        if (this.checkoutData != null) {
            Log.d("NoonpayUrl", "orderId " + this.checkoutData.getOrderPlaced().getOrderInfo().getOrderId() + " " + redirectUrl);
            // The URL is stored on the order before the host is called, so later reads of the
            // order see it.
            this.checkoutData.getOrderPlaced().setNoonpayRedirectionUrl(redirectUrl);
            Data data = this.checkoutData;
            listener2.onItemUpdated(data.getOrderPlaced().getNoonpayRedirectionUrl(),
                    data.getOrderPlaced().getOrderInfo().getId(), totalAmount);
        }
    }

    /**
     * Handle order completion: update the cancel state, store the current cart id and refresh the cart.
     */
    public final void onOrderCompleted() {
        // State 2 ends the cancel step: payment taps stop calling this method until submitOrder
        // sets state 1 again.
        cancelState = 2;
        // The view model is told the status is Done and asked to clear the cart.
        presenter.updateStatus("Done");
        presenter.clearCart();

        List<CartUiDto> items = cartItems;
        if (items != null && items.size() > 0) {
            // With lines present, the first line's cart id is saved as CURRENT_CART_ID and that
            // cart is refreshed; then the host hides its progress.
            int cartId = cartItems.get(0).getCart().getId();
            PrefManager prefManager = presenter.repository.appComponent.prefManager;
            String cartIdValue = String.valueOf(cartId);
            PrefsUtils.putString(prefManager.prefs, "CURRENT_CART_ID", cartIdValue);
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
        // Only a method named Card, compared without case, goes through this check; any other name
        // returns without paying.
        if (paymentMethod.getName().equalsIgnoreCase("Card")) {
            // Lightning pay on and available, with neither the user nor the option blocked: the
            // card's blocked status decides what happens.
            if (presenter.isLightningPayEnabled() && !paymentOption.isLightningBlockedUser()
                    && presenter.isLightningPayAvailable() && !paymentOption.isLightningBlocked()) {
                if (selectedCard != null) {
                    if (!paymentOption.isLightningBlocked()) {
                        // Status 0 gives ENABLE and runs the countdown when the card has a
                        // subscription and the total is within LIGHTNING_PAY_MAX_AMOUNT: max 500
                        // with total 320 runs it, total 650 pays at once. Status 1 pays at once.
                        // Status 2 may ask first. Other values do nothing.
                        int lightningStatus = selectedCard.getIsLightningBlocked();
                        if (lightningStatus != 0) {
                            if (lightningStatus != 1) {
                                if (lightningStatus == 2) {
                                    isCardRequired = false;
                                    // Status 2 shows the concern popup when the last "maybe later"
                                    // is more than three days old and the user has not asked to
                                    // stop being asked; otherwise it pays at once.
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
                                                // The popup's mode is kept, and the card's
                                                // subscription identifier, or empty, becomes the
                                                // delivery note before paying.
                                                fragment.lightningMode = mode;
                                                SavedCard card = selectedCard;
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
                    // No card: a stored "maybe later" time asks again only once it is more than
                    // three days old and asking is not suppressed. With no time stored, asking is
                    // skipped only when suppressed.
                    long maybeLaterAt = PrefManager.getInstance().prefs.getLong("MAYBE_LATER_TIMESTAMP", 0);
                    if (maybeLaterAt > 0L) {
                        if (AppUtils2.isOlderThanDays(3, maybeLaterAt)
                                && !PrefManager.getInstance().prefs.getBoolean("DONT_ASK_SELECTED_LIGHTNING", false)) {
                            // selectPaymentMethod gets "AddNewCard" as its first argument, which
                            // it hands on to the lightning dialog.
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
                // Lightning pay off but available: only a card with status 0, a subscription and a
                // total within the maximum starts the countdown; anything else pays at once.
                if (selectedCard != null && selectedCard.getIsLightningBlocked() == 0) {
                    lightningMode = "ENABLE";
                    if (!CartTextUtils.isEmpty(deliveryNote) && cartState.checkoutViewsModel.getAmountDistributions() != null
                            && presenter.checkoutRepository.appComponent.prefManager.prefs.getFloat("LIGHTNING_PAY_MAX_AMOUNT", 0.0F)
                            >= AppUtils3.getTotalAmount(cartState.checkoutViewsModel.getAmountDistributions())) {
                        startLightningPayTimer();
                        return;
                    }
                }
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
        // Nothing is drawn while detached or before the views are bound.
        if (getContext() != null) {
            AppCompatTextView tvFuture = this.tvFuture;
            if (tvFuture != null) {
                AppStrings.Companion resolver = AppStrings.Companion;
                ColorUtil.applyTextColor(resolver, App.context, R.color.colorOrderNowDeactive, tvFuture);
                this.tvFuture.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        resolver.getInstance(App.context).getDrawable(R.drawable.ic_order_now_disabled), null);

                // The button is disabled, but its checked state is left as it was.
                rbFuture.setEnabled(false);

                View tvFoChange = this.tvFoChange;
                if (tvFoChange != null) {
                    tvFoChange.setVisibility(View.GONE);
                }

                setFutureTextStyle(this.tvFuture, true);

                // The reason may wrap to two lines; on displays at most 720 px wide the label
                // width is also capped at the _180dp dimension.
                this.tvSelectTimeLabel.setMaxLines(2);

                if (Resources.getSystem().getDisplayMetrics().widthPixels <= 720) {
                    this.tvSelectTimeLabel.setMaxWidth((int) resolver.getInstance(App.context).getDimension(R.dimen._180dp));
                }

                ColorUtil.applyTextColor(resolver, App.context, R.color.white, this.tvSelectTimeLabel);

                FragmentActivity activity = getActivity();
                // White text on the inactive label background, followed by the reason itself.
                this.tvSelectTimeLabel.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.d_order_now_lable_bg));

                this.tvSelectTimeLabel.setText(message);
            }
        }
    }

    /**
     * Update future order option: enable it if the cart holds no limited-time offer items,
     * otherwise show that future orders are not applicable for such offers.
     */
    public final void updateFutureOrderOption() {
        // Any cart line with limited offer flag 1 blocks future orders; once set, the flag is not
        // cleared here.
        List<CartUiDto> items = cartItems;
        if (items != null) {
            for (CartUiDto cartItem : items) {
                if (!isLightningBlocked
                        && cartItem.getCart().getProductDbDto().getLimitedOffer() == 1) {
                    isLightningBlocked = true;
                }
            }
        }

        AppStrings.Companion resolver = AppStrings.Companion;
        // A blocked cart shows the not-applicable text through showFutureOrderDisabled; otherwise
        // the future option is enabled with black text and the clock icon.
        if (isLightningBlocked) {
            showFutureOrderDisabled(resolver.getInstance(getContext()).getString(R.string.notApplicableForLTO));
        } else {
            rbFuture.setEnabled(true);

            ColorUtil.applyTextColor(resolver, App.context, R.color.black, this.tvFuture);
            this.tvFuture.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_clock_line, 0);

            // The prompt text is set only when a selected address exists, and it is the same for
            // every delivery type.
            SavedAddress address = presenter.getSelectedAddress();
            this.tvSelectTimeLabel.setMaxLines(1);
            if (address != null) {
                ColorUtil.applyTextColor(resolver, App.context, R.color.item_detail_title, this.tvSelectTimeLabel);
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
        // Arabic uses the same semi-bold font in both cases. Otherwise true gives the medium font
        // and false the semi-bold one; chosen options are styled with false and disabled ones with
        // true.
        AppStrings.Companion resolver = AppStrings.Companion;
        Typeface tf;
        if (useDefaultFont) {
            tf = presenter.repository.isArabic() ? resolver.getInstance(App.context).getFont(R.font.cairo_semibold)
                    : resolver.getInstance(App.context).getFont(R.font.rubik_medium);
        } else {
            tf = presenter.repository.isArabic() ? resolver.getInstance(App.context).getFont(R.font.cairo_semibold)
                    : resolver.getInstance(App.context).getFont(R.font.rubik_semi_bold);
        }
        textView.setTypeface(tf);
    }

    public String instructionPrefix = "";

    /**
     * Rebuilds the billing rows from the amounts, one row per amount that has a type, with labels
     * taken from the country's amount map.
     */
    public final void renderBillingDetails(CheckoutViewsModel checkOutData) {
        if (checkOutData != null && checkOutData.getAmountDistributions() != null) {
            ivDisWave.setVisibility(View.GONE);
            // Old rows are removed first so repeated calls do not stack them.
            if (llAmountDetailItems.getChildCount() > 0) {
                llAmountDetailItems.removeAllViews();
            }
            // Without the country's label map no rows are drawn at all.
            if (AppUtils3.getCountryConstants()!=null && AppUtils3.getCountryConstants().getCartAmountHashmap()!=null) {
                HashMap<String, String> amountTypeHashMap = AppUtils3.getCountryConstants().getCartAmountHashmap();
                for (Amount amount : checkOutData.getAmountDistributions()) {
                    if (amount!=null && !CartTextUtils.isEmpty(amount.getType())) {
                        AppStrings.Companion strings = AppStrings.Companion;
                        View rootLayout;
                        ConstraintLayout rlStrikePrice;
                        AppCompatTextView tvStrikeAmount;

                        // The TOTAL amount uses its own layout, fills both total labels and has no
                        // strike price views.
                        if (amount.getType().equalsIgnoreCase("TOTAL")) {
                            rootLayout = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing_total, llAmountDetailItems, false);
                            AppCompatTextView tvVatInfo = rootLayout.findViewById(R.id.tv_vat_info);
                            // The VAT line shows only with VAT enabled and a positive VAT amount;
                            // its label comes from the map, else from the raw type.
                            if (PrefManager.getInstance().getVatEnabled() == 1
                                    && checkOutData.getVat() != null
                                    && checkOutData.getVat().getAmount() > 0) {
                                tvVatInfo.setVisibility(View.VISIBLE);
                                tvVatInfo.setText(String.format(strings.from(App.context).getString(R.string.vat_format),
                                        amountTypeHashMap != null ? amountTypeHashMap.get(checkOutData.getVat().getType()) != null ?
                                                amountTypeHashMap.get(checkOutData.getVat().getType()) :
                                                checkOutData.getVat().getType() :
                                                checkOutData.getVat().getType(),
                                        CartTextUtils.formatPrice(checkOutData.getVat().getAmount()),
                                        AppComponent.get().menuRepository.getStoredString()));
                            } else
                                tvVatInfo.setVisibility(View.GONE);
                            // instructionTextSize receives the total, whatever its name;
                            // showPaymentSheet adds it to deliveryCharge.
                            instructionTextSize = amount.getAmount();
                            tvTotalAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "", CartTextUtils.formatPrice(amount.getAmount()),
                                    AppComponent.get().menuRepository.getStoredString()));
                            tvPaidAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "", CartTextUtils.formatPrice(amount.getAmount()),
                                    AppComponent.get().menuRepository.getStoredString()));
                            rlStrikePrice = null;
                            tvStrikeAmount = null;
                        } else {
                            rootLayout = LayoutInflater.from(llAmountDetailItems.getContext()).inflate(R.layout.layout_single_item_cart_billing, llAmountDetailItems, false);
                            rlStrikePrice = rootLayout.findViewById(R.id.rl_strike_price);
                            tvStrikeAmount = rootLayout.findViewById(R.id.tv_strike_amount);
                        }

                        TextView tvItemInfo = rootLayout.findViewById(R.id.tv_item_info);
                        TextView tvItemAmount = rootLayout.findViewById(R.id.tv_item_amount);
                        String header = amount.getType();
                        // Row label from the map, else the raw type.
                        if (amountTypeHashMap != null && amountTypeHashMap.get(amount.getType()) != null) {
                            header = amountTypeHashMap.get(amount.getType());
                        }
                        tvItemInfo.setText(header);
                        // EXCLUSIVE_TAX with sub-taxes gets an info icon that opens the taxes
                        // popup under the same label.
                        if (amount.getType().equalsIgnoreCase("EXCLUSIVE_TAX")
                                && amount.getSubTaxList() != null
                                && amount.getSubTaxList().size() > 0) {
                            AppCompatImageView ivTaxInfo = rootLayout.findViewById(R.id.ic_tax_info);
                            ivTaxInfo.setVisibility(View.GONE);
                            ivTaxInfo.setVisibility(View.VISIBLE);

                            ivTaxInfo.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String header = amount.getType();
                                    if (amountTypeHashMap != null && amountTypeHashMap.get(amount.getType()) != null) {
                                        header = amountTypeHashMap.get(amount.getType());
                                    }
                                    DialogUtils.showTaxesPopup(tvItemInfo, amount.getSubTaxList(), amountTypeHashMap, header, false, "Checkout");
                                }
                            });
                        } else if (amount.getType().equalsIgnoreCase("SHIPPING")) {
                            // SHIPPING shows the strike-out amount when the charge is below it: a
                            // charge of 5.00 against 10.00 shows 10.00 struck through. Otherwise
                            // the strike row hides.
                            if (rlStrikePrice != null && tvStrikeAmount != null) {
                                if (amount.getAmount() < amount.getStrikeOutAmount()) {
                                    rlStrikePrice.setVisibility(View.VISIBLE);
                                    tvStrikeAmount.setText(String.format("%s %s",
                                            CartTextUtils.formatPrice(amount.getStrikeOutAmount()), AppComponent.get().menuRepository.getStoredString()));
                                } else {
                                    rlStrikePrice.setVisibility(View.GONE);
                                }
                            } else if (rlStrikePrice != null) {
                                rlStrikePrice.setVisibility(View.GONE);
                            }

                            AppCompatImageView ivTaxInfo = rootLayout.findViewById(R.id.ic_tax_info);
                            // The shipping info icon shows only with dynamic delivery text on;
                            // DispatchClickListener variant 2 handles it with the amount and
                            // label.
                            if (PrefManager.getInstance().isDynamicDeliveryTextEnabled()) {
                                ivTaxInfo.setVisibility(View.VISIBLE);
                                ivTaxInfo.setOnClickListener(new DispatchClickListener(this, 2, amount, tvItemInfo));
                            } else {
                                ivTaxInfo.setVisibility(View.GONE);
                            }

                        }

                        tvItemAmount.setText(String.format(Locale.ENGLISH, tvItemAmount.getContext().getString(R.string.format_product_price),
                                "", CartTextUtils.formatPrice(amount.getAmount()), AppComponent.get().menuRepository.getStoredString()));

                        // Subtract rows get a minus sign, the coupon colour and the wave image;
                        // the last such row's amount is kept in deliveryCharge.
                        if (amount.getAction().equalsIgnoreCase("subtract")) {
                            deliveryCharge = amount.getAmount();
                            ivDisWave.setVisibility(View.VISIBLE);
                            tvItemAmount.setText(String.format(Locale.ENGLISH, strings.from(App.context).getString(R.string.format_product_price),
                                    "- ", CartTextUtils.formatPrice(amount.getAmount()), AppComponent.get().menuRepository.getStoredString()));
                            tvItemAmount.setTextColor(strings.from(App.context).getColor(R.color.cart_coupon_apply));
                        }
                        // Rows are added in the order of the amounts list.
                        llAmountDetailItems.addView(rootLayout);
                    }
                }
            }
        }
    }

    /**
     * Draws the item summary and, the first time instructions are enabled, wires the instruction
     * controls.
     */
    public final void renderCartItems(List<CartUiDto> cartItems) {
        // A null list leaves everything as it was.
        if (cartItems == null) {
            return;
        }
        // The list replaces cartItems, including when it comes from the shared cart repository.
        this.cartItems = cartItems;
        // The SHOW_DELIVERY_INSTRUCTIONS preference is stored in isBackPressed. isEnabled lets the
        // wiring below run once, so the text watcher is not added again on every redraw.
        if (isBackPressed =
                presenter.repository.localSource.preferences.getBoolean("SHOW_DELIVERY_INSTRUCTIONS", false)) {
            if (isEnabled) {
                isInstructionsOpen = false;
                String language = AppComponent.get().prefManager.getLang();
                // make sure the settings singleton exists
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                language.equalsIgnoreCase("En");
                // The budget goes back to 300 and the counter reads "300/300".
                maxDelay = 300;
                etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDelay)});
                tvCounter.setText(String.format(Locale.ENGLISH, "%s/%s", maxDelay, maxDelay));
                // The container's layout params are kept for later use.
                instructionContainerLayoutParams = clInstructionContainer.getLayoutParams();
                tvAddInstructions.setOnClickListener(new ClickDispatcher3(this, 4));
                tvEditInstructions.setOnClickListener(new ClickDispatcher3(this, 4));
                etInstruction.setOnEditorActionListener(new InstructionEditorActionListener(this));
                etInstruction.setOnKeyListener(new InstructionKeyListener(this));
                etInstruction.addTextChangedListener(new CheckOutInstructionWatcher(this));
                tvInstructionsDone.setOnClickListener(new InstructionClickListener(this));
                cbSaveInstructions.setOnClickListener(new CheckOutInstructionsListener(this));
                isEnabled = false;
                // Saved instructions are loaded for the first line's cart id, which needs a
                // non-empty cart.
                presenter.loadInstructions(cartItems.get(0).getCart().getId(), true);
            }
        }
        tvAddInstructions.setVisibility(isBackPressed ? View.VISIBLE : View.GONE);
        // The summary reads like "2 Burger, 1 Fries", and the quantities are summed for the count.
        StringBuilder builderNew = new StringBuilder();
        int totalQuantity = 0;
        for (CartUiDto cart : cartItems) {
            totalQuantity += cart.getCart().getQuantity();
            builderNew.append(builderNew.length() == 0 ? "" : ", ").append(cart.getCart().getQuantity()).append(" ").append(cart.getProductDbDto().getName());

        }
        FreeItems freeItems = AppComponent.get().menuRepository.freeItems;
        // The first free item is appended with its own quantity but adds just 1 to the count, so
        // lines of 2 and 1 plus a free item give 4 items.
        if (freeItems != null && freeItems.getEnFreeItemDbDtoList() != null && freeItems.getEnFreeItemDbDtoList().size() > 0) {

            builderNew.append(builderNew.length() == 0 ? "" : ", ").append(freeItems.getEnFreeItemDbDtoList().get(0).getQty()).append(" ").append(freeItems.getEnFreeItemDbDtoList().get(0).getName());
            totalQuantity += AppComponent.get().menuRepository.freeItems != null ? 1 : 0;
        }

        AppStrings.Companion strings = AppStrings.Companion;
        // Exactly one item uses the singular string.
        if (totalQuantity == 1) {
            tvTotalItems.setText(String.format(strings.from(App.context).getString(R.string._item), String.valueOf(totalQuantity)));
        } else {
            tvTotalItems.setText(String.format(strings.from(App.context).getString(R.string._items), String.valueOf(totalQuantity)));
        }
        // The summary text is set after the count.
        tvDetail.setText(builderNew.toString());
    }

    /**
     * Shows the cart's item count, with the singular string for exactly one item.
     */
    public final void showTotalItems(int totalQuantity) {
        AppStrings.Companion strings = AppStrings.Companion;
        tvTotalItems.setText(String.format(strings.from(App.context).getString(totalQuantity == 1 ? R.string._item : R.string._items), String.valueOf(totalQuantity)));
    }

    /**
     * Set to "ENABLE" or "LATER" by selectPaymentMethod; the order request sends
     * lightningPayStatus, not this field.
     */
    public String lightningStatus = "";
    /**
     * Integer part of the earning estimate from showPotentialEarning, given to the host when an
     * order is placed.
     */
    public float potentialEarningPoints = 0.0F;
    public boolean isOrderInProgress = false;

    /**
     * Draws the chosen address or store and sets the order type strings that the rest of the
     * checkout sends.
     */
    public final void showSavedAddress(SavedAddress address) {

        // Nothing happens while detached or for a null address.
        if(getActivity() == null || getView() == null || address == null) {
            return;
        }

        // Every address starts out as an order now.
        rbNow.setChecked(true);

        this.savedAddress = address;
        // The delivery check restarts for the new address before any views change.
        subscribeDeliveryCheck();

        tvLandmark.setVisibility(View.GONE);

        // Table number cleared; only a dine-in store can set it again.
        pendingStep = 0;

        // Delivery types: 2 = delivery, 1 = pickup / carhop, 4 = dine-in, 5 = drive-thru
        if(address.getDeliveryType() == 2 && address.getAddress() != null) {

            // Delivery: the address id goes into promoCode, and mobileNumber and sessionToken both
            // become DELIVERY.
            Address address1 = address.getAddress();

            if(hasInstructions) {
                promoCode = address1.getAddressId();
            } else {
                promoCode = address1.getId();
            }


            // The free-text instruction is cleared for delivery.
            instructionText = null;

            mobileNumber = "DELIVERY";

            tvAddressType.setVisibility(View.VISIBLE);
            tvAddressLabel.setVisibility(View.INVISIBLE);
            tvAddressTag.setText(getString(R.string.we_deliver_your_order_here));

            String typeAddress = address.getAddress().getTag();
            // An unknown tag keeps the Other text and leaves the image unchanged.
            String typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.other);

            // Tags are matched in either language, without case.
            if (typeAddress.equalsIgnoreCase("المنزل") || typeAddress.equalsIgnoreCase("home")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.home);
                ivAddressImage.setImageResource(R.drawable.ic_home_checkout);
            } else if (typeAddress.equalsIgnoreCase("المكتب") || typeAddress.equalsIgnoreCase("Office")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.office);
                ivAddressImage.setImageResource(R.drawable.ic_office_checkout);
            } else if (typeAddress.equalsIgnoreCase("آخر") || typeAddress.equalsIgnoreCase("Other")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.other);
                ivAddressImage.setImageResource(R.drawable.ic_other_checkout);
            } else if (typeAddress.equalsIgnoreCase("الفندق") || typeAddress.equalsIgnoreCase("Hotel")) {
                typeString = AppStrings.INSTANCE.getString(App.b).getString(R.string.hotel);
                ivAddressImage.setImageResource(R.drawable.ic_hotel_checkout);
            }

            tvAddressType.setText(typeString);

            if(address.getAddress() != null) {
                // A blank description leaves the previous address text in place.
                if(address.getAddress().getDescription() != null && address.getAddress().getDescription().length() > 0) {
                    tvAddress.setText(address.getAddress().getDescription().trim());
                }
            }

            mobileNumber = "DELIVERY";

            sessionToken = "DELIVERY";

            // Flat number, then building name: "12, Tower A".
            tvStoreName.setText(String.format(Locale.getDefault(), "%s, %s",address.getAddress().getFlatNum(), address.getAddress().getBuildingName()));

            clDeliveryInstructions.setVisibility(View.GONE);

            // A landmark is shown with its prefix highlighted; without one the row hides.
            if(!CartTextUtils.isEmpty(address.getAddress().getDeliveryInstructions())) {
                tvLandmark.setVisibility(View.VISIBLE);
                tvLandmark.setText(AppUtils2.highlightSubstring(String.format("%s: %s", getString(R.string.nearest_landmark), address.getAddress().getDeliveryInstructions()), getString(R.string.nearest_landmark), R.color.colorLandMarkText, App.b));
            } else {
                tvLandmark.setVisibility(View.GONE);
            }

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));

            tvNow.setText(getString(R.string.deliver_now));

            ivAddressType.setImageResource(R.drawable.ic_my_order);

            // Advance state first, then the location check, with menu ids 0 for delivery.
            updateAdvanceOrderVisibility("DELIVERY");

            validateLocation(address.getAddress().getLat(), address.getAddress().getLng(), "DELIVERY", 0, 0);

        } else if (address.getDeliveryType() == 1 && address.getStore() != null) {

            // Pickup: mobileNumber becomes PICKUP and the store id goes into promoCode.
            mobileNumber = "PICKUP";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);

            tvDeliveryInstruction.setVisibility(View.GONE);

            // The CARHOP sub type shows vehicle details and instructions and sets sessionToken to
            // CARHOP; any other pickup is STORE.
            if(address.getStore().getAddressSubType() != null && address.getStore().getAddressSubType().equalsIgnoreCase("CARHOP")) {

                tvSubtypeLabel.setText(getString(R.string.serving_order_to_vehicle));
                ivSubtypeImage.setImageResource(R.drawable.ic_checkout_carhop);

                tvDeliveryInstruction.setVisibility(View.VISIBLE);
                tvDeliveryInstruction.setText(address.getStore().getDeliveryInstructions());

                clDeliveryInstructions.setVisibility(View.VISIBLE);

                tvAddressTag.setText(getString(R.string.carhop_details));
                tvNow.setText(getString(R.string.carhop_now));

                ivAddressType.setImageResource(R.drawable.group_2);

                sessionToken = "CARHOP";
            } else {

                clDeliveryInstructions.setVisibility(View.GONE);

                tvAddressTag.setText(getString(R.string.pickup_store_details));
                tvNow.setText(getString(R.string.self_pickup_now));

                ivAddressType.setImageResource(R.drawable.pickup_icon);

                sessionToken = "STORE";
            }


            // The store instruction is kept for the go green text in makePayment.
            deliveryInstructions = address.getStore().getDeliveryInstructions();

            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddressLabel.setText(getString(R.string.store_address));
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));
            // The store is kept for the advance flags that validateLocation reads.
            this.selectedStore = address.getStore();

            // Advance state and the location check use CARHOP or STORE, together with the store
            // and area ids.
            updateAdvanceOrderVisibility("CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? "CARHOP" : "STORE");

            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType()) ? "CARHOP" : "STORE", address.getStore().getStoreId(), address.getStore().getAreaId());

        } else if (address.getDeliveryType() == 4 && address.getStore() != null) {

            // Dine-in sets both order strings to DINEIN.
            mobileNumber = "DINEIN";

            sessionToken = "DINEIN";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            tvDeliveryInstruction.setVisibility(View.VISIBLE);

            clDeliveryInstructions.setVisibility(View.VISIBLE);

            tvSubtypeLabel.setText(getString(R.string.serving_order_to));
            ivSubtypeImage.setImageResource(R.drawable.ic_checkout_dine);
            tvAddressTag.setText(getString(R.string.dine_in_details));


            // With no instruction, the table number placeholder text shows.
            tvDeliveryInstruction.setText(CartTextUtils.isEmpty(address.getStore().getDeliveryInstructions()) ? getString(R.string.your_table_number) : address.getStore().getDeliveryInstructions());

            // A purely numeric instruction is taken as the table number
            if(!CartTextUtils.isEmpty(deliveryInstructions = address.getStore().getDeliveryInstructions())) {
                // "12" gives table 12; "A12" gives 0.
                pendingStep = deliveryInstructions != null && Pattern.compile("[0-9]+").matcher(deliveryInstructions).matches() ? Integer.parseInt(deliveryInstructions) : 0;
            }


            tvAddressLabel.setText(getString(R.string.store_address));
            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_dinein));

            tvNow.setText(getString(R.string.dine_now));
            ivAddressType.setImageResource(R.drawable.dine_in_icon);

            selectedStore = address.getStore();

            updateAdvanceOrderVisibility("DINEIN");

            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "DINEIN", address.getStore().getStoreId(), address.getStore().getAreaId());

        } else if (address.getDeliveryType() == 5 && address.getStore() != null) {

            // Drive-thru sets both order strings to DRIVETHRU and hides the instructions.
            mobileNumber = "DRIVETHRU";

            sessionToken = "DRIVETHRU";

            promoCode = address.getStore().getId();

            tvStoreName.setVisibility(View.VISIBLE);
            tvAddressType.setVisibility(View.GONE);
            tvAddressLabel.setVisibility(View.VISIBLE);
            tvDeliveryInstruction.setVisibility(View.GONE);

            clDeliveryInstructions.setVisibility(View.GONE);

            tvAddressTag.setText(getString(R.string.drive_thru_store_details));


            deliveryInstructions = address.getStore().getDeliveryInstructions();

            tvStoreName.setText(address.getStore().getLocalizedName());
            tvAddressLabel.setText(getString(R.string.your_pickup_drivethru_store));
            tvAddress.setText(address.getStore().getLocalizedAddress());

            cbContactlessDelivery.setText(getString(R.string.txt_100_contactless_delivery));

            tvNow.setText(getString(R.string.drive_thru_now));
            ivAddressType.setImageResource(R.drawable.drive_thru);

            selectedStore = address.getStore();

            updateAdvanceOrderVisibility("DRIVETHRU");

            validateLocation(address.getStore().getLocation().getLatitude(), address.getStore().getLocation().getLongitude(), "DRIVETHRU", address.getStore().getStoreId(), address.getStore().getAreaId());

        }

        // Advance order labels for the selected order type, in the app's language
        AdvanceOrderLabelData labelData = null;
        // Stored label texts for now and future, per order type and language.
        PrefManager prefManager = presenter.checkOutManager.localDataSource.prefManager;
        AdvanceOrderLabelResponse labelResponse = prefManager.getAdvanceOrderLabelResponse();

        if (labelResponse != null) {
            // The group is chosen by mobileNumber; for PICKUP, sessionToken picks STORE or CARHOP.
            switch (mobileNumber) {
                case "PICKUP":
                    if (sessionToken != null && sessionToken.equalsIgnoreCase("STORE") && labelResponse.getStore() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getStore().getArData() : labelResponse.getStore().getEnData();
                    } else if (sessionToken != null && sessionToken.equalsIgnoreCase("CARHOP") && labelResponse.getCarhop() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getCarhop().getArData() : labelResponse.getCarhop().getEnData();
                    }
                    break;
                case "DRIVETHRU":
                    if (labelResponse.getDriveThru() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDriveThru().getArData() : labelResponse.getDriveThru().getEnData();
                    }
                    break;
                case "DELIVERY":
                    if (labelResponse.getDelivery() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDelivery().getArData() : labelResponse.getDelivery().getEnData();
                    }
                    break;
                case "DINEIN":
                    if (labelResponse.getDineIn() != null) {
                        labelData = PrefManager.isArabic() ? labelResponse.getDineIn().getArData() : labelResponse.getDineIn().getEnData();
                    }
                    break;
                default:
                    break;
            }
        }

        // Labels are replaced only when a group and language entry exist; otherwise the texts set
        // above stay.
        if (labelData != null) {
            tvNow.setText(labelData.getIMMEDIATE());
            tvFuture.setText(labelData.getFUTURE());
        }

    }

    /**
     * Shows the loyalty points this order may earn, or hides the row.
     */
    public final void showPotentialEarning(LoyaltyPotentialEarningResponse potentialEarningResponse) {

        // Hidden for a null answer, a non-loyalty user, the loyalty flag off or estimates turned
        // off.
        if (potentialEarningResponse == null || !loyaltyViewModel.isLoyaltyUser()
                || PrefManager.getInstance().preferences.getInt("IS_PELROLIA_ENABLED", 0) != 1
                || !potentialEarningResponse.getShowEstimates()) {

            tvLoyaltyEarningNotApplicable.setVisibility(View.GONE);

            llPotentialEarning.setVisibility(View.GONE);

            return;
        }



        // A store that earns shows "<prefix> 120 <points> <suffix>" built from the integer part,
        // so 120.7 gives 120; any other store shows the not-applicable label.
        if (potentialEarningResponse.isStoreEnabled()) {

            isCheckoutReady = true;

            llPotentialEarning.setVisibility(View.VISIBLE);

            tvLoyaltyEarningNotApplicable.setVisibility(View.GONE);

            StringBuilder sbPotentialEarning = new StringBuilder();

            sbPotentialEarning.append(getString(R.string.loyalty_you_will_earn_upto));
            sbPotentialEarning.append(" ");
            sbPotentialEarning.append(String.valueOf(potentialEarningResponse.getEarnEstimates().intValue()));
            sbPotentialEarning.append(" ");
            sbPotentialEarning.append(getString(R.string.loyalty_cart_kfc_points));
            sbPotentialEarning.append(" ");
            sbPotentialEarning.append(getString(R.string.kfclub_points_for_this_order));

            // Kept for handleOrderPlaced.
            potentialEarningPoints = potentialEarningResponse.getEarnEstimates().intValue();

            tvPotentialEarning.setText(sbPotentialEarning);

            // The same text is reported to the loyalty view model.
            loyaltyViewModel.firePotentialEarning(sbPotentialEarning.toString());

        } else {

            isCheckoutReady = false;

            llPotentialEarning.setVisibility(View.GONE);

            tvLoyaltyEarningNotApplicable.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Restarts the background delivery check for the saved address and the current now or future
     * choice.
     */
    public final void subscribeDeliveryCheck() {

        // Needs an attached fragment with bound views.
        if(getActivity() == null || getView() == null || !isAdded() || llOrderWillBeReady == null) {
            return;
        }

        if(savedAddress != null) {

            CheckOutViewModel presenter = this.presenter;

            SavedAddress savedAddress = this.savedAddress;

            // The future flag is read from the button at the moment the check starts.
            boolean isFutureOrder = rbFuture.isChecked();

            LiveData liveData = presenter.resultLiveData;

            CheckOutManager checkOutManager = presenter.checkOutManager;

            // Cancel a delivery check that is still running
            Disposable previousCheck = checkOutManager.deliveryCheckDisposable;
            // A running check is disposed so only the latest choice writes its result.
            if (previousCheck != null && !previousCheck.isDisposed()) {
                checkOutManager.deliveryCheckDisposable.dispose();
            }

            // DeliveryCheckAction writes into the view model's result LiveData.
            DeliveryCheckAction deliveryCheckAction = new DeliveryCheckAction(isFutureOrder, checkOutManager, savedAddress, liveData);

            // Runs on the background scheduler and completes on the main thread.
            Completable completable = new CompletableFromAction(deliveryCheckAction).subscribeOn(RxSchedulers.background).observeOn(AndroidSchedulers.mainThread());

            SuccessConsumer onComplete = new SuccessConsumer(22);
            ErrorConsumer onError = new ErrorConsumer(20);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            completable.subscribe(observer);

            // The observer is kept both as the current check and in the manager's disposables for
            // cleanup.
            checkOutManager.deliveryCheckDisposable = observer;
            checkOutManager.disposables.add(observer);

            // Earlier observers are removed so exactly one CheckOutEventObserver handles the
            // results.
            liveData.removeObservers(getViewLifecycleOwner());
            liveData.observe(getViewLifecycleOwner(), new CheckOutEventObserver(this, 0));

        }

    }
    /**
     * Picks the lightning choice for a payment, possibly asking first, then shows the method and
     * pays.
     */
    public final void selectPaymentMethod(String totalAmount, MethodsData methodsData, boolean lightning, SavedCard savedCard){
        // With lightning off or the option blocked, the else branch sets LATER, clears the note
        // and pays through startGooglePay.
        if (presenter.isLightningEnabled() && !paymentOption.isLightningBlocked()) {
            LightningPopup popUp = presenter.getPopUp(PopUpType.CONCERN_POP_UP);
            // When the concern popup is required, CheckOutCountryCallback finishes the choice with
            // the same method, card and flag.
            boolean isLightningRequired = presenter.isConcernPopupRequired();
            if (isLightningRequired){
                DialogUtils.showLightningPayDialog(getActivity(), popUp, totalAmount, new CheckOutCountryCallback(methodsData, savedCard, this, lightning), "Checkout");
            } else {
                // Without a popup, a card is marked unblocked, the flag is copied into the card
                // list, and the method is shown and paid with.
                if (savedCard != null) {
                    lightningStatus = "ENABLE";
                    savedCard.setIsLightningBlocked(0);
                    syncCardLightningState();
                    deliveryNote = "";
                    isCardRequired = false;
                    showSelectedPaymentMethod(methodsData, savedCard, lightning);
                    refreshPaymentMethods();
                } else {
                    // With no card, ENABLE is kept and payment goes straight to startGooglePay.
                    lightningStatus = "ENABLE";
                    deliveryNote = "";
                    startGooglePay(null);
                }
            }
        } else {
            lightningStatus = "LATER";
            deliveryNote = "";
            startGooglePay(null);
        }

    }

    public BottomSheetDialog bottomSheet2;
    public String timeLabel = "";

    /**
     * Marks the payment as needing the lightning dialog and runs the countdown sheet when
     * LIGHTNING_PAY_TIMER is positive.
     */
    public final void startLightningPayTimer() {
        isCardRequired = true;
        // A timer of zero, or none stored, pays at once in the else branch.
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
                    // When the countdown ends, the card's subscription identifier, or empty,
                    // becomes the note and the payment starts; selectedCard must still be set
                    // then.
                    deliveryNote = selectedCard.getSubscription() != null ? selectedCard.getSubscription().getIdentifier() : "";
                    refreshPaymentMethods();
                }
            };
            // Seconds to milliseconds: 5 gives 5000, the label starts at "5" and the progress
            // maximum is 5.
            int duration = timer * 1000;
            String url = PrefManager.getInstance().getHomeImageUrl();
            BottomSheetDialog bottomSheet = new BottomSheetDialog(context, R.style.BottomSheetDialog);
            bottomSheet.setContentView(R.layout.layout_lightning_pay_timer);
            CircularProgressBar progressBar = bottomSheet.findViewById(R.id.progressBar);
            AppCompatTextView tvTimer = bottomSheet.findViewById(R.id.tv_timer);
            TextView tvAmount = bottomSheet.findViewById(R.id.tv_cod_label);
            TextView tvHeader = bottomSheet.findViewById(R.id.tv_header);
            AppCompatButton tvCancelOrder = bottomSheet.findViewById(R.id.btn_cancel_order);
            tvCancelOrder.setText(((Action) popup.getAction().get(0)).getTitle());
            tvAmount.setText(popup.getDescription());
            TextView tvCodAmount = bottomSheet.findViewById(R.id.tv_final_price);
            AppCompatImageView imageView = bottomSheet.findViewById(R.id.iv_timer_with_hand);
            AppCompatImageView ivLightning = bottomSheet.findViewById(R.id.iv_lightning);
            tvCodAmount.setText((totalPrice));
            tvHeader.setText(popup.getHeading());
            Glide.with(context.getApplicationContext())
                    .load(url.concat(popup.getDescriptionImage()))
                    .into(imageView);
            Glide.with(context.getApplicationContext())
                    .load(url.concat(popup.getHeadingImage()))
                    .into(ivLightning);
            tvTimer.setText(String.valueOf(duration / 1000));
            progressBar.setProgressMax(timer);
            progressBar.setProgress(timer);
            // OtpCountdownTimer drives the label and the progress and then calls the callback.
            new OtpCountdownTimer(duration, tvTimer, duration, progressBar, bottomSheet, callback).start();
            // Cancel is handled by ClickDispatcher variant 8 with this sheet.
            tvCancelOrder.setOnClickListener(new ClickDispatcher(bottomSheet, 8));
            bottomSheet.show();
        } else {
            deliveryNote = selectedCard.getSubscription() != null ? selectedCard.getSubscription().getIdentifier() : "";
            refreshPaymentMethods();
        }
    }

    /**
     * Draws the default payment method, or the prompt when none fits.
     */
    public final void renderPaymentMethods() {
        if (paymentMethods == null) return;
        ResourceHelper.Companion resources = ResourceHelper.Companion;
        // The payment buttons get their active colours and are enabled.
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvMakePayment);
        tvMakePayment.setBackgroundColor(resources.getInstance(App.context).getColor(R.color.colorPrimary));
        tvMakePayment.setEnabled(true);
        clMakePayment.setEnabled(true);
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvPaidAmount);
        ColorUtil.setTextColor(resources, App.context, R.color.colorTotal, tvTotal);
        ColorUtil.setTextColor(resources, App.context, R.color.white, tvMakePaymentFast);
        clMakePaymentFast.setBackgroundColor(resources.getInstance(App.context).getColor(R.color.colorPrimary));

        // With hasInstructions, an open dialog stays only while a pay-on-delivery id is offered:
        // the limit id, the cash id or cardondelivery, default 8.
        if (hasInstructions) {
            List<MethodsData> methods = paymentMethods;
            boolean isCod = false;
            for (int i = 0; i < methods.size(); i++) {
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
        // The default is the first pay-on-delivery id when hasInstructions is true, otherwise the
        // first method with default flag 1.
        for (int i = 0; i < methods.size(); i++) {
            if (hasInstructions ? (methods.get(i).getId() == (PrefManager.getInstance().getPayOnDeliveryLimit()))
                    || (methods.get(i).getId() == (PrefManager.getInstance().getCashOnDelivery()))
                    || (methods.get(i).getId() == (PrefManager.getInstance().prefs.getInt("cardondelivery", 8))) : methods.get(i).getDefaultValue() == 1) {
                posDefault = i;
                defaultPaymentMethodObj = methods.get(posDefault);
                break;
            }
        }
        SavedCard defaultSavedCard = null;

        if (defaultPaymentMethodObj != null) {
            Deal deal = presenter.repository.localDataSource.prefManager.getDeal();
            // Bin promotion deal: an active default that is not the deal's method resets the
            // display; otherwise a logged-in returning payer gets a card of the deal's type.
            if (deal != null && deal.getCouponType() != null && deal.getCouponType().equalsIgnoreCase("binPromotion")) {
                if (defaultPaymentMethodObj.getActive() == 1 && defaultPaymentMethodObj.getId().intValue() != deal.getPaymentMethod()) {
                    resetPaymentSection();
                } else {
                    if (defaultPaymentMethodObj.getActive() == 1
                            && PrefManager.getInstance().getGuestStatus() == 0
                            && PrefManager.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                        SavedCard savedCard = null;
                        PaymentOption payment = paymentOption;
                        if (payment.getUserCards() != null && payment.getUserCards().size() > 0 && payment.isShowSavedCards()) {
                            PaymentOption payment1 = paymentOption;
                            String cardType = deal.getCardType();
                            // SavedCardFilter with true is tried first, then with false; the first
                            // card found is shown.
                            List<SavedCard> result = payment1.getUserCards().stream().filter(new SavedCardFilter(cardType, true)).collect(Collectors.toList());
                            if (result != null && result.size() > 0) {
                                savedCard = result.get(0);
                            } else {
                                result = payment1.getUserCards().stream().filter((new SavedCardFilter(cardType, false))).collect(Collectors.toList());
                                if (result != null && result.size() > 0) {
                                    savedCard = result.get(0);
                                }
                            }
                        }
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
                // No bin deal: an active default for a logged-in returning payer is shown with the
                // first saved card when cards are shown, else with no card.
                if (defaultPaymentMethodObj.getActive() == 1 &&
                        PrefManager.getInstance().getGuestStatus() == 0
                        && PrefManager.getInstance().prefs.getBoolean("IS_ONE_TIME_PAYMENT_DONE", false)) {
                    showSelectedPaymentMethod(defaultPaymentMethodObj, (paymentOption.getUserCards() != null
                            && paymentOption.getUserCards().size() > 0 && paymentOption.isShowSavedCards()) ? (SavedCard) paymentOption.getUserCards().get(0) : defaultSavedCard, true);
                } else {
                    resetPaymentSection();
                }
            }
        } else {
            // No default method leaves the prompt text.
            tvMakePayment.setText(getString(R.string.select_payment_mode));
        }
    }

    /**
     * Shows the chosen method and card and stores them as the selection the order uses.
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
            // Token and bin label are cleared first; only the card branch sets them again.
            this.selectedToken = null;
            tvBinDiscount.setVisibility(View.GONE);
            if (method.getId() == PrefManager.getInstance().getCardPaymentId() && selectedCard != null) {
                Deal deal = presenter.repository.localDataSource.prefManager.getDeal();
                // The bin label shows when the deal's card type equals the card brand, without
                // case.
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
                layoutParams.height = AppUtils2.dpToPx(170, App.context);
                tvSaveCard.setVisibility(View.VISIBLE);
                rlOtherPayment.setVisibility(View.VISIBLE);
                rbCard.setVisibility(View.GONE);
                lottieCardCheck.setVisibility(View.GONE);
                tvCardBankName.setText(selectedCard.getIssuerName());
                if (!CartTextUtils.isEmpty(selectedCard.getCardNo())) {
                    // Last four digits: "4111111111111111" shows "1111".
                    tvCardNumber.setText((selectedCard.getCardNo().substring(selectedCard.getCardNo().length() - 4)));
                }
                tvPaySelectedSmall.setVisibility(View.GONE);
                String typeTextForIssuer = selectedCard.getType().toLowerCase();
                ResourceHelper.Companion resources = ResourceHelper.Companion;
                if (!CartTextUtils.isEmpty(typeTextForIssuer)) {
                    // The card type is capitalised: "debit" gives "Debit Card".
                    typeTextForIssuer = typeTextForIssuer.substring(0, 1).toUpperCase() + typeTextForIssuer.substring(1);
                    tvCardBankName.setText(String.format("%s %s", typeTextForIssuer, resources.getInstance(App.context).getString(R.string.card)));
                }
                if (!CartTextUtils.isEmpty(selectedCard.getBrand())) {
                    ivCardLogo.setVisibility(View.VISIBLE);
                    GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
                    // Brand images carry a "_new" suffix: brand "Alpha" loads
                    // py_card_fg_alpha_new.png and py_card_bg_alpha_new.png, without cache.
                    imageOptions.imageUrl = PrefManager.getInstance().getHomeImageUrl()
                            + String.format("py_card_fg_%s.png", selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions.fileName = String.format("py_card_fg_%s.png", selectedCard.getBrand().toLowerCase() + "_new");
                    imageOptions.placeholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
                    imageOptions.errorPlaceholder = resources.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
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
                    // The background image gets rounded corners of 45.
                    imageOptions2.transformation = new RoundedCorners(45);
                    imageOptions2.into(ivCard);
                } else {
                    ivCardLogo.setVisibility(View.GONE);
                    ivCard.setVisibility(View.GONE);

                }
                // A subscription makes its identifier the delivery note.
                if (selectedCard.getSubscription() != null) {
                    deliveryNote = selectedCard.getSubscription().getIdentifier();
                }
                tvSamsung.setText(("XX " + selectedCard.getCardNo().substring(selectedCard.getCardNo().length() - 4)));
                if (presenter.isLightningPayAvailable() && !paymentOption.isLightningBlocked()) {
                    // The switch listener is detached while the switch is set, so drawing does not
                    // count as a user change.
                    setSwitchListenerEnabled(false);
                    // Checked when next-pay is 1, or next-pay is 0 and the card is not blocked;
                    // unchecked otherwise.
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
                    // The terms icon sends the FAQ id through onErrorMessage and logs the click.
                    ivCardTerms.setOnClickListener(view -> {
                        listener2.onErrorMessage(presenter.repository.localDataSource.prefManager.prefs.getString("LIGHTNING_PAY_FAQ_ID", "4"));
                        AnalyticsTracker.trackEvent("SelectedCard", "T&C", "Checkout");
                    });
                } else {
                    llLightningPayOption.setVisibility(View.GONE);
                    switchView.setVisibility(View.GONE);
                    tvCardPayTerms.setVisibility(View.GONE);
                    ivCardTerms.setVisibility(View.GONE);

                }
            } else {
                // Other methods hide the card views and show the method label.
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
                        // Each default mode, or the only mode, overwrites selectedMethodId, so the
                        // last default wins: with modes a, b and c where b and c are marked, c's
                        // id is sent. deliveryType becomes "Method - Mode".
                        for (PaymentModes pm : method.getPaymentModes()) {
                            if ((pm.getDefaultPayment() == 1 || method.getPaymentModes().size() == 1)) {
                                selectedMethodId = pm.getId();
                                deliveryType = String.format("%s - %s", TextFormatUtils.formatName(method.getName()), TextFormatUtils.formatName(pm.getName()));
                                tvSamsung.setText(TextFormatUtils.formatLabel(method.getName()));
                                tvPaySelectedSmall.setVisibility(View.VISIBLE);
                                tvPayModeSelected.setVisibility(View.VISIBLE);
                                tvPayModeSelected.setText(TextFormatUtils.formatLabel(pm.getName()));
                                tvPaySelectedSmall.setText(TextFormatUtils.formatLabel(pm.getName()));
                                tvPaymentName.setText(TextFormatUtils.formatName(method.getName()));
                                loadPaymentIcon(ivPayment, method.getName().toLowerCase());
                                loadPaymentIcon(ivLogo, method.getName().toLowerCase());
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
                        loadPaymentIcon(ivPayment, method.getName().toLowerCase());
                    }
                }
            }
            if (!CartTextUtils.isEmpty(method.getName())) {
                loadPaymentIcon(ivLogo, method.getName().toLowerCase());
            }
            // The paid amount copies the total label.
            tvPaidAmount.setText(tvTotalAmount.getText().toString().trim());
        }
    }

    /**
     * onActivityResult handles only this request code.
     */
    private final static int LOAD_PAYMENT_DATA_REQUEST_CODE = 1;
    public CheckOutStateObserver stateObserver;
    /**
     * Payment sheet; showPaymentSheet returns while it is showing.
     */
    public BottomSheetDialog bottomSheet;
    public String lastStatusText = "";
    /**
     * Holds the TOTAL amount set by renderBillingDetails.
     */
    public float instructionTextSize;
    public boolean isDefaultAddressFlag = true;

    /**
     * Builds and shows the payment sheet with saved cards and methods; for a future order only the
     * methods allowed for advance orders are listed.
     */
    public final void showPaymentSheet() {

        // Nothing opens without options, while the sheet is showing, or before the views are
        // bound.
        if (paymentOption == null) {
            return;
        }

        if (bottomSheet != null && bottomSheet.isShowing()) {
            return;
        }

        if(rbFuture == null) {
            return;
        }
        lastStatusText = "";

        FragmentActivity context = getActivity();

        int displayWidth=((BaseActivity) getActivity()).displayMetrics.widthPixels;

        PaymentOption paymentOptionFiltered = paymentOption;
        if(!rbFuture.isChecked()) {
            // Order now: a default forced by an earlier future sheet is undone, so selectedIndex 2
            // sets method 2's default flag back to 0.
            if (selectedIndex != -1) {
                PaymentOption paymentOptionTemp = paymentOption;
                if(paymentOptionTemp!=null && paymentOptionTemp.getAvailableMethods()!=null) {
                    for (int i = 0; i < paymentOptionTemp.getAvailableMethods().size(); i++) {
                        if (selectedIndex == paymentOptionTemp.getAvailableMethods().get(i).getId()) {
                            paymentOptionTemp.getAvailableMethods().get(i).setDefaultValue(0);
                        }
                    }
                }
                paymentOptionFiltered = paymentOptionTemp;
                selectedIndex = -1;
            }
        } else {
            // advance orders only offer the payment methods allowed for them
            if (advanceOrderStatus != null && paymentOption!=null && paymentOption.getAvailableMethods()!=null && paymentOption.getAvailableMethods().size()>0) {
                // Future: methods are taken in the order of the allowed ids. The pay-on-delivery
                // limit method is cloned with its modes cut down to allowed ids, and it is dropped
                // when none remain.
                selectedIndex= -1;
                PaymentOption paymentOptionTemp = new PaymentOption();
                ArrayList<MethodsData> methodsListTemp = new ArrayList<>();
                for (Integer advancePaymentMethodId : advanceOrderStatus.getPaymentMethods()) {
                    for (MethodsData methodsData : paymentOption.getAvailableMethods()) {
                        if (advancePaymentMethodId != null && methodsData.getId() != null && advancePaymentMethodId.equals(methodsData.getId())) {

                            if ((Integer) advancePaymentMethodId == presenter.dataRepository.localDataSource.prefManager.getPayOnDeliveryLimit()) {
                                MethodsData methodsDataTemp = null;
                                try {
                                    // A failed clone leaves that method out.
                                    methodsDataTemp = (MethodsData) methodsData.clone();
                                } catch (CloneNotSupportedException ignored) {}
                                if (methodsData.getPaymentModes() != null) {
                                    ArrayList<PaymentModes> paymentModes = new ArrayList<>(methodsData.getPaymentModes());
                                    for (PaymentModes methodsData1 : methodsData.getPaymentModes()) {
                                        if (methodsData1 != null && !advanceOrderStatus.getPaymentMethods().contains(methodsData1.getId())) {
                                            paymentModes.remove(methodsData1);
                                        }
                                    }
                                    if (methodsDataTemp != null && methodsDataTemp.getPaymentModes() != null) {
                                        methodsDataTemp.setPaymentModes(paymentModes);
                                        if (methodsDataTemp.getPaymentModes().size() > 0) {
                                            methodsListTemp.add(methodsDataTemp);
                                        }
                                    }
                                }
                            } else {
                                methodsListTemp.add(methodsData);
                            }
                        }
                    }
                }

                // A single remaining method becomes the default; if it was not the default before,
                // its id is kept in selectedIndex for the undo. Allowed [2, 9] with methods 2 and
                // 5 leaves only method 2.
                if (methodsListTemp.size() == 1) {
                    if (methodsListTemp.get(0).getDefaultValue() == 0) {
                        selectedIndex = methodsListTemp.get(0).getId();
                    }
                    methodsListTemp.get(0).setDefaultValue(1);
                }

                paymentOptionTemp.setAvailableMethods(methodsListTemp);
                paymentOptionTemp.setShowSavedCards(paymentOption.isShowSavedCards());
                // Cards are included only when the card method is allowed.
                if (advanceOrderStatus.getPaymentMethods().contains(presenter.dataRepository.localDataSource.prefManager.getCardPaymentId())) {
                    paymentOptionTemp.setUserCards(paymentOption.getUserCards());
                }
                paymentOptionFiltered = paymentOptionTemp;
            }
        }

        PaymentOption paymentOption = paymentOptionFiltered;
        // phone verification status of the first profile for the current country
        boolean prefsPhoneVerifiedStatus = false;
        // Phone verified status of the first profile for the current country; false when none
        // matches.
        List<MultiProfileData> multiProfilesList = presenter.dataRepository.localDataSource.prefManager.getMultiProfileData();
        if(multiProfilesList != null) {
            for (MultiProfileData profileData:multiProfilesList) {
                if(profileData.getCountryName().equalsIgnoreCase(PrefManager.getCountrySlug())){
                    prefsPhoneVerifiedStatus = profileData.getIsPhoneVerified()==1;
                    break;
                }
            }
        }
        PrefManager prefManager = presenter.dataRepository.localDataSource.prefManager;
        String defaultVerifyNumber = AppStrings.instance.forContext(App.appContext).getString(R.string.verify_number_to_enable);
        String labelVerifyNumber = prefManager.preferences.getString("CHECKOUT_VERIFY_NUM_MSG", defaultVerifyNumber);
        // The lightning method is allowed only when enabled and the option is not blocked.
        boolean isLightningMethodAllow = presenter.isLightningEnabled() && !this.paymentOption.isLightningBlocked();
        SavedCard selectedCard = this.selectedCard;
        Deal ddd = presenter.dataRepository.localDataSource.prefManager.getDeal();
        // Amount handed to the sheet's listeners: a discount of 5 and a total of 45 give 50.
        float amountAdjust=deliveryCharge+instructionTextSize;
        int defaultPaymentMethodId = selectedMethodId;
        int cardPayId = presenter.dataRepository.localDataSource.prefManager.getCardPaymentId();
        PaymentSelectionCallback paymentCallback = new PaymentSelectionCallback(this);

        // One-element holders shared with the listeners, so all of them see the current pick.
        MethodsData[] selectedMethod = new MethodsData[1];
        SavedCard[] selectedCardObject = new SavedCard[1];


        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.layout_bottomsheet_payment);
        final AppCompatCheckBox savePaymentCheckBox = dialog.findViewById(R.id.cb_save_payment);

        final AppCompatButton verifyNumber = dialog.findViewById(R.id.btn_verify_number);
        AppCompatImageView cross = dialog.findViewById(R.id.iv_cross);
        View sheetContainer = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        sheetContainer.setBackgroundResource(android.R.color.transparent);
        cross.setOnClickListener(new HideSheetClickListener(dialog));
        AppCompatButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
        AppCompatButton btnProceed = dialog.findViewById(R.id.btn_payment);
        btnProceed.setOnClickListener(new PaymentMethodClickListener(selectedMethod, selectedCardObject, paymentCallback, savePaymentCheckBox, dialog));
        verifyNumber.setOnClickListener(new ActionClickListener(8, paymentCallback, dialog));
        NestedScrollView nestedScrollView = dialog.findViewById(R.id.payment_option_ns);
        AppCompatTextView saveCardsTitle = dialog.findViewById(R.id.tv_save_card_title);
        RecyclerView rvSavedCards = dialog.findViewById(R.id.rv_save_cards);
        RecyclerView rvPayments = dialog.findViewById(R.id.rv_payments);
        View card_payment_divider = dialog.findViewById(R.id.save_cart_divider);
        AppCompatTextView otherPayment = dialog.findViewById(R.id.tv_other_payment);
        AppCompatTextView saveCardTitle = dialog.findViewById(R.id.tv_congrats_title);
        ConstraintSet constraintSet = new ConstraintSet();
        LinearLayout message = dialog.findViewById(R.id.ll_save_card_error);
        ConstraintLayout parentLayout = dialog.findViewById(R.id.bottom_sheet);
        AppCompatTextView tv_verify_label = dialog.findViewById(R.id.tv_verify_label);
        tv_verify_label.setText(labelVerifyNumber);
        boolean isLinearLayoutVisibility = false;
        // No cards hides the saved card section; otherwise the title counts the cards.
        if (paymentOption.getUserCards() == null || paymentOption.getUserCards().size() <= 0) {
            isLinearLayoutVisibility = true;
        } else {
            if(paymentOption.getUserCards().size() == 1)
                saveCardsTitle.setText(String.format("%d %s", paymentOption.getUserCards().size(), context.getString(R.string.save_card)));
            else
                saveCardsTitle.setText(String.format("%d %s", paymentOption.getUserCards().size(), context.getString(R.string.save_cards)));
        }
        // Guests get no option to save the payment.
        if (PrefManager.getInstance().getGuestStatus() == 1) {

            savePaymentCheckBox.setVisibility(View.GONE);
        }
        SaveCardsAdapter saveCardsAdapter[] = new SaveCardsAdapter[1];
        Deal deal = ddd;
        PaymentOptionAdapter paymentOptionAdapter[] = new PaymentOptionAdapter[1];
        if (isLinearLayoutVisibility) {
            saveCardsTitle.setVisibility(View.GONE);
            rvSavedCards.setVisibility(View.GONE);
            card_payment_divider.setVisibility(View.GONE);
            otherPayment.setVisibility(View.GONE);
        } else {

            // With cards hidden, a message shows and the other payments move under it.
            if (paymentOption.isShowSavedCards()) {
                saveCardsTitle.setVisibility(View.VISIBLE);
                rvSavedCards.setVisibility(View.VISIBLE);
                card_payment_divider.setVisibility(View.VISIBLE);

                message.setVisibility(View.GONE);

                constraintSet.clone(parentLayout);
                constraintSet.connect(otherPayment.getId(), ConstraintSet.TOP, R.id.save_cart_divider, ConstraintSet.BOTTOM, AppUtils2.dpToPx(22,
                        App.appContext));
                constraintSet.applyTo(parentLayout);
            } else {
                saveCardsTitle.setVisibility(View.GONE);
                rvSavedCards.setVisibility(View.GONE);
                card_payment_divider.setVisibility(View.GONE);
                otherPayment.setVisibility(View.VISIBLE);
                message.setVisibility(View.VISIBLE);

                constraintSet.clone(parentLayout);
                constraintSet.connect(otherPayment.getId(), ConstraintSet.TOP, R.id.ll_save_card_error, ConstraintSet.BOTTOM, AppUtils2.dpToPx
                                (22,
                        App.appContext));
                constraintSet.applyTo(parentLayout);
            }

            final List<SavedCard> cards = paymentOption.getUserCards();

            // The current card is made the default when the current method is the card method.
            if (selectedCard != null && defaultPaymentMethodId == cardPayId) {
                for (int i = 0; i < cards.size(); i++) {
                    if (cards.get(i).getToken().equals(selectedCard.getToken())) {
                        cards.get(i).setDefaultValue(1);
                    }
                }
            }

            if (deal != null && !(cards == null || cards.isEmpty())) {
                // Bin promotion: the selection is kept when the first default card has the deal's
                // brand. Otherwise the first card of that brand becomes default and every other
                // card is cleared: with "Alpha" as default and a deal for "beta", Alpha becomes 0
                // and Beta 1.
                if (deal.getCardType() != null && (deal.getCouponType() != null && deal.getCouponType().equalsIgnoreCase("binPromotion"))) {
                    boolean defaultBinSet = false;
                    boolean clearSelection = false;

                    // keep the selection when the first bin promotion card already has the deal's brand
                    List<SavedCard> binCards = cards.stream().filter(card -> card.getDefaultValue() == 1).collect(Collectors.toList());

                    if(binCards!=null && deal.getCardType() !=null && binCards.size()>0 && binCards.get(0).getBrand()!=null && binCards.get(0).getBrand().equalsIgnoreCase(deal.getCardType()))
                        defaultBinSet = true;
                    else
                        clearSelection = true;

                    if (clearSelection) {
                        // make the first card of the deal's brand the default and clear the others
                        for (int i = 0; i < cards.size(); i++) {
                            if (!defaultBinSet && cards.get(i).getBrand() != null && cards.get(i).getBrand().equalsIgnoreCase(deal.getCardType())) {
                                cards.get(i).setDefaultValue(1);
                                defaultBinSet = true;
                            } else cards.get(i).setDefaultValue(0);
                        }

                    }
                }
            }
            // The adapter holder is filled so the listeners can reach the adapter.
            saveCardsAdapter[0] = new SaveCardsAdapter(cards, isLightningMethodAllow, deal, new SavedCardSelectionListener(selectedCardObject, paymentOption, selectedMethod, btnProceed, paymentOptionAdapter, dialog, paymentCallback, savePaymentCheckBox, context, amountAdjust, saveCardsAdapter));


        }

        rvSavedCards.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvSavedCards.setAdapter(saveCardsAdapter[0]);
        // Cards snap one page at a time.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvSavedCards);
        rvPayments.setLayoutManager(new LinearLayoutManager(context));
        if (paymentOption.getAvailableMethods() != null) {
            rvPayments.setVisibility(View.VISIBLE);
            PaymentOptionAdapter paymentAdapter = new PaymentOptionAdapter(paymentOption.getAvailableMethods(), prefsPhoneVerifiedStatus, ddd, new PaymentOptionSelectionListener(btnProceed, selectedMethod, selectedCardObject, saveCardsAdapter, paymentCallback, dialog, context, amountAdjust, paymentOptionAdapter));
            paymentOptionAdapter[0] = paymentAdapter;
            rvPayments.setAdapter(paymentAdapter);
            // Runs after layout with the adapter holder and the scroll view.
            rvPayments.post(new BackgroundTask2(paymentOptionAdapter, 0, rvPayments, nestedScrollView));
        } else rvPayments.setVisibility(View.GONE);
        dialog.show();
        // The sheet opens fully expanded.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet = dialog;
    }

    /**
     * Shows the review cart dialog at most once per fragment, and not while the price change sheet
     * is showing.
     */
    public final void showCartValidationDialog() {
        if (loadingDialog == null && (bottomSheetDialog == null || !bottomSheetDialog.isShowing())) {
            FragmentActivity context = getActivity();

            String title = getString(R.string.oops);
            String dialogText = getString(R.string.review_cart_description);
            String buttonText = getString(R.string.review_cart);

            DismissDialogCallback positiveListener = new DismissDialogCallback(this);
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_view_cart_validation_checkout);
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyAlertDialogTheme;

            TextView dialogTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_header);
            TextView dialogInfoTextView = (AppCompatTextView) dialog.findViewById(R.id.tv_dialog_msg);
            AppCompatTextView positiveButton = (AppCompatTextView) dialog.findViewById(R.id.btn_positive);

            dialogTitle.setText(title);
            dialogInfoTextView.setText(dialogText);
            positiveButton.setText(buttonText);

            positiveButton.setOnClickListener(new ReviewCartClickListener(positiveListener, dialog));
            // Not cancelable, so only the review button closes it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
            loadingDialog = dialog;
        }

    }

    /**
     * Shows an indefinite snackbar with a custom message, cancel and retry.
     */
    public final void showSnackbar(String message) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Replaces the stored snackbar.
        snackbar = Snackbar.make(clCheckoutContainer, message, Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackBarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackBarLayout.setPadding(0, 0, 0, 0);
        TextView text = ((TextView) snackBarLayout.findViewById(R.id.snackbar_text));
        // The default text is hidden; the custom view carries the message.
        text.setVisibility(View.INVISIBLE);
        LayoutInflater snackbarInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = getLayoutInflater().inflate(R.layout.view_customize_snackbar, null);
        AppCompatTextView retry = ((AppCompatTextView) view.findViewById(R.id.tv_retry));
        AppCompatTextView cancel = ((AppCompatTextView) view.findViewById(R.id.tv_cancel));
        ((AppCompatTextView) view.findViewById(R.id.tv_snackbar_msg)).setText(message);
        // SnackbarClickListener variant 0 handles cancel and variant 3 handles retry.
        cancel.setOnClickListener(new SnackbarClickListener(this, 0));
        retry.setOnClickListener(new SnackbarClickListener(this, 3));
        snackBarLayout.addView(view, params);
        snackbar.show();
    }

    /**
     * Reloads the checkout once the view exists.
     */
    public final void reloadCheckout() {
        if(getActivity() == null || getView() == null)return;

        presenter.refresh();
        isFirstLoad = false;
        // These flags make tryLoadCart submit at once and have the coupon validated after the
        // answer.
        isCartLoading = true;
        hasCart = true;
        isDefaultAddressFlag=true;
        // Drawing the address again resets to order now and restarts the checks.
        showSavedAddress(cartState.getSavedAddress());
        CheckOutPaymentActionHandler handler = new CheckOutPaymentActionHandler(this);
        // CheckOutPaymentActionHandler runs on io; when it completes, tryLoadCart runs on the main
        // thread, and errors go to ThrowableConsumer variant 24.
        new CompletableFromAction(handler).subscribeOn(IoScheduler.instance).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallbackCompletableObserver(new ThrowableConsumer(24), this::tryLoadCart));
    }

    /**
     * Takes the Google Pay result and pays with its token.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null) {
                            // The description, the token type and token, and the card network and
                            // details are read from the result.
                            String paymentInformation = PaymentData.getFromIntent(data).toJson();
                            if (paymentInformation != null) {
                                PaymentDataModel model = new PaymentDataModel();
                                try {
                                    JSONObject paymentMethodData =
                                            new JSONObject(paymentInformation).getJSONObject("paymentMethodData");
                                    String cardInfo = paymentMethodData.getString("description");
                                    JSONObject tokenData = paymentMethodData.getJSONObject("tokenizationData");
                                    String tokenizationType = tokenData.getString("type");
                                    String token = tokenData.getString("token");
                                    JSONObject info = paymentMethodData.getJSONObject("info");
                                    String cardNetwork = info.getString("cardNetwork");
                                    String cardDetails = info.getString("cardDetails");

                                    // The model is built for API version 2.0.
                                    model.apiVersion = 2;
                                    model.apiVersionMinor = 0;
                                    PaymentMethodData paymentData = new PaymentMethodData();
                                    paymentData.description = cardInfo;
                                    TokenizationData tokenizationData = new TokenizationData();
                                    tokenizationData.token = token;
                                    tokenizationData.type = tokenizationType;
                                    Info cardInfoData = new Info();
                                    cardInfoData.cardDetails = cardDetails;
                                    cardInfoData.cardNetwork = cardNetwork;
                                    paymentData.tokenizationData = tokenizationData;
                                    paymentData.info = cardInfoData;
                                    model.paymentMethodData = paymentData;
                                } catch (JSONException e) {
                                    // A missing field ends the flow with an exception.
                                    throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
                                }
                                // Paid through startGooglePay, which drops a call made within one
                                // second of the last one.
                                startGooglePay(model);
                            }
                        }
                        break;
                    // An error result shows a generic message; a cancelled result does nothing.
                    case AutoResolveHelper.RESULT_ERROR:
                        showMessage3(getString(R.string.txt_something_went_wrong));
                        break;
                    default:
                        // Do nothing.
                }
                break;
            default:
                // Do nothing.
        }

    }


    /**
     * The host must implement CheckOutListener, or attaching fails.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CheckOutListener) {
            listener2 = (CheckOutListener) context;
        } else {
            throw new IllegalStateException("Host must imp");
        }
    }

    /**
     * Keeps exactly one of now and future checked.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (getContext() != null && buttonView != null) {
            if(rbNow==null)return;
            if (buttonView.getId() == rbNow.getId()) {

                // Both listeners are removed while the partner button is changed, so this method
                // does not re-enter.
                rbNow.setOnCheckedChangeListener(null);
                rbFuture.setOnCheckedChangeListener(null);
                // Unchecking a checked button checks it again, so a tap cannot leave both off.
                if (isChecked) {
                    // Order now clears the slot, hides the change link, resets the prompt and
                    // unchecks future.
                    selectedTime = "";

                    if (tvFoChange != null)
                        tvFoChange.setVisibility(View.GONE);

                    SavedAddress savedAddress = presenter.getSelectedAddress();
                    if (savedAddress != null) {
                        savedAddress.getDeliveryType();
                        TextStyler.applyText(AppStrings.instance, App.appContext, R.string.s_select_date_time_of_order, tvSelectTimeLabel);
                    }

                    setFutureTextStyle(tvNow, false);
                    rbFuture.setChecked(false);
                    // After shipping info was logged, order now also reloads the cart.
                    if (!instructionsEditable) {
                        isCartLoading = true;
                        tryLoadCart();
                    }
                } else {
                    rbNow.setChecked(true);
                }
                rbNow.setOnCheckedChangeListener(this);
                rbFuture.setOnCheckedChangeListener(this);
            } else if (buttonView.getId() == rbFuture.getId()) {
                rbNow.setOnCheckedChangeListener(null);
                rbFuture.setOnCheckedChangeListener(null);

                if (isChecked) {
                    // Future fetches slots and unchecks now.
                    fetchFutureSlots();
                    rbNow.setChecked(false);
                } else {
                    rbFuture.setChecked(true);
                }

                rbNow.setOnCheckedChangeListener(this);
                rbFuture.setOnCheckedChangeListener(this);
            }
            // Any change restarts the delivery check.
            subscribeDeliveryCheck();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v instanceof RelativeLayout) {

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_out, container, false);
        // Binds the views, then sets the localized toolbar title.
        unbinder = ButterKnife.bind(this, view);
        TextStyler.setLocalizedText(AppStrings.instance, App.appContext, R.string.checkout, tvToolbarTitle);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Unbinding first leaves the @BindView fields stale for the rest of this call.
        unbinder.unbind();
        // The countdown's timers stop so none fires after the view is gone.
        if (paymentHelper != null) {
            paymentHelper.cancelTimer();
            paymentHelper.cancelWait();
            paymentHelper.cancelTimeout();
            paymentHelper.listener = null;
        }
        if (snackbar != null) {
            boolean shown;
            // The shown check runs under the manager's lock; dismiss() is called only after the lock is
            // released, and only if the check returned true.
            shown = snackbar.isShownOrQueued();
            if (shown) {
                snackbar.dismiss();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The add-ons sheet and the popup close when the fragment pauses.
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
            boolean shown;
            shown = snackbar.isShownOrQueued();
            if (shown) {
                snackbar.dismiss();
            }
        }
        // Dispatch on the clicked view's id.
        switch (view.getId()) {
            // Payment entry views open the sheet only with methods loaded and no cart change
            // queued.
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
                    if (view.getId() == R.id.tv_make_payment || view.getId() == R.id.iv_arrow
                            || view.getId() == R.id.tv_samsung) {
                        int clickedId = view.getId();
                        // tv_make_payment logs OtherPaymentOptions; the arrow and the small card
                        // label log OtherPaymentOptionIsClickonBottom.
                        String eventCategory = clickedId != R.id.iv_arrow && clickedId != R.id.tv_samsung
                                ? "OtherPaymentOptions" : "OtherPaymentOptionIsClickonBottom";
                        Bundle bundle = new Bundle();
                        bundle.putString("EventCategory", eventCategory);
                        bundle.putString("EventAction", "Click");
                        AnalyticsTracker.logEvent("PaymentMethod", "Checkout", bundle);
                    }

                } else if (NetworkUtils.isConnected()) {
                    // Otherwise, when online, queued changes are submitted and the methods
                    // fetched, and the text stops taking clicks.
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
            // Fast pay: the activity's tracking language is set, failures ignored.
            case R.id.cl_make_payment_fast:
                try {
                    ((BaseActivity) Objects.requireNonNull(getActivity())).initTracking(PrefManager.getInstance().getAppLanguage());
                } catch (Exception e) {
                    // ignored
                }
                // Ready: method 5 pre-checks, Card goes through handleCardPaymentSelected,
                // anything else through startGooglePay.
                if (paymentMethods != null && pendingActions.size() == 0) {
                    if (NetworkUtils.isConnected()) {
                        if (selectedMethodId == 5) {
                            requestPreCheckAddress();
                        } else {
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
                    // Not ready: queued changes are submitted and missing methods fetched.
                    if (pendingActions.size() > 0) {
                        showProgress();
                        submitCart();
                    }
                    if (paymentMethods == null || paymentMethods.size() == 0) {
                        showLoader();
                        presenter.fetchPaymentMethods(promoCode, sessionToken);
                    }
                }
                break;
            case R.id.cons_amount_drop_down:
            case R.id.tv_total_amount:
            case R.id.tv_amount_paid:
                // Toggles the billing rows and the arrow.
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
                // Loading is always hidden and the checkout left, but the instructions step is
                // completed first only when the instructions are shown (isBackPressed).
                if (isBackPressed) {
                    onOrderCompleted();
                }
                listener2.goBack();
                break;
            case R.id.tv_change:
                // The change request is flagged on the shared state before the host is told.
                cartState.isChangeRequested = true;
                listener2.onPaymentModeChanged(null, true);
                break;
            case R.id.tv_edit:
                // Edit asks the shared state to reopen address selection.
                cartState.updateAddressSelection(true);
                break;

            case R.id.tv_future:
            case R.id.tv_fo_change:
                if (rbFuture.isEnabled()) {
                    // Already checked means no change event fires, so the slots are fetched
                    // directly.
                    if (rbFuture.isChecked()) { //still checked
                        fetchFutureSlots();
                    } else {
                        rbFuture.setChecked(true);
                    }
                }
                break;
            case R.id.tv_now:
                // Only checks now when enabled and unchecked.
                if (rbNow.isEnabled() && !rbNow.isChecked())
                    rbNow.setChecked(true);
                break;
        }
    }

    /**
     * The time confirmed on the advance-order sheet is the one the order is placed for.
     */
    @Override
    public void onCouponSubmitted(String couponCode) {
        selectedTime = couponCode;
        tvSelectTimeLabel.setText(couponCode);
        tvFoChange.setVisibility(View.VISIBLE);
    }

    /**
     * The sheet closed with no time chosen: the order goes back to "now".
     */
    @Override
    public void onCouponDialogDismissed() {
        if (CartTextUtils.isEmpty(selectedTime)) {
            rbNow.setChecked(true);
        }
    }

    public CheckOutPaymentActionHandler eventHandler;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fragment-scoped view model built with a CheckOutRepository factory.
        this.presenter = new ViewModelProvider(this,
                new CheckOutRepository(new CheckOutManager(AppComponent.getInstance()))).get(CheckOutViewModel.class);
        // checkOutViewModel and viewModel are the same view model under the names the slot, payment
        // and OTP code read.
        this.checkOutViewModel = this.presenter;
        this.viewModel = this.presenter;
        // Activity-scoped, so shared with the cart screen.
        cardPaymentData = new ViewModelProvider(getActivity(), new CartViewModelFactory(new CartViewModel(AppComponent.getInstance()))).get(CartScreenViewModel.class);

        loyaltyViewModel = new LoyaltyRewardsOfferViewModel(new RewardsOfferUseCase(
                new LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService())
        ));

        this.presenter.logScreenView("Checkout");
        this.presenter.setCurrentScreen("Checkout");
        // Activity-scoped shared cart state.
        cartState = new ViewModelProvider(getActivity(),
                new ProductDetailViewModelFactory(new CartRepository(AppComponent.getInstance()))).get(ProductDetailViewModel.class);

        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            cartOrigin = getArguments().getInt("REORDER_DATA");
        }

        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")
                && getArguments().containsKey("REORDER_PRICE")) {
            // Reorder when REORDER_DATA is neither 0 nor 3 and REORDER_PRICE is present.
            isReorder = getArguments().getInt("REORDER_DATA") != 0
                    && getArguments().getInt("REORDER_DATA") != 3;
        }

        // Starts from the cart screen's validation.
        cartValidation = cardPaymentData.repository2.cartValidation;
        if (getArguments() != null && getArguments().containsKey("FIRESTORE_ENABLE")) {
            firestoreEnabled = getArguments().getBoolean("FIRESTORE_ENABLE");
        }

        // These observers follow the view lifecycle.
        this.presenter.commonEvents.observe(getViewLifecycleOwner(), new CommonEventObserver(this, 9));
        this.presenter.sessionData.observe(getViewLifecycleOwner(), new CheckOutSessionObserver(this));
        this.presenter.checkoutData.observe(getViewLifecycleOwner(), new CheckOutDataObserver(this, 0));
        this.presenter.checkoutEvents.observe(getViewLifecycleOwner(), new CheckoutResultObserver(this, 0));
        // the slots fetchFutureSlots asked for: the wait ends and the advance-order sheet offers them
        this.presenter.resultData.observe(getViewLifecycleOwner(), result -> {
            hideProgressBar();
            DialogUtils.showAdvanceOrderSheet(requireActivity(), result.getData(), this);
        });
        // Starts loading checkout data.
        this.presenter.loadCheckout();

        // A reorder shows its stored address when present.
        if (isReorder) {
            if (cartState.repository.appComponent.prefManager.getReorderAddress() != null) {
                showSavedAddress(cartState.repository.appComponent.prefManager.getReorderAddress());
            }
        } else {
            showSavedAddress(cartState.getSavedAddress());
        }
        renderBillingDetails(cartState.checkoutViewsModel);
        showPotentialEarning((LoyaltyPotentialEarningResponse) cardPaymentData.potentialEarning.getValue());

        this.presenter.cartCount.observe(getViewLifecycleOwner(), new CartCountObserver(this, 0));
        this.presenter.checkoutState.observe(getViewLifecycleOwner(), new CheckOutStateObserver(this, 0));
        this.presenter.checkoutStepEvents.observe(this, new CheckoutStepObserver(this));
        AppComponent.getInstance().appEvents.observe(getViewLifecycleOwner(), new CheckOutEventObserver(this, 0));

        // Step 2 marks setup done.
        checkoutStep = 2;
        if (NetworkUtils.isNetworkAvailable()) {
            // hasCart loads directly; otherwise a not-first launch loads the cart and checkout
            // data is fetched.
            if (hasCart) {
                isCartLoading = true;
                tryLoadCart();
            } else {
                if (!cartState.firstLaunch) {
                    isCartLoading = true;
                    tryLoadCart();
                }
                showLoader();
                this.presenter.fetchCheckoutData(promoCode, sessionToken);
            }
        } else {
            showSnackbar(getString(com.kfc.me.R.string.txt_no_internet));
        }

        // These observe with the fragment as owner.
        cartState.addOnAddedEvent.observe(this, new ProductObserver(this));
        this.presenter.firestoreEvents.observe(this, new CheckOutCartObserver(this));
        this.presenter.pendingEvents.observe(this, new NoonpayRetryObserver(this, 0));
        this.presenter.addOnEvents.observe(this, new ObserverDispatcher(this, 10));
        this.presenter.cartEvents.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 11));
        cardPaymentData.validationEvents.observe(getViewLifecycleOwner(), new CheckOutEventObserver(this, 1));
        // the cart's lines, as the cart screen hands them to the shared cart view model
        cardPaymentData.repository2.cartItemsSubject.observe(getViewLifecycleOwner(), this::renderCartItems);
        // Both are guarded to run once.
        requestCartValidation();
        logAddShippingInfo();
        if (this.presenter != null) {
            cbContactlessDelivery.setVisibility(PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true) ? View.VISIBLE : View.GONE);
            cbContactlessDelivery.setClickable(PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true));
        }

        // Log the "No_Cancellation_On_Checkout" variant and decide whether its message is shown
        CheckOutManager checkOutManager = this.presenter.checkOutManager;
        // Decides the no-cancellation message by the A/B test.
        boolean showNoCancellationMsg = false;
        abTestCheck:
        if (checkOutManager.appComponent.dataManager.isAbTestEnabled()) {
            AppComponent appComponent = checkOutManager.appComponent;
            List<AbTestConfig> abTestConfigs = appComponent.dataManager.getAbTestConfigs();
            if (abTestConfigs != null && abTestConfigs.size() > 0) {
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout")) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            if (Pattern.matches(testCases.getRange(), appComponent.dataManager.getAbTestBucket())) {
                                AnalyticsTracker.logEvent("ABTest", "Checkout",
                                        CommonUtils.buildParams("TestName", abTestConfig.getName(), "TestVariant", testCases.getName()));
                                break;
                            }
                        }
                    }
                }
            }
            List<AbTestConfig> activeConfigs = appComponent.dataManager.getAbTestConfigs();
            if (activeConfigs != null && activeConfigs.size() > 0) {
                for (AbTestConfig abTestConfig : activeConfigs) {
                    // An active test with a scale variant shows the message; otherwise the first
                    // type A case decides by bucket match.
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout") && abTestConfig.getStatus() == 1) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            if (abTestConfig.getScaleVariant() == 1 && !CartTextUtils.isEmpty(abTestConfig.getScaleType())) {
                                showNoCancellationMsg = true;
                                break abTestCheck;
                            }
                            if (testCases.getTestType().equalsIgnoreCase("A")) {
                                showNoCancellationMsg = Pattern.matches(testCases.getRange(), appComponent.dataManager.getAbTestBucket());
                                break abTestCheck;
                            }
                        }
                    }
                }
            }
        }

        // Message from the matching case; empty hides it.
        if (showNoCancellationMsg) {
            tvABTestMsg.setVisibility(View.VISIBLE);
            List<AbTestConfig> abTestConfigs = this.presenter.checkOutManager.appComponent.dataManager.getAbTestConfigs();
            String cancelMsg = "";
            if (abTestConfigs != null && abTestConfigs.size() > 0) {
                configLoop:
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout")) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            if (abTestConfig.getScaleVariant() == 1 && !CartTextUtils.isEmpty(abTestConfig.getScaleType())) {
                                if (testCases.getTestType().equalsIgnoreCase(abTestConfig.getScaleType())) {
                                    if (testCases.getTestData() != null
                                            && testCases.getTestData().getCheckoutCancelMsg() != null
                                            && !CartTextUtils.isEmpty(testCases.getTestData().getCheckoutCancelMsg().getMsg())) {
                                        cancelMsg = testCases.getTestData().getCheckoutCancelMsg().getMsg();
                                    }
                                    break configLoop;
                                }
                            } else if (testCases.getTestType().equalsIgnoreCase("A")) {
                                if (testCases.getTestData() != null
                                        && testCases.getTestData().getCheckoutCancelMsg() != null
                                        && !CartTextUtils.isEmpty(testCases.getTestData().getCheckoutCancelMsg().getMsg())) {
                                    cancelMsg = testCases.getTestData().getCheckoutCancelMsg().getMsg();
                                }
                                break configLoop;
                            }
                        }
                    }
                }
            }
            if (CartTextUtils.isEmpty(cancelMsg)) {
                tvABTestMsg.setVisibility(View.GONE);
            } else {
                tvABTestMsg.setText(cancelMsg);
            }
        }
        // Wallet client for the production environment.
        paymentsClient = Wallet.getPaymentsClient(getActivity(), new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
        // Firestore cart observed only when enabled.
        if (firestoreEnabled) {
            this.presenter.getFirestoreCart().observe(getViewLifecycleOwner(), new FirestoreObserver(this));
        }

        paymentHelper = new CheckoutCountdown();
        paymentHelper.callback = this;
        eventHandler = new CheckOutPaymentActionHandler(this);
        // Listeners are attached after showSavedAddress checked now, so that check triggered no
        // reload.
        rbNow.setOnCheckedChangeListener(this);
        rbFuture.setOnCheckedChangeListener(this);
        GoGreenConfig goGreenConfig = this.presenter.getGoGreenConfig();

        // "No Cutlery" sets the cutlery box; any other type sets the ketchup box.
        if (goGreenConfig != null && goGreenConfig.getGoGreenWidgetEnable() == 1) {
            cbCutlery.setOnClickListener(new CutleryToggleListener(this));
            cbKetchup.setOnClickListener(new KetchupToggleListener(this));
            List<GoGreenOptions> goGreenOptionsList = goGreenConfig.getGoGreenOptions();
            for (int position = 0; position < goGreenOptionsList.size(); position++) {
                if (goGreenOptionsList.get(position).getType().equals("No Cutlery")) {
                    String language = this.presenter.getLanguage();
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    if (language.equalsIgnoreCase("En")) {
                        cbCutlery.setText(goGreenOptionsList.get(position).getName_en());
                    } else {
                        cbCutlery.setText(goGreenOptionsList.get(position).getName_ar());
                    }
                    // Checked and row selection follow the enable flag.
                    cbCutlery.setChecked(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    rlCutlery.setSelected(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    setCheckBoxDrawable(false, cbCutlery, cbCutlery.isChecked());
                    if (goGreenOptionsList.get(position).isVISIBLE() == 1) {
                        cbCutlery.setVisibility(View.VISIBLE);
                    } else {
                        cbCutlery.setVisibility(View.GONE);
                    }
                    if (goGreenOptionsList.get(position).isVISIBLE() == 1 && goGreenOptionsList.get(position).isENABLE() == 1) {
                        AppUtils3.hideLayout(rlCutlery);
                    }
                } else {
                    String language = this.presenter.getLanguage();
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    if (language.equalsIgnoreCase("En")) {
                        cbKetchup.setText(goGreenOptionsList.get(position).getName_en());
                    } else {
                        cbKetchup.setText(goGreenOptionsList.get(position).getName_ar());
                    }
                    cbKetchup.setChecked(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    rlKetchup.setSelected(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    setCheckBoxDrawable(false, cbKetchup, cbKetchup.isChecked());
                    if (goGreenOptionsList.get(position).isVISIBLE() == 1) {
                        cbKetchup.setVisibility(View.VISIBLE);
                    } else {
                        cbKetchup.setVisibility(View.GONE);
                    }
                    if (goGreenOptionsList.get(position).isVISIBLE() == 1 && goGreenOptionsList.get(position).isENABLE() == 1) {
                        AppUtils3.hideLayout(rlKetchup);
                    }
                }
                String language = this.presenter.getLanguage();
                if (AppSettings.instance == null) {
                    AppSettings.instance = new AppSettings();
                }
                if (language.equalsIgnoreCase("En")) {
                    tvTitle.setText(goGreenConfig.getGoGreenHeading().getEn());
                    tvDescription.setText(goGreenConfig.getGoGreenDescription().getEn());
                } else {
                    tvTitle.setText(goGreenConfig.getGoGreenHeading().getAr());
                    tvDescription.setText(goGreenConfig.getGoGreenDescription().getAr());
                }
            }
            String language = this.presenter.getLanguage();
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            if (language.equalsIgnoreCase("En")) {
                tvTitle.setText(goGreenConfig.getGoGreenHeading().getEn());
                tvDescription.setText(goGreenConfig.getGoGreenDescription().getEn());
            } else {
                tvTitle.setText(goGreenConfig.getGoGreenHeading().getAr());
                tvDescription.setText(goGreenConfig.getGoGreenDescription().getAr());
            }
            if (goGreenConfig.getGoGreenLottieEnable() == 1) {
                ivLottie.setVisibility(View.VISIBLE);
            } else {
                ivLottie.setVisibility(View.GONE);
            }
        } else {
            // Widget off hides the go green section.
            goGreenContainer.setVisibility(View.GONE);
        }

        AppComponent dataComponent = this.presenter.checkOutManager.dataComponent;
        // Logged-in users of type 0 get cart updates.
        if (dataComponent.dataManager.isLoggedIn() && dataComponent.dataManager.getUserType() == 0) {
            CheckOutViewModel viewModel = this.presenter;
            MutableLiveData cartUpdates = viewModel.checkOutManager.fetchCartUpdates();
            viewModel.cartUpdates.addSource(cartUpdates, new ObserverDispatcher2(viewModel, 12));
        }

        // Load the checkout data on the io scheduler and deliver it on the main thread
        CheckOutViewModel viewModel = this.presenter;
        CheckOutManager manager = viewModel.checkOutManager;
        MutableLiveData checkoutData = new MutableLiveData<>();
        // CheckoutCallable runs on io; CartCallback variant 7 writes the result.
        Observable observable = new ObservableFromCallable<>(new CheckoutCallable(manager, 0))
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new LambdaObserver<>(new CartCallback(7, manager, checkoutData), new ActionDispatcher(21),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        // CartValidationObserver variant 13 feeds it to checkoutState.
        viewModel.checkoutState.addSource(checkoutData, new CartValidationObserver(viewModel, 13));
    }

    /**
     * Shows the chosen go green options after a prefix.
     */
    public final void showSelectedGoGreenOptions(List<GoGreenOptions> goGreenOptionsList) {
        AppStrings.Companion strings = AppStrings.Companion;
        String sndMe = strings.getInstance(App.instance).getString(com.kfc.me.R.string.send_me);
        ArrayList<GoGreenOptions> goGreenOptionsArrayList = new ArrayList<>();
        // Only enabled, visible options count.
        for (GoGreenOptions goGreenOptions : goGreenOptionsList) {
            if (goGreenOptions.isENABLE() == 1 && goGreenOptions.isVISIBLE() == 1) {
                goGreenOptionsArrayList.add(goGreenOptions);
            }
        }
        String options = "";
        for (int position = 0; position < goGreenOptionsArrayList.size(); position++) {
            if (CommonUtils.isLanguage("en")) {
                // " and " follows the second to last; others get " , ". [A, B, C] gives "A , B and
                // C".
                options = options.concat(goGreenOptionsArrayList.get(position).getName_en()).concat(position != (goGreenOptionsArrayList.size() - 2) ? " , " : " " + strings.getInstance(App.instance).getString(com.kfc.me.R.string.and_) + " ");
            } else {
                options = options.concat(goGreenOptionsArrayList.get(position).getName_ar()).concat(position != (goGreenOptionsArrayList.size() - 2) ? " , " : " " + strings.getInstance(App.instance).getString(com.kfc.me.R.string.and_) + " ");
            }
        }
        // None chosen shows the none text.
        if (options.equals("")) {
            options = strings.getInstance(App.instance).getString(com.kfc.me.R.string.none_i_am_good);
        } else {
            options = options.trim();
            // Trailing comma cut after trim: [A] gives "A ".
            if (options.charAt(options.length() - 1) == ',') {
                options = options.substring(0, options.length() - 1);
            }
        }
        String modifiedString = sndMe + "\ud83e\udc62" + options;
        SpannableString modifiedSpannableString = new SpannableString(sndMe + "\ud83e\udc62" + options);
        modifiedSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sndMe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Gray starts after the prefix and the two-char separator.
        modifiedSpannableString.setSpan(new ForegroundColorSpan(Color.GRAY), sndMe.length() + 2, modifiedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOptionalGoGreenDescription.setText(modifiedSpannableString);
    }

    /**
     * Copies the blocked flag to list cards with the same token.
     */
    public final void syncCardLightningState() {
        if (selectedCard == null) {
            return;
        }

        List<SavedCard> listCard = paymentOption.getUserCards();
        Iterator<SavedCard> iterator = listCard.iterator();
        while (iterator.hasNext()) {
            SavedCard it = iterator.next();
            if (it.getToken().equals(selectedCard.getToken())) {
                it.setIsLightningBlocked(selectedCard.getIsLightningBlocked());
            }
        }
    }

    public final void submitOrder(String id) {
        // Cancel state 1 makes the next payment tap finish the order.
        cancelState = 1;
        // Submits the first line's cart, then places the order.
        presenter.submitCart(cartItems.get(0).getCart().getId(), false);
        presenter.placeOrder(id);

        AppUtils2.showKeyboard(getActivity());
    }

    /**
     * True installs a new SwitchChangeObserver.
     */
    public final void setSwitchListenerEnabled(boolean enabled) {
        if (!enabled) {
            switchView.setOnCheckedChangeListener(null);
        } else {
            switchView.setOnCheckedChangeListener(new SwitchChangeObserver(this));
        }
    }

    public boolean hasPendingUpdate;
    public String defaultText = "";

    public final CheckOutFragmentCallback checkOutCallback = new CheckOutFragmentCallback(this);

    /**
     * Rebuilds the chip row from scratch, one chip per instruction, followed by the input field.
     * On a null or empty list the remaining budget goes back to 300 and instructionList is
     * cleared.
     */
    public final void renderInstructions(List<Instructions> instructions,boolean isReadOnly) {
        // etInstruction is removed too, and added back last.
        chipContainer.removeAllViews();

        if (instructions == null || instructions.size() <= 0) {
            maxDelay = 300;
            instructionList = null;
        } else {
            // Chip id equals its index, so a click finds its instruction.
            instructionList = new ArrayList<>();
            for (int index = 0; index < instructions.size(); index++) {
                final TextView chip = (TextView) LayoutInflater.from(chipContainer.getContext()).inflate(R.layout.layput_user_instructions, chipContainer, false);
                chip.setId(index);
                if(!isReadOnly) {
                    chip.setCompoundDrawablesWithIntrinsicBounds(null, null, AppStrings.resolver.forContext(App.context).getDrawable(R.drawable.ic_instruction_cross), null);
                }else{
                    chip.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                String inst = instructions.get(index).getInstructionText();
                instructionList.add(inst);
                chip.setText(instructions.get(index).getInstructionText());
                chip.setTypeface(AppStrings.resolver.forContext(App.context).getFont(R.font.rubik_semi_bold));
                // Each text lowers the budget: 300 minus 9 and 9 is 282.
                maxDelay = maxDelay - instructions.get(index).getInstructionText().length();
                chipContainer.addView(chip);
                tvInstructionsDone.setEnabled(true);
                chip.setOnClickListener(v -> {
                    if(!isReadOnly) {
                        presenter.removeInstruction(instructions.get(v.getId()));
                    }
                });
            }
        }
        // Filter and counter follow the budget, e.g. "282/300".
        etInstruction.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDelay)});
        tvCounter.setText(String.format(Locale.ENGLISH, "%d/%d", maxDelay, 300));
        chipContainer.addView(etInstruction);
    }


    /**
     * Sends the cart; synchronized with tryLoadCart.
     */
    public final synchronized void submitCart() {
        if (cartItems == null || getActivity() == null) {
            return;
        }
        isFirstLoad = true;
        checkoutStep = 1;
        // Order type, lines, mode, flag, origin and slot go to the view model.
        presenter.placeOrder(mobileNumber, cartItems, PrefManager.getInstance().getCheckoutMode(), hasInstructions, cartOrigin, selectedTime);
    }

    // The loaders and messages under the names the checkout callers use.

    public final void showCartLoader() {
        showLoader();
    }

    public final void hideProgressBar() {
        hideProgress();
    }

    public final void hideLoadingOverlay() {
        hideLoader();
    }

    /**
     * The checkout waits (payment, Google Pay's pre-check) on the activity's loader, which their
     * results close (dismissLoadingDialog, hideLoading).
     */
    @Override
    public void showProgress() {
        showLoader();
    }

    public final void showErrorDialog(String message) {
        showErrorMessage(message);
    }

    public final void showError(View view, String message) {
        showSnackbar(view, message);
    }

    /**
     * Pays with the payment data once the payment session is there.
     */
    public final void processPayment(PaymentDataModel data) {
        makePayment(data);
    }

    /**
     * Draws the chosen address again after its extra details changed.
     */
    public final void refreshExtraDetails() {
        if (getView() != null && cartState != null) {
            showSavedAddress(cartState.getSavedAddress());
        }
    }

}

package com.sydevan.me.ui.home.menu.checkout;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.GoGreenConfig;
import com.sydevan.me.data.model.GoGreenOptions;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.ab_test.AbTestConfig;
import com.sydevan.me.data.model.ab_test.TestCases;
import com.sydevan.me.data.model.savedcards.SavedCard;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LoyaltyRewardOfferRepositoryImpl;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.pelrolia_home.viewmodel.LoyaltyRewardsOfferViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CommonEventObserver;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.RxObservable;
import app.core.common.shared.support.internal.CheckOutRepository;
import app.core.common.shared.support.internal.ActionDispatcher;
import app.core.common.shared.support.internal.CheckoutCountdown;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.CartCallback;
import app.core.common.shared.support.internal.FirestoreObserver;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.CheckoutCallable;
import app.core.common.shared.support.internal.ObservableData;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.CartViewModel2;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.IoScheduler;
import app.core.common.shared.support.internal.RxSource;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.OnSlotSelectedListener;
import app.core.common.shared.support.internal.OnOrderActionListener;
import app.core.common.shared.support.internal.NetworkUtils2;
import app.core.common.shared.support.internal.ViewModelResolver;
import app.core.common.shared.support.internal.ServiceLocator2;
import app.core.common.shared.support.internal.CartCountObserver;
import app.core.common.shared.support.internal.CheckOutManager;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.ViewModelFactory4;
import app.core.common.shared.support.internal.NoonpayRetryObserver;
import app.core.common.shared.support.internal.AppSettings;
import app.core.common.shared.support.internal.SwitchChangeObserver;
import app.core.common.shared.support.internal.CheckoutStepObserver;
import app.core.common.shared.support.internal.ProductObserver;
import app.core.common.shared.support.internal.CheckoutViewModel;
import app.core.common.shared.support.internal.CartValidationObserver;

/**
 * Checkout screen. It handles clicks, order actions, slot selection and the now/future radio
 * buttons, and it wires the checkout, cart and loyalty view models to the views.
 */
public class CheckOutFragment extends BaseFragment implements View.OnClickListener,
        OnOrderActionListener, OnSlotSelectedListener,
        CompoundButton.OnCheckedChangeListener {

    public CheckoutCountdown paymentHelper;
    @BindView(com.kfc.me.R.id.cb_cutlery)
    CheckBox cbCutlery;
    @BindView(com.kfc.me.R.id.cb_ketchup)
    CheckBox cbKetchup;
    @BindView(com.kfc.me.R.id.rl_cutlery)
    RelativeLayout rlCutlery;
    @BindView(com.kfc.me.R.id.rl_ketchup)
    RelativeLayout rlKetchup;
    @BindView(com.kfc.me.R.id.go_green)
    ConstraintLayout goGreenContainer;
    @BindView(com.kfc.me.R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(com.kfc.me.R.id.tv_description)
    AppCompatTextView tvDescription;
    @BindView(com.kfc.me.R.id.tv_ab_test_msg)
    AppCompatTextView tvABTestMsg;
    @BindView(com.kfc.me.R.id.rb_now)
    RadioButton rbNow;
    @BindView(com.kfc.me.R.id.rb_future)
    RadioButton rbFuture;
    @BindView(com.kfc.me.R.id.switchview)
    SwitchCompat switchView;

    @BindView(com.kfc.me.R.id.cb_contactless_delivery)
    AppCompatCheckBox cbContactlessDelivery;

    @BindView(com.kfc.me.R.id.iv_lottie)
    LottieAnimationView ivLottie;
    @BindView(com.kfc.me.R.id.tv_optional_description)
    AppCompatTextView tvOptionalGoGreenDescription;
    public CheckOutPaymentActionHandler eventHandler;
    public ProductDetailViewModel cartState;
    public CartViewModel2 cardPaymentData;
    public LoyaltyRewardsOfferViewModel loyaltyViewModel;
    public boolean isCheckoutReady;
    public PaymentsClient paymentsClient;
    public PaymentOption paymentOption;
    public boolean isReorder;
    public SavedCard selectedCard;
    public String promoCode = "";
    public boolean isCartLoading = false;
    public boolean hasCart = false;
    /**
     * Set to 2 in onViewCreated before the cart and checkout data are loaded.
     */
    public int checkoutStep = 0;
    /**
     * Set to 1 once submitOrder has been called.
     */
    public int cancelState = 0;
    public CartValidationResModel cartValidation;
    public String sessionToken;
    public List<CartUiDto> cartItems;
    public boolean firestoreEnabled;
    public Unbinder unbinder;
    public CheckOutListener listener2;
    public int cartOrigin;
    public int goGreenMinWidth;
    public CheckoutViewModel presenter;
    public com.google.android.material.bottomsheet.b bottomSheet;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is scoped to this fragment. cardPaymentData and cartState are resolved
        // with the activity as owner, so they are shared with the activity's other fragments.
        this.presenter = new ViewModelResolver(this,
                new CheckOutRepository(new CheckOutManager(AppComponent.getInstance()))).get(CheckoutViewModel.class);
        cardPaymentData = new ViewModelResolver(getActivity(), ServiceLocator2.getFactory()).get(CartViewModel2.class);

        loyaltyViewModel = new LoyaltyRewardsOfferViewModel(new RewardsOfferUseCase(
                new LoyaltyRewardOfferRepositoryImpl(ApiManager.Instance.INSTANCE.getApiManagerInstance().getPelroliaService())
        ));

        this.presenter.logScreenView("Checkout");
        this.presenter.setCurrentScreen("Checkout");
        cartState = new ViewModelResolver(getActivity(),
                new ViewModelFactory4(new CartRepository(AppComponent.getInstance()))).get(ProductDetailViewModel.class);

        // cartOrigin is read even without REORDER_PRICE and stays 0 when the key is absent.
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")) {
            cartOrigin = getArguments().getInt("REORDER_DATA");
        }

        // Both REORDER_DATA and REORDER_PRICE must be present. REORDER_DATA values 0 and 3 do not
        // count as a reorder, so 2 gives true and 3 gives false. Without both keys isReorder stays
        // false.
        if (getArguments() != null && getArguments().containsKey("REORDER_DATA")
                && getArguments().containsKey("REORDER_PRICE")) {
            isReorder = getArguments().getInt("REORDER_DATA") != 0
                    && getArguments().getInt("REORDER_DATA") != 3;
        }

        // This is taken from the shared cart view model as it stands now. Later changes arrive
        // through validationEvents.
        cartValidation = cardPaymentData.cartValidation;
        if (getArguments() != null && getArguments().containsKey("FIRESTORE_ENABLE")) {
            firestoreEnabled = getArguments().getBoolean("FIRESTORE_ENABLE");
        }

        this.presenter.commonEvents.observe(this, new CommonEventObserver(this, 9));
        this.presenter.checkOutManager.appComponent.sessionManager.sessionData.observe(getViewLifecycleOwner(), new CheckOutSessionObserver(this));
        this.presenter.checkoutData.observe(this, new CheckOutDataObserver(this, 0));
        this.presenter.checkoutEvents.observe(this, new CheckOutEventObserver2(this, 0));
        this.presenter.loadCheckout();

        // On a reorder the address is shown only if a reorder address exists. Otherwise the saved
        // address is always passed, even when it is null.
        if (isReorder) {
            if (cartState.cartRepository.appComponent.dataManager.getReorderAddress() != null) {
                showSavedAddress(cartState.cartRepository.appComponent.dataManager.getReorderAddress());
            }
        } else {
            showSavedAddress(cartState.getSavedAddress());
        }
        renderBillingDetails(cartState.checkoutViewsModel);
        showPotentialEarning((LoyaltyPotentialEarningResponse) cardPaymentData.potentialEarning.getValue());

        this.presenter.cartCount.observe(getViewLifecycleOwner(), new CartCountObserver(this, 0));
        this.presenter.checkoutState.observe(getViewLifecycleOwner(), new CheckOutStateObserver(this));
        this.presenter.checkoutStepEvents.observe(this, new CheckoutStepObserver(this));
        AppComponent.getInstance().appEvents.observe(getViewLifecycleOwner(), new CheckOutEventObserver(this, 0));

        // This marks the checkout as being at step 2 before any loading starts.
        checkoutStep = 2;
        // Offline, nothing is fetched and the loading flags stay unchanged. Only the snackbar is
        // shown.
        if (NetworkUtils2.isNetworkAvailable()) {
            // An existing cart is only reloaded. Without one, the full checkout data is fetched
            // behind a loader, and the cart is also reloaded unless this is the first launch.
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

        cartState.addOnAddedEvent.observe(this, new ProductObserver(this));
        this.presenter.firestoreEvents.observe(this, new CheckOutCartObserver(this));
        this.presenter.pendingEvents.observe(this, new NoonpayRetryObserver(this, 0));
        this.presenter.addOnEvents.observe(this, new ObserverDispatcher(this, 10));
        this.presenter.cartEvents.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 11));
        cardPaymentData.validationEvents.observe(getViewLifecycleOwner(), new CheckOutValidationObserver(this, 1));
        requestCartValidation();
        logAddShippingInfo();
        if (this.presenter != null) {
            // Both preferences default to true, so contactless delivery is visible and clickable
            // when they were never stored.
            cbContactlessDelivery.setVisibility(PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_VISIBLE", true) ? View.VISIBLE : View.GONE);
            cbContactlessDelivery.setClickable(PrefManager.getInstance().preferences.getBoolean("CONTACTLESS_CLICKABLE", true));
        }

        // Log the "No_Cancellation_On_Checkout" variant and decide whether its message is shown
        CheckOutManager checkOutManager = this.presenter.checkOutManager;
        boolean showNoCancellationMsg = false;
        // Two passes over the A/B configs named "No_Cancellation_On_Checkout", matched ignoring
        // case. The first pass only logs. Its break leaves just the case loop, so every config
        // with that name can log its first case whose range matches the bucket. The second pass
        // decides visibility, and break abTestCheck ends the whole block at the first decision.
        abTestCheck:
        if (checkOutManager.appComponent.dataManager.isAbTestEnabled()) {
            AppComponent appComponent = checkOutManager.appComponent;
            List<AbTestConfig> abTestConfigs = appComponent.dataManager.getAbTestConfigs();
            if (abTestConfigs != null && abTestConfigs.size() > 0) {
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout")) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            // Pattern.matches needs the whole bucket string to match the range
                            // regex. For example, range "[0-4]" matches bucket "3" but not "13".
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
                    // Only configs with status 1 take part in the decision. The first pass logs
                    // regardless of status.
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout") && abTestConfig.getStatus() == 1) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            // A scaled config (scale variant 1 with a non-empty scale type) shows
                            // the message whatever the bucket.
                            if (abTestConfig.getScaleVariant() == 1 && !CartTextUtils.isEmpty(abTestConfig.getScaleType())) {
                                showNoCancellationMsg = true;
                                break abTestCheck;
                            }
                            // Otherwise the first case of type "A" decides, by bucket match. Cases
                            // of other types before it are skipped.
                            if (testCases.getTestType().equalsIgnoreCase("A")) {
                                showNoCancellationMsg = Pattern.matches(testCases.getRange(), appComponent.dataManager.getAbTestBucket());
                                break abTestCheck;
                            }
                        }
                    }
                }
            }
        }

        // The flag alone does not keep the message on screen. The view is hidden again below if no
        // non-empty message text is found.
        if (showNoCancellationMsg) {
            tvABTestMsg.setVisibility(View.VISIBLE);
            List<AbTestConfig> abTestConfigs = this.presenter.checkOutManager.appComponent.dataManager.getAbTestConfigs();
            String cancelMsg = "";
            if (abTestConfigs != null && abTestConfigs.size() > 0) {
                configLoop:
                for (AbTestConfig abTestConfig : abTestConfigs) {
                    if (abTestConfig.getName().equalsIgnoreCase("No_Cancellation_On_Checkout")) {
                        for (TestCases testCases : abTestConfig.getCasesList()) {
                            // For a scaled config, only the case whose test type equals the scale
                            // type supplies the text. Other cases are passed over. The "A" branch
                            // is reached only for configs that are not scaled, and status is not
                            // checked here.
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
        // The Google Pay client always targets the production environment.
        paymentsClient = Wallet.getPaymentsClient(getActivity(), new Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build());
        // The Firestore cart is observed only when the FIRESTORE_ENABLE argument was true.
        if (firestoreEnabled) {
            this.presenter.getFirestoreCart().observe(getViewLifecycleOwner(), new FirestoreObserver(this));
        }

        paymentHelper = new CheckoutCountdown();
        // The countdown reports back to this fragment.
        paymentHelper.callback = this;
        eventHandler = new CheckOutPaymentActionHandler(this);
        // Both radio buttons report to this fragment's onCheckedChanged.
        rbNow.setOnCheckedChangeListener(this);
        rbFuture.setOnCheckedChangeListener(this);
        GoGreenConfig goGreenConfig = this.presenter.getGoGreenConfig();

        // The go-green widget is set up only when the config exists and its enable flag is 1.
        // Otherwise the whole container is hidden.
        if (goGreenConfig != null && goGreenConfig.getGoGreenWidgetEnable() == 1) {
            cbCutlery.setOnClickListener(new CutleryToggleListener(this));
            cbKetchup.setOnClickListener(new KetchupToggleListener(this));
            List<GoGreenOptions> goGreenOptionsList = goGreenConfig.getGoGreenOptions();
            for (int position = 0; position < goGreenOptionsList.size(); position++) {
                // The type must equal "No Cutlery" exactly, case included. Any other type drives
                // the ketchup row, so with several such options the last one wins.
                if (goGreenOptionsList.get(position).getType().equals("No Cutlery")) {
                    String language = this.presenter.getLanguage();
                    if (AppSettings.instance == null) {
                        AppSettings.instance = new AppSettings();
                    }
                    // "En" is compared ignoring case. Every other language gets the Arabic names.
                    if (language.equalsIgnoreCase("En")) {
                        cbCutlery.setText(goGreenOptionsList.get(position).getName_en());
                    } else {
                        cbCutlery.setText(goGreenOptionsList.get(position).getName_ar());
                    }
                    cbCutlery.setChecked(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    rlCutlery.setSelected(goGreenOptionsList.get(position).isENABLE() == 1 ? true : false);
                    // This runs after setChecked so the drawable reflects the new checked state.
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
            goGreenContainer.setVisibility(View.GONE);
        }

        AppComponent dataComponent = this.presenter.checkOutManager.dataComponent;
        // Cart updates are merged into cartUpdates only for logged-in users of type 0.
        if (dataComponent.dataManager.isLoggedIn() && dataComponent.dataManager.getUserType() == 0) {
            CheckoutViewModel viewModel = this.presenter;
            ObservableData cartUpdates = viewModel.checkOutManager.fetchCartUpdates();
            viewModel.cartUpdates.addSource(cartUpdates, new ObserverDispatcher2(viewModel, 12));
        }

        // Load the checkout data on the io scheduler and deliver it on the main thread
        CheckoutViewModel viewModel = this.presenter;
        CheckOutManager manager = viewModel.checkOutManager;
        ObservableData checkoutData = new ObservableData<>();
        RxObservable observable = new RxSource<>(new CheckoutCallable(manager, 0))
                .subscribeOn(IoScheduler.IO)
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new LambdaObserver<>(new CartCallback(7, manager, checkoutData), new ActionDispatcher(21),
                Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        viewModel.checkoutState.addSource(checkoutData, new CartValidationObserver(viewModel, 13));
    }

    public final void showSelectedGoGreenOptions(List<GoGreenOptions> goGreenOptionsList) {
        AppStrings.Companion strings = AppStrings.Companion;
        String sndMe = strings.getInstance(App.instance).getString(com.kfc.me.R.string.send_me);
        ArrayList<GoGreenOptions> goGreenOptionsArrayList = new ArrayList<>();
        for (GoGreenOptions goGreenOptions : goGreenOptionsList) {
            // Only options that are both enabled and visible are listed. If none qualify, the
            // none_i_am_good string is shown instead.
            if (goGreenOptions.isENABLE() == 1 && goGreenOptions.isVISIBLE() == 1) {
                goGreenOptionsArrayList.add(goGreenOptions);
            }
        }
        String options = "";
        for (int position = 0; position < goGreenOptionsArrayList.size(); position++) {
            // The language here comes from CommonUtils.isLanguage("en"), not from
            // presenter.getLanguage() as in onViewCreated.
            if (CommonUtils.isLanguage("en")) {
                // Every option gets " , " appended except the second-to-last, which gets the
                // localized and_ string. With options A, B, C the raw text is "A , B and C , ".
                // Trimming and dropping the final comma gives "A , B and C " with one trailing
                // space. A single option "A" ends as "A". Two options give "A and B ".
                options = options.concat(goGreenOptionsArrayList.get(position).getName_en()).concat(position != (goGreenOptionsArrayList.size() - 2) ? " , " : " " + strings.getInstance(App.instance).getString(com.kfc.me.R.string.and_) + " ");
            } else {
                options = options.concat(goGreenOptionsArrayList.get(position).getName_ar()).concat(position != (goGreenOptionsArrayList.size() - 2) ? " , " : " " + strings.getInstance(App.instance).getString(com.kfc.me.R.string.and_) + " ");
            }
        }
        if (options.equals("")) {
            options = strings.getInstance(App.instance).getString(com.kfc.me.R.string.none_i_am_good);
        } else {
            options = options.trim();
            if (options.charAt(options.length() - 1) == ',') {
                options = options.substring(0, options.length() - 1);
            }
        }
        // The separator literal is two UTF-16 chars. That is why the gray span starts at
        // sndMe.length() + 2 and runs to the end, and the black span covers only sndMe.
        String modifiedString = sndMe + "\ud83e\udc62" + options;
        SpannableString modifiedSpannableString = new SpannableString(sndMe + "\ud83e\udc62" + options);
        modifiedSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, sndMe.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        modifiedSpannableString.setSpan(new ForegroundColorSpan(Color.GRAY), sndMe.length() + 2, modifiedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvOptionalGoGreenDescription.setText(modifiedSpannableString);
    }

    /**
     * Copies the lightning-blocked flag of the selected card onto every saved card in
     * paymentOption with the same token. Nothing happens when no card is selected. If one is
     * selected, paymentOption and each card token must be non-null.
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

    /**
     * Marks the order as submitted with cancelState 1. It then submits the first cart item's cart
     * before placing the order, so cartItems must not be empty.
     */
    public final void submitOrder(String id) {
        cancelState = 1;
        presenter.submitCart(cartItems.get(0).getCart().getId(), false);
        presenter.placeOrder(id);

        AppUtils2.showKeyboard(getActivity());
    }

    /**
     * With false the listener is removed, so the switch can be set from code without notifying
     * anyone. True attaches a new SwitchChangeObserver.
     */
    public final void setSwitchListenerEnabled(boolean enabled) {
        if (!enabled) {
            switchView.setOnCheckedChangeListener(null);
        } else {
            switchView.setOnCheckedChangeListener(new SwitchChangeObserver(this));
        }
    }
}

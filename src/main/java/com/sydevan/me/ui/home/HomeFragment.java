package com.sydevan.me.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.CartReviewModel;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.qrPickUp.Instr;
import com.sydevan.me.data.model.qrPickUp.StoreQRPopupData;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.shared.HomeWidgetsDiffCallback;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;
import com.sydevan.me.util.BeatQueueExploreClickListener;
import com.sydevan.me.util.BottomSheetExpandListener;
import com.sydevan.me.util.ButtonEnableWatcher;
import com.sydevan.me.util.CountryCheckListener;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.DismissSheetAltClickListener;
import com.sydevan.me.util.StoreCancelListener;
import com.sydevan.me.util.StoreConfirmClickListener;
import com.sydevan.me.util.StoreDismissListener;
import com.sydevan.me.util.StoreSyncObserver;
import com.bumptech.glide.Glide;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kfc.me.R;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.data.remote.ApiManager;
import com.pelrolia.sdk.data.repository.LottieRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyConfigRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyMemberRepositoryImpl;
import com.pelrolia.sdk.data.repository.LoyaltyOnBoardingRepositoryImpl;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.domain.use_case.lottie.LottieUseCase;
import com.pelrolia.sdk.domain.use_case.onboarding.AuthUseCase;
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;
import com.pelrolia.sdk.presentation.config.PelroliaConfigViewModel;
import com.pelrolia.sdk.presentation.lottie.LottieViewModel;
import com.pelrolia.sdk.presentation.member_profile.LoyaltyMemberViewModel;
import com.pelrolia.sdk.presentation.onboarding.LoyaltyOnBoardingViewModel;
import com.torlevex.notificationcenter.enums.EventServiceType;

import io.reactivex.Completable;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.shared.core.common.base.support.AddressAnalytics;
import app.shared.core.common.base.support.AddressObserver;
import app.shared.core.common.base.support.AnalyticsHelper;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.HomeLiveDataObserver;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.AppUtils;
import app.shared.core.common.base.support.AuthObserver;
import app.core.common.shared.support.internal.BaseActivity;
import app.shared.core.common.base.support.BeatTheQueueTask;
import app.core.common.shared.support.internal.CacheClearRunnable;
import com.sydevan.me.ui.home.ChangeLocationClickListener;
import app.core.common.shared.support.internal.CommonUtils;
import app.shared.core.common.base.support.CountryChangeSheet;
import app.shared.core.common.base.support.CountrySelectListener;
import app.shared.core.common.base.support.DeepLinkStoreTask;
import app.shared.core.common.base.support.DeferredStartTask;
import app.shared.core.common.base.support.DeliveryAreaCallback;
import app.core.common.shared.support.internal.DeviceUtils;
import com.sydevan.me.util.DismissClickListener;
import app.shared.core.common.base.support.ExploreMenuClickListener;
import app.shared.core.common.base.support.HomeActions;
import com.sydevan.me.ui.home.HomeEventObserver;
import app.shared.core.common.base.support.HomeResultObserver;
import app.shared.core.common.base.support.HomeStateRepository;
import app.shared.core.common.base.support.HomeStateViewModel;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.util.LanguageManager;
import app.shared.core.common.base.support.LocationCheckObserver;
import app.shared.core.common.base.support.LocationObserver;
import app.shared.core.common.base.support.LocationPrompt;
import com.sydevan.me.ui.home.LocationValidationObserver;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.NotificationCenter;
import app.core.common.shared.support.internal.OrderInfoCallback;
import app.core.common.shared.support.internal.OrderListCallback;
import app.shared.core.common.base.support.OrderObserver;
import app.core.common.shared.support.internal.OrderRepository;
import app.core.common.shared.support.internal.OrderViewModel;
import app.shared.core.common.base.support.PastOrderCallback;
import app.core.common.shared.support.internal.PermissionRequestHelper;
import app.shared.core.common.base.support.PickupAreaCallback;
import app.shared.core.common.base.support.PickupModule;
import app.core.common.shared.support.internal.PickUpLocationViewModel;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.ProductLoadTask;
import app.shared.core.common.base.support.ProfileObserver;
import app.shared.core.common.base.support.ReorderObserver;
import app.shared.core.common.base.support.RepositoryTask;
import app.core.common.shared.support.internal.PrefsUtils;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.util.ResourceProvider;
import app.shared.core.common.base.support.RetryFailureCallback;
import app.shared.core.common.base.support.RxCallback;
import app.shared.core.common.base.support.RxCompleteCallback;
import app.shared.core.common.base.support.RxErrorCallback;
import app.shared.core.common.base.support.ScreenSource;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.KeyValueString;
import app.core.common.shared.support.internal.AppUtils3;
import app.shared.core.common.base.support.SessionCache;
import app.shared.core.common.base.support.SheetDismissListener;
import app.core.common.shared.support.internal.SourceObserver;
import app.shared.core.common.base.support.StoreSelectionObserver;
import app.shared.core.common.base.support.SyncState;
import app.shared.core.common.base.support.TrackingEvent;
import app.shared.core.common.base.support.TrackingHelper;

/**
 * Implements HomeWidgetsAdapter.HomeContext so the widgets adapter, built in onViewCreated with
 * this fragment, can call back into it, and PermissionRequestHelper.PermissionCallback so the
 * result forwarded in onRequestPermissionsResult lands in onPermissionGranted or
 * onPermissionRationale. Nearly every method reads homeViewModel or a bound view, so they are only
 * usable after onViewCreated has run and while the view exists.
 */
public class HomeFragment extends SideMenuBaseFragment implements HomeActions, HomeWidgetsAdapter.HomeContext, PermissionRequestHelper.PermissionCallback {
    public static final int DEFAULT_INDEX = 0;
    /** Shown when the home data could not be loaded; dismissed when the menu sync reports no connection. */
    public Dialog errorDialog;
    /** Whether the menu-change notice was already checked for the current location. */
    public boolean menuChangeChecked;
    /** Set when the address lookup failed; failureResponse then holds the reason. */
    public boolean hasAddressFailure;
    /** Items in the cart, as last reported by the cart observer. */
    public List cartItems;
    public int cartItemCount;
    /** The promotion widget of the current home layout, if any. */
    public HomeWidgets promotionWidget;
    /** Whether the rewards entry points are shown. */
    public boolean rewardsEnabled = true;
    /**
     * Deep-link action taken from the "linkType" argument in onCreate; handleNavigation switches
     * on it, and a value of 0 or less is also what makes onViewCreated ask for the required
     * permissions.
     */
    public int linkType;
    /**
     * Category and product of the link, from "category_id" and "product_id". Case 13 of
     * handleNavigation can replace productId with the link data's product id, and a non-zero
     * productId makes the store sheet show that product.
     */
    public int categoryId;
    public int productId;
    public int rewardId;
    /**
     * True while the cart holds items, as set by updateCartCount; it is passed on as the has-cart
     * flag of the country dialogs and to loadHome in changeCountry.
     */
    public boolean cartVisible;
    /**
     * Order id from the "reorder_id" argument, fetched by case 18 of handleNavigation; an empty id
     * makes the view model report the reorder as unavailable.
     */
    public String reorderId;
    /**
     * The order last given to bindReorderCard, kept even before the adapter exists.
     */
    public OrderInfo reorderInfo;
    /**
     * Read from the "data" argument only when "REORDER_DATA" is present; checkLocation shows the
     * location confirmation for a known address only while it is true.
     */
    public boolean reorderFlag;
    /**
     * Total of the order being reordered, copied from its OrderInfo in reorder.
     */
    public float reorderTotalAmount;
    /**
     * The same amount as reorderTotalAmount.
     */
    public float amount;
    /**
     * Store link data, taken from the "deepLinkData" argument by case 13 of handleNavigation.
     * applyPickupMenu and handleDeepLinkStore read its type and store id, so it has to be set
     * before they run.
     */
    public DeepLinkPickupData deepLinkData;
    /**
     * The store sheet last shown. showPickupSheetDelayed does nothing while it is showing, and
     * onDestroyView dismisses it so it does not outlive the view it was built from.
     */
    public BottomSheetDialog beatQueueSheet;
    /**
     * Order-mode sub types that became tabs. setupDeliveryTabs drops the hidden ones, so index i
     * here is tab i of tbDeliveryType; getTabIndex, selectDeliveryTab, showSavedAddress and
     * onDeliveryTypeSelected all rely on that match.
     */
    public ArrayList<AddressSubType> addressTypes;
    /**
     * Activity-scoped store-location view model, made through the activity's ViewModelProvider in
     * onViewCreated; openStoreFlow records store selections in it.
     */
    public StoreLocationViewModel pickupViewModel;
    /**
     * Reset to 0 by each loadOrders call.
     */
    public int pendingCount;
    /**
     * Kept so setupDeliveryTabs can unregister the previous listener before adding a new one;
     * without it each rebuild would leave one more listener reacting to tab selections.
     */
    public DeliveryTypeTabListener deliveryTabListener;
    public List<CartUiDto> cartUiItems;
    public Dialog loadingDialog;
    /**
     * The loyalty view models are built directly rather than through a ViewModelProvider, so each
     * onViewCreated makes fresh ones with no earlier state.
     */
    public LoyaltyOnBoardingViewModel onBoardingViewModel;
    public PelroliaConfigViewModel configViewModel;
    /**
     * Activity-scoped, made in initViewModels and cleared in onDestroy; its state LiveData is
     * observed at the end of onViewCreated.
     */
    public HomeStateViewModel homeStateViewModel;
    @BindView(R.id.btn_change_location)
    AppCompatButton btnChangeLocation;
    @BindView(R.id.btn_retry)
    AppCompatButton btnRetry;
    /**
     * Replaced with a new instance on each initViewModels call and cleared in onDestroy.
     */
    public TrackingHelper cornerHelper;
    @BindView(R.id.cl_home_noti)
    ConstraintLayout clHomeNoti;
    @BindView(R.id.cl_promo)
    ConstraintLayout clPromo;
    @BindView(R.id.cl_scan_qr)
    ConstraintLayout clScanQR;
    @BindView(R.id.cl_toolbar)
    ConstraintLayout clToolbar;
    @BindView(R.id.cons_content)
    ConstraintLayout consContent;
    /**
     * Main-looper handler made lazily by animateNotification and dropped in onDestroy;
     * animateNotification checks it again before posting.
     */
    public Handler uiHandler;
    public LottieViewModel lottieViewModel;
    @BindView(R.id.fb_cart)
    FloatingActionButton fbCart;
    @BindView(R.id.frame_delivery_type)
    FrameLayout frameDeliveryType;
    public LoyaltyMemberViewModel memberViewModel;
    /**
     * Order id of the last TrackOrder view event, so updatePendingOrder logs that event once per
     * order rather than on every refresh; the comparison ignores case.
     */
    public String lastOrderId;
    @BindView(R.id.iv_home_noti)
    AppCompatImageView ivHomeNoti;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.iv_order_mode_not_available)
    AppCompatImageView ivOrderModeNotAvailable;
    @BindView(R.id.iv_promo_banner)
    AppCompatImageView ivPromoBanner;
    @BindView(R.id.iv_promo_close)
    AppCompatImageView ivPromoClose;
    /**
     * The host activity, cast in onAttach, which throws unless the context implements
     * HomeHostCallbacks; most moves to other screens in this class go through it.
     */
    public HomeHostCallbacks hostCallbacks;
    /**
     * The same host as hostCallbacks, under the names the home screen's helpers use.
     */
    public HomeHostCallbacks callback;
    public HomeHostCallbacks navigator;
    public HomeHostCallbacks homeListener;
    public HomeHostCallbacks listener;
    /**
     * Activity-scoped view model made in onViewCreated through a ViewModelFactory over a new
     * HomeWidgetsPresenter; it owns the LiveData this fragment observes and the repository reached
     * as homeViewModel.homeRepository.
     */
    public HomeWidgetsViewModel homeViewModel;
    /**
     * Created in onViewCreated with the screen width in pixels; every update sends it a fresh copy
     * of homeWidgets along with the five other inputs declared further down.
     */
    public HomeWidgetsAdapter widgetsAdapter;
    public HomeWidgets homeWidget;
    @BindView(R.id.rl_no_internet_error)
    RelativeLayout rlNoInternetError;
    @BindView(R.id.rl_order_mode_not_available_footer)
    LinearLayout rlOrderModeNotAvailable;
    @BindView(R.id.rl_order_mode_not_available_header)
    LinearLayout rlOrderModeNotAvailableHeader;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.tb_delivery_type)
    TabLayout tbDeliveryType;
    @BindView(R.id.ll_floating_menu)
    TabLayout tbFloatingMenu;
    @BindView(R.id.tv_address)
    AppCompatTextView tvAdress;
    @BindView(R.id.tv_cart_count)
    AppCompatTextView tvCartCount;
    @BindView(R.id.tv_deliver_to)
    AppCompatTextView tvDeliverTo;
    @BindView(R.id.tv_order_mode_not_available)
    AppCompatTextView tvOrderModeNotAvailable;
    @BindView(R.id.tv_tag)
    AppCompatTextView tvTag;
    /**
     * Set in onViewCreated; setOffersPlaying treats null as the list not being set up yet.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Fragment-scoped order view model: order lists, cart items, the cart count and welcome points
     * come from it.
     */
    public OrderViewModel detailViewModel;
    /** Product view models of the store sheet; never set on this screen, so its cart steps are skipped. */
    public app.core.common.shared.support.internal.ProductDetailViewModel productViewModel;
    public app.core.common.shared.support.internal.ProductDetailViewModel productDetailViewModel;
    public Medium medium;
    public FailureResponse failureResponse;
    /**
     * One touch listener shared by every disabled order-mode tab, attached in setupDeliveryTabs.
     */
    public final OrderModeTouchListener orderModeTouchListener = new OrderModeTouchListener(0, this);
    /**
     * Current home widgets. Adapter updates always pass a new ArrayList copy of it;
     * updateOrderInfo and updatePendingOrder hand it to HomeWidgetsAdapter.sortWidgets and keep
     * the same list when their value is cleared.
     */
    public List<HomeWidgets> homeWidgets = new ArrayList<>();
    /**
     * The two product rows, the pending order and the current order: with homeWidgets and
     * authResponse they are the six values handed together to widgetsAdapter.setData.
     */
    public List<ProductUiDto> productListOne = null;
    public List<ProductUiDto> productListTwo = null;
    public PendingOrderUIDTO pendingOrderUid = null;
    public OrderInfo currentOrderInfo = null;
    /**
     * Set by checkLocation and cleared when showLocationConfirmation opens its sheet; while set,
     * closing the promo in onPromoClose shows the stored address failure.
     */
    public boolean addressPending = false;
    public String reorderData = "";
    /**
     * Set to true just before each tab selection this class makes in code, as opposed to one made
     * by a tap.
     */
    public boolean tabSelectionPending = false;
    public boolean isNavigating = false;
    public long lastRefreshTime = System.currentTimeMillis();
    /**
     * Set by case 13 of handleNavigation when a store link arrives through the fragment arguments.
     */
    public boolean deepLinkPending = false;
    /**
     * Set to true by onLoginSuccess and to false once loadLoyaltyAuth finds loyalty disabled.
     */
    public boolean shouldRefresh = true;
    /**
     * Loyalty auth result; null means no rewards data, and clearLoyaltyData pushes that null to
     * the adapter and hides the points.
     */
    public AuthResponseModel authResponse = null;
    public int pendingTabIndex = -1;
    /**
     * Records link type 19 or 20 before loadLoyaltyData runs for those links; 0 otherwise.
     */
    public int loyaltyDeepLinkType = 0;

    /**
     * Static helper for a delivered country validation. With a validation and a live view it shows
     * the loader and validates the country, handing currency and country to
     * CountryValidationObserver. Without one, if the no-internet panel is showing, it presses the
     * retry button in code so the same path as a tap runs: loadCountryConfig and then
     * loadHome(false).
     */
    public static void applyCountryValidation(HomeFragment fragment, ContrySpecificValidation validation) {
        if (validation != null && fragment.getView() != null) {
            fragment.showLoader();
            String country = validation.getCountry();
            String currency = validation.getCurrency();
            fragment.homeViewModel.validateCountry(country)
                    .observe(fragment.getViewLifecycleOwner(), new CountryValidationObserver(fragment, currency, country));
        } else {
            View rlNoInternetError = fragment.rlNoInternetError;
            if (rlNoInternetError != null && rlNoInternetError.getVisibility() == View.VISIBLE) {
                fragment.btnRetry.performClick();
            }
        }
    }

    public static void handleStoreSelection(HomeFragment fragment, Store store, boolean openBeatTheQueue, boolean isFirstTime) {
        applyPickupMenu(fragment, store, openBeatTheQueue, isFirstTime);
    }

    /**
     * Marks the store as a pickup store and applies its menu, then branches on the link type,
     * compared ignoring case. "fromStore" becomes subtype STORE, "DineIn" becomes type and subtype
     * DINEIN only while dine-in is enabled, and "driveThru" becomes DRIVETHRU, each continuing
     * through openStoreFlow; "carhop" instead hides the loader and shows the sheet after a delay.
     * Any other type stops once the menu is applied. Example: a link typed "CARHOP" takes the
     * carhop branch.
     */
    public static void applyPickupMenu(HomeFragment fragment, Store store, boolean openBeatTheQueue, boolean isFirstTime) {
        store.setAddressType("PICKUP");
        fragment.applyStoreMenu(store);
        if (fragment.deepLinkData.getType().equalsIgnoreCase("fromStore")) {
            store.setAddressSubType("STORE");
            fragment.openStoreFlow(openBeatTheQueue, fragment.deepLinkData, store, false, isFirstTime);
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("carhop")) {
            fragment.hideLoader();
            store.setAddressSubType("CARHOP");
            fragment.showPickupSheetDelayed(fragment.deepLinkData, store, openBeatTheQueue, isFirstTime);
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("DineIn")) {
            if (fragment.homeViewModel.homeRepository.isDineInEnabled()) {
                store.setAddressType("DINEIN");
                store.setAddressSubType("DINEIN");
                fragment.openStoreFlow(openBeatTheQueue, fragment.deepLinkData, store, false, isFirstTime);
            } else {
                // With dine-in disabled only a message shows, and the store is not selected.
                fragment.showMessage(fragment.getString(R.string.dine_in_not_available));
            }
        } else if (fragment.deepLinkData.getType().equalsIgnoreCase("driveThru")) {
            store.setAddressSubType("DRIVETHRU");
            store.setAddressType("DRIVETHRU");
            fragment.openStoreFlow(openBeatTheQueue, fragment.deepLinkData, store, false, isFirstTime);
        }
    }

    /**
     * True only if some entry's type equals addressType ignoring case and that entry is enabled;
     * null entries and entries with an empty type are passed over, and a null list gives false.
     * Example: [DELIVERY enabled, CARHOP disabled] with "carhop" gives false, with "delivery"
     * true.
     */
    public static boolean isAddressTypeEnabled(String addressType, ArrayList list) {
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            AddressSubType type = (AddressSubType) list.get(i);
            if (type != null && !TextUtils.isEmpty(type.getType()) && type.getType().equalsIgnoreCase(addressType) && type.isEnable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows both the header and the footer notice with the mode's icon; the next click handled by
     * onViewsClicked only hides them again.
     */
    public final void showOrderModeUnavailable(int icon) {
        rlOrderModeNotAvailableHeader.setVisibility(View.VISIBLE);
        rlOrderModeNotAvailable.setVisibility(View.VISIBLE);
        AppStrings.Companion res = ResourceProvider.Companion;
        TextStyler.setLocalizedText(res, App.context, R.string.txt_this_feature_is_not_available, tvOrderModeNotAvailable);
        ivOrderModeNotAvailable.setBackgroundDrawable(res.get(ivOrderModeNotAvailable.getContext()).getDrawable(icon));
    }

    /**
     * Builds and shows the store confirmation sheet for a store link. The store's address type and
     * subtype pick one of three layouts: DINEIN asks for a table number, STORE and DRIVETHRU list
     * the configured instruction rows, and CARHOP asks for car details with confirm disabled at
     * first. With a product id the sheet also follows the menu sync to show that product. The
     * confirm, explore, dismiss and cancel listeners share one clicked flag and one
     * DeepLinkPickupCallback that carries link and store onward.
     */
    public final void showBeatTheQueueSheet(DeepLinkPickupData deepLinkData, Store store, boolean openBeatTheQueue, boolean isFirstTime) {
        FragmentActivity activity = getActivity();
        int productId = this.productId;
        DeepLinkPickupCallback deepLinkPickupListener = new DeepLinkPickupCallback(deepLinkData, store, this, openBeatTheQueue, isFirstTime);
        // Banner images and instruction rows come from the stored popup data; each use below
        // checks it for null.
        StoreQRPopupData popupData = PrefManager.getInstance().getStoreQrPopupData();

        BottomSheetDialog beatQueueSheet = new BottomSheetDialog(activity, R.style.BottomSheetDialogStyle);

        beatQueueSheet.setContentView(R.layout.dialog_beat_the_queue);

        // Resize mode makes the keyboard shrink the sheet instead of covering the text field.
        beatQueueSheet.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        NestedScrollView scrollView = (NestedScrollView) beatQueueSheet.findViewById(R.id.scroll);

        beatQueueSheet.setOnShowListener(new BottomSheetExpandListener());
        // Clears the sheet container's background so only the layout's own shape shows.
        beatQueueSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);

        View iv_cross = (AppCompatImageView) beatQueueSheet.findViewById(R.id.iv_cross);
        TextView tv_store_name = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_store_name);
        TextView tv_store_address = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_store_address);

        TextView tv_heading = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_heading);
        TextView tv_hint_bottom = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_hint_bottom);
        AppCompatTextView tv_max_char = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_max_char);
        AppCompatTextView tv_product_name = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_product_name);
        TextView tv_coupon_text = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_coupon_text);
        AppCompatTextView tv_added_label = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_added_label);
        View cl_coupon_cont = (ConstraintLayout) beatQueueSheet.findViewById(R.id.cl_coupon_cont);
        ConstraintLayout cl_product_cont = (ConstraintLayout) beatQueueSheet.findViewById(R.id.cl_product_cont);
        View cl_carhop_cont = (ConstraintLayout) beatQueueSheet.findViewById(R.id.cl_carhop_cont);

        ShimmerFrameLayout shimmer_layout_product = (ShimmerFrameLayout) beatQueueSheet.findViewById(R.id.shimmer_layout_product);

        LinearLayout ll_data = (LinearLayout) beatQueueSheet.findViewById(R.id.ll_data);

        AppCompatEditText et_carhop = (AppCompatEditText) beatQueueSheet.findViewById(R.id.et_carhop);
        AppCompatButton btn_explore_menu = (AppCompatButton) beatQueueSheet.findViewById(R.id.btn_explore_menu);
        AppCompatButton btnConfirmLocation = (AppCompatButton) beatQueueSheet.findViewById(R.id.btn_order_now);
        AppCompatImageView iv_car = (AppCompatImageView) beatQueueSheet.findViewById(R.id.iv_car);
        AppCompatImageView iv_banner = (AppCompatImageView) beatQueueSheet.findViewById(R.id.iv_banner);
        AppCompatImageView iv_prod_image = (AppCompatImageView) beatQueueSheet.findViewById(R.id.iv_prod_image);
        AppCompatTextView tv_content_text = (AppCompatTextView) beatQueueSheet.findViewById(R.id.tv_added_label);

        RelativeLayout rl_detail = (RelativeLayout) beatQueueSheet.findViewById(R.id.rl_detail);

        tv_hint_bottom.setText(PrefManager.getInstance().getCarhopNote().trim());
        et_carhop.setHint(PrefManager.getInstance().getCarhopHint().trim());

        String language = PrefManager.getAppLanguage();
        // Makes sure the LanguageManager singleton exists before the sheet is built.
        if (LanguageManager.instance == null) {
            LanguageManager.instance = new LanguageManager();
        }
        // Default length limit for the text field: 20 characters when the app language is "En", 10
        // otherwise; the dine-in branch replaces it with 3.
        et_carhop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(language.equals("En") ? 20 : 10)});
        tv_store_name.setText(store.getLocalizedName());
        tv_store_address.setText(store.getLocalizedAddress());
        // The listeners below each receive these arrays, so a flag set by one is seen by the
        // others; a plain boolean argument would be a separate copy in each.
        boolean[] clicked = new boolean[]{false};
        boolean[] clicked_alt = new boolean[]{false};
        CommonUtils.setupInput(et_carhop);
        // The coupon box needs both an auto-apply coupon and a heading in the link data; either
        // one empty hides it.
        if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getAutoApplyCoupon()) && !TextUtils.isEmpty(deepLinkData.getCouponHeading())) {
            cl_coupon_cont.setVisibility(View.VISIBLE);
            tv_coupon_text.setText(deepLinkData.getCouponHeading());
        } else {
            cl_coupon_cont.setVisibility(View.GONE);
        }

        AppStrings.Companion res = ResourceProvider.Companion;
        // Address type is checked before subtype, so a dine-in store takes this branch whatever
        // its subtype.
        if (store.getAddressType().equalsIgnoreCase("DINEIN")) {

            // A table number: up to 3 digits, numeric keyboard, and the confirm button enabled
            // from the start, unlike carhop.
            et_carhop.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            btnConfirmLocation.setEnabled(true);
            et_carhop.setInputType(InputType.TYPE_CLASS_NUMBER);
            cl_carhop_cont.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
            tv_heading.setText(res.get(App.context).getString(R.string.s_qr_dine_in_title));

            PrefManager placeholderPrefs = PrefManager.getInstance();
            String placeholder = res.get(App.context).getString(R.string.dine_in_placeholder);
            // Hint and note come from the DINE_IN_PLACEHOLDER and DINE_IN_NOTE preferences,
            // falling back to the bundled strings when unset.
            et_carhop.setHint(placeholderPrefs.prefs.getString("DINE_IN_PLACEHOLDER", placeholder));
            PrefManager notePrefs = PrefManager.getInstance();
            String note = res.get(App.context).getString(R.string.dine_in_note);
            tv_hint_bottom.setText(notePrefs.prefs.getString("DINE_IN_NOTE", note));

            // The link's extra details, when present, prefill the table number.
            if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getExtraDetails())) {
                et_carhop.setText(deepLinkData.getExtraDetails());
            }
            TextStyler.setLocalizedText(res, App.context, R.string.s_dine_in_max, tv_max_char);
            if (iv_car != null)
                iv_car.setImageResource(R.drawable.ic_table_dinein);
            // The dine-in layout has no explore-menu button.
            btn_explore_menu.setVisibility(View.GONE);

            if (popupData != null && popupData.getDineinImage() != null && !TextUtils.isEmpty(popupData.getDineinImage().getLocalizedImage())) {
                DialogUtils.loadImage(iv_banner, popupData.getDineinImage().getLocalizedImage());
            }
        } else if (store.getAddressSubType() != null &&
                (store.getAddressSubType().equalsIgnoreCase("STORE") ||
                        store.getAddressSubType().equalsIgnoreCase("DRIVETHRU"))
        ) {
            // Pickup and drive-thru hide the text field and show instruction rows instead.
            cl_carhop_cont.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
            LayoutInflater vi = LayoutInflater.from(activity);
            // Clears the container before adding one inflated row per instruction, each with an
            // image and a text.
            ll_data.removeAllViews();

            if (popupData != null && popupData.getInstr() != null) {
                for (int i = 0; i < popupData.getInstr().size(); i++) {
                    View row = vi.inflate(R.layout.row_beat_the_queue, ll_data, false);

                    Instr rowData = (Instr) popupData.getInstr().get(i);
                    AppCompatImageView iv_instruction = (AppCompatImageView) row.findViewById(R.id.iv_instruction);
                    TextView tv_instruction = (AppCompatTextView) row.findViewById(R.id.tv_instruction);

                    // Each instruction image is the image base URL plus the row's path; the
                    // placeholder shows while loading and again on error.
                    Glide.with(iv_instruction.getContext().getApplicationContext())
                            .load(PrefManager.getInstance().getImageBaseUrl() + rowData.getImage())
                            .placeholder(res.get(App.context).getDrawable(R.drawable.placeholder_bg))
                            .error(res.get(App.context).getDrawable(R.drawable.placeholder_bg))
                            .into(iv_instruction);
                    tv_instruction.setText(rowData.getText());
                    ll_data.addView(row);
                }
            }

            // Banner image per subtype: the pickup image for STORE, the drive-thru image for
            // DRIVETHRU, each loaded only when its localized image is non-empty.
            if (popupData != null) {
                if (store.getAddressSubType().equalsIgnoreCase("STORE") && popupData.getPickupImage() != null
                        && !TextUtils.isEmpty(popupData.getPickupImage().getLocalizedImage())) {
                    DialogUtils.loadImage(iv_banner, popupData.getPickupImage().getLocalizedImage());
                } else if (store.getAddressSubType().equalsIgnoreCase("DRIVETHRU") && popupData.getDriveThruImage() != null
                        && !TextUtils.isEmpty(popupData.getDriveThruImage().getLocalizedImage())) {
                    DialogUtils.loadImage(iv_banner, popupData.getDriveThruImage().getLocalizedImage());
                }
            }
        } else if (store.getAddressSubType() != null && store.getAddressSubType().equalsIgnoreCase("CARHOP")) {
            // Carhop shows the text field, starts with confirm disabled and relabels it
            // submit-and-continue, with hint and note from the carhop preferences.
            cl_carhop_cont.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
            btnConfirmLocation.setEnabled(false);
            btnConfirmLocation.setText(res.get(App.context).getString(R.string.submitandcontinue));
            et_carhop.setHint(PrefManager.getInstance().getCarhopHint());
            tv_hint_bottom.setText(PrefManager.getInstance().getCarhopNote());
            if (popupData != null && popupData.getCarhopImage() != null && !TextUtils.isEmpty(popupData.getCarhopImage().getLocalizedImage())) {
                DialogUtils.loadImage(iv_banner, popupData.getCarhopImage().getLocalizedImage());
            }
        }

        // The watcher is attached before the link's extra details are filled in, so that prefilled
        // text passes through it just like typed text.
        if (store.getAddressSubType() != null && store.getAddressSubType().equalsIgnoreCase("CARHOP")) {
            et_carhop.addTextChangedListener(new ButtonEnableWatcher(btnConfirmLocation));
            if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getExtraDetails())) {
                et_carhop.setText(deepLinkData.getExtraDetails());
            }
        }
        iv_cross.setOnClickListener(new DismissSheetAltClickListener(beatQueueSheet));

        // With a product from the link the shimmer shows while StoreSyncObserver follows the menu
        // sync progress to fill the product row; without one the scroll view is shrunk to wrap its
        // content.
        if (productId != 0) {
            shimmer_layout_product.setVisibility(View.VISIBLE);
            AppComponent.getInstance().menuSyncProgress.observe(this, new StoreSyncObserver(beatQueueSheet, productId, iv_prod_image, tv_product_name, tv_content_text, shimmer_layout_product, clicked_alt, store, btn_explore_menu, btnConfirmLocation, scrollView));
        } else {
            // The scroll view's parent is a ConstraintLayout, hence these params; the height
            // change only takes effect through setLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.setLayoutParams(layoutParams);
            }
        }
        // Confirm, explore, dismiss and cancel all get the same clicked array, label view, product
        // id and callback, so a flag set by whichever acts first is visible to the rest.
        btnConfirmLocation.setOnClickListener(new StoreConfirmClickListener(beatQueueSheet, clicked, store, tv_content_text, productId, deepLinkPickupListener, et_carhop, deepLinkData, btnConfirmLocation, openBeatTheQueue));

        btn_explore_menu.setOnClickListener(new BeatQueueExploreClickListener(beatQueueSheet, clicked, tv_content_text, productId, deepLinkPickupListener, deepLinkData, btn_explore_menu, openBeatTheQueue));
        DialogInterface.OnDismissListener storeDismissListener = new StoreDismissListener(productId, tv_content_text, store, deepLinkPickupListener, clicked);
        beatQueueSheet.setOnDismissListener(storeDismissListener);
        beatQueueSheet.setOnCancelListener(new StoreCancelListener(productId, tv_content_text, store, deepLinkPickupListener, clicked));

        // The View event is logged once per showing, with the open-flag of the flow.
        beatQueueSheet.show();
        AnalyticsHelper.logQrPopup(deepLinkData, "View", null, openBeatTheQueue);
        // Stored so showPickupSheetDelayed and onDestroyView can find the open sheet.
        this.beatQueueSheet = beatQueueSheet;
        DialogInterface.OnDismissListener sheetDismissListener = new SheetDismissListener(this, deepLinkData, isFirstTime);
        // This replaces the dismiss listener set earlier, so the lambda calls StoreDismissListener
        // first and SheetDismissListener second; a dismissal runs both.
        beatQueueSheet.setOnDismissListener(dialog -> {
            storeDismissListener.onDismiss(dialog);
            sheetDismissListener.onDismiss(dialog);
        });
    }

    /**
     * Switches the app to another country. Pending order and order info are cleared first so the
     * widgets stop showing the old country's orders; then the country is saved, the host resets
     * its session, and configuration, profile, tabs, scan-QR entry and country data are reloaded
     * before home itself reloads.
     */
    public final void changeCountry(String country) {
        updatePendingOrder(null);
        updateOrderInfo(null);
        // Saved before anything reloads, so each later step works with the new country.
        PrefManager.setCountry(country);
        hostCallbacks.resetSession();
        hostCallbacks.onCountryChanged();
        loadCountryConfig();
        updateProfileInfo();
        // Tabs are cleared only with a live view; setupDeliveryTabs then rebuilds them from the
        // address type configs in preferences.
        if (tbDeliveryType != null && getView() != null)
            tbDeliveryType.removeAllTabs();
        setupDeliveryTabs();
        updateScanQrVisibility();
        homeViewModel.homeRepository.clearCountryData();
        // the session has ended with it: the side menu shows Login and the signed-out rows
        homeViewModel.refreshUser();
        setupMenuAdapter();
        // The old country's place is cleared, so the header asks for one.
        resetLocationHeader();
        // The cart flag is passed as it stands; reloadHome then refetches cart, address updates,
        // orders and loyalty config.
        homeViewModel.loadHome(cartVisible);
        reloadHome();
    }

    /**
     * Applies a store's menu ids, then, if the shared menu sync LiveData exists, publishes an
     * in-progress value (true with an empty message) so its observers, including the sheet's
     * StoreSyncObserver, get a new value; home then reloads with cart flag false.
     */
    public final void applyStoreMenu(Store store) {
        HomeWidgetsViewModel viewModel = homeViewModel;
        int menuId = store.getMenuId();
        int menuTempId = store.getMenuTempId();
        viewModel.homeRepository.setMenu(menuId, menuTempId);
        if (AppComponent.getInstance().menuSyncProgress != null) {
            AppComponent dataManager = AppComponent.getInstance();
            HomeMenuSyncProgressModel model = new HomeMenuSyncProgressModel(true, "");
            dataManager.menuSyncProgress.setValue(model);
        }
        homeViewModel.loadHome(false);
    }

    /**
     * Address updates go to AddressObserver mode 3, with the fragment rather than its view as
     * owner.
     */
    public final void observeAddressUpdates() {
        homeViewModel.addressUpdates().observe(this, new AddressObserver(this, 3));
    }

    /**
     * A white indicator plus selectTab(null) leaves no tab looking chosen.
     */
    public final void resetDeliveryTabs() {
        tbDeliveryType.setSelectedTabIndicatorColor(ResourceProvider.Companion.get(App.context).getColor(R.color.white));
        tbDeliveryType.selectTab(null);
    }

    /**
     * Runs when the helper reports the permissions granted. If a saved address exists and the
     * interval stored under "address_shown_time" (3 when unset) has not passed since that
     * address's time, nothing happens; otherwise, or with no saved address, the location prompt is
     * shown. Without a view model nothing happens either.
     */
    @Override
    public final void onPermissionGranted(int requestCode) {
        HomeWidgetsViewModel viewModel = homeViewModel;
        if (viewModel != null) {
            SavedAddress address = viewModel.getSavedAddress();
            if (address != null) {
                long seedTime = address.getTime();
                if (!CommonUtils.isIntervalElapsed(homeViewModel.homeRepository.dataManager.prefManager.prefs.getInt("address_shown_time", 3), seedTime)) {
                    return;
                }
            }
            LocationPrompt.provider.with(requireActivity()).show(this);
        }
    }

    /**
     * The feedback screen, on the user's latest order until another is chosen.
     */
    @Override
    public final void openFeedback() {
        ((BaseActivity) requireActivity()).pushFullMenuFragment(new FeedbackFragment(), "FeedbackFragment");
    }

    /**
     * Handles a fresh device location. Orders reload and the header resets first. Then, with
     * permissions and a location, a fix outside the selected country's bounds while the location
     * check is on is saved as a delivery-type 3 address and posted to confirmedLocation. A fix
     * inside the country, or with the check off, and a positive areaId gets a geocoded label, a
     * validation and a details fetch; an areaId of 0 or less does nothing more.
     */
    public final void onLocationReceived(int areaId, Location location) {
        loadOrders();
        resetLocationHeader();
        if (PermissionRequestHelper.hasRequiredPermissions(getActivity()) && location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The selected country is upper-cased before its bounds are looked up.
            boolean isSameCountry = TrackingHelper.isInsideBounds(latLng, AppUtils3.getCountryBounds(PrefManager.getSelectedCountry().toUpperCase()));
            if (PrefManager.getInstance().isLocationCheckEnabled() && !isSameCountry) {
                HomeWidgetsViewModel viewModel = homeViewModel;
                com.sydevan.me.data.model.geocoder.Location confirmedLocation = new com.sydevan.me.data.model.geocoder.Location();
                confirmedLocation.setLat(location.getLatitude());
                confirmedLocation.setLng(location.getLongitude());
                HomeWidgetsPresenter repository = viewModel.homeRepository;
                // The saved address holds only the confirmed coordinates, type 3 and the current
                // time; that time is what onPermissionGranted later compares with its interval.
                SavedAddress address = new SavedAddress();
                address.setConfirmedLocation(confirmedLocation);
                address.setDeliveryType(3);
                address.setTime(System.currentTimeMillis());
                repository.dataManager.prefManager.saveAddress(address);
                viewModel.confirmedLocation.setValue(confirmedLocation);
            } else if (areaId > 0) {
                TextView tvTag = this.tvTag;
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                StringBuilder builder = new StringBuilder("");
                // getFromLocation blocks while it looks up the address, so it runs on a worker
                // thread, and at most one result is requested.
                new Thread(() -> {
                Geocoder geocoder = new Geocoder(App.context, Locale.getDefault());
                try {
                    // At most one address is requested; a null or empty result puts the
                    // unable-to-fetch text in the label instead.
                    List<Address> fromLocation = geocoder.getFromLocation(latitude, longitude, 1);
                    if (fromLocation != null && fromLocation.size() != 0) {
                        String locality = fromLocation.get(0).getLocality();
                        String subLocality = fromLocation.get(0).getSubLocality();
                        fromLocation.get(0).getAdminArea();
                        fromLocation.get(0).getAddressLine(0);
                        fromLocation.get(0).getCountryName();
                        // Label rules: the feature name only when both locality and sub-locality
                        // are null, then "sub-locality, " when it is non-empty, then the locality.
                        // Example: sub-locality "North" with locality "Town" gives "North, Town";
                        // a locality alone gives "Town".
                        if (locality == null && subLocality == null) {
                            builder.append(fromLocation.get(0).getFeatureName());
                        }
                        if (!TextUtils.isEmpty(fromLocation.get(0).getSubLocality())) {
                            builder.append(subLocality);
                            builder.append(", ");
                        }
                        if (!TextUtils.isEmpty(locality)) {
                            builder.append(locality);
                        }
                        Log.w("My Current loction ", builder.toString());
                    } else {
                        builder.append(ResourceProvider.Companion.get(App.context).getString(R.string.unable_to_fetch_location));
                        Log.w("My Current loction", "No Address returned!");
                    }
                } catch (Exception e) {
                    // On a lookup failure the builder keeps whatever it held, possibly nothing,
                    // and is still posted to the main thread.
                    Log.w("My Current loction ", "Canont get Address!");
                }
                    // The address found for the location (showSavedAddress) may have come first;
                    // the area label does not cover it.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (TextUtils.isEmpty(tvTag.getText())) {
                            tvTag.setText(builder.toString());
                            adjustTagWidth();
                        }
                    });
                }).start();
                // While the lookup runs, the header switches to the deliver-to form with a Change
                // button and an empty tag.
                btnChangeLocation.setText(getString(R.string.change));
                btnChangeLocation.setVisibility(View.VISIBLE);
                tvDeliverTo.setText(getString(R.string.deliver_to).toUpperCase());
                this.tvTag.setText(null);
                // Checks which country the coordinates belong to, with no validation given and no
                // dialog requested.
                validateLocation(location.getLatitude(), location.getLongitude(), null, false);
                adjustTagWidth();
                homeViewModel.refreshLocation(false);
                // The location refresh and the details fetch run on every pass through this
                // branch; LocationObserver mode 4 receives the details.
                homeViewModel.fetchLocationDetails(location).observe(this, new LocationObserver(this, 4));
            }
        }
    }

    /**
     * Updates the header to reflect the given delivery address and selects the delivery tab.
     */
    public final void showSavedAddress(com.sydevan.me.data.db.entity.Address address) {
        // Every step below writes bound views, so nothing runs without the view.
        if (this.getView() == null)
            return;

        // Known tags, in either the Arabic or the English spelling and ignoring case, map to the
        // localized home, office, other or hotel label; any other tag shows as other.
        if (address != null && address.getTag() != null) {
            String tag = address.getTag();
            AppStrings.Companion res = ResourceProvider.Companion;
            String tagName = res.get(App.context).getString(R.string.other);

            if (tag.equalsIgnoreCase("المنزل") || tag.equalsIgnoreCase("home")) {
                tagName = res.get(App.context).getString(R.string.home);
            } else if (tag.equalsIgnoreCase("المكتب") || tag.equalsIgnoreCase("Office")) {
                tagName = res.get(App.context).getString(R.string.office);
            } else if (tag.equalsIgnoreCase("آخر") || tag.equalsIgnoreCase("Other")) {
                tagName = res.get(App.context).getString(R.string.other);
            } else if (tag.equalsIgnoreCase("الفندق") || tag.equalsIgnoreCase("Hotel")) {
                tagName = res.get(App.context).getString(R.string.hotel);
            }

            tvTag.setText(tagName.toUpperCase());
            tvDeliverTo.setText(getString(R.string.deliver_to).toUpperCase());
            // The header address is flat number, building name and description through the
            // address_format string; the same text goes to updateLocation.
            tvAdress.setText(String.format(res.get(App.context).getString(R.string.address_format), address.getFlatNum(), address.getBuildingName(), address.getDescription()));

            // Store and area ids are 0 here, so updateLocation chooses between the delivery and
            // pickup area lookups from the saved address alone.
            updateLocation(address.getLat(), address.getLng(),
                    String.format(res.get(App.context).getString(R.string.address_format), address.getFlatNum(), address.getBuildingName(), address.getDescription()), 0, 0, false);
            refreshWidgets();
            btnChangeLocation.setText(getString(R.string.change));
            btnChangeLocation.setVisibility(View.VISIBLE);
            // getTabIndex gives -1 when DELIVERY is not a tab; getTabAt(-1) returns null, which
            // takes the reset branch.
            int position = getTabIndex("DELIVERY");
            TabLayout.Tab tab = tbDeliveryType.getTabAt(position);
            if (tab != null) {
                // Because addressTypes and the tabs share indices, the same position finds the
                // tab's sub type; a tab already selected is left alone.
                if (addressTypes != null && addressTypes.size() > 0 && addressTypes.get(position).isServiceTypeVisibilityOnHome()) {
                    if (!tab.isSelected()) {
                        tabSelectionPending = true;
                        tbDeliveryType.setSelectedTabIndicatorColor(res.get(App.context).getColor(R.color.red));
                        tbDeliveryType.selectTab(tab, true);
                    }
                } else {
                    resetDeliveryTabs();
                }
            } else {
                resetDeliveryTabs();
            }
        } else {
            resetLocationHeader();
        }
        adjustTagWidth();
        // Each header change also reloads loyalty data without a redeem request.
        loadLoyaltyData(0, false);
    }

    /**
     * When loyalty is on, fetches the loyalty config for a fixed brand key and the current country
     * code. Each non-null response drops the stored auth response and re-authenticates; then, if
     * the localized home widget image has media type LOTTIE, the logged-in and logged-out
     * animations are preloaded through lottieViewModel, skipping empty names. When loyalty is off,
     * the rewards entry points are hidden.
     */
    public final void loadLoyaltyConfig() {
        if (homeViewModel.isLoyaltyEnabled()) {
            configViewModel
                    .callConfigApi(
                            "kfc",
                            homeViewModel.getCountryCode()
                    ).observe(this, new Observer<Object>() {

                        @Override
                        public final void onChanged(Object o) {
                            LoyaltyConfigResponse configResponse = (LoyaltyConfigResponse) o;
                            if (configResponse != null) {
                                authResponse = null;
                                loadLoyaltyAuth(0, false);
                                if (configResponse.getLocalizedConfig(homeViewModel.getLanguage()) != null && configResponse.getLocalizedConfig(homeViewModel.getLanguage()).getHomeWidgetImage() != null && !TextUtils.isEmpty(configResponse.getLocalizedConfig(homeViewModel.getLanguage()).getHomeWidgetImage().getMediaType())) {
                                    if (configResponse.getLocalizedConfig(homeViewModel.getLanguage()).getHomeWidgetImage().getMediaType().equalsIgnoreCase("LOTTIE")) {
                                        String lottie = configResponse.getLocalizedConfig(homeViewModel.getLanguage()).getHomeWidgetImage().getLoggedInImg();
                                        if (lottieViewModel != null && !TextUtils.isEmpty(lottie))
                                            lottieViewModel.callLottieApi(lottie, App.context);

                                        String nonLoggedInLottie = configResponse.getLocalizedConfig(homeViewModel.getLanguage()).getHomeWidgetImage().getNonLoggedInImg();
                                        if (lottieViewModel != null && !TextUtils.isEmpty(nonLoggedInLottie))
                                            lottieViewModel.callLottieApi(nonLoggedInLottie, App.context);
                                    }
                                }
                            }
                        }
                    });
        } else {
            setRewardsVisibility(View.GONE);
        }
    }

    public final void resetLocationHeader() {
        // The usual header reset runs one second later.
        resetLocationHeader(1000L);
    }

    /**
     * The same reset after the given delay: the home opening with no saved place resets at once,
     * so that a store link's store, applied later, is not reset.
     */
    public final void resetLocationHeader(long delay) {
        // new Handler() uses the calling thread's looper, so this must be called on the main
        // thread; the reset clears the tag, hides the button while relabelling it Select, asks for
        // a location, shows the pricing hint and refreshes the widgets.
        new Handler().postDelayed(() -> {
            tvTag.setText(null);
            btnChangeLocation.setVisibility(View.GONE);
            AppStrings.Companion res = ResourceProvider.Companion;
            btnChangeLocation.setText(res.get(App.context).getString(R.string.select));
            tvDeliverTo.setText(res.get(App.context).getString(R.string.select_location).toUpperCase());
            tvAdress.setText(res.get(App.context).getString(R.string.get_accurate_pricing_and_menu_listing));
            refreshWidgets();
            adjustTagWidth();
        }, delay);
    }

    /**
     * Gives the tag text the width left in the header row. Max width is first set to 0, then the
     * last laid-out widths of label, tag and button plus a 30dp margin are compared with the
     * container's measured width. Example: container 1000, label 200, tag 150, button 250, margin
     * 90 gives total 690, so the tag may grow to 1000 − 690 + 150 = 460. An equal total keeps the
     * tag's width; a larger total falls back to 100dp.
     */
    public final void adjustTagWidth() {
        // Any unbound view ends the method, as happens before binding or after the view is gone.
        if (tvTag == null || consContent == null || tvDeliverTo == null || btnChangeLocation == null)
            return;

        tvTag.setMaxWidth(0); // reset before measuring

        int mainParentConstraintW = consContent.getMeasuredWidth();
        int deliverLabelW = tvDeliverTo.getWidth();
        int tagTextViewW = tvTag.getWidth();
        int changeBtnW = btnChangeLocation.getWidth();

        int total = deliverLabelW + tagTextViewW + changeBtnW + (int) ResourceProvider.Companion.get(App.context).getDimension(R.dimen.dp_30);

        if (mainParentConstraintW > total) {
            int diff = mainParentConstraintW - total;
            tvTag.setMaxWidth(diff + tagTextViewW); // add back current size
        } else if (mainParentConstraintW == total) {
            tvTag.setMaxWidth(tagTextViewW); // keep as is
        } else {
            Log.d("maxWidth", "default");
            tvTag.setMaxWidth((int) ResourceProvider.Companion.get(App.context).getDimension(R.dimen._100dp)); // fallback
        }
    }

    /**
     * Stores the order for the tracking widget and resends all six adapter inputs. On null the
     * widget list is first passed to HomeWidgetsAdapter.sortWidgets and the same list kept, so it
     * is in sorted order before the update.
     */
    public final void updateOrderInfo(OrderInfo orderInfo) {
        this.currentOrderInfo = orderInfo;
        if (orderInfo != null) {
            this.widgetsAdapter.setData(new ArrayList<>(this.homeWidgets), productListOne, productListTwo, pendingOrderUid, this.currentOrderInfo, authResponse);
        } else {
            List<HomeWidgets> widgets = this.homeWidgets;
            HomeWidgetsAdapter.sortWidgets(widgets);
            this.homeWidgets = widgets;
            this.widgetsAdapter.setData(new ArrayList<>(this.homeWidgets), productListOne, productListTwo, pendingOrderUid, this.currentOrderInfo, authResponse);
        }
    }

    public final void updateItemCount(int cartCount) {
        updateCartCount(cartCount);
    }

    /**
     * The config view model gets the count either way. Above 0 the cart button and badge show the
     * number, so 3 shows "3"; 0 or less hides both and marks the cart as not visible.
     */
    public final void updateCartCount(int cartCount) {
        configViewModel.setCartItemCount(cartCount);
        if (cartCount > 0) {
            cartVisible = true;
            fbCart.setVisibility(View.VISIBLE);
            tvCartCount.setVisibility(View.VISIBLE);
            tvCartCount.setText(String.valueOf(cartCount));
        } else {
            cartVisible = false;
            fbCart.setVisibility(View.GONE);
            tvCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the pending order and resends the adapter inputs. For a non-null order with an id,
     * the TrackOrder view event is logged only while home is the fragment in the full-menu
     * container and the id differs, ignoring case, from lastOrderId; a null order sorts the
     * widgets first, as updateOrderInfo does.
     */
    public final void updatePendingOrder(PendingOrderUIDTO result) {
        this.pendingOrderUid = result;
        if (result != null) {
            this.widgetsAdapter.setData(new ArrayList<>(this.homeWidgets), productListOne, productListTwo, this.pendingOrderUid, currentOrderInfo, authResponse);
            if (!TextUtils.isEmpty(result.getOrderId()) && getActivity() != null && getView() != null && getActivity()
                    .getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment) {
                String previousOrderId = lastOrderId;
                if (previousOrderId == null || !previousOrderId.equalsIgnoreCase(result.getOrderId())) {
                    lastOrderId = result.getOrderId();
                    AnalyticsHelper.logEvent(null, "Home", "TrackOrder", "HomeScreen", "View", null, null, null, null, null);
                }
            }
        } else {
            List<HomeWidgets> widgets = this.homeWidgets;
            HomeWidgetsAdapter.sortWidgets(widgets);
            this.homeWidgets = widgets;
            this.widgetsAdapter.setData(new ArrayList<>(this.homeWidgets), productListOne, productListTwo, this.pendingOrderUid, currentOrderInfo, authResponse);
        }
    }

    public final void showRewardsPoints(int points, boolean show) {
        // Visible only when asked and loyalty is enabled; the points are set either way.
        setRewardsVisibility(show && homeViewModel.isLoyaltyEnabled() ? View.VISIBLE : View.GONE);
        setRewardsPoints(points);
    }

    public final void setRewardsPoints(int points) {
        // Resolves to the one-argument showRewardsPoints overload, not the two-argument method
        // above.
        showRewardsPoints(points);
    }

    public final void showError(String message) {
        showMessage(message);
    }

    public final void showErrorMessage(String message) {
        showMessage(message);
    }

    public final void updateNotificationBadge(Integer unreadCount) {
        updateNotificationIcon(unreadCount);
    }

    public final void refreshSideMenu() {
        updateProfileInfo();
    }

    public final void hideLocationLoader() {
        hideLoading();
    }

    public final void showMenuSyncLoader() {
        showProgressDialog();
    }

    public final void hideMenuSyncLoader() {
        dismissProgressDialog();
    }

    public final void setLoadingVisible(boolean visible) {
        if (visible) {
            showProgressDialog();
        } else {
            dismissProgressDialog();
        }
    }

    public final void hidePromoBanner() {
        clPromo.setVisibility(View.GONE);
    }

    public final void setDeliveryAddress(com.sydevan.me.data.db.entity.Address address) {
        showSavedAddress(address);
    }

    public final void updateStore(Store store, boolean isFirstTime) {
        applyStoreSelection(store, isFirstTime);
    }

    public final void applyCountry(String country) {
        changeCountry(country);
    }

    public final void showAddressType(AppCompatImageView imageView, AddressSubType addressType, boolean isImageAlt) {
        setTabIcon(imageView, addressType, isImageAlt);
    }

    /**
     * The menu of the selected store has been synced, so home loads again with it.
     */
    public final void onMenuSynced() {
        reloadHome();
    }

    /**
     * Marks that home is being left for another screen.
     */
    public final void prepareNavigation() {
        isNavigating = true;
    }

    public final void refreshLocationUi() {
        refreshWidgets();
        adjustTagWidth();
    }

    /**
     * Clears only the saved address in preferences; the header keeps what it shows until something
     * resets it.
     */
    public final void resetSelectedAddress() {
        PrefManager.getInstance().clearSavedAddress();
    }

    public final void hideOrderTracking() {
        // Drops the current order and asks the view model to refresh the widget data.
        currentOrderInfo = null;
        refreshWidgets();
    }

    /**
     * Home is covered by another screen (false) or on top again (true); the offers play only
     * while it shows.
     */
    public final void setHomeVisible(boolean visible) {
        setOffersPlaying(visible);
    }

    /**
     * Reloads the cart count shown on the cart button.
     */
    public final void refreshCart() {
        // Each call observes a new cart fetch with the view's lifecycle; ProfileResponseObserver
        // mode 4 gets the result.
        homeViewModel.homeRepository.fetchCart().observe(getViewLifecycleOwner(), new ProfileResponseObserver(this, 4));
    }

    /**
     * Order: loader hidden, cart refetched, address updates observed, orders reloaded, then
     * loyalty config fetched; onMenuSynced and refreshContent both come here.
     */
    public final void reloadHome() {
        hideLoader();
        homeViewModel.homeRepository.fetchCart().observe(getViewLifecycleOwner(), new ProfileResponseObserver(this, 4));
        observeAddressUpdates();
        loadOrders();
        loadLoyaltyConfig();
    }

    /**
     * Builds the order-mode tabs when the ADDRESS_MODE_VISI_HOME preference is 1; otherwise the
     * tab frame is hidden and addressTypes left as it was. Sub types from every address type
     * config are gathered and sorted; those that are visible and meant for home become tabs, the
     * rest are removed so addressTypes lines up with the tabs.
     */
    public final void setupDeliveryTabs() {
        boolean isVisi = (homeViewModel.homeRepository.dataManager.prefManager.prefs.getInt("ADDRESS_MODE_VISI_HOME", 0) == 1);

        if (isVisi) {
            frameDeliveryType.setVisibility(View.VISIBLE);
            // The old listener goes first so that the rebuilt tab row ends with exactly one.
            DeliveryTypeTabListener previousListener = deliveryTabListener;
            if (previousListener != null) {
                tbDeliveryType.removeOnTabSelectedListener(previousListener);
            }
            if (tbDeliveryType != null && getView() != null)
                tbDeliveryType.removeAllTabs();

            List<AddressTypeConfig> addressTypeConfigs = PrefManager.getInstance().getAddressTypeConfigs();
            addressTypes = new ArrayList<>();
            if (addressTypeConfigs != null && addressTypeConfigs.size() > 0) {
                for (int i = 0; i < addressTypeConfigs.size(); i++) {
                    // Configs with a null or empty sub type list add nothing.
                    if (addressTypeConfigs.get(i).getSubType() != null &&
                            addressTypeConfigs.get(i).getSubType().size() > 0) {
                        addressTypes.addAll(addressTypeConfigs.get(i).getSubType());
                    }
                }
                if (addressTypes.size() > 0) {
                    // Sorted by AddressSubType's own ordering, which becomes the tab order.
                    Collections.sort(addressTypes);
                    AppStrings.Companion res = ResourceProvider.Companion;
                    tbDeliveryType.setSelectedTabIndicatorColor(res.get(App.context).getColor(R.color.white));
                    ArrayList<AddressSubType> removeSubType = new ArrayList<>();
                    for (int i = 0; i < addressTypes.size(); i++) {
                        if (addressTypes.get(i).isVisible() && addressTypes.get(i).isServiceTypeVisibilityOnHome()) {
                            TabLayout.Tab tab = tbDeliveryType.newTab();
                            tab.setCustomView(R.layout.layout_custom_view);
                            View v = tab.getCustomView();
                            if (v != null) {
                                TextView tv_tab_text = (AppCompatTextView) v.findViewById(R.id.tv_tab_text);
                                AppCompatImageView iv_tab_image = (AppCompatImageView) v.findViewById(R.id.iv_tab_image);
                                // Every tab starts with the default icon size; the default tab is
                                // enlarged below.
                                setTabIconSize(false, iv_tab_image); // set default height width icons
                                tv_tab_text.setText(addressTypes.get(i).getLocalizedName());
                                setTabIcon(iv_tab_image, addressTypes.get(i), false);
                                // Appended at the end and selected only if it is the first tab
                                // added.
                                tbDeliveryType.addTab(tab, tbDeliveryType.getTabCount(), tbDeliveryType.getTabCount() == 0);
                                // The custom view carries its sub type as its tag.
                                tab.getCustomView().setTag(addressTypes.get(i));
                                // Disabled modes stay visible at half opacity, and the shared
                                // touch listener handles touches on them.
                                if (!addressTypes.get(i).isEnable()) {
                                    tab.getCustomView().setAlpha(0.5f);
                                    tab.getCustomView().setOnTouchListener(orderModeTouchListener);
                                }
                                // The default mode gets the larger icon, red text and indicator,
                                // and is selected; its alternate image replaces the icon when one
                                // is set. With several defaults the last one ends selected.
                                if (addressTypes.get(i).isDefault()) {
                                    setTabIconSize(true, iv_tab_image); // set bigger height width icons

                                    tv_tab_text.setTextColor(res.get(App.context).getColor(R.color.red));
                                    tv_tab_text.setCompoundDrawablePadding(0);
                                    tbDeliveryType.setSelectedTabIndicatorColor(res.get(App.context).getColor(R.color.red));
                                    tbDeliveryType.selectTab(tab, true);
                                    if (!TextUtils.isEmpty(addressTypes.get(i).getImageAlt())) {
                                        setTabIcon(iv_tab_image, addressTypes.get(i), true);
                                    }
                                }
                            }
                        } else {
                            removeSubType.add(addressTypes.get(i));
                        }
                    }

                    // Removing the skipped entries keeps index i of addressTypes equal to tab i.
                    addressTypes.removeAll(removeSubType);
                    // 0, 2, 3 or 4 tabs fill the width in fixed mode; a single tab, or 5 and more,
                    // scroll and are centred. Example: 3 tabs share the width equally, 6 scroll.
                    if (tbDeliveryType.getTabCount() <= 4 && tbDeliveryType.getTabCount() != 1) {
                        tbDeliveryType.setTabMode(TabLayout.MODE_FIXED);
                        tbDeliveryType.setTabGravity(TabLayout.GRAVITY_FILL);
                    } else {
                        tbDeliveryType.setTabMode(TabLayout.MODE_SCROLLABLE);
                        tbDeliveryType.setTabGravity(TabLayout.GRAVITY_CENTER);
                    }
                }
            }
            // Added after the tabs are built, so the default tab's selection above does not reach
            // it.
            deliveryTabListener = new DeliveryTypeTabListener(this);
            tbDeliveryType.addOnTabSelectedListener(deliveryTabListener);
        } else {
            frameDeliveryType.setVisibility(View.GONE);
        }
    }

    /**
     * Acts on linkType from the arguments; most cases call a host method. Afterwards the host is
     * told the link is handled only when isFresh is true and the type is not 14, and the
     * first-launch flag is cleared on every call, including linkType 0. onViewCreated calls it
     * with false, so the host is not told from there.
     */
    public final void handleNavigation(boolean isFresh) {
        switch (linkType) {
            case 1:
                hostCallbacks.openMenu();
                break;
            case 2:
                hostCallbacks.openCategory(categoryId);
                break;
            case 3:
                hostCallbacks.openProduct(categoryId, productId);
                break;
            case 4:
                hostCallbacks.openCart();
                break;
            // Loads the product on the io scheduler into productData, which HomeResultObserver
            // mode 4 receives.
            case 5: {
                HomeWidgetsViewModel viewModel = homeViewModel;
                int productId = this.productId;
                HomeWidgetsPresenter repository = viewModel.homeRepository;
                MutableLiveData productData = new MutableLiveData<>();
                ProductLoadTask task = new ProductLoadTask(repository, productId, productData);
                Completable completable = Completable.fromRunnable(task).subscribeOn(Schedulers.io());
                RxCallback onComplete = new RxCallback(7);
                RxErrorCallback onError = new RxErrorCallback(15);
                completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
                productData.observe(this, new HomeResultObserver(this, 4));
                break;
            }
            case 6:
                hostCallbacks.openHelp();
                break;
            case 7:
                hostCallbacks.openProfile();
                break;
            case 8:
                hostCallbacks.openLoyalty(0, 0.0F, true);
                break;
            // Closes open dialogs and shows the pending-order message; only the negative button
            // does something, opening the order history.
            case 9: {
                HomeHostCallbacks callbacks = hostCallbacks;
                if (callbacks != null) {
                    callbacks.closeDialogs();
                }
                DialogUtils.showPendingOrderDialog(getActivity(), homeViewModel.homeRepository.dataManager.prefManager.getOrderMessage(),
                        new DialogUtils.DialogCallback() {
                            @Override
                            public final void onPositive() {
                            }

                            @Override
                            public final void onNegative() {
                                HomeFragment.this.hostCallbacks.openOrderHistory();
                            }
                        });
                break;
            }
            // Adds the link's product through the order view model and opens the cart.
            case 11:
                detailViewModel.addProduct(productId);
                hostCallbacks.openCart();
                break;
            case 12:
                hostCallbacks.openProductDetail(categoryId, productId);
                break;
            // Store link carried in the arguments: its product id, when given, replaces productId
            // so the store sheet can show that product.
            case 13:
                if (getArguments() != null && getArguments().containsKey("deepLinkData")) {
                    deepLinkData = (DeepLinkPickupData) getArguments().getParcelable("deepLinkData");
                    if (!TextUtils.isEmpty(deepLinkData.getProductId())) {
                        productId = Integer.parseInt(deepLinkData.getProductId());
                    }
                    deepLinkPending = true;
                    handleDeepLinkStore(true, false);
                }
                break;
            // handleDeepLinkStore with fromDeepLink false skips both the type-only branch and the
            // ENABLE_QR_STORE check.
            case 14:
                handleDeepLinkStore(false, true);
                break;
            // Acts like a tap on the selected tab; with no selection the position is -1, which
            // opens the default pickup screen.
            case 15:
                onDeliveryTypeSelected(tbDeliveryType.getSelectedTabPosition(), true);
                break;
            // Runs repository task 4 on the io scheduler and hands its result to HomeEventObserver
            // mode 3.
            case 16: {
                OrderRepository repository = detailViewModel.orderRepository;
                LiveData data = new MutableLiveData<>();
                RepositoryTask task = new RepositoryTask(4, repository, data);
                Completable completable = Completable.fromRunnable(task).subscribeOn(Schedulers.io());
                RxCompleteCallback onComplete = new RxCompleteCallback(15);
                RxCallback onError = new RxCallback(14);
                completable.subscribe(new CallbackCompletableObserver(onError, onComplete));
                data.observe(this, new HomeEventObserver(this, 3));
                break;
            }
            // Reorder only for a logged-in user with ENABLE_REORDER at 1 and a connection. With an
            // order id, the previous reorder source is removed from the view model's mediator, the
            // order info requested, and the new source added, so only the latest request reaches
            // reorderInfo; the break skips onReorderUnavailable. An empty id reports the reorder
            // as unavailable.
            case 18:
                if (homeViewModel.isUserLoggedIn() && PrefManager.getInstance().prefs.getInt("ENABLE_REORDER", 0) == 1 && NetworkUtils.isConnected()) {
                    showLoader();
                    HomeWidgetsViewModel viewModel = homeViewModel;
                    String orderId = reorderId;
                    if (!TextUtils.isEmpty(orderId)) {
                        MutableLiveData<Event<Result<OrderInfo>>> previousSource = viewModel.reorderSource;
                        MediatorLiveData<Event<OrderInfo>> orderInfoData = viewModel.reorderInfo;
                        if (previousSource != null) {
                            orderInfoData.removeSource(previousSource);
                        }
                        HomeWidgetsPresenter repository = viewModel.homeRepository;
                        MutableLiveData source = new MutableLiveData<>();
                        repository.dataManager.apiServiceManager.apiClient.getOrderInfo(orderId).enqueue(new OrderInfoCallback(source));
                        viewModel.reorderSource = source;
                        orderInfoData.addSource(source, new SourceObserver(viewModel, 5));
                        break;
                    }
                    viewModel.onReorderUnavailable();
                }
                break;
            // Loyalty links remember their type and load loyalty data with it as the redeem flag,
            // which needs a logged-in user when loyalty is on.
            case 19:
                loyaltyDeepLinkType = 19;
                loadLoyaltyData(19, false);
                break;
            case 20:
                loyaltyDeepLinkType = 20;
                loadLoyaltyData(20, false);
                break;
            default:
                break;
        }

        if (linkType != 14 && isFresh) {
            HomeHostCallbacks callbacks = hostCallbacks;
            if (callbacks != null) {
                callbacks.onLinkHandled();
            }
        }
        PrefsUtils.putBoolean(PrefManager.getInstance().prefs, "IS_APP_FIRST_TIME_LAUNCH", false);
    }

    /**
     * After login: pending session data cleared, the address reported to analytics, the user
     * refreshed, a new profile fetch observed, address updates observed again, the stored profile
     * pushed to userData, the side menu refreshed, and loyalty state reset and reloaded with the
     * logged-in flag set. The header resets only when no address is saved.
     */
    public final void onLoginSuccess() {
        HomeWidgetsViewModel viewModel = homeViewModel;
        SessionCache.getInstance().pendingData = null;
        SavedAddress address = viewModel.getSavedAddress();
        AddressAnalytics.updateAddress(address);
        homeViewModel.refreshUser();
        // the new session's profiles, which store the user (as the home's first view fetches them)
        homeViewModel.profileResult = homeViewModel.homeRepository.fetchProfile();
        homeViewModel.profileResult.observe(this, new ProfileObserver(this, 0));
        observeAddressUpdates();
        HomeWidgetsViewModel currentViewModel = homeViewModel;
        currentViewModel.userData.setValue(currentViewModel.homeRepository.dataManager.prefManager.getUserProfile());
        updateProfileInfo();
        clearLoyaltyData();
        shouldRefresh = true;
        PrefsUtils.putBoolean(PrefManager.getInstance().prefs, "IS_LOGGED_IN", true);
        loadLoyaltyData(0, true);
        if (homeViewModel.getSavedAddress() == null) {
            resetLocationHeader();
        }
    }

    @Override
    public final void onPermissionRationale(int requestCode, boolean hasPermission) {
    }

    public final void observeProfile() {
        // The config manager's login event goes to ProfileResponseObserver mode 0.
        homeViewModel.homeRepository.dataManager.configManager.loginEvent.observe(this, new ProfileResponseObserver(this, 0));
    }

    public final void setLocation(Double latitude, Double longitude, String address, int storeId, int areaId, boolean refresh) {
        updateLocation(latitude, longitude, address, storeId, areaId, refresh);
    }

    /**
     * Pushes the coordinates to CleverTap, then asks the server which area serves them. With no
     * saved address, or a saved delivery type of 0, 2 or 3, the delivery-area API is called with
     * DELIVERY; otherwise the pickup-area API gets the saved store's subtype (null without a
     * store) with storeId and areaId. Example: type 1 with a CARHOP store calls getPickupArea(lat,
     * lng, "HOME", "CARHOP", storeId, areaId). Each call observes a new LiveData with
     * LocationAreaObserver.
     */
    public final void updateLocation(double latitude, double longitude, String address, int storeId, int areaId, boolean refresh) {
        HomeWidgetsPresenter repository = homeViewModel.homeRepository;
        // Update the location tracked by CleverTap and queue a location ping when allowed
        CleverTapAPI cleverTap = App.cleverTap;
        // The best last known fix, the one with the tightest accuracy, or null without one.
        Location location = cleverTap.getLocation();
        if (location == null) {
            // Without a fix a new Location with provider "gps" is made, so the coordinates are
            // always set on some location.
            location = new Location("gps");
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        cleverTap.setLocation(location);
        MutableLiveData areaData = new MutableLiveData<>();
        AppComponent dataManager = repository.manager;
        SavedAddress savedAddress = dataManager.prefManager.getSavedAddress();
        String addressSubType;
        if (savedAddress != null && savedAddress.getDeliveryType() != 3 && savedAddress.getDeliveryType() != 0
                && savedAddress.getDeliveryType() != 2) {
            if (savedAddress.getStore() != null && savedAddress.getStore().getAddressSubType() != null) {
                addressSubType = savedAddress.getStore().getAddressSubType();
            } else {
                addressSubType = null;
            }
        } else {
            addressSubType = "DELIVERY";
        }
        if (addressSubType != null && addressSubType.equalsIgnoreCase("DELIVERY")) {
            dataManager.apiServiceManager.apiClient.getDeliveryArea(latitude, longitude, "HOME", addressSubType).enqueue(new DeliveryAreaCallback(repository, refresh, areaData));
        } else {
            dataManager.apiServiceManager.apiClient.getPickupArea(latitude, longitude, "HOME", addressSubType, storeId, areaId).enqueue(new PickupAreaCallback(repository, areaData));
        }
        areaData.observe(this, new LocationAreaObserver(this, address, latitude, longitude));
    }

    public final void handleDeepLinkPickup(DeepLinkPickupData deepLinkData) {
        handleDeepLinkExtras(deepLinkData);
    }

    public final void handleDeepLinkExtras(DeepLinkPickupData deepLinkData) {
        // Extra details are saved only when non-empty. If the full-menu container then shows the
        // cart, it gets the saved extra details and order note and refreshes; a checkout screen
        // there refreshes its own.
        if (deepLinkData != null && !TextUtils.isEmpty(deepLinkData.getExtraDetails())) {
            PrefManager.getInstance().setExtraDetails(deepLinkData.getExtraDetails());
        }
        // Reflect the new details in an open cart or checkout screen
        if (getActivity() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container);
            if (fragment instanceof CartFragment) {
                CartFragment cartFragment = (CartFragment) fragment;
                cartFragment.extraDetails = PrefManager.getInstance().getExtraDetails();
                cartFragment.orderNote = PrefManager.getInstance().getOrderNote();
                cartFragment.refreshExtraDetails();
            } else if (fragment instanceof CheckOutFragment) {
                ((CheckOutFragment) fragment).refreshExtraDetails();
            }
        }
    }

    /**
     * Selects the tab whose sub type equals type ignoring case. Nothing happens while the tabs are
     * hidden; otherwise a match is selected in code if not already and allowed on home, and no
     * match, an empty type or a null list clears the selection.
     */
    public final void selectDeliveryTab(String type) {
        boolean done = false;
        boolean isVisi = (homeViewModel.homeRepository.dataManager.prefManager.prefs.getInt("ADDRESS_MODE_VISI_HOME", 0) == 1);
        if (!isVisi) {
            return;
        }
        if (null != addressTypes) {
            for (AddressSubType addressType : addressTypes) {
                if (!TextUtils.isEmpty(type) &&
                        null != addressType &&
                        !TextUtils.isEmpty(addressType.getType()) &&
                        type.equalsIgnoreCase(addressType.getType())) {
                    // The index in addressTypes is the tab index, as setupDeliveryTabs keeps them
                    // aligned.
                    int position = addressTypes.indexOf(addressType);
                    TabLayout.Tab tab = tbDeliveryType.getTabAt(position);
                    if (tab != null) {
                        if (addressTypes != null && addressTypes.size() > 0 && addressTypes.get(position).isServiceTypeVisibilityOnHome()) {
                            if (!tab.isSelected()) {
                                tabSelectionPending = true;
                                tbDeliveryType.setSelectedTabIndicatorColor(ResourceProvider.Companion.get(App.context).getColor(R.color.red));
                                tbDeliveryType.selectTab(tab, true);
                            }
                        } else {
                            resetDeliveryTabs();
                        }
                    }
                    done = true;
                }
            }
        }
        if (!done) {
            resetDeliveryTabs();
        }
    }

    /**
     * Hides the promo; an address still pending then shows the stored failure for the header's
     * address text, and the login event is observed.
     */
    public final void onPromoClose() {
        clPromo.setVisibility(View.GONE);
        if (addressPending) {
            showPromoFailure(tvAdress.getText().toString(), failureResponse);
        }
        observeProfile();
    }

    public final void onMediumClicked(Medium medium) {
        // Only a medium with a non-empty unit id opens anything.
        if (medium != null && !TextUtils.isEmpty(medium.getUnitID())) {
            hostCallbacks.openUnit(medium.getUnitID());
        }
    }

    /**
     * Refreshes the config, then hands the current widgets to the view model and asks it to load
     * their data; skipped before the view model or widget list exists.
     */
    public final void refreshWidgets() {
        AppComponent.getInstance().configManager.refresh();
        HomeWidgetsViewModel viewModel = homeViewModel;
        if (viewModel != null) {
            List<HomeWidgets> widgets = this.homeWidgets;
            if (widgets != null) {
                viewModel.updateWidgets(widgets);
                homeViewModel.loadWidgetData(this.homeWidgets);
            }
        }
    }

    /**
     * Logs which loyalty entry the home widget offers: Redeem Now only when the points exceed the
     * redemption threshold, View Rewards otherwise. Example: threshold 500 with 500 points logs
     * View Rewards; 501 logs Redeem Now.
     */
    public final void logLoyaltyWidget() {
        LoyaltyBaseViewModel model = onBoardingViewModel;
        if (model != null) {
            if (model.redemptionThreshold() < onBoardingViewModel.getPelroliaRewardsPoints()) {
                LoyaltyOnBoardingViewModel viewModel = onBoardingViewModel;
                viewModel.fireKFcEntryPointViewed("AppHomePage", "RedeemNow", viewModel.getPelroliaRewardsPoints());
                onBoardingViewModel.fireLoyaltyWidgetShown("Redeem Now");
            } else {
                LoyaltyOnBoardingViewModel viewModel = onBoardingViewModel;
                viewModel.fireKFcEntryPointViewed("AppHomePage", "ViewRewards", viewModel.getPelroliaRewardsPoints());
                onBoardingViewModel.fireLoyaltyWidgetShown("View Rewards");
            }
        }
    }

    /**
     * Marks an address check as pending. Without an address text the country of the coordinates is
     * looked up and LocationCheckObserver gets isRestored; with one, the confirmation sheet shows
     * only for a reorder, and otherwise the check just stays pending.
     */
    public final void checkLocation(double latitude, double longitude, String address, boolean isRestored) {
        addressPending = true;
        if (TextUtils.isEmpty(address)) {
            homeViewModel.getCountryForLocation(latitude, longitude).observe(this, new LocationCheckObserver(this, isRestored));
        } else if (reorderFlag) {
            showLocationConfirmation(address);
        }
    }

    /**
     * Reloads the order lists with two getOrderList calls: one fills a new LiveData added to the
     * order view model's mediator, the other is handled by PastOrderCallback. Observers owned by
     * this fragment are removed before one HomeResultObserver is added, so repeated calls leave a
     * single such observer on the mediator.
     */
    public final void loadOrders() {
        pendingCount = 0;
        OrderViewModel viewModel = this.detailViewModel;
        if (viewModel != null) {
            OrderRepository repository = viewModel.orderRepository;
            MutableLiveData orders = new MutableLiveData<>();
            AppComponent dataManager = repository.dataManager;
            dataManager.apiServiceManager.apiClient.getOrderList(1, 1).enqueue(new OrderListCallback(repository, orders));
            dataManager.apiServiceManager.apiClient.getOrderList(1, 0).enqueue(new PastOrderCallback(repository));
            SourceObserver observer = new SourceObserver(viewModel, 10);
            MediatorLiveData orderList = viewModel.orderList;
            orderList.addSource(orders, observer);
            orderList.removeObservers(this);
            orderList.observe(this, new HomeResultObserver(this, 0));
        }
    }

    /**
     * Position of the tab whose sub type equals type ignoring case, or -1; entries are expected to
     * have a non-null type.
     */
    public final int getTabIndex(String type) {
        if (null != addressTypes && addressTypes.size() > 0) {
            for (int i = 0; i < addressTypes.size(); i++) {
                if (addressTypes.get(i) != null &&
                        addressTypes.get(i).getType().equalsIgnoreCase(type)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void startZeroClickReorder(int deliveryType, OrderInfo reorderClassObj) {
        reorder(deliveryType, reorderClassObj);
    }

    /**
     * Stores the reordered order's address as JSON under reorder_address: DELIVERY as type 2 with
     * the address, PICKUP as type 1 with the order's store given the address id and subtype,
     * DINEIN as type 4 with the store given the address id. reorderClassObj must not be null,
     * since its total is read outside the address check. The total is kept in both amount fields,
     * the loader shows, and ReorderObserver receives the result with delivery type and order.
     */
    public final void reorder(int deliveryType, OrderInfo reorderClassObj) {
        HomeWidgetsPresenter repository = homeViewModel.homeRepository;
        // Store the address of the reordered order for the next screens
        if (reorderClassObj != null && reorderClassObj.getAddress() != null) {
            SavedAddress address = new SavedAddress();
            if (reorderClassObj.getAddress().getAddressType().equalsIgnoreCase("DELIVERY")) {
                address.setAddress(reorderClassObj.getAddress());
                address.setDeliveryType(2);
            } else if (reorderClassObj.getAddress().getAddressType().equalsIgnoreCase("PICKUP")) {
                address.setDeliveryType(1);
                reorderClassObj.getStore().setId(reorderClassObj.getAddress().getAddressId());
                reorderClassObj.getStore().setAddressSubType(reorderClassObj.getAddress().getAddressSubType());
                address.setStore(reorderClassObj.getStore());
            } else if (reorderClassObj.getAddress().getAddressType().equalsIgnoreCase("DINEIN")) {
                address.setDeliveryType(4);
                reorderClassObj.getStore().setId(reorderClassObj.getAddress().getAddressId());
                address.setStore(reorderClassObj.getStore());
            }
            repository.manager.prefManager.prefs.edit().putString("reorder_address", new Gson().toJson(address)).apply();
        }
        reorderTotalAmount = reorderClassObj.getReorderTotalAmount();
        amount = reorderTotalAmount;
        showLoader();
        homeViewModel.homeRepository.reorder(reorderClassObj).observe(this, new ReorderObserver(this, deliveryType, reorderClassObj));
    }

    /**
     * Resolves a store link. A deep link with a type but no store id opens the matching mode
     * screen when that mode is enabled, or the unavailable notice with its icon. Types are matched
     * as lower-case substrings in the order carhop, dinein, delivery, fromstore, drivethru, so
     * "DineIn" takes the dine-in branch. A link with country, store and type only proceeds in the
     * current country, and a deep link also needs ENABLE_QR_STORE at 1, its default;
     * DeepLinkStoreTask then runs after 500 ms.
     */
    public final void handleDeepLinkStore(boolean fromDeepLink, boolean fromCoupon) {
        if (fromDeepLink && TextUtils.isEmpty(deepLinkData.getStoreId()) && !TextUtils.isEmpty(deepLinkData.getType())) {
            String type = deepLinkData.getType();
            ArrayList<AddressSubType> list = addressTypes;
            if (type.toLowerCase().contains("carhop".toLowerCase())) {
                if (isAddressTypeEnabled("CARHOP", list)) {
                    hostCallbacks.openCarhopMode(false);
                } else {
                    showOrderModeUnavailable(R.drawable.carhop_unselected);
                }
            } else if (type.toLowerCase().contains("DineIn".toLowerCase())) {
                if (isAddressTypeEnabled("DINEIN", list)) {
                    hostCallbacks.openDineIn(false);
                } else {
                    showOrderModeUnavailable(R.drawable.dine_in_unselected);
                }
            } else if (type.toLowerCase().contains("delivery".toLowerCase())) {
                if (isAddressTypeEnabled("DELIVERY", list)) {
                    hostCallbacks.openDeliveryOptions();
                } else {
                    showOrderModeUnavailable(R.drawable.delivery_unselected);
                }
            } else if (type.toLowerCase().contains("fromStore".toLowerCase())) {
                if (isAddressTypeEnabled("STORE", list)) {
                    hostCallbacks.openPickup(false);
                } else {
                    showOrderModeUnavailable(R.drawable.pickup_unselected);
                }
            } else if (type.toLowerCase().contains("driveThru".toLowerCase())) {
                if (isAddressTypeEnabled("DRIVETHRU", list)) {
                    hostCallbacks.openDriveThru(false);
                } else {
                    showOrderModeUnavailable(R.drawable.drive_thru_unselected);
                }
            }
        } else {
            DeepLinkPickupData data = deepLinkData;
            if (data != null && !TextUtils.isEmpty(data.getCountryId()) && !TextUtils.isEmpty(deepLinkData.getStoreId()) && !TextUtils.isEmpty(deepLinkData.getType())) {
                String countryId = deepLinkData.getCountryId();
                if (countryId.equalsIgnoreCase(PrefManager.getCountryId())) {
                    if (fromDeepLink && PrefManager.getInstance().prefs.getInt("ENABLE_QR_STORE", 1) != 1) {
                        return;
                    }
                    AnalyticsHelper.trackEvent(new TrackingEvent("YOUR_EVENT_TOKEN"));
                    new Handler().postDelayed(new DeepLinkStoreTask(this, fromCoupon), 500L);
                }
            }
        }
    }

    /**
     * Authenticates with the loyalty service when loyalty is on. A redeem request (flag not 0)
     * from a logged-out user only shows an error. The auth token is sent only for a logged-in user
     * with a loyalty member id, and the member id is null when empty; AuthObserver gets the result
     * with both flags. With loyalty off, refresh and rewards are turned off, loyalty data cleared,
     * and a redeem request shows the not-enabled error.
     */
    public final void loadLoyaltyAuth(int redeemPointFlag, boolean isFromDeliveryOption) {
        if (homeViewModel.isLoyaltyEnabled()) {
            if (redeemPointFlag != 0 && !homeViewModel.isUserLoggedIn()) {
                showError(getString(R.string.pleas_login_to_use_kfclub_rewards));
            } else {
                LoyaltyOnBoardingViewModel model = onBoardingViewModel;
                HomeWidgetsPresenter repository = homeViewModel.homeRepository;
                String userId = repository.getAuthUserId();
                boolean loggedIn = repository.isLoggedIn();
                AppComponent dataManager = repository.dataManager;
                String authToken;
                if (loggedIn && !TextUtils.isEmpty(dataManager.prefManager.getLoyaltyMemberId())) {
                    authToken = PrefManager.getAuthToken();
                } else {
                    authToken = null;
                }
                String deviceId = DeviceUtils.getDeviceId(App.context);
                boolean noMemberId = TextUtils.isEmpty(dataManager.prefManager.getLoyaltyMemberId());
                PrefManager prefManager = dataManager.prefManager;
                String memberId = !noMemberId ? prefManager.getLoyaltyMemberId() : null;
                String languageCode = prefManager.getLanguageCode();
                model.callAuthApi(new AuthRequestModel(authToken, "YOUR_CLIENT_ID",
                        "YOUR_CLIENT_SECRET", deviceId,
                        "client_credentials", memberId, userId, languageCode)).observe(this, new AuthObserver(this, redeemPointFlag, isFromDeliveryOption));
            }
        } else {
            shouldRefresh = false;
            rewardsEnabled = false;
            clearLoyaltyData();
            if (redeemPointFlag != 0) {
                showError(getString(R.string.loyalty_not_enable_error));
            }
        }
    }

    /**
     * Drops the auth response, resends the adapter inputs so the loyalty widgets lose it, and
     * hides the points at 0.
     */
    public final void clearLoyaltyData() {
        authResponse = null;
        widgetsAdapter.setData(new ArrayList<>(homeWidgets), productListOne, productListTwo, pendingOrderUid, currentOrderInfo, authResponse);
        showRewardsPoints(0, false);
    }

    public final void handleUIUpdate() {
        // A menu sync state whose progress flag is true reloads home; a null state does nothing.
        updateNotificationVisibility();
        CartReviewModel syncState = AppComponent.getInstance().menuSyncState.getValue();
        if (syncState != null && syncState.getProgress()) {
            onMenuSynced();
        }
    }

    /**
     * HomeStateViewModel is activity-scoped, so calling this from both onCreate and onViewCreated
     * yields the same instance; the TrackingHelper is replaced each time.
     */
    public final void initViewModels() {
        homeStateViewModel = new ViewModelProvider(getActivity(), new ViewModelFactory(new HomeStateRepository(App.cleverTap))).get(HomeStateViewModel.class);
        cornerHelper = new TrackingHelper();
    }

    public final void setTabIcon(AppCompatImageView iv_tab_image, AddressSubType addressType, boolean isImageAlt) {
        // The icon, plain or alternate, is chosen from the sub type by AppUtils3.
        int drawable = AppUtils3.getAddressTypeIcon(addressType, isImageAlt);
        iv_tab_image.setBackgroundDrawable(ResourceProvider.Companion.get(iv_tab_image.getContext()).getDrawable(drawable));
    }

    /**
     * Starts the country config load, then observes the validation only with a view, since
     * getViewLifecycleOwner throws without one.
     */
    public final void loadCountryConfig() {
        AppComponent.getInstance().loadCountryConfig("", true);
        if (getView() != null) {
            AppComponent.getInstance().countryValidation.observe(getViewLifecycleOwner(), new ProfileResponseObserver(this, 3));
        }
    }

    /**
     * Shows a chosen store in the header and selects its tab; a null store or one without a
     * subtype is ignored. Menu ids are set first, the label names the mode, and only a first
     * selection makes updateLocation query the area. Tab choice: address type DINEIN gives the
     * DINEIN tab, subtype STORE the STORE tab, DRIVETHRU the DRIVETHRU tab, anything else the
     * CARHOP tab.
     */
    public final void applyStoreSelection(Store store, boolean isFirstTime) {
        if (store != null && !TextUtils.isEmpty(store.getAddressSubType())) {
            HomeWidgetsViewModel viewModel = homeViewModel;
            int menuId = store.getMenuId();
            int menuTempId = store.getMenuTempId();
            viewModel.homeRepository.setMenu(menuId, menuTempId);

            tvTag.setText(store.getLocalizedName().toUpperCase());

            String addressSubType = store.getAddressSubType();
            String tabType = "STORE";
            // The switch compares exact upper-case names; any other subtype leaves the label as it
            // was.
            switch (addressSubType) {
                case "STORE":
                    tvDeliverTo.setText(getString(R.string.pickup_from).toUpperCase());
                    break;
                case "DRIVETHRU":
                    tvDeliverTo.setText(getString(R.string.drive_through_home).toUpperCase());
                    break;
                case "CARHOP":
                    tvDeliverTo.setText(getString(R.string.carhop).toUpperCase());
                    break;
                case "DINEIN":
                    tvDeliverTo.setText(getString(R.string.dine_in).toUpperCase());
                    break;
                default:
                    break;
            }

            tvAdress.setText(store.getLocalizedAddress());

            if (isFirstTime) {
                updateLocation(store.getLocation().getLatitude(), store.getLocation().getLongitude(), store.getLocalizedAddress(), store.getStoreId(), store.getAreaId(), false);
            }
            btnChangeLocation.setText(getString(R.string.change));
            btnChangeLocation.setVisibility(View.VISIBLE);

            refreshWidgets();

            if (store.getAddressType().equals("DINEIN")) {
                tabType = "DINEIN";
            } else if (!store.getAddressSubType().equalsIgnoreCase("STORE")) {
                tabType = store.getAddressSubType().equalsIgnoreCase("DRIVETHRU") ? "DRIVETHRU" : "CARHOP";
            }
            TabLayout.Tab tab = tbDeliveryType.getTabAt(getTabIndex(tabType));

            // A missing tab (index -1) or one already selected is left alone.
            if (tab != null && !tab.isSelected()) {
                tabSelectionPending = true;
                tbDeliveryType.setSelectedTabIndicatorColor(ResourceProvider.Companion.get(App.context).getColor(R.color.red));
                tbDeliveryType.selectTab(tab, true);
            }

            adjustTagWidth();
            loadLoyaltyData(0, false);
        }
    }

    /**
     * The address found for the current location lies in another served country: the
     * country-change sheet is offered for it.
     */
    public final void showCountrySwitchDialog(ContrySpecificValidation validation, KeyValueString address) {
        showLocationChange(validation, new ScreenSource("CurrentLocation"));
    }

    /**
     * Offers the country-change sheet only while home is the fragment in the full-menu container,
     * the config model is loaded and the isMultiCountrySupportedAndroid preference is true. The
     * sheet opens expanded, names the current country or an empty string without one, and passes
     * cart flag, source name and target country to the shared CountryChangeSheet, made on first
     * use. CountryCheckListener gets the sheet, the CacheClearRunnable and the validations.
     */
    public final void showLocationChange(ContrySpecificValidation validation, ScreenSource isCameFrom) {
        if (getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment
                && AppComponent.getInstance().configManager.getConfig().getConfigModel() != null) {
            FragmentActivity activity = getActivity();
            String title = getString(R.string.change_country);
            getString(R.string.you_seem_to_be_away_from);
            List countries = AppUtils.getCountryValidations(AppComponent.getInstance().configManager);
            boolean hasCart = cartVisible;
            String sourceName = isCameFrom.name;
            CacheClearRunnable onCountryChange = new CacheClearRunnable(this, 4);
            if (PrefManager.getInstance().prefs.getBoolean("isMultiCountrySupportedAndroid", false)) {
                PrefManager.setCountries(countries);
                BottomSheetDialog countrySheet = new BottomSheetDialog(activity,
                        R.style.BottomSheetDialog);
                countrySheet.setContentView(R.layout.bottomsheet_change_country_non_servicable);
                RelativeLayout layout = (RelativeLayout) countrySheet.findViewById(R.id.rl_country);
                BottomSheetBehavior.from(countrySheet.findViewById(R.id.design_bottom_sheet)).setState(3);
                if (CountryChangeSheet.instance == null) {
                    CountryChangeSheet.instance = new CountryChangeSheet();
                }
                CountryChangeSheet changeSheet = CountryChangeSheet.instance;
                String format = ResourceProvider.Companion.get(App.context).getString(R.string.you_seem_to_be_away_from);
                Object[] args = new Object[1];
                String countryName;
                if (PrefManager.getCountryName() != null) {
                    countryName = PrefManager.getCountryName();
                } else {
                    countryName = "";
                }
                args[0] = countryName;
                changeSheet.show(layout, title, String.format(format, args), activity.getString(R.string.sure),
                        activity.getString(R.string.cancel), hasCart, sourceName, validation.getCountry(),
                        DialogUtils.getScreenInfo(activity), PrefManager.getInstance().getImageBaseUrl(), DialogUtils.getVersionName(),
                        new CountryCheckListener(countrySheet, onCountryChange, countries, validation));
                countrySheet.show();
            }
        }
    }

    /**
     * Opens the screen for the mode at pos when the position is valid and that mode is enabled;
     * unknown types do nothing. The analytics click is logged only for taps. An invalid or
     * disabled position opens the default pickup screen on a tap and does nothing otherwise.
     */
    public final void onDeliveryTypeSelected(int pos, boolean isClicked) {
        ArrayList<AddressSubType> list = addressTypes;
        if (list != null && list.size() > 0 && pos >= 0 && pos < list.size() && addressTypes.get(pos).isEnable()) {
            String type = addressTypes.get(pos).getType();
            switch (type) {
                case "STORE":
                    hostCallbacks.openPickup(isClicked);
                    break;
                case "DRIVETHRU":
                    hostCallbacks.openDriveThru(isClicked);
                    break;
                case "DELIVERY":
                    if (isClicked) {
                        openDefaultPickup();
                        break;
                    }
                    hostCallbacks.openDeliveryOptions();
                    break;
                case "CARHOP":
                    hostCallbacks.openCarhopMode(isClicked);
                    break;
                case "DINEIN":
                    hostCallbacks.openDineIn(isClicked); // true = through home tab
                    break;
                default:
                    break;
            }

            if (isClicked) {
                AnalyticsHelper.logOrderModeClick(0, "OnHome", null, "Click", null, "Home");
            }
        } else if (isClicked) {
            openDefaultPickup();
        }
    }

    public final void openDefaultPickup() {
        // Pickup screen from the DEFAULT_PICKUP_SCREEN preference, STORE when unset; unknown
        // values do nothing.
        String type = homeViewModel.homeRepository.manager.prefManager.prefs.getString("DEFAULT_PICKUP_SCREEN", "STORE");
        switch (type) {
            case "STORE":
                hostCallbacks.openPickup(true);
                break;
            case "DRIVETHRU":
                hostCallbacks.openDriveThru(true);
                break;
            case "CARHOP":
                hostCallbacks.openCarhopMode(true);
                break;
            case "DINEIN":
                hostCallbacks.openDineIn(true); // true = through home tab
                break;
            default:
                break;
        }
    }

    public final void validateLocation(Double latitude, Double longitude, ContrySpecificValidation validation, boolean showDialog) {
        // CountryLocationObserver gets the dialog flag and validation; the view lifecycle ends the
        // observation.
        homeViewModel.getCountryForLocation(latitude, longitude).observe(getViewLifecycleOwner(), new CountryLocationObserver(this, showDialog, validation));
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // homeViewModel is already set here, since onViewCreated runs before onActivityCreated.
        homeViewModel.cartResult.observe(getViewLifecycleOwner(), new HomeStateObserver(this, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location prompt is shown again only when request 9001
        // completes OK.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationPrompt.provider.with(requireActivity()).show(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws IllegalStateException when the host does not implement HomeHostCallbacks; the
        // five callback fields then all hold the same host.
        if (!(context instanceof HomeHostCallbacks)) {
            throw new IllegalStateException(context.getResources()
                    .getString(R.string.host_must_implement_iloginhost));
        }
        hostCallbacks = (HomeHostCallbacks) context;
        callback = hostCallbacks;
        navigator = hostCallbacks;
        homeListener = hostCallbacks;
        listener = hostCallbacks;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Starts tracking with the stored locale and copies the link arguments into fields, each
        // only if its key is present, so missing keys keep the defaults: 0, null, false or an
        // empty reorder string.
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.initTracking(PrefManager.getTrackingLocale());
        }

        if (getArguments() != null) {
            if (getArguments().containsKey("linkType")) {
                linkType = getArguments().getInt("linkType");
            }
            if (getArguments().containsKey("category_id")) {
                categoryId = getArguments().getInt("category_id");
            }
            if (getArguments().containsKey("product_id")) {
                productId = getArguments().getInt("product_id");
            }
            if (getArguments().containsKey("reorder_id")) {
                reorderId = getArguments().getString("reorder_id");
            }
            if (getArguments().containsKey("rewardId")) {
                rewardId = getArguments().getInt("rewardId");
            }
            if (getArguments().containsKey("REORDER_DATA")) {
                reorderData = getArguments().getString("REORDER_DATA");
                // The "data" flag is read only together with REORDER_DATA.
                if (getArguments().containsKey("data")) {
                    reorderFlag = getArguments().getBoolean("data");
                }
            }
        }
        initViewModels();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the handler, tracking helper and state view model once the fragment is gone.
        uiHandler = null;
        cornerHelper = null;
        homeStateViewModel = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A showing sheet is dismissed with the view so it does not outlive the view it was built
        // from.
        Dialog dialog = beatQueueSheet;
        if (dialog != null && dialog.isShowing()) {
            beatQueueSheet.dismiss();
            beatQueueSheet = null;
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("HomeFragment", "onHiddenChanged: " + hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Offer carousels stop scrolling while home is paused.
        setOffersPlaying(false);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper reads the results and calls back through the PermissionCallback this fragment
        // implements.
        PermissionRequestHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        handleUIUpdate();
        // A last sync time of 0 or less means no sync has run yet, so one starts.
        if (SyncState.lastSyncTime <= 0L) {
            homeViewModel.syncData();
        }
    }

    @OnClick
    public void onViewClicked() {
    }

    @Override
    public final void refreshContent() {
        reloadHome();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets up the screen in dependency order: adapter and list first, then view models, then
        // observers, and only then orders, tabs, location and link handling.
        super.onViewCreated(view, savedInstanceState);
        int widthPixels = ((BaseActivity) getActivity()).displayMetrics.widthPixels;
        HomeWidgetsDiffCallback widgetHelper = new HomeWidgetsDiffCallback();
        FragmentActivity activity = getActivity();
        // The adapter gets the screen width in pixels and this fragment as its HomeContext.
        this.widgetsAdapter = new HomeWidgetsAdapter(widthPixels, this, widgetHelper, activity);
        FragmentActivity hostActivity = getActivity();
        Objects.requireNonNull(hostActivity);
        BaseActivity baseActivity = (BaseActivity) hostActivity;
        baseActivity.initTracking(PrefManager.getTrackingLocale());

        layoutManager = new LinearLayoutManager(getContext());
        rvHome.setLayoutManager(layoutManager);
        rvHome.setAdapter(this.widgetsAdapter);
        // The adapter keeps the same layout manager the list uses.
        this.widgetsAdapter.layoutManager = layoutManager;

        AppComponent appComponent = AppComponent.getInstance();
        HomeWidgetsPresenter homeRepository = new HomeWidgetsPresenter(appComponent);
        ViewModelFactory factory = new ViewModelFactory(homeRepository);

        FragmentActivity pickupActivity = getActivity();
        PickupModule.getInstance();
        AppComponent pickupComponent = AppComponent.getInstance();
        PickUpLocationViewModel pickupRepository = new PickUpLocationViewModel(pickupComponent);
        ViewModelFactory pickupFactory = new ViewModelFactory(pickupRepository);
        // Activity-scoped store-location view model built from a PickUpLocationViewModel through
        // the factory.
        pickupViewModel = new ViewModelProvider(pickupActivity, pickupFactory).get(StoreLocationViewModel.class);

        ApiManager.Instance instance = ApiManager.Instance.INSTANCE;
        LoyaltyService pelroliaService = instance.getApiManagerInstance().getPelroliaService();
        LoyaltyOnBoardingRepositoryImpl repositoryImpl = new LoyaltyOnBoardingRepositoryImpl(pelroliaService);
        AuthUseCase authUseCase = new AuthUseCase(repositoryImpl);
        // Each loyalty view model wraps a use case over a repository over the loyalty service from
        // the shared ApiManager.
        onBoardingViewModel = new LoyaltyOnBoardingViewModel(authUseCase);

        LoyaltyService configService = instance.getApiManagerInstance().getPelroliaService();
        LoyaltyConfigRepositoryImpl configImpl = new LoyaltyConfigRepositoryImpl(configService);
        ConfigUseCase configUseCase = new ConfigUseCase(configImpl);
        configViewModel = new PelroliaConfigViewModel(configUseCase);

        LoyaltyService memberService = instance.getApiManagerInstance().getPelroliaService();
        LoyaltyMemberRepositoryImpl memberImpl = new LoyaltyMemberRepositoryImpl(memberService);
        LoyaltyMemberProfileUseCase memberUseCase = new LoyaltyMemberProfileUseCase(memberImpl);
        memberViewModel = new LoyaltyMemberViewModel(memberUseCase);

        // Activity-scoped, so it survives the fragment being rebuilt and keeps earlier values such
        // as profileResult.
        FragmentActivity viewModelActivity = getActivity();
        (homeViewModel = new ViewModelProvider(viewModelActivity, factory).get(HomeWidgetsViewModel.class)).trackScreen("Home");
        App.cleverTap.pushEvent("Home Loaded");
        HomeWidgetsViewModel viewModel = homeViewModel;
        // Pending session data is cleared and the saved address reported to analytics, as
        // onLoginSuccess also does.
        SessionCache.getInstance().pendingData = null;
        SavedAddress address = viewModel.getSavedAddress();
        AddressAnalytics.updateAddress(address);
        homeViewModel.setScreenName("Home");

        AppComponent orderComponent = AppComponent.getInstance();
        OrderRepository orderRepository = new OrderRepository(orderComponent);
        ViewModelFactory orderFactory = new ViewModelFactory(orderRepository);
        // Scoped to this fragment, unlike the home view model.
        detailViewModel = new ViewModelProvider(this, orderFactory).get(OrderViewModel.class);

        LoyaltyService lottieService = instance.getApiManagerInstance().getPelroliaService();
        LottieRepositoryImpl lottieRepository = new LottieRepositoryImpl(lottieService);
        LottieUseCase lottieUseCase = new LottieUseCase(lottieRepository);
        lottieViewModel = new LottieViewModel(lottieUseCase);

        // Several observer classes are reused below with different numbers for different sources;
        // most take the fragment as owner, a few the view lifecycle.
        homeViewModel.countryValidation.observe(this, new HomeStateObserver(this, 0));
        homeViewModel.locationMessage.observe(this, new LocationObserver(this, 1));
        homeViewModel.profileData.observe(this, new ProfileResponseObserver(this, 2));
        homeViewModel.homeData.observe(this, new HomeDataObserver(this, 2));
        // the products of the home's best sellers and what's new rows
        homeViewModel.bestSellers.observe(this, new HomeActionObserver(this, 2));
        homeViewModel.whatsNewProducts.observe(this, new HomeActionObserver(this, 4));

        // With no saved place the header asks for one, as onLoginSuccess has it.
        if (homeViewModel.getSavedAddress() == null) {
            loadLoyaltyData(0, false);
            resetLocationHeader(0L);
        }

        homeViewModel.addressType.observe(this, new AddressObserver(this, 2));
        HomeWidgetsViewModel addressViewModel = homeViewModel;
        MutableLiveData<String> addressType = addressViewModel.addressType;
        addressViewModel.homeRepository.dataManager.prefManager.addressTypeData = addressType.getValue();
        detailViewModel.cartItems.observe(this, new ProfileObserver(this, 1));
        homeViewModel.configLoaded.observe(this, new HomeStateObserver(this, 2));
        homeViewModel.addressError.observe(this, new HomeEventObserver(this, 2));
        // Runs after the observers above are registered, so their sources are already watched when
        // it starts.
        homeViewModel.loadInitialData();
        detailViewModel.welcomePoints.observe(this, new LocationObserver(this, 2));
        homeViewModel.bannerData.observe(this, new OrderObserver(this, 2));
        homeViewModel.locationUpdate.observe(this, new HomeEventObserver(this, 0));
        homeViewModel.countryCheck.observe(this, new LocationObserver(this, 0));
        homeViewModel.countryError.observe(this, new OrderObserver(this, 0));
        homeViewModel.savedAddress.observe(getViewLifecycleOwner(), new HomeResultObserver(this, 1));
        detailViewModel.cartCount.observe(getViewLifecycleOwner(), new ProfileResponseObserver(this, 1));
        homeViewModel.confirmedLocation.observe(this, new HomeDataObserver(this, 1));
        homeViewModel.locationStatus.observe(this, new AddressObserver(this, 1));

        HomeWidgetsViewModel profileViewModel = homeViewModel;
        HomeWidgetsPresenter repository = profileViewModel.homeRepository;
        // A new profile fetch starts only when PROFILE_STATUS is "failure", its default; otherwise
        // the activity-scoped view model's existing profileResult is observed.
        if (repository.dataManager.prefManager.prefs.getString("PROFILE_STATUS", "failure").equalsIgnoreCase("failure")) {
            profileViewModel.profileResult = repository.fetchProfile();
        }
        profileViewModel.profileResult.observe(this, new ProfileObserver(this, 0));

        homeViewModel.storeSelected.observe(this, new HomeStateObserver(this, 1));
        observeAddressUpdates();
        AppComponent.getInstance().configManager.configUpdates.observe(this, new HomeEventObserver(this, 1));
        homeViewModel.reorderInfo.observe(getViewLifecycleOwner(), new OrderObserver(this, 1));
        // the latest past order, for the reorder card
        PastOrderCallback.PAST_ORDERS.observe(getViewLifecycleOwner(), new HomeLiveDataObserver(this, 3));
        // what a tapped home item, category or "View all" asks for, once: the activity's view model
        // keeps the last action, which a home made again (a language switch) finds handled
        HomeLiveDataObserver actionObserver = new HomeLiveDataObserver(this, 2);
        homeViewModel.actionTask.observe(getViewLifecycleOwner(), event -> {
            if (!event.isAlreadyHandled()) {
                actionObserver.onChanged(event);
            }
        });
        AppComponent.getInstance().menuSyncState.observe(getViewLifecycleOwner(), new HomeResultObserver(this, 2));
        // The scan-QR entry also refreshes the notification entries.
        updateScanQrVisibility();

        // Permissions are requested only when no link is being handled.
        if (linkType <= 0) {
            PermissionRequestHelper.requestRequiredPermissions(getActivity(), this);
        }

        homeViewModel.homeRepository.dataManager.configManager.homeEvent.observe(this, new HomeDataObserver(this, 0));

        // Tabs are built before handleNavigation so that cases 13 to 15 find addressTypes and the
        // tab row ready.
        loadOrders();
        setupDeliveryTabs();
        homeViewModel.refreshLocation(true);
        handleNavigation(false);
        loadCountryConfig();
        // Called a second time; the activity-scoped state view model comes back unchanged, so its
        // observation below is on that instance.
        initViewModels();
        updateNotificationVisibility();
        animateNotification();
        homeStateViewModel.state.observe(this, new HomeDataObserver(this, 3));
        // DeferredStartTask runs 200 ms later on this thread's looper.
        new Handler().postDelayed(new DeferredStartTask(this), 200L);
    }

    @OnClick({2131362042, 2131363296, 2131363643, 2131363211, 2131362556, 2131362288, 2131361922, 2131362102,
            2131362588, 2131362086, 2131363275, 2131362519, 2131361951, 2131361921, 2131362092, 2131362962, 2131362961})
    public void onViewsClicked(View view) {
        // A loyalty user with loyalty on logs a side-menu entry view on every click handled here,
        // before anything else.
        if (onBoardingViewModel.isLoyaltyUser() && homeViewModel.isLoyaltyEnabled()) {
            LoyaltyOnBoardingViewModel model = onBoardingViewModel;
            model.fireKFcEntryPointViewed("SideMenu", "RedeemNow", model.getPelroliaRewardsPoints());
        }
        // While the mode-unavailable notice shows, a click only hides it and goes no further.
        if (rlOrderModeNotAvailable.getVisibility() == View.VISIBLE) {
            rlOrderModeNotAvailable.setVisibility(View.GONE);
            rlOrderModeNotAvailableHeader.setVisibility(View.GONE);
            return;
        }
        switch (view.getId()) {
            case R.id.btn_change_country:
                if (AppComponent.getInstance().configManager.getConfig() != null && AppComponent.getInstance().configManager.getConfig().getConfigModel() != null) {
                    DialogUtils.showCountrySelection(getActivity(), getString(R.string.welcome_to_kfc),
                            getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order),
                            getString(R.string.change_country),
                            AppUtils.getCountryValidations(AppComponent.getInstance().configManager), cartVisible, false, false, true,
                            new CountrySelectListener(this, 0));
                }
                break;

            case R.id.btn_change_location:
            case R.id.rl_toolbar:
            case R.id.tv_address:
            case R.id.tv_deliver_to:
            case R.id.tv_tag: {
                // Any header element opens the address picker, after marking that home is being
                // left.
                prepareNavigation();
                AnalyticsHelper.logFirebaseEvent("HomePageChangePurchaseAddress", "Home", new Bundle());
                hostCallbacks.openAddressPicker();
                break;
            }

            case R.id.btn_retry:
                // Retry reloads the country config and home with cart flag false.
                loadCountryConfig();
                homeViewModel.loadHome(false);
                break;

            case R.id.cl_home_noti: {
                NotificationCenter.Companion companion = NotificationCenter.Companion;
                if (companion.getInstance() != null) {
                    EventServiceType type = EventServiceType.FIREBASE;
                    int ordinal = type.ordinal();
                    switch (ordinal) {
                        case 2:
                            TrackingHelper.trackNotificationClick();
                            break;
                        case 0:
                            TrackingHelper.trackNotificationClick();
                            break;
                        default:
                            break;
                    }
                }
                // Users with a session and a complete profile open notifications; an incomplete
                // profile opens profile completion and returns; without a session the login screen
                // opens.
                if (homeViewModel.homeRepository.dataManager.prefManager.hasUserSession()) {
                    if (!homeViewModel.isProfileComplete()) {
                        hostCallbacks.openProfileCompletion("HomeFragment");
                        return;
                    }
                    hostCallbacks.openNotifications();
                    break;
                }
                hostCallbacks.openLogin();
                break;
            }

            case R.id.cl_scan_qr:
                // Scan QR acts like a tap on the selected mode tab.
                onDeliveryTypeSelected(tbDeliveryType.getSelectedTabPosition(), true);
                break;

            case R.id.fb_cart:
                AnalyticsHelper.logCartClick(homeViewModel.homeRepository.dataManager.prefManager.getSavedAddress(), "Home");
                hostCallbacks.openCart();
                break;

            case R.id.iv_flag:
            case R.id.tv_country_name:
                // Same selection dialog as the change-country button, but after closing the side
                // menu and with a different final flag and listener mode.
                homeViewModel.logClick("ChangeCountryDialogOnHome", "SideMenu");
                closeSideMenu();
                if (AppComponent.getInstance().configManager.getConfig() != null && AppComponent.getInstance().configManager.getConfig().getConfigModel() != null) {
                    DialogUtils.showCountrySelection(getActivity(), getString(R.string.welcome_to_kfc),
                            getString(R.string.now_you_can_order_in_the_following_countries_using_this_app_please_select_the_country_where_you_want_to_place_the_order),
                            getString(R.string.change_country),
                            AppUtils.getCountryValidations(AppComponent.getInstance().configManager), cartVisible, false, false, false,
                            new CountrySelectListener(this, 1));
                }
                break;

            case R.id.iv_menu:
                homeViewModel.trackScreen("Side Menu");
                // Toggles the side menu, refreshing its profile before it opens.
                if (isSideMenuOpen) {
                    closeSideMenu();
                    break;
                }
                refreshSideMenu();
                openSideMenu();
                break;

            case R.id.iv_promo_close:
                onPromoClose();
                break;

            default:
                break;
        }
    }

    /**
     * Turns auto-scroll of exclusive-offer rows on or off. findViewHolderForLayoutPosition only
     * finds laid-out rows, so rows off screen are left as they are.
     */
    public final void setOffersPlaying(boolean play) {
        if (layoutManager != null) {
            for (int i = 0; i <= homeWidgets.size(); i++) {
                RecyclerView.ViewHolder holder = rvHome.findViewHolderForLayoutPosition(i);
                if (holder instanceof HomeExclusiveOfferAdapter) {
                    ((HomeExclusiveOfferAdapter) holder).setAutoScroll(play);
                }
            }
        }
    }

    public final void proceedWithStore(boolean openBeatTheQueue, DeepLinkPickupData deepLinkData, Store store, boolean isFromReorder, boolean isFirstTime) {
        openStoreFlow(openBeatTheQueue, deepLinkData, store, isFromReorder, isFirstTime);
    }

    public final void openStoreFlow(boolean openBeatTheQueue, DeepLinkPickupData deepLinkData, Store store, boolean isFromReorder, boolean isFirstTime) {
        // Selects a store only while the view exists. The saved address is read before the
        // selection so StoreSelectionObserver gets the previous one; the pickup view model records
        // the selection with source qr_code from Home, and the home view model's result is
        // observed for the view's lifetime.
        if (getView() != null) {
            SavedAddress prevAddress = homeViewModel.getSavedAddress();
            pickupViewModel.selectStore(store, "qr_code", "Home");
            homeViewModel.selectStore(store, openBeatTheQueue)
                    .observe(getViewLifecycleOwner(), new StoreSelectionObserver(this, store, deepLinkData, isFromReorder, openBeatTheQueue, isFirstTime, prevAddress));
        }
    }

    public final void syncDeliveryTab() {
        // Selects the tab matching the saved address: type 1 the store's subtype (nothing without
        // a store), 2 DELIVERY, 4 DINEIN, 5 DRIVETHRU, any other type nothing. With no saved
        // address the view model's default address type is used.
        SavedAddress address = homeViewModel.getSavedAddress();
        if (address != null) {
            int deliveryType = address.getDeliveryType();
            if (deliveryType != 1) {
                if (deliveryType != 2) {
                    if (deliveryType != 4) {
                        if (deliveryType == 5) {
                            selectDeliveryTab("DRIVETHRU");
                        }
                    } else {
                        selectDeliveryTab("DINEIN");
                    }
                } else {
                    selectDeliveryTab("DELIVERY");
                }
            } else if (address.getStore() != null) {
                selectDeliveryTab(address.getStore().getAddressSubType());
            }
        } else {
            selectDeliveryTab(homeViewModel.getDefaultAddressType());
        }
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_home;
    }

    public final void updateScanQrVisibility() {
        // Scan QR shows when SCAN_QR_ENABLED is true, its default, and scanning is not restricted
        // on the device.
        boolean visiblity = homeViewModel.homeRepository.dataManager.prefManager.prefs.getBoolean("SCAN_QR_ENABLED", true) && !DeviceUtils.isScanRestricted();
        clScanQR.setVisibility(visiblity ? View.VISIBLE : View.GONE);
        updateNotificationVisibility();
    }

    public final void setTabIconSize(boolean isIconBigger, AppCompatImageView iv_tab_image) {
        // Sizes come from integer resources in dp, converted to pixels; requestLayout applies
        // them. A null image view is ignored.
        if (iv_tab_image != null) {
            if (isIconBigger) {
                iv_tab_image.getLayoutParams().height = AppUtils2.dpToPx(App.context.getResources().getInteger(R.integer.selected_tab_w_h), App.context);
                iv_tab_image.getLayoutParams().width = AppUtils2.dpToPx(App.context.getResources().getInteger(R.integer.selected_tab_w_h), App.context);
            } else {
                iv_tab_image.getLayoutParams().height = AppUtils2.dpToPx(App.context.getResources().getInteger(R.integer.default_tab_w_h), App.context);
                iv_tab_image.getLayoutParams().width = AppUtils2.dpToPx(App.context.getResources().getInteger(R.integer.default_tab_w_h), App.context);
            }
            iv_tab_image.requestLayout();
        }
    }

    public final void updateNotificationVisibility() {
        // Home and side-menu notification entries each follow their own preference, both off when
        // unset or without a data manager.
        View clHomeNoti = this.clHomeNoti;
        AppComponent dataManager = homeViewModel.homeRepository.dataManager;
        clHomeNoti.setVisibility((dataManager != null ? dataManager.prefManager.prefs.getBoolean("HOME_NOTIFICATION_ENABLED", false) : false) ? View.VISIBLE : View.GONE);
        AppComponent sideMenuDataManager = homeViewModel.homeRepository.dataManager;
        setNotificationVisible(sideMenuDataManager != null ? sideMenuDataManager.prefManager.prefs.getBoolean("SIDE_MENU_NOTIFICATION_ENABLED", false) : false);
    }

    public final void animateNotification() {
        View clHomeNoti = this.clHomeNoti;
        // Only a visible notification icon is animated, 800 ms later on the main looper through
        // HomeRunnable mode 4.
        if (clHomeNoti != null && clHomeNoti.getVisibility() == View.VISIBLE) {
            if (this.uiHandler == null) {
                this.uiHandler = new Handler(Looper.getMainLooper());
            }
            Handler handler = this.uiHandler;
            if (handler != null) {
                handler.postDelayed(new HomeRunnable(this, 4), 800L);
            }
        }
    }

    public final void showPickupSheetDelayed(DeepLinkPickupData deepLinkData, Store store, boolean openBeatTheQueue, boolean isFirstTime) {
        Dialog dialog = beatQueueSheet;
        // Skipped while a sheet is showing; otherwise BeatTheQueueTask runs after 500 ms on this
        // thread's looper.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        new Handler().postDelayed(new BeatTheQueueTask(deepLinkData, store, this, openBeatTheQueue, isFirstTime), 500L);
    }

    public final void showLocationConfirmation(String address) {
        // Shows the location confirmation sheet only when the no-internet panel is gone, home is
        // on top, the address is non-empty and the promo is hidden; showing it clears
        // addressPending. The sheet cannot be cancelled, so only its buttons close it: the cross
        // dismisses, explore goes through ExploreMenuClickListener, and change location dismisses
        // and then calls onNegative of HomeDialogListener.
        if (rlNoInternetError.getVisibility() == View.GONE && getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment && !TextUtils.isEmpty(address)
                && clPromo.getVisibility() != View.VISIBLE) {
            addressPending = false;
            FragmentActivity activity = getActivity();
            HomeDialogListener locationSheetListener = new HomeDialogListener(this);
            BottomSheetDialog locConfirmSheet = new BottomSheetDialog(activity);
            locConfirmSheet.setContentView(R.layout.location_confirmation_bottomsheet);
            locConfirmSheet.setCancelable(false);

            TextView tvAddress = (AppCompatTextView) locConfirmSheet.findViewById(R.id.tv_fetched_loc);
            View btnConfirmLocation = (AppCompatButton) locConfirmSheet.findViewById(R.id.btn_explore_menu);
            View btn_change_location = (AppCompatButton) locConfirmSheet.findViewById(R.id.btn_change_location);
            View iv_cross = (AppCompatImageView) locConfirmSheet.findViewById(R.id.iv_cross);

            locConfirmSheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
            iv_cross.setOnClickListener(new DismissClickListener(locConfirmSheet));
            btnConfirmLocation.setOnClickListener(new ExploreMenuClickListener(locConfirmSheet, locationSheetListener));
            btn_change_location.setOnClickListener(v -> {
                locConfirmSheet.dismiss();
                locationSheetListener.onNegative();
            });
            tvAddress.setText(address);
            locConfirmSheet.show();
        }
    }

    public final void showPromoFailure(String key, FailureResponse failureResponse) {
        // The failure is shown only while the activity is alive and not finishing, home is on top,
        // key is non-empty, the promo is hidden and a failure exists; retry goes to
        // RetryFailureCallback mode 4.
        if (getActivity() != null && !getActivity().isFinishing() && getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.fl_full_menu_container) instanceof HomeFragment && !TextUtils.isEmpty(key)
                && clPromo.getVisibility() != View.VISIBLE && failureResponse != null) {
            DialogUtils.handleFailure(failureResponse, getActivity(), "", new RetryFailureCallback(this, 4), "Home");
        }
    }

    @Override
    public final void onLocationFetched(Location location) {
        // With view and activity present, looks up the country of the fix; LocationResultObserver
        // gets no name and the coordinates.
        if (getView() != null && getActivity() != null) {
            AppUtils3.getCountryBounds(PrefManager.getSelectedCountry().toUpperCase());
            PrefManager.getInstance().isLocationCheckEnabled().booleanValue();
            homeViewModel
                    .getCountryForLocation(location.getLatitude(), location.getLongitude())
                    .observe(getViewLifecycleOwner(), new LocationResultObserver(this, null, location.getLatitude(), location.getLongitude()));
        }
    }

    public final void loadLoyaltyData(int reedemPointFlag, boolean isFromDeliveryOption) {
        // Starts auth, then observes the onboarding failure LiveData with HomeResultObserver mode
        // 3.
        loadLoyaltyAuth(reedemPointFlag, isFromDeliveryOption);
        onBoardingViewModel.getFailureLiveData().observe(this, new HomeResultObserver(this, 3));
    }

    /**
     * The cart-drop notice only informs: neither button does more than close it.
     */
    public static final class CartDropCallback implements DialogUtils.DialogCallback {
        @Override
        public void onPositive() {
        }

        @Override
        public void onNegative() {
        }
    }

    /**
     * Navigation and session contract the host activity must implement, checked in onAttach. The
     * default methods only forward: onRedirect to openLink, onDeepLinkHandled and onStoreSelected
     * to onLinkHandled, proceedToCheckout to openCart, handleOrderType to openDeliveryOptions.
     */
    public interface HomeHostCallbacks {
        void updateBannerAnimation(float progress, int tabIndex, String location);

        void openUrl(String url);

        void openLink(String link);

        void openDeliveryOptions();

        void openStoreList(String mode, boolean withProduct);

        void onOrderStatusChanged(OrderInfo orderInfo, OrderInfo.OrderStatus status);

        void openAddressPicker();

        void openLoyalty(int tab, float points, boolean fromHome);

        void openLoyaltyScreen(String storeId, boolean isStoreEnabled);

        /**
         * A banner or message that points somewhere else: the link is opened.
         */
        default void onRedirect(String link) {
            openLink(link);
        }

        void openMenu();

        void selectTab(int tabIndex);

        void openNotifications();

        void openProductDetails(ProductUiDto product);

        void openDeepLink(String deepLink);

        void openHomeTab();

        void openLogin();

        void openWebLink(String url, String title);

        void startActivityIntent(Intent intent);

        void openMenuSection(String categoryId, int productId, boolean isDineIn);

        void openCarhopMode(boolean withProduct);

        void openProfile();

        void openLoyaltyPage();

        void openCategoryPage(String categoryId);

        void openProfileCompletion(String source);

        void openCategory(int categoryId);

        void openSearch();

        void resetSession();

        void onCountryChanged();

        void openDriveThru(boolean withProduct);

        void openUnit(String unitId);

        void openDineIn(boolean withProduct);

        void openProduct(int categoryId, int productId);

        void onLinkHandled();

        default void onDeepLinkHandled() {
            onLinkHandled();
        }

        /** A store was confirmed on the deep-link sheet: the link's extras are used up. */
        default void onStoreSelected() {
            onLinkHandled();
        }

        void openPickup(boolean withProduct);

        void openOfferProduct(ProductUiDto product);

        void openOrderStatus(String orderId);

        void logScreen(String screenName);

        void openCart();

        void openProductDetail(int categoryId, int productId);

        void openOffers();

        void closeDialogs();

        void termsConditionClicked();

        void openDeliveryAddress(String mode, boolean withProduct, boolean carhopMode);

        void openOrderHistory();

        void openHelp();

        void openCarhopPickup(boolean withProduct);

        void openStorePickup();

        void openWebPage(String url, String title);

        void playVideo(String url);

        void handleDeepLink(Intent intent);

        void addReorderShortcut(String orderId);

        void onDialogConfirmed();

        void onDialogDismissed();

        void onTrackOrderClicked(OrderInfo orderInfo, OrderInfo.OrderStatus status);

        void onAction(String action);

        void onPopComplete();

        void onProductSelected(com.sydevan.me.data.db.entity.ProductUiDto product);

        void openLoginWithSource(String source);

        void popFragments();

        /**
         * A reordered cart is ready: the checkout opens through the cart.
         */
        default void proceedToCheckout(float amount, int position, String foodInstructions) {
            openCart();
        }

        /**
         * The reorder needs an order type first, so the delivery options open.
         */
        default void handleOrderType(int position) {
            openDeliveryOptions();
        }
    }

    // Calls from the home screen's observers

    public final void updateAddress(com.sydevan.me.data.db.entity.Address address) {
        setDeliveryAddress(address);
    }

    /** Rebinds the reorder header; the header has no data of its own. */
    public final void bindReorderHeader(Object header) {
        if (widgetsAdapter != null) {
            widgetsAdapter.notifyDataSetChanged();
        }
    }

    /** Shows the reorder card for the order, or hides it for null. */
    public final void bindReorderCard(OrderInfo order) {
        reorderInfo = order;
        // The card is only updated once the adapter exists.
        if (widgetsAdapter != null) {
            updateOrderInfo(order);
        }
    }

    /**
     * A location was found in another country than the current one. Without a known country the
     * location is out of the service area; otherwise the country-change sheet is offered.
     */
    public final void handleDetectedCountry(double latitude, double longitude, ContrySpecificValidation country,
                                            boolean fromCurrentLocation) {
        // Without a given country the coordinates are matched to a known country, and none found
        // means outside the service area. A found country equal to the current one, ignoring case,
        // shows nothing; a different one opens the change sheet with source CurrentLocation or
        // Home.
        if (country == null) {
            country = AppUtils3.findCountryByLocation(new LatLng(latitude, longitude));
        }
        if (country == null) {
            showOutsideServiceArea();
            return;
        }
        if (country.getCountry() != null && !country.getCountry().equalsIgnoreCase(PrefManager.getCountry())) {
            showLocationChange(country, new ScreenSource(fromCurrentLocation ? "CurrentLocation" : "Home"));
        }
    }

    /**
     * The location check failed: with otherCountry the location belongs to another country,
     * otherwise it lies outside the served area.
     */
    public final void onLocationValidationFailed(double latitude, double longitude, String locationName,
                                                 boolean otherCountry) {
        if (otherCountry) {
            handleDetectedCountry(latitude, longitude, null, true);
        } else {
            showOutsideServiceArea();
        }
    }

    /** Shows why the address at locationName cannot be served. */
    public final void showAddressFailure(String locationName, FailureResponse failure) {
        // The failure is stored for onPromoClose and showPromoFailure; it must not be null, since
        // its message is read.
        hasAddressFailure = true;
        failureResponse = failure;
        showErrorMessage(failure.getMessage());
    }

    public final void showOutsideServiceArea() {
        // getString needs an attached context, hence the check.
        if (getContext() != null) {
            showErrorMessage(getString(R.string.sorry_we_dont_deliver_here));
        }
    }

    /** Opens the saved-address picker; count is the number of addresses found. */
    public final void showSavedAddresses(int count, android.location.Location location) {
        if (hostCallbacks != null) {
            hostCallbacks.openAddressPicker();
        }
    }
}

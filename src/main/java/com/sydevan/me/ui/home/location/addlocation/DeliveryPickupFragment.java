/*
 * Runs the store-pickup screen. The user picks a city and then a store from two autocomplete
 * fields, types a store ID, scans a QR code or uses the device location, and Proceed sends the
 * chosen store for validation. onViewCreated connects the view models' live data to observer
 * objects and sets screenState, which showPickupLayout and showScanQrView read to decide which
 * containers show. Clicks, QR callbacks and permission results move that state between initial,
 * scan, manual and manual-with-store. selectedStore is the shared selection that selectStore and
 * clearStoreSelection keep in step with the store details list and the Proceed button, while a
 * country mismatch leads to checkCountryChange.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.Location;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.OrderModeTouchListener;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.torlevex.qr.ui.QRCodeReaderView;

import java.util.ArrayList;
import com.sydevan.me.data.db.entity.Address;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.ActionDispatcher2;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AssetLoader;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.ScanViewModel;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CountryChangeCallback;
import app.core.common.shared.support.internal.CountryObserver;
import app.core.common.shared.support.internal.CountryScanCallback;
import app.core.common.shared.support.internal.DeliveryPickupRunnable;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.FlagListener;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.internal.InstructionsViewModel;
import app.core.common.shared.support.internal.KeyValueString;
import app.core.common.shared.support.internal.LayoutHost;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.LocationHostListener;
import app.core.common.shared.support.internal.ObserverDispatcher2;
import app.core.common.shared.support.internal.PermissionRequestHelper;
import app.shared.core.common.support.internal.PickupDelayRunnable;
import app.core.common.shared.support.internal.PickupStateObserver;
import app.core.common.shared.support.internal.RangeListener;
import app.shared.core.common.support.internal.StartupRunnable;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.ValidationObserver;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;
import app.core.common.shared.support.internal.PickUpLocationViewModel;

/**
 * Implements the callbacks of the store list, permission helper, dialogs, location fetcher,
 * keyboard range listener, QR reader and autocomplete fields, so each of those components calls
 * back into this one fragment instance.
 */
public class DeliveryPickupFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener, PermissionRequestHelper.PermissionCallback, DialogUtils.DialogCallback, LocationFetchListener, RangeListener, QRCodeReaderView.QrReaderListener, KFCAutoCompleteView.AutoCompleteListener, DialogUtils.ValidationCallback {
    public static final int initMarker = 0;

    public static final int DEFAULT_VALUE = 0;
    public static final int DEFAULT_INDEX = 0;
    /** The activity the fragment is attached to; set in onAttach. */
    public android.app.Activity hostActivity;
    /** The delivery address being edited, whose instructions the watcher fills in. */
    public Address selectedAddress;
    /** Whether the current location lies in a served area. */
    public boolean isServiceable = true;
    /** Where the cart flow that opened this screen came from. */
    public String cartSource;
    /** Cities of the current filter, and all cities of the country. */
    public ArrayList cities = new ArrayList();
    public ArrayList allCities = new ArrayList();
    /**
     * Cleared together with the other pending flags in clearPendingState.
     */
    public boolean hasPendingRequest;
    /** How the location was chosen: "manual" or "UseMyLocation". */
    public String locationSource = "manual";
    /** Whether the current location should be fetched once the cities are loaded. */
    public boolean shouldFetchLocation;
    /**
     * Read from the "IsForScan" argument in onCreate; when true, onViewCreated opens straight into
     * QR scanning instead of the initial pickup layout.
     */
    public boolean isForScan;
    private static final String TAG = "DeliveryPickupFragment";
    public long lastClickTime = 0L;

    /**
     * Views bound from fragment_delivery_pickup by ButterKnife through these ids; the methods
     * below assume they are bound while the view exists.
     */
    @BindView(R.id.cl_pickup_container)
    ConstraintLayout clPickupContainer;
    @BindView(R.id.cl_pickup_scroll_container)
    ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.btn_pickup_proceed)
    AppCompatButton btnPickupProceed;
    @BindView(R.id.btn_use_my_current_location)
    AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.frame_use_scan_qr)
    FrameLayout frameUseScanQr;
    @BindView(R.id.qr_code_view)
    QRCodeReaderView qrCodeView;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;

    @BindView(R.id.et_store_auto)
    KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.et_city_auto)
    KFCAutoCompleteView etCityAuto;
    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;
    @BindView(R.id.iv_pickup)
    AppCompatImageView ivPickup;
    @BindView(R.id.rb_pickup_pickup)
    AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.iv_carhop)
    AppCompatImageView ivCarhop;
    @BindView(R.id.rb_pickup_carhop)
    AppCompatRadioButton rbPickupCarhop;
    @BindView(R.id.tv_store_pickup_title)
    AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.tv_store_manually_label)
    AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.tv_scan_qr)
    AppCompatTextView tvScanQr;
    @BindView(R.id.v_pickup_delivery_instruction_anchor)
    View vPickupDeliveryInstructionAnchor;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;

    @BindView(R.id.tv_delivery_instruction_title)
    AppCompatTextView tvDeliveryInstructionTitle;
    /**
     * Carhop instructions text; selectStore reads its length to choose the Proceed background
     * while carhop is checked.
     */
    @BindView(R.id.tv_delivery_instructions)
    AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.til_delivery_instructions)
    TextInputLayout tilDeliveryInstructions;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    AppCompatTextView tvPickupDeliveryInstructionMaxCounter;

    @BindView(R.id.tv_store_detail_title)
    AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.cl_manual_container)
    ConstraintLayout clManualContainer;

    @BindView(R.id.v_city_anchor)
    View vCityAnchor;
    @BindView(R.id.et_manual_store)
    AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_submit)
    AppCompatTextView tvManualSubmit;


    @BindView(R.id.v_state_anchor)
    View vStateAnchor;
    /**
     * Holds the city and store dropdowns; onRangeChanged scrolls to its top edge when the keyboard
     * opens.
     */
    @BindView(R.id.ll_drop_down)
    ConstraintLayout llDropDown;
    @BindView(R.id.tv_manual_store_label)
    TextView tvManualStoreLabel;
    @BindView(R.id.ll_manual_input_container)
    LinearLayout llManualInputContainer;

    @BindView(R.id.ll_type_pickup)
    ConstraintLayout llTypePickup;
    @BindView(R.id.cl_pickup_delivery_container)
    ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.tv_store_pickup_subtitle)
    AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.iv_manual_input_store)
    AppCompatImageView ivManualInputStore;

    /**
     * Read from the arguments in onCreate and passed to the host when another order mode opens;
     * both store dialogs reset them to false.
     */
    public boolean isForCheckout;
    public boolean isForCart;
    public BannerAdapter bannerAdapter;
    public PickupStoreAdapter storeAdapter;
    public boolean locationRequested = true;
    /**
     * Built once by showNoStoreError and shown again by showNoStores; its positive button sets it
     * back to null so the next error builds a new one.
     */
    public Dialog noStoreDialog;
    /**
     * Created in onViewCreated only when an activity is present; onResume sets its fragment
     * reference, onDestroyView clears it, and startScanQr checks its itemCount.
     */
    public LayoutHost layoutHost;
    /**
     * Set in onAttach; attaching to a context that is not a PickupHost throws, so later calls can
     * use it without a null check.
     */
    public PickupHost host;
    public Context context;
    /**
     * Comes from the activity's ViewModelProvider, so the same instance is returned to anything
     * asking that activity's provider for this class.
     */
    public StoreLocationViewModel viewModel;
    public ScanViewModel cameraViewModel;
    /**
     * Set when a use-my-location control is tapped; onPositive only logs a denied location while
     * it is true.
     */
    public boolean isUsingMyLocation = false;
    /**
     * Passed to registerStore by both store dialogs; selectStore sets it to "manual" whenever a
     * store is chosen.
     */
    public String source = "manual";
    /**
     * Read by onChangeCountryClicked: a non-empty list tells the country sheet that the cart holds
     * items.
     */
    public List<CartUiDto> cartItems;
    /**
     * Screen states read by showPickupLayout: INITIAL shows banners and hides the manual
     * container, SCAN means the camera view is up, MANUAL shows the manual container and focuses
     * its field, MANUAL_WITH_STORE shows it without focusing.
     */
    private static final int SCREEN_INITIAL = 1;
    private static final int SCREEN_SCAN = 2;
    private static final int SCREEN_MANUAL = 3;
    private static final int SCREEN_MANUAL_WITH_STORE = 4;
    public int screenState;
    /**
     * Passed to qrCodeView.showManualCode when a typed store ID matches no store;
     * clearPendingState sets it back to null.
     */
    public String pendingCode;
    /**
     * -1 means nothing pending; the store dialogs set 1 on the positive answer and 0 on the
     * negative one, after clearPendingState has run.
     */
    public int pendingAction = -1;
    /**
     * The store that Proceed validates; while null, Proceed is disabled and its click returns at
     * once.
     */
    public Store selectedStore;
    /**
     * Raised by StoreSwitchCallback after a store switch; cleared by clearPendingState.
     */
    public boolean pendingRefresh;
    /** Flags passed on when a registered store is saved: isForCheckout, isForCart and the request code. */
    public boolean storeMode;
    public boolean storeSource;
    public int storeOption;
    /** The host, under the name the store-registration observer reports the store to. */
    public PickupHost sharedViewModel;
    public ArrayList locations;
    public ArrayList pickupItems;
    /**
     * A scanned QR intent kept while the user changes country from the mismatch sheet;
     * cancelPendingAction and showNonOperationalCountry set it back to null.
     */
    public Intent pendingIntent;
    /**
     * Attached in onViewCreated to the four store-pickup row views when the PICKUP config turns
     * off the STORE subtype.
     */
    public final OrderModeTouchListener touchListener = new OrderModeTouchListener(1, this);

    /**
     * Delegates to handleSyncProgress; both are static and receive the fragment explicitly.
     */
    public static void onMenuSyncProgress(DeliveryPickupFragment fragment, HomeMenuSyncProgressModel syncStatusModel) {
        handleSyncProgress(fragment, syncStatusModel);
    }

    /**
     * Shows the loader while the menu sync runs; once it ends, the screen is reset and rebuilt
     * from freshly observed pickup locations.
     */
    public static void handleSyncProgress(DeliveryPickupFragment fragment, HomeMenuSyncProgressModel syncStatusModel) {
        if (syncStatusModel.isProgress()) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
            // The error string is compared ignoring case; a no-internet error also asks the host
            // to show its offline state, and the reset below runs in either case.
            if ("NO_INTERNET_ERROR".equalsIgnoreCase(syncStatusModel.getError())) {
                fragment.host.showNoInternet();
            }
            // Removes the sync observers registered with the fragment itself as owner, so this
            // reset does not run again on later progress values.
            AppComponent.getInstance().syncProgress.removeObservers(fragment);
            fragment.etStoreAuto.clearText();
            fragment.etCityAuto.clearText();
            fragment.etCityAuto.setAutoCompleteList(null);
            fragment.etStoreAuto.setAutoCompleteList(null);
            fragment.clearStoreSelection();
            fragment.clearPendingState();
            fragment.viewModel.resetPickupData();
            // A new locations observer is added after each finished sync, tied to the view
            // lifecycle so it goes away with the view.
            fragment.viewModel.getPickupLocations().observe(fragment.getViewLifecycleOwner(), new ObserverDispatcher2(fragment, 7));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_delivery_pickup;
    }

    /** New banners replace the adapter's list; visibility stays with screenState. */
    public final void showBanners(Object value) {
        // Values that are not an Event, or an Event already marked handled, leave the current
        // banners untouched.
        if (!(value instanceof com.sydevan.me.data.model.Event) || ((com.sydevan.me.data.model.Event) value).isAlreadyHandled()) {
            return;
        }
        Object data = ((com.sydevan.me.data.model.Event) value).getData();
        bannerAdapter.items.clear();
        // The old items are cleared first, so data that is not a List leaves the adapter empty.
        if (data instanceof List) {
            bannerAdapter.items.addAll((List) data);
        }
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof android.app.Activity) {
            hostActivity = (android.app.Activity) context;
        }
        if (context instanceof PickupHost) {
            host = (PickupHost) context;
            sharedViewModel = host;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeAdapter = new PickupStoreAdapter(this);
        if (getArguments() != null) {
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("IsForScan")) {
                isForScan = getArguments().getBoolean("IsForScan", false);
            }
        }
        storeMode = isForCheckout;
        storeSource = isForCart;
        bannerAdapter = new BannerAdapter();
        pickupItems = new ArrayList<>();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resize mode makes the window shrink when the soft keyboard opens instead of panning its
        // content.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        AppComponent appComponent = AppComponent.getInstance();

        PickUpLocationViewModel pickupViewModel = new PickUpLocationViewModel(appComponent);

        StoreLocationViewModelFactory dependencies = new StoreLocationViewModelFactory(pickupViewModel);

        // The factory wraps a PickUpLocationViewModel built from the app component and is used
        // only when the activity holds no StoreLocationViewModel yet.
        viewModel = new ViewModelProvider(getActivity(), dependencies).get(StoreLocationViewModel.class);

        // Init camera VM for CORE
        ViewModelFactory viewModelFactory = new ViewModelFactory(AppComponent.getInstance());
        // Unlike the store view model, the camera view model is scoped to this fragment rather
        // than the activity.
        cameraViewModel = new ViewModelProvider(this, viewModelFactory).get(ScanViewModel.class);
        cameraViewModel.cameraStateLive.observe(getViewLifecycleOwner(), new DeliveryPickupObserver(this, 1));

        cameraViewModel.qrResultLive.observe(getViewLifecycleOwner(), new DeliveryPickupErrorObserver(this, 1));

        // Start camera observing and init camera
        cameraViewModel.startQrObserving();
        cameraViewModel.loadCameraConfig();


        // The pickup flow is started with "Pickup" before its result, location, address and store
        // streams are observed; each observer is tied to the view lifecycle so it stops at
        // onDestroyView.
        viewModel.initPickupFlow("Pickup");
        viewModel.pickupResultLive.observe(getViewLifecycleOwner(), new PickupStateObserver(this, 6));
        viewModel.pickupLocationsLive.observe(
                getViewLifecycleOwner(),
                new DeliveryPickupObserver(this, 0)
        );


        viewModel.locationEvent.observe(getViewLifecycleOwner(), new DeliveryPickupErrorObserver(this, 0));

        viewModel.storeAddressEvent.observe(getViewLifecycleOwner(), new UiEventObserver(this, 5));

        viewModel.storesEvent.observe(getViewLifecycleOwner(), new EventObserver(this, 6));
        AppComponent.getInstance().menuRepository.cartLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 25));

        // Banner media of the self-pickup group are delivered to showBanners.
        viewModel.fetchHomeMedia("SELF_PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), this::showBanners);


        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);

        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // The first screenState decides the opening layout: scanning when opened for scan,
        // otherwise the initial layout with banners.
        if (isForScan) {
            screenState = SCREEN_SCAN;
            startScanQr();
        } else {
            screenState = SCREEN_INITIAL;
            showPickupLayout();
        }
        // Both autocompletes report to this fragment along with their own view id, which
        // onItemSelected and onItemCleared switch on.
        etCityAuto.listener = this;
        etCityAuto.viewId = etCityAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = etStoreAuto.getId();

        etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.getInstance().prefManager.getHomeImageUrl(), PrefManager.getCountrySlug()));

        // The scan-QR entry is shown only when the view model enables scanning.
        frameUseScanQr.setVisibility(viewModel.isScanQrEnabled() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructions.addTextChangedListener(new PickupInstructionsWatcher(this));
        etManualStore.addTextChangedListener(new PickupManualSubmitWatcher(this));

        // The carhop instruction hint and helper note come from stored preferences rather than
        // string resources.
        tilDeliveryInstructions.setHint(viewModel.pickupRepository.localSource.prefManager.getCarhopPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(viewModel.pickupRepository.localSource.prefManager.getCarhopNote());
        tvStorePickupTitle.setText(getString(R.string.s_pickup_store_title));

        // Observed with the fragment as owner, not the view lifecycle, so this observer lasts
        // until the fragment itself is destroyed.
        AppComponent.getInstance().countryUpdates.observe(this, new CountryObserver(this, 0));


        // onViewCreated runs on the main thread, so this Handler posts StartupRunnable to the main
        // looper 300 ms later.
        new Handler().postDelayed(new StartupRunnable(this, 5), 300L);

        // When several configs are typed PICKUP, the last one wins because the loop keeps
        // overwriting addressTypeConfig.
        List<AddressTypeConfig> addressTypeConfigs = PrefManager.getInstance().getAddressTypeConfigs();
        if (addressTypeConfigs != null) {
            AddressTypeConfig addressTypeConfig = null;
            for (AddressTypeConfig entityBuilder : addressTypeConfigs) {
                if (entityBuilder.getType().equals("PICKUP")) {
                    addressTypeConfig = entityBuilder;
                }
            }
            if (addressTypeConfig != null) {
                List<AddressSubType> addressSubTypeList = addressTypeConfig.getSubType();
                // A disabled STORE subtype greys the store-pickup row to alpha 0.8 and disables
                // it; a disabled CARHOP subtype hides the carhop row entirely; other subtypes and
                // enabled ones change nothing.
                for (AddressSubType addressSubType : addressSubTypeList) {
                    switch (addressSubType.getType()) {
                        case "STORE":
                            if (!addressSubType.isEnable()) {
                                rbPickupPickup.setEnabled(false);
                                tvPickupPickupRadioSubtitle.setEnabled(false);
                                tvPickupPickupRadioTitle.setEnabled(false);
                                ivPickup.setEnabled(false);

                                ivPickup.setAlpha((float) 0.8);
                                rbPickupPickup.setAlpha((float) 0.8);
                                tvPickupPickupRadioTitle.setAlpha((float) 0.8);

                                ivPickup.setOnTouchListener(touchListener);
                                rbPickupPickup.setOnTouchListener(touchListener);
                                tvPickupPickupRadioTitle.setOnTouchListener(touchListener);
                                tvPickupPickupRadioSubtitle.setOnTouchListener(touchListener);
                            }

                            break;

                        case "CARHOP":
                            if (!addressSubType.isEnable()) {
                                rbPickupCarhop.setVisibility(View.GONE);
                                tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                                tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                                ivCarhop.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        }
        // LayoutHost needs an activity; the DeliveryPickupRunnable is posted to the container and
        // runs on a later main-thread message, after this setup has finished.
        if (getActivity() != null) {
            layoutHost = new LayoutHost(getActivity());
            clPickupContainer.post(new DeliveryPickupRunnable(this));
        }
        AppUtils2.disableTextSelection(etManualStore);
    }


    @Override
    public final void onLocationFetched(android.location.Location location) {

        if (getView() == null || location == null || screenState == SCREEN_SCAN) {
            cancelPendingAction();
            return;
        }
        LocationHelper.factory.create(requireActivity()).stopLocationUpdates();

        clearPendingState();

        ContrySpecificValidation
                currentCountry = AppUtils3.findCountryByCode(PrefManager.getCountrySlug());

        LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

        // When no country matches the saved slug, nothing further happens and the loader is not
        // dismissed here.
        if (currentCountry != null) {
            // With polygon checks on and a geofence present, a point inside asks for the nearest
            // store; a point outside opens the country-change sheet proposing the country that
            // contains the point, or the current country if none does. Without polygon checks,
            // nearby stores are fetched and ValidationObserver receives the current country and
            // the fix.
            if (PrefManager.getInstance().isCountryPolygonEnabled() && currentCountry.getCountryGeoFenceCoords() != null) {
                boolean insidePolygon = PolygonUtils.containsLocation(loc, AppUtils3.getGeoFenceCoordinates(currentCountry));
                if (insidePolygon) {
                    viewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                            .observe(getViewLifecycleOwner(), new LocationObserver(this, location, 0));
                } else {
                    ContrySpecificValidation newSelection = AppUtils3.findCountryByLocation(loc);
                    if (newSelection != null) {
                        showNonOperationalCountry(currentCountry, newSelection, null, location);
                    } else {
                        showNonOperationalCountry(currentCountry, currentCountry, null, location);
                    }
                }
            } else {
                viewModel.fetchNearbyStores(location.getLatitude(), location.getLongitude())
                        .observe(getViewLifecycleOwner(), new ValidationObserver(this, currentCountry, location, 1));
            }
        }
    }

    @Override
    public final void onStoreSelected(Store store, int position) {
        selectedStore = store;
        viewModel.updateSelectedStores(position, "STORE", this.storeAdapter.stores);
    }

    @Override
    public final void onNavigate(Location location) {
        AppUtils3.openMapsNavigation(location, getActivity());
    }

    @Override
    public final void startResolution(Intent intent) {
        startActivityForResult(intent, 3);
    }

    /**
     * When layoutHost holds items, a PickupDelayRunnable is posted 50 ms after hiding the keyboard
     * instead of showing the scan view directly.
     */
    public final void startScanQr() {
        AppUtils2.hideKeyboard(getActivity());
        if (layoutHost != null && layoutHost.itemCount > 0) {
            new Handler().postDelayed(new PickupDelayRunnable(this, 2), 50L);
        } else {
            showScanQrView();
        }
    }

    /**
     * Switches to scan mode: white background, camera view shown, banners, dropdowns and Proceed
     * hidden, and the manual field emptied and made non-focusable so a tap on it reaches
     * onViewClicked instead of starting text entry.
     */
    public final void showScanQrView() {
        clPickupContainer.setBackgroundColor(
                DrawableHelper.colorResolver.getColor(context, R.color.white)
        );

        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        // onViewClicked compares the submit label with exactly this string to decide that a tap
        // means switching to the store list.
        tvManualSubmit.setText(getString(R.string.select_from_list));


        clManualContainer.setVisibility(View.VISIBLE);
        // Clearing the selection here disables Proceed while the camera is up.
        clearStoreSelection();

        qrCodeView.readerListener = this;
        qrCodeView.scanMode = 4;

        // The denied flag and scan config come from the camera view model; onResume and
        // onPermissionGranted make the same call.
        qrCodeView.startScanning(getActivity(), cameraViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(cameraViewModel.getScanConfigKey(), cameraViewModel.getScanConfigValue()));


        // Scan mode sizes the scroll area to its content, while showPickupLayout sets its height
        // to 0.
        ViewGroup.LayoutParams params = nestedScroll.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(params);

        qrCodeView.startCamera(getActivity());

        applyManualInputLayout(false);
    }

    /**
     * Sets both the input row and its label to the dp_8 margin on each side and the submit text
     * back to its default size; the params are reapplied with setLayoutParams so the layout is
     * redone.
     */
    public final void applyManualInputLayout(boolean isSelected) {
        ConstraintLayout.LayoutParams paramsInput = (ConstraintLayout.LayoutParams)
                llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams paramsLabel = (ConstraintLayout.LayoutParams)
                tvManualStoreLabel.getLayoutParams();

        int defaultMargin = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        paramsInput.setMarginEnd(defaultMargin);
        paramsInput.setMarginStart(defaultMargin);
        paramsLabel.setMarginEnd(defaultMargin);
        paramsLabel.setMarginStart(defaultMargin);
        // setTextSize expects sp, so the pixel size of sp_11 is converted back to sp first.
        tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));    // default sp

        llManualInputContainer.setLayoutParams(paramsInput);
        tvManualStoreLabel.setLayoutParams(paramsLabel);
    }

    /**
     * Leaves scan mode: stops the scanner, restores the blue background, clears both autocompletes
     * and shows the dropdowns and Proceed. Banners versus manual container depend on screenState;
     * SCREEN_SCAN matches none of the branches and leaves both as they were.
     */
    public final void showPickupLayout() {
        clPickupContainer.setBackgroundColor(
                DrawableHelper.colorResolver.getColor(context, R.color.colorBlueBackground)
        );
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        etCityAuto.clearText();
        llDropDown.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        qrCodeView.stopScanning();
        if (screenState == SCREEN_INITIAL) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (screenState == SCREEN_MANUAL) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            // Only the plain manual state focuses the field; MANUAL_WITH_STORE leaves focus for
            // the dropdowns.
            focusManualInput();
        } else if (screenState == SCREEN_MANUAL_WITH_STORE) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }
        // Height 0 here, in contrast to the WRAP_CONTENT that scan mode sets.
        ViewGroup.LayoutParams pickupParam = nestedScroll.getLayoutParams();
        pickupParam.height = 0;
        nestedScroll.setLayoutParams(pickupParam);


        // Reset manual input layout
        applyManualInputLayout(false);

        // Re-enable autocompletes for manual input
        etCityAuto.enable();
        etStoreAuto.enable();
    }

    /**
     * Focus and cursor are set at once, while showKeyboardOnManual runs 200 ms later from the
     * field's own message queue.
     */
    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        etManualStore.postDelayed(new Runnable() {
            @Override
            public void run() {
                DeliveryPickupFragment.this.showKeyboardOnManual();
            }
        }, 200L);
    }


    @Override
    public final void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            LocationHelper.factory.create(requireActivity()).fetchLastLocation(new ActionDispatcher2(this, 1));
        } else if (requestCode == 101 && !getActivity().isFinishing() && PermissionRequestHelper.isCameraPermissionGranted(getActivity())) {
            qrCodeView.startScanning(getActivity(), cameraViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(cameraViewModel.getScanConfigKey(), cameraViewModel.getScanConfigValue()));
        }
    }


    @Override
    public final void onPermissionRationale(int requestCode, boolean showRationalDialog) {
        if (requestCode == 100) {
            if (showRationalDialog) {
                DialogUtils.showLocationPermissionDialog(getActivity(), new LocationPermissionCallback(this));
            } else {
                DialogUtils.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            handleCameraPermission(showRationalDialog);
        }
    }

    @Override
    public final void handleCameraPermission(boolean showRationale) {
        if (cameraViewModel.isCameraPermissionDenied()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Uri.fromParts with scheme "package" builds a "package:" URI naming this app, which
            // the settings intent needs to open the right page.
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        } else {
            if (showRationale) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 101);
            } else {
                PermissionRequestHelper.requestCameraPermission(getActivity(), this);
            }
        }
    }

    /**
     * Returns quietly when there is no activity or view, the fragment is detached or the activity
     * is finishing, since the observer below needs the view lifecycle owner. Otherwise clears
     * pending state and fetches data for the upper-cased country code, for example "xy" becomes
     * "XY".
     */
    public final void checkCountryChange(ContrySpecificValidation newSelection) {
        if (getActivity() == null || getView() == null || !isAdded() || getActivity().isFinishing())
            return;

        clearPendingState();

        String countryCode = newSelection.getCountry().toUpperCase();

        viewModel.fetchCountryData(countryCode).observe(getViewLifecycleOwner(), new CountryChangeObserver(this, newSelection, 0));
    }

    public final void confirmMenuChange(boolean isSwitch, Store store, LocationValidator validator) {
        confirmStoreChange(isSwitch, store, validator);
    }

    /**
     * isSwitch picks the switch-store sheet, with texts from the pickup repository and
     * StoreSwitchCallback; otherwise the change-store dialog, with texts from the view model and
     * InstructionsViewModel and StoreConfirmCallback. Both callbacks end by registering the store.
     */
    public final void confirmStoreChange(boolean isSwitch, Store store, LocationValidator validator) {
        if (isSwitch) {
            DialogUtils.showSwitchStoreDialog(getActivity(), new StoreSwitchCallback(validator, store, this),
                    viewModel.pickupRepository.getSwitchStoreTitle(), viewModel.pickupRepository.getSwitchStoreMessage(),
                    viewModel.pickupRepository.getSwitchStorePositive(), viewModel.pickupRepository.getSwitchStoreNegative(),
                    true);
        } else {
            DialogUtils.showChangeStoreDialog(getActivity(), new StoreConfirmCallback(validator, store, this),
                    viewModel.getChangeStoreTitle(), viewModel.getChangeStoreMessage(),
                    InstructionsViewModel.getChangeStorePositiveLabel(), InstructionsViewModel.getChangeStoreNegativeLabel(),
                    false);
        }
    }

    @OnClick(
            {R.id.iv_gps, R.id.frame_use_my_location, R.id.ll_use_my_location, R.id.btn_use_my_current_location, R.id.ll_scan_qr, R.id.et_manual_store, R.id.tv_manual_submit, R.id.ll_manual_input_container, R.id.iv_qr, R.id.frame_use_scan_qr, R.id.tv_scan_qr, R.id.btn_pickup_proceed, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                return;

            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // In scan mode a tap on the manual field or its row leaves scanning for
                // SCREEN_MANUAL and hides the submit label; otherwise it only focuses the field.
                if (screenState == SCREEN_SCAN) {
                    screenState = SCREEN_MANUAL;
                    showPickupLayout();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;

            case R.id.ll_use_my_location:
            case R.id.frame_use_my_location:
            case R.id.btn_use_my_current_location:
            case R.id.iv_gps:
                // Marks the request as coming from a use-my-location tap before asking for the
                // required permissions.
                isUsingMyLocation = true;
                locationRequested = true;
                PermissionRequestHelper.requestRequiredPermissions(getActivity(), this);
                break;

            case R.id.iv_qr:
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
            case R.id.tv_scan_qr:
                screenState = SCREEN_SCAN;
                startScanQr();
                viewModel.logLocationClick("SelfPickup");
                break;

            case R.id.tv_manual_submit:
                // Submit with an enabled, non-blank field locks the field, relabels the button to
                // change and looks the trimmed ID up across allCities.
                if (etManualStore.isEnabled() && !CartTextUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    // The pair is city then store. A match whose services give getTak() equal to 1
                    // fills both dropdowns, selects the store and enables Proceed; a match with
                    // another value shows the reader's error; a match with null services does
                    // nothing further.
                    Pair<PickupLocation, Store> stringStringMap = StoreLocationViewModel.findStoreInLocations(etManualStore.getText().toString().trim(), allCities);
                    if (stringStringMap != null) {
                        if (stringStringMap.second.getServices() != null) {
                            if (stringStringMap.second.getServices().getTak() == 1) {
                                etCityAuto.setText(stringStringMap.first.getLocalizedName());
                                onCityLocationLoaded(stringStringMap.first);
                                selectStore(stringStringMap.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(stringStringMap.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(stringStringMap.first.getStores()));
                                btnPickupProceed.setEnabled(true);
                                viewModel.logStoreIdEntry(stringStringMap.second.getStoreId(), "SelfPickup", "ValidStoreID");
                            } else {
                                viewModel.logStoreIdEntry(0, "SelfPickup", "InValidStoreID");
                                qrCodeView.showErrorMessage(0, 0, 0, 1, getString(R.string.pickup), cameraViewModel.getScanConfigKey(), cameraViewModel.getScanConfigValue());
                            }
                        }
                    } else {
                        // No store matched: the attempt is logged as invalid and the reader shows
                        // the manual-code message with pendingCode.
                        viewModel.logStoreIdEntry(0, "SelfPickup", "InValidStoreID");
                        qrCodeView.showManualCode(pendingCode);
                    }
                } else {
                    // With the field locked or blank, the label decides: select_from_list switches
                    // scan mode to SCREEN_MANUAL_WITH_STORE, and any other label unlocks and
                    // empties the field for a new ID.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (screenState == SCREEN_SCAN) {
                            screenState = SCREEN_MANUAL_WITH_STORE;
                            showPickupLayout();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                    } else {
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.iv_back:
                // Closes the keyboard and the no-store dialog before the host leaves the location
                // screen.
                closeSheet();
                host.closeLocationScreen();
                break;

            case R.id.btn_pickup_proceed:

                // With a store chosen, its coordinates, type STORE, store ID and area ID are
                // validated, observed with the fragment as owner by PickupStoreValidationObserver.
                if (selectedStore == null) {
                    return;
                }
                Store store = selectedStore;
                viewModel.validateLocation(store.getLocation().getLatitude(), store.getLocation().getLongitude(),
                        "STORE", store.getStoreId(), store.getAreaId()).observe(this, new PickupStoreValidationObserver(this, store));
                break;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first; request codes other than 100 and 101 stop there.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // For 101, the denied flag is set before forwarding. Callbacks reached from
        // PermissionRequestHelper, such as handleCameraPermission, then read the new value.
        if (requestCode == 100) {
            // Location results are forwarded unchanged to the helper with this fragment as
            // callback.
            PermissionRequestHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            if (cameraViewModel != null) {
                // The flag is true when the camera is not granted and Android no longer asks to
                // show a camera rationale.
                cameraViewModel.setCameraPermissionDenied(!PermissionRequestHelper.isCameraPermissionGranted(getActivity()) && !PermissionRequestHelper.shouldShowAnyRationale(getActivity(), Arrays.asList(Manifest.permission.CAMERA)));
            }
            PermissionRequestHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public final void onPositive() {
        if (isUsingMyLocation) {
            viewModel.logLocationDenied("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)", "Pickup");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.factory.create(requireActivity()).fetchLastLocation(this);
        } else {
            cancelPendingAction();
        }

        if (102 == requestCode) {
            if (cameraViewModel != null) {
                // After returning from settings, the flag is true when Android would no longer
                // show a camera rationale.
                cameraViewModel.setCameraPermissionDenied(!PermissionRequestHelper.shouldShowAnyRationale(getActivity(), Arrays.asList(Manifest.permission.CAMERA)));
            }
        } else {
            qrCodeView.handleActivityResult(requestCode, data);
        }
    }

    @Override
    public final String getPickupType() {
        return "STORE";
    }

    /**
     * The store text and selection are cleared first, so a null city or one with no stores leaves
     * the store field empty and Proceed disabled; only a city with stores fills the list and logs
     * the choice.
     */
    public final void onCityLocationLoaded(PickupLocation value) {
        etStoreAuto.clearText();
        clearStoreSelection();
        if (value == null) return;
        if (value.getStores() == null) return;

        etStoreAuto.setAutoCompleteList(new ArrayList<>(value.getStores()));
        viewModel.logCitySelected("Pickup");
    }

    /**
     * Sets or clears the shared selection and keeps the details list and Proceed in step; a store
     * is sent to the view model as a one-item list at position 0.
     */
    public final void selectStore(Store store) {
        selectedStore = store;

        AppUtils2.hideKeyboard(getActivity());

        if (store != null) {
            viewModel.logStoreSelected("Pickup");
            List<Store> stores = new ArrayList<>();
            stores.add(store);
            viewModel.updateSelectedStores(0, "STORE", stores);
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);

            // With a store set, Proceed is enabled in both branches and only its background
            // differs: red_cart_back when store pickup is chosen or instructions are filled,
            // login_select_back_color when carhop is checked with empty instructions.
            if (getActivity() != null && getView() != null && rbPickupCarhop != null) {
                if (!rbPickupCarhop.isChecked()
                        || (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && tvDeliveryInstructions.getText().length() > 0)) {
                    btnPickupProceed.setEnabled(true);
                    btnPickupProceed.setBackgroundResource(R.color.red_cart_back);
                } else if (tvDeliveryInstructions != null && tvDeliveryInstructions.getText() != null && tvDeliveryInstructions.getText().length() == 0) {
                    btnPickupProceed.setEnabled(true);
                    btnPickupProceed.setBackgroundResource(R.color.login_select_back_color);
                }
            }

        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            btnPickupProceed.setEnabled(false);
        }

        // A non-null selection makes later registerStore calls report "manual" as the source.
        if (selectedStore != null) {
            source = "manual";
        }
    }

    @Override
    public final void onItemSelected(int viewId, Object value) {
        if (viewId == R.id.et_city_auto && value instanceof PickupLocation) {
            PickupLocation selected = (PickupLocation) value;
            if (selected != null) {
                onCityLocationLoaded(selected);
                selectStore(null);
                if (selected.getStores() != null) {
                    etStoreAuto.setAutoCompleteList(new ArrayList<>(selected.getStores()));
                }
            }
        } else if (viewId == R.id.et_store_auto && value instanceof Store) {
            Store selected = (Store) value;
            this.selectedStore = selected;
            if (selectedStore != null && isAdded()) {
                rvStores.setVisibility(View.VISIBLE);
                selectStore(selectedStore);
            }
        }
    }


    @Override
    public final void onItemCleared(int viewId) {
        if (viewId == R.id.et_city_auto) {
            etStoreAuto.setAutoCompleteList(null);
            etStoreAuto.clearText();
            clearStoreSelection();
        } else if (viewId == R.id.et_store_auto) {
            if (selectedStore != null && isAdded()) {
                clearStoreSelection();
            }
        }
    }

    /**
     * This and handleCountryValidation both go through onValidationSelected to checkCountryChange.
     */
    public final void applyValidation(ContrySpecificValidation item) {
        onValidationSelected(item);
    }

    public final void handleCountryValidation(ContrySpecificValidation item) {
        onValidationSelected(item);
    }

    /** No store serves the chosen city: the no-store notice shows. */
    public final void showNoStores() {
        // Does nothing until showNoStoreError has built the dialog, and nothing while it is
        // already showing.
        if (noStoreDialog != null && !noStoreDialog.isShowing()) {
            noStoreDialog.show();
        }
    }

    /** Hides the store details list and its title. */
    public final void hideStoreList() {
        tvStoreDetailTitle.setVisibility(View.GONE);
        rvStores.setVisibility(View.GONE);
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation item) {
        checkCountryChange(item);
    }

    @Override
    public final void onCountryFlagCheck(String countryCode, FlagListener listener) {
        listener.onFlagChanged(AppUtils3.isCountryCodeSupported(countryCode));
    }

    @Override
    public final void onCountryScan(String scannedCountryCode, CountryScanCallback callback) {
        callback.onFlagChanged(AppUtils3.matchesCountrySchema(scannedCountryCode));
    }

    /**
     * Resets to no store: hides the details and disables Proceed with the unselected background;
     * runs when a city changes, a scan starts or a sync ends.
     */
    public final void clearStoreSelection() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
        btnPickupProceed.setBackgroundResource(R.color.login_select_back_color);
        btnPickupProceed.setEnabled(false);
    }

    @Override
    public final void onRangeChanged(int rangeInPx, int mode) {
        Log.i(TAG, "onKeyboardHeightChanged in pixels: "
                + rangeInPx + " " +
                (mode == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));

        // Returns when the scroll view is not bound.
        if (nestedScroll == null) return;

        // A positive height pads the scroll content by that many pixels and scrolls to the
        // dropdowns 100 ms later, unless the manual field has focus; for example a 700 px keyboard
        // gives 700 px of bottom padding. Zero or less resets the padding to 20 dp and scrolls to
        // the top.
        if (rangeInPx > 0) {
            if (!etManualStore.hasFocus()) {
                clPickupScrollContainer.setPadding(0, 0, 0, rangeInPx);
                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScroll.smoothScrollTo(0, (int) DeliveryPickupFragment.this.llDropDown.getY());
                    }
                }, 100L);
            }
        } else {// keyboard hidden
            clPickupScrollContainer.setPadding(0, 0, 0, AppUtils2.dpToPx(20, App.b));
            nestedScroll.smoothScrollTo(0, 0);

        }
    }


    @Override
    public final void onQrReady() {
    }

    @Override
    public final void onQrRetry(String scannedCountry, String type, String storeKey, String qrAction) {
        if (cameraViewModel != null) {
            cameraViewModel.retryQrScan(scannedCountry, type, storeKey, qrAction);
        }
    }

    @Override
    public final void onQrResult(String result) {
        // Any pending location action is cancelled only while the view exists.
        if (getView() != null && isAdded()) {
            cancelPendingAction();
        }
        final Intent intent = AssetLoader.parseIntent(result);
        if (intent.hasExtra("countryId")) {
            String countryId = intent.getStringExtra("countryId");
            if (countryId != null && countryId.equalsIgnoreCase(viewModel.getSelectedCountryCode())) {
                host.closeLocationScreen();
                viewModel.postIntent(intent);

            } else {
                screenState = SCREEN_INITIAL;
                showPickupLayout();
                ContrySpecificValidation newSelection = AppUtils3.findCountryByName(countryId);
                ContrySpecificValidation currentSelection = AppUtils3.findCountryByCode(viewModel.getSelectedCountryCode());

                DialogUtils.showNonServiceablePickupSheet(
                        getActivity(),
                        getString(R.string.change_country),
                        String.format(getString(R.string.non_operational_country_msg), currentSelection.getFullCountryName()),
                        AppUtils.getCountryValidations(AppComponent.getInstance().countryRepository),
                        newSelection,
                        new DialogUtils.ValidationCallback() {
                            @Override
                            public void onValidationSelected(ContrySpecificValidation item) {
                                // The scanned intent is kept in pendingIntent only once the user
                                // picks a country, right before the change starts.
                                pendingIntent = intent;
                                checkCountryChange(item);
                            }
                        },
                        "Pickup(Store)",
                        "Pickup");
            }
        }
    }

    @Override
    public final void onQrAlert(String title, String errorCode, String message, String alertType, QRCodeReaderView.QrResultListener listener) {
        DialogUtils.showQrAlertDialog(getContext(), new QrCallbackAdapter(listener),
                title, errorCode, message, alertType
        );
    }

    @Override
    public final void onQrNotFound() {
        if (screenState == SCREEN_SCAN) {
            screenState = SCREEN_MANUAL_WITH_STORE;
            showPickupLayout();
        }
    }

    @Override
    public final void onQrIdle() {
    }

    @Override
    public final void onChangeCountryClicked() {
        viewModel.logClickEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
        if (AppComponent.getInstance().countryRepository.getCountries() != null) {
            String message = getString(R.string.pickup_des_country_change);
            DialogUtils.showCountrySelectionSheet(
                    getActivity(),
                    getString(R.string.select_country),
                    message,
                    getString(R.string.done),
                    AppUtils.getCountryValidations(AppComponent.getInstance().countryRepository),
                    cartItems != null && cartItems.size() > 0,
                    false,
                    false,
                    false,
                    new CountryChangeCallback(this, 6));
        }
    }


    public final void showNonOperationalCountry(ContrySpecificValidation currentSelection, ContrySpecificValidation newSelection, KeyValueString defaultErrorMsg, android.location.Location location) {

        pendingIntent = null;
        cancelPendingAction();

        if (location != null) {
            String.format(Locale.ENGLISH, "%f %f", location.getLatitude(), location.getLongitude());
        }

        DialogUtils.showNonServiceablePickupSheet(
                getActivity(),
                getString(R.string.change_country),
                String.format(getString(R.string.non_operational_country_msg), currentSelection.getFullCountryName()),
                AppUtils.getCountryValidations(AppComponent.getInstance().countryRepository),
                newSelection,
                new CallbackAdapter(this, 2), "Pickup(Store)", "Pickup");


        if (location == null) {
            // Without a location the error message's key is logged, so a caller passing a null
            // location must pass a non-null defaultErrorMsg.
            InstructionsViewModel.logNonOperationalCountry("Pickup(Store)", defaultErrorMsg.key, "Pickup");
        } else {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            InstructionsViewModel.logNonOperationalLocation(latitude, longitude, "Pickup(Store)", "Pickup");
        }
    }

    /**
     * Builds the dialog through DialogUtils only when none is held; while noStoreDialog is
     * non-null, further calls do nothing.
     */
    public final void showNoStoreError() {
        if (noStoreDialog == null) {
            noStoreDialog = DialogUtils.showNoStoreDialog(getActivity(), getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found), getString(R.string.dismiss), new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // Dropping the reference lets the next error build a fresh dialog, and
                            // the city text is cleared for a new choice.
                            DeliveryPickupFragment.this.noStoreDialog = null;
                            if (DeliveryPickupFragment.this.etCityAuto != null) {
                                etCityAuto.clearText();
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        LocationHelper.factory.create(requireActivity()).stopLocationUpdates();
        qrCodeView.release();
        etStoreAuto.release();
        etCityAuto.release();
        if (layoutHost != null) {
            layoutHost.fragment = null;
            layoutHost.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (qrCodeView != null) {
            qrCodeView.stopScanning();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (qrCodeView.getVisibility() == View.VISIBLE) {
            if (viewModel != null) {
                qrCodeView.startScanning(getActivity(), cameraViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(cameraViewModel.getScanConfigKey(), cameraViewModel.getScanConfigValue()));

            }
        }
        layoutHost.fragment = this;
    }

    @Override
    public final void onFailureAction(String act, String msg) {
        DialogUtils.showOperationalDialog(getContext(), act, msg);
    }

    @Override
    public final void onOrderModeSelected(String orderMode) {
        closeSheet();

        switch (orderMode) {
            case "DRIVETHRU":
                host.openDriveThru(isForCheckout, isForCart, false);
                break;

            case "DELIVERY":
                host.openDelivery(isForCheckout, isForCart);
                break;

            case "CARHOP":
                host.openCarhop(isForCheckout, isForCart, false);
                break;
            case "DINEIN":
                host.openDineIn(isForCheckout, isForCart, false);
                break;
        }
        host.finishLocationFlow(TAG);
    }

    /**
     * Contract the host activity must fulfil; onAttach rejects any other context.
     */
    public interface PickupHost extends LocationHostListener {
        void onLocationUpdated();

        void openDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void openDriveThru(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void openCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void openDelivery(boolean isForCheckout, boolean isForCart);

        void onLocationSheetClosed();

        void onLocationCleared();

        void onLocationServicesRequested();

        void openSavedAddresses(boolean isForCheckout, boolean isForCart);

        void onLocationSaved();

        void onLocationSheetOpened();

        void onLocationResult(int requestCode, android.location.Location location);

        void onStoreConfirmed(Store store, boolean isForCheckout, boolean isForCart, int requestCode);

        /**
         * Defaults to onStoreConfirmed with the same arguments, so a host only has to implement
         * that one.
         */
        default void updateStore(Store store, boolean isForCheckout, boolean isForCart, int requestCode) {
            onStoreConfirmed(store, isForCheckout, isForCart, requestCode);
        }

        void showNoInternet();

        void clearSearch();

        void hideLoading();

        void notifyCartChanged();

        void onPickupConfirmed();

        void onStoresFound(int count, android.location.Location location);

        void refreshAddresses();

        void resetPickup();

        void retry();

        void retryPickup(boolean isForCart, String source);
    }

    /** Drops the action that waited for a location or a permission, and hides the loader. */
    public final void cancelPendingAction() {
        pendingAction = -1;
        pendingIntent = null;
        dismissProgressDialog();
    }

    /** Forgets the pending scan code, action and refresh. */
    public final void clearPendingState() {
        pendingAction = -1;
        pendingCode = null;
        pendingRefresh = false;
        hasPendingRequest = false;
    }

    /** Closes what the screen has open on top of it: the keyboard and the no-store dialog. */
    public final void closeSheet() {
        hideSoftKeyboard();
        if (noStoreDialog != null && noStoreDialog.isShowing()) {
            noStoreDialog.dismiss();
        }
    }

    /** Loads the stores of the current menu again. */
    public final void loadStores() {
        viewModel.loadLocalisedStores(false);
    }
}

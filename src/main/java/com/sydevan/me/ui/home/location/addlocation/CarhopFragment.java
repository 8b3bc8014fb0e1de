/*
 * Lets the user choose a car-hop store for pick-up in one of four ways: a city and then one of its
 * car-hop stores, a typed store ID, a scanned QR code, or the device location. Events from the
 * activity-scoped view model drive the screen. The pick-up locations event fills the city picker.
 * Picking a city fills the store picker. Picking a store shows it in the store list and enables
 * the proceed button's look once instructions are typed. The field screenMode switches between the
 * camera scanner (2) and the list form (1, 3, 4), and the click handler, showScanQr,
 * showPickupMode and onLocationReceived all read or set it. Location fixes are checked against the
 * country geofence or a reverse geocode before a nearest-store lookup; a different country leads
 * to a country-change dialog, then validateCountry, then onCountryValidated. The host activity
 * must implement CarhopHost, which onAttach enforces, and it receives every navigation and reload
 * request.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.internal.CarhopDisabledCallback;
import app.core.common.shared.support.internal.ModelObserver;
import app.core.common.shared.support.internal.CarhopObserver;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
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
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Location;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.torlevex.qr.model.QRConfigErrors;
import com.torlevex.qr.ui.QRCodeReaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AssetLoader;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.BannerObserver;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.CountryChangeCallback;
import app.core.shared.common.support.helpers.GeocodeResult;
import app.core.common.shared.support.internal.CountryPickerCallback;
import app.core.common.shared.support.internal.CountryScanCallback;
import app.core.common.shared.support.internal.DeliveryInstructionConfig;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.ErrorObserver;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.common.shared.support.internal.FlagListener;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.internal.KeyValueString;
import app.core.common.shared.support.internal.LayoutHost;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.LocationPermissionCallback;
import app.core.common.shared.support.internal.MessageObserver;
import app.core.common.shared.support.internal.NullItemFilter;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.common.shared.support.internal.PermissionUtils;
import app.core.common.shared.support.internal.PickUpLocationViewModel;
import app.core.common.shared.support.internal.PickupEventObserver;
import app.core.common.shared.support.internal.PickupTouchListener;
import app.core.common.shared.support.internal.PingRunnable;
import app.core.common.shared.support.internal.PostLayoutTask;
import app.core.common.shared.support.internal.RangeListener;
import app.core.common.shared.support.internal.ScanViewModel;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.SingleLiveEvent;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.ValidationObserver;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;

/**
 * The fragment is its own listener for the store adapter, permission results, dialogs, location
 * fixes, keyboard height changes, the QR reader and both autocomplete fields, so callbacks from
 * all of these arrive on this one instance and share its fields.
 */
public class CarhopFragment extends LocationBaseFragment implements
        PickupStoreAdapter.StoreActionListener, PermissionUtils.PermissionCallback, DialogUtils.DialogCallback, LocationFetchListener, RangeListener, QRCodeReaderView.QrReaderListener, KFCAutoCompleteView.AutoCompleteListener, DialogUtils.ValidationCallback {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set to true only when the user confirms proceeding in the confirmation variant of
     * showLocationValidationDialog; nothing in this class sets it back to false.
     */
    public boolean locationChanged;
    @BindView(R.id.iv_carhop)
    AppCompatImageView ivCarhop;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.rb_pickup_pickup)
    AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.tv_pickup_pickup_radio_title)
    AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_store_pickup_title)
    AppCompatTextView tvStorePickupTitle;
    /**
     * Camera scanner view. showManualEntry, onResume and a granted camera permission start it;
     * showPickupMode and onPause stop it; onDestroyView releases it.
     */
    @BindView(R.id.qr_code_view)
    QRCodeReaderView qrCodeView;
    /**
     * Entry point to the scanner, shown only when viewModel.isScanQrEnabled() is true at view
     * creation.
     */
    @BindView(R.id.frame_use_scan_qr)
    FrameLayout frameUseScanQr;
    @BindView(R.id.cl_manual_container)
    ConstraintLayout clManualContainer;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.ll_drop_down)
    ConstraintLayout llDropDown;
    @BindView(R.id.ll_manual_input_container)
    LinearLayout llManualInputContainer;
    @BindView(R.id.iv_manual_input_store)
    AppCompatImageView ivManualInputStore;
    /**
     * Store ID typed by hand. The submit link looks it up in pickupLocations, and disabling the
     * field marks an ID as already submitted.
     */
    @BindView(R.id.et_manual_store)
    AppCompatEditText etManualStore;
    /**
     * Its text also carries state: it reads select_from_list while the scanner is shown and change
     * after an ID has been submitted. onViewClicked compares this text to decide what a tap does.
     */
    @BindView(R.id.tv_manual_submit)
    AppCompatTextView tvManualSubmit;
    @BindView(R.id.tv_manual_store_label)
    TextView tvManualStoreLabel;
    @BindView(R.id.cl_pickup_scroll_container)
    ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.cl_pickup_delivery_container)
    ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.cl_pickup_container)
    ConstraintLayout clPickupContainer;
    /**
     * Stays enabled all the time. updateProceedButton only swaps its background, and the click
     * handler decides what to do by whether selectedStore is set.
     */
    @BindView(R.id.btn_pickup_proceed)
    AppCompatButton btnPickupProceed;
    @BindView(R.id.tv_store_pickup_subtitle)
    AppCompatTextView tvStorePickupSubtitle;
    /**
     * City picker. It lists only cities with at least one car-hop store and shows the flag of the
     * stored country.
     */
    @BindView(R.id.et_city_auto)
    KFCAutoCompleteView etCityAuto;
    @BindView(R.id.v_city_anchor)
    View vCityAnchor;
    /**
     * Store picker. It is filled with the car-hop stores of the chosen city and emptied when the
     * city is cleared.
     */
    @BindView(R.id.et_store_auto)
    KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.v_state_anchor)
    View vStateAnchor;
    /**
     * Shows the chosen store. updateProceedButton also reads its visibility as the sign that a
     * store is selected.
     */
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;
    @BindView(R.id.tv_store_detail_title)
    AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.btn_use_my_current_location)
    AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.tv_delivery_instruction_title)
    AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.til_delivery_instructions)
    TextInputLayout tilDeliveryInstructions;
    /**
     * Delivery instructions for the car-hop order. onViewCreated limits their length by language,
     * and non-blank text is one of the two conditions for the proceed button's enabled look.
     */
    @BindView(R.id.tv_delivery_instructions)
    AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.v_pickup_delivery_instruction_anchor)
    View vPickupDeliveryInstructionAnchor;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.ll_type_pickup)
    ConstraintLayout llTypePickup;
    @BindView(R.id.iv_pickup)
    AppCompatImageView ivPickup;
    @BindView(R.id.tv_scan_qr)
    AppCompatTextView tvScanQr;

    /**
     * The attached activity, cast in onAttach; every navigation, reload and back request goes
     * through it.
     */
    public CarhopHost host;
    /**
     * Obtained from an activity-scoped provider in onViewCreated, so its state is shared with
     * other fragments of the same activity and outlives this view.
     */
    public StoreLocationViewModel viewModel;
    /**
     * Scoped to this fragment. It supplies the scanner's country, language, error texts and the
     * camera-denied flag.
     */
    public ScanViewModel scanViewModel;
    /** The country list the country pickers of this screen offer. */
    public List searchResults;
    public PickupStoreAdapter storeAdapter;
    /**
     * Set in onAttach and used to resolve drawables, colors and sp sizes.
     */
    public Context context;
    /**
     * Read from the arguments and passed on to host navigation. The choice dialog's positive
     * action and the confirmation's negative action clear it.
     */
    public boolean forCheckout;
    public boolean forCart;
    /**
     * Holds the open no-store dialog so showNoStoreDialog cannot stack a second one; the dialog's
     * positive action sets it back to null.
     */
    public Dialog errorDialog;
    public BannerAdapter bannerAdapter;
    /**
     * Every non-null location from the last pick-up locations event, including cities without
     * car-hop stores. Manual store-ID lookup searches this list rather than cityList.
     */
    public ArrayList pickupLocations;
    /**
     * Store the proceed button validates. A city change, a cleared store field or
     * selectStore(null) sets it to null.
     */
    public Store selectedStore;
    /**
     * Created in onViewCreated. onResume attaches this fragment as its listener and onDestroyView
     * detaches it before dismissing it.
     */
    public LayoutHost keyboardHeightProvider;
    /**
     * Read to tell whether the cart has items, both after a country change and for the country
     * picker; null counts as empty.
     */
    public List<CartUiDto> cartItems;
    public long timestamp = 0L;

    public String pendingCode;
    /**
     * 1 is the list form with banners, 2 the QR scanner, 3 the form with the manual ID field
     * focused, and 4 the form with the manual ID field shown but unfocused.
     */
    public int screenMode;
    /**
     * Created in onCreate, then cleared and refilled by each pick-up locations event.
     */
    public ArrayList cityList;
    /**
     * Catches touches on the pick-up store option when the STORE sub type is disabled.
     */
    public final PickupTouchListener touchListener = new PickupTouchListener(this);
    /**
     * Deep link held while the country change it caused is validated. onCountryValidated replays
     * it after success, and showNonOperationalCountry drops it.
     */
    public Intent pendingIntent;
    /**
     * While true, a pick-up locations event with location permission granted starts a location
     * request. A successful country change turns it off, and the use-my-location buttons turn it
     * back on.
     */
    public boolean isAutoSelect = true;
    /**
     * Becomes true once a use-my-location button is tapped; onPositive tracks the location event
     * only after that.
     */
    public boolean locationRequested = false;
    /**
     * Defaults to true, so without an IS_FOR_SCAN argument the screen opens on the scanner.
     */
    public boolean forScan = true;
    /**
     * Sent with proceedWithStore as the way the store was chosen. Each non-null selectStore resets
     * it to manual.
     */
    public String selectionSource = "manual";
    /**
     * Stays -1 until the choice dialog is answered: 1 for its positive button, 0 for its negative
     * one.
     */
    public int pendingAction = -1;

    /**
     * The static helpers take the fragment as an argument so helper observer classes can call into
     * it. This one only forwards to showQrMessage.
     */
    public static void showQrCode(CarhopFragment fragment, String message) {
        showQrMessage(fragment, message);
    }

    public static void onQrConfigErrors(CarhopFragment fragment, QRConfigErrors errors) {
        setQrConfigErrors(fragment, errors);
    }

    public static void showQrMessage(CarhopFragment fragment, String message) {
        fragment.qrCodeView.setMessage(message);
    }

    /**
     * Skips null events and events already marked handled. The city picker gets only locations
     * with at least one car-hop store, while pickupLocations keeps all of them for store-ID
     * lookup.
     */
    public static void onPickupLocationsLoaded(CarhopFragment fragment, Event event) {
        if (event != null && !event.isAlreadyHandled()) {
            List data = (List) event.getData();
            fragment.hideProgress();
            // Starts a location request, with this fragment as the callback, when permission is
            // held and auto-select is on.
            if (PermissionUtils.hasLocationPermission(fragment.getActivity()) && PermissionUtils.hasLocationPermission(fragment.getActivity()) && fragment.isAutoSelect) {
                PermissionUtils.requestLocation(fragment.getActivity(), fragment);
            }
            // Cleared first so that a repeated event does not list a city twice.
            fragment.cityList.clear();
            // Null locations are removed before the copy and the filter, so the loops below never
            // see one.
            data.removeIf(new NullItemFilter());
            fragment.pickupLocations = new ArrayList<>(data);
            ArrayList cities = fragment.cityList;
            ArrayList carhopLocations;
            if (data.size() > 0) {
                // keep only the cities that have at least one carhop store
                carhopLocations = new ArrayList<>();
                // Example: location A with stores whose carHop values are 0 and 1, and location B
                // whose stores are all 0. A is added once, because break stops the inner loop at
                // the first match, and B is never added.
                for (PickupLocation location : (List<PickupLocation>) data) {
                    for (Store store : location.getStores()) {
                        if (store.getServices().getCarHop() == 1) {
                            carhopLocations.add(location);
                            break;
                        }
                    }
                }
            } else {
                // An empty list reaches this branch, so copying it adds no cities.
                carhopLocations = new ArrayList<>(data);
            }
            cities.addAll(carhopLocations);
            // The picker gets a copy, so the clear at the next event does not change the list the
            // view holds.
            fragment.etCityAuto.setAutoCompleteList(new ArrayList<>(fragment.cityList));
        }
    }

    public static void setQrConfigErrors(CarhopFragment fragment, QRConfigErrors errors) {
        fragment.qrCodeView.configErrors = errors;
    }

    /**
     * Finishes a country change once its config has loaded. The tracking call and hideProgress run
     * for every result. A null model shows a generic error; otherwise the country is stored and
     * the dependent screens reload, after which car-hop availability is checked.
     */
    public static void onCountryValidated(CarhopFragment fragment, ContrySpecificValidation validation, UserModel model) {
        StoreLocationViewModel trackingViewModel = fragment.viewModel;
        trackingViewModel.trackCountryChange(trackingViewModel.getCountryCode(), validation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideProgress();
        if (model != null) {
            String country = validation.getCountry();
            // Stored before anything below reads PrefManager.getCountry, so the flag URL and every
            // reload use the new country.
            PrefManager.setCountry(country);
            KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
            String flagConfig = AppComponent.getInstance().prefManager.getFlagConfig();
            etCityAuto.setCountryFlag(AppUtils3.getFlagUrl(flagConfig, PrefManager.getCountry()));
            fragment.host.onCountryChangeRequested();
            boolean carhopEnabled = false;
            // Turned off so the next pick-up locations event does not start a location request on
            // its own.
            fragment.isAutoSelect = false;
            StoreLocationViewModel profileViewModel = fragment.viewModel;
            if (profileViewModel != null) {
                profileViewModel.repository.getUser().observe(fragment.getViewLifecycleOwner(), new ModelObserver(fragment, 1));
            }
            // From checkout, the checkout data and its host screen reload; otherwise the profile
            // is fetched again and observed.
            if (fragment.forCheckout) {
                fragment.viewModel.refreshForCheckout();
                fragment.host.onCheckoutReload();
            } else {
                AppComponent.getInstance().fetchProfile("", true);
                AppComponent.getInstance().profile.observe(fragment.getViewLifecycleOwner(), new CarhopObserver(fragment, 1));
            }
            fragment.host.onHomeReload();
            List<CartUiDto> cartItems = fragment.cartItems;
            // Passes true only when cartItems is non-null and has at least one entry.
            fragment.viewModel.updateCartState(cartItems != null && cartItems.size() > 0);
            fragment.host.onCartStateChanged();
            // A deep link that caused this country change is handed on only now that the new
            // country is stored.
            Intent intent = fragment.pendingIntent;
            if (intent != null) {
                fragment.host.onLocationUnavailable();
                fragment.viewModel.processDeepLink(intent);
            }
            StoreLocationViewModel configViewModel = fragment.viewModel;
            // Breaking out of this labeled block skips setting showCarhop, so the disabled dialog
            // and showCarhop never both happen. onCountryChangeFinished runs after the block in
            // both cases.
            carhopCheck:
            {
                if (configViewModel != null) {
                    // the first CARHOP sub type of a PICKUP config decides whether carhop is enabled
                    pickupConfigs:
                    for (AddressTypeConfig config : configViewModel.repository.localSource.prefManager.getAddressTypeConfigs()) {
                        // The PICKUP type is matched case-sensitively, while the CARHOP sub type
                        // below is matched ignoring case.
                        if (!config.getType().equals("PICKUP")) {
                            continue;
                        }
                        for (AddressSubType type : config.getSubType()) {
                            if (type.getType().equalsIgnoreCase("CARHOP")) {
                                carhopEnabled = type.isEnable();
                                break pickupConfigs;
                            }
                        }
                    }
                    // When no PICKUP config has a CARHOP sub type, carhopEnabled keeps its false
                    // start value and the disabled dialog is shown as well.
                    if (!carhopEnabled) {
                        DialogUtils.showServiceDisabledDialog(fragment.getActivity(), CartTextUtils.buildDisabledTitle(fragment.getString(R.string.carhop)),
                                CartTextUtils.buildDisabledMessage(fragment.getString(R.string.carhop)), fragment.getString(R.string.ok),
                                new CarhopDisabledCallback(fragment));
                        break carhopCheck;
                    }
                }
                // Reached when car-hop is enabled or the view model is null; in the null case
                // these checks make the block do nothing.
                StoreLocationViewModel carhopViewModel = fragment.viewModel;
                if (carhopViewModel != null) {
                    SingleLiveEvent<Boolean> showCarhop = carhopViewModel.showCarhop;
                    if (showCarhop != null) {
                        showCarhop.setValue(Boolean.TRUE);
                    }
                }
            }
            fragment.host.onCountryChangeFinished();
        } else {
            fragment.showError(fragment.getString(R.string.txt_something_went_wrong));
        }
    }

    @Override
    public final String getServiceType() {
        // The same upper-case type string this class passes to showStores and
        // validateStoreLocation.
        return "CARHOP";
    }

    @Override
    public final int getLayoutId() {
        // The layout shared with the pick-up screens; onViewCreated and the mode methods show or
        // hide its parts for car-hop.
        return R.layout.fragment_delivery_pickup;
    }

    @Override
    public final void onAutoCompleteItemSelected(int viewId, Object item) {
        // viewId is the layout id stored into each picker in onViewCreated, so it matches these
        // case labels.
        switch (viewId) {
            case R.id.et_city_auto:
                if (item instanceof PickupLocation) {
                    PickupLocation location = (PickupLocation) item;
                    if (location == null) {
                        return;
                    }
                    // selectPickupLocation clears any previous store, and selectStore(null) then
                    // hides the store card and sets the proceed button's disabled look.
                    selectPickupLocation(location);

                    selectStore(null);

                    etStoreAuto.setAutoCompleteList(new ArrayList<>(StoreLocationViewModel.filterCarhopStores(location.getStores())));

                }
                break;

            case R.id.et_store_auto:
                if (item instanceof Store) {
                    selectedStore = (Store) item;
                    if (selectedStore == null) {
                        return;
                    }
                    // Stops before touching views once the fragment is detached.
                    if (!isAdded()) return;
                    rvStores.setVisibility(View.VISIBLE);
                    selectStore(selectedStore);


                }
                break;
        }
    }

    @Override
    public final void onAutoCompleteCleared(int viewId) {
        switch (viewId) {
            case R.id.et_city_auto:
                // Clearing the city also empties the store picker and drops any selected store.
                etStoreAuto.setAutoCompleteList(null);
                etStoreAuto.clearSelection();
                clearStoreSelection();
                break;

            case R.id.et_store_auto:
                // Clearing the store field does nothing when no store was selected.
                if (selectedStore == null) {
                    return;
                }
                if (!isAdded()) return;
                clearStoreSelection();
                break;
        }
    }

    @Override
    public final void showMessage(String title, String message) {
        // Shows a dialog with both a title and a message, unlike the one-argument showMessage used
        // by showNotServiceable.
        DialogUtils.showMessageDialog(getContext(), title, message);
    }

    /**
     * Resets the store picker and the selection, lists only the city's car-hop stores and tracks
     * the city choice under the screen name Carhop.
     */
    public final void selectPickupLocation(PickupLocation location) {
        etStoreAuto.clearSelection();
        clearStoreSelection();
        etStoreAuto.setAutoCompleteList(new ArrayList<>(StoreLocationViewModel.filterCarhopStores(location.getStores())));
        viewModel.trackCitySelected("Carhop");
    }

    /**
     * Hiding rvStores also makes updateProceedButton show the disabled background.
     */
    public final void clearStoreSelection() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        updateProceedButton();
    }

    /**
     * A chosen store is shown through showStores as a one-item list at index 0; null hides the
     * detail instead. The keyboard is hidden in both cases, and a non-null store resets
     * selectionSource to manual, including when it was reached from the store-ID submit.
     */
    public final void selectStore(Store store) {
        this.selectedStore = store;
        AppUtils2.hideKeyboard(getActivity());
        if (store!=null) {
            viewModel.trackStoreSelected("Carhop");
            ArrayList<Store> list = new ArrayList<Store>();
            list.add(store);
            viewModel.showStores(0, "CARHOP", list);
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            updateProceedButton();
        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            updateProceedButton();
        }
        if (this.selectedStore != null) {
            selectionSource = "manual";
        }
    }


    public final void updateProceedButton() {
        // Enabled look needs a visible store card and instructions that are not blank after
        // trimming. For example, a chosen store with instructions of three spaces trims to empty
        // and keeps the disabled background.
        if (rvStores.getVisibility() == View.VISIBLE && !CartTextUtils.isEmpty(tvDeliveryInstructions.getText().toString().trim())) {
            btnPickupProceed.setBackground(DrawableHelper.Drawables.getDrawable(context, R.drawable.confirm_address_btn_enabled));
        } else {
            btnPickupProceed.setBackground(DrawableHelper.Drawables.getDrawable(context, R.drawable.confirm_address_btn_disabled));
        }
    }


    @Override
    public final void onStoreSelected(Store store, int count) {
        selectedStore = store;
        // Called by the adapter with the tapped index; the whole adapter list goes to showStores
        // with that index.
        viewModel.showStores(count, "CARHOP", storeAdapter.items);
    }

    @Override
    public final void startIntent(Intent intent) {
        // Request code 3 is not 9001 or 102, so onActivityResult hides progress and hands its
        // result to qrCodeView.handleActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    public final void onNavigate(Location location) {
        // Opens navigation to the store's location in a maps app.
        AppUtils3.openMapsNavigation(location, getActivity());
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation validation) {
        // Country dialogs report the chosen country here, which starts the config fetch in
        // validateCountry.
        validateCountry(validation);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Creates the adapters and cityList here, before onViewCreated binds them.
        super.onCreate(savedInstanceState);

        this.storeAdapter = new PickupStoreAdapter(this);
        // Each flag is read only when its key is present, so a missing key keeps the field
        // default; forScan in particular stays true.
        if (getArguments() != null) {
            if (getArguments().containsKey("isForCheckout")) {
                forCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                forCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("isForPickStore")) {
                getArguments().getBoolean("isForPickStore", false);
            }
            if (getArguments().containsKey("IS_FOR_SCAN")) {
                forScan = getArguments().getBoolean("IS_FOR_SCAN", false);
            }
        }
        this.bannerAdapter = new BannerAdapter();
        this.cityList = new ArrayList();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resize mode lets the window shrink for the keyboard, which the keyboard height listener
        // in onRangeChanged relies on.
        if (getActivity() != null && getActivity().getWindow()!=null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        AppComponent appComponent = AppComponent.getInstance();
        PickUpLocationViewModel pickUpLocationViewModel = new PickUpLocationViewModel(appComponent);
        StoreLocationViewModelFactory newparams = new StoreLocationViewModelFactory(
                pickUpLocationViewModel);
        // Activity scope: the same StoreLocationViewModel instance is returned to every fragment
        // of this activity.
        this.viewModel = new ViewModelProvider(getActivity(), newparams).get(StoreLocationViewModel.class);
        viewModel.setScreenName("Carhop");

        ViewModelFactory container = new ViewModelFactory(AppComponent.getInstance());
        this.scanViewModel = new ViewModelProvider(this, container).get(ScanViewModel.class);
        // Scanner messages and config errors are observed before loadConfig and loadErrors are
        // called below.
        scanViewModel.scanMessage.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 5));
        scanViewModel.scanErrors.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 6));
        scanViewModel.loadConfig();
        scanViewModel.loadErrors();

        // The pick-up locations are asked for before they are observed, as the dine-in screen does.
        viewModel.initFor("Carhop");
        viewModel.pickupLocationsEvent.observe(getViewLifecycleOwner(), new PickupEventObserver(this, 6));
        this.viewModel.messageEvent.observe(getViewLifecycleOwner(), new MessageObserver(this, 5));
        this.viewModel.errorEvent.observe(getViewLifecycleOwner(), new ErrorObserver(this, 3));
        this.viewModel.modelEvent.observe(getViewLifecycleOwner(), new ModelObserver(this, 0));
        this.viewModel.carhopEvent.observe(getViewLifecycleOwner(), new CarhopObserver(this, 0));
        // Banners of the PICKUP_BANNER_GROUP fill the horizontal banner list set up below.
        this.viewModel.getBanners("PICKUP_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this, 0));
        AppComponent.getInstance().menuRepository.cartLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 26));

        String language = viewModel.getLanguage();
        // Creates the shared instance on first use; later screens reuse it.
        if (DeliveryInstructionConfig.instance == null) {
            DeliveryInstructionConfig.instance = new DeliveryInstructionConfig();
        }
        // Instruction limit is 20 characters when the language is exactly "En", and 10 for any
        // other value. The comparison is case-sensitive, so "en" gets 10.
        int maxLength = language.equals("En") ? 20 : 10;
        tvDeliveryInstructions.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // The button stays enabled; updateProceedButton sets only its appearance.
        btnPickupProceed.setEnabled(true);
        updateProceedButton();

        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        // Hidden until a store is chosen, which also keeps the proceed button's disabled look.
        rvStores.setVisibility(View.GONE);

        TextStyler.setLocalizedText(AppStrings.Companion, App.instance, R.string.txt_store_pickup_title_carhop, tvStorePickupTitle);
        TextStyler.setLocalizedText(AppStrings.Companion, App.instance, R.string.txt_pickup_store_title, tvStoreDetailTitle);
        rvBanner.setLayoutManager(new LinearLayoutManager(this.rvBanner.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // The first mode comes from the arguments: the scanner when forScan is true, otherwise the
        // list form with banners.
        if (forScan) {
            screenMode = 2;
            showScanQr();
        } else {
            screenMode = 1;
            showPickupMode();
        }
        int cityViewId = this.etCityAuto.getId();
        // Each picker reports its own layout id, which onAutoCompleteItemSelected and
        // onAutoCompleteCleared switch on.
        this.etCityAuto.listener = this;
        this.etCityAuto.viewId = cityViewId;
        int storeViewId = this.etStoreAuto.getId();
        this.etStoreAuto.listener = this;
        this.etStoreAuto.viewId = storeViewId;
        this.etCityAuto.setCountryFlag(AppUtils3.getFlagUrl(AppComponent.getInstance().prefManager.getFlagConfig(), PrefManager.getCountry()));

        frameUseScanQr.setVisibility(viewModel.isScanQrEnabled() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionsWatcher(this));
        etManualStore.addTextChangedListener(new ManualSubmitWatcher(this));
        tilDeliveryInstructions.setHint(viewModel.repository.localSource.prefManager.getCarhopPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(viewModel.repository.localSource.prefManager.getCarhopNote());

        new Handler().postDelayed(new PingRunnable(this, 4), 300L);
        AddressTypeConfig addressTypeConfig = null;
        // Every PICKUP config is visited without a break, so the last one in the list wins.
        for (AddressTypeConfig config2 : PrefManager.getInstance().getAddressTypeConfigs()) {
            if (config2.getType().equals("PICKUP")) {
                addressTypeConfig = config2;
            }
        }
        if (addressTypeConfig != null) {
            for (AddressSubType addressSubtype : addressTypeConfig.getSubType()) {
                // Sub types other than STORE and CARHOP are ignored here.
                switch (addressSubtype.getType()) {
                    case "STORE":
                        if (!addressSubtype.isEnable()) {
                            // A disabled STORE option is dimmed and its touches go to
                            // touchListener instead of selecting it.
                            rbPickupPickup.setEnabled(false);
                            tvPickupPickupRadioSubtitle.setEnabled(false);
                            tvPickupPickupRadioTitle.setEnabled(false);
                            ivPickup.setEnabled(false);
                            ivPickup.setAlpha(0.8f);
                            rbPickupPickup.setAlpha(0.8f);
                            tvPickupPickupRadioTitle.setAlpha(0.8f);
                            ivPickup.setOnTouchListener(touchListener);
                            rbPickupPickup.setOnTouchListener(touchListener);
                            tvPickupPickupRadioTitle.setOnTouchListener(touchListener);
                            tvPickupPickupRadioSubtitle.setOnTouchListener(touchListener);
                        }
                        break;
                    case "CARHOP":
                        if (!addressSubtype.isEnable()) {
                            // A disabled CARHOP sub type hides the car-hop option's title,
                            // subtitle and icon.
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        }

        this.keyboardHeightProvider = new LayoutHost(getActivity());
        // Posted so the task runs after the container has been laid out.
        clPickupContainer.post(new PostLayoutTask(this));

    }


    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        // The 200 ms delay gives the field time to take focus before the keyboard is requested.
        etManualStore.postDelayed(new Runnable() {
            @Override
            public final void run() {
                CarhopFragment.this.showKeyboardForInput();
            }
        }, 200L);
    }

    /**
     * Despite its name, this switches to the scanner: the camera view shows, the form is hidden,
     * both pickers, the manual ID field and the store selection are cleared, and the submit link
     * reads select_from_list.
     */
    public final void showManualEntry() {
        clPickupContainer.setBackgroundColor(DrawableHelper.Colors.getColor(context, R.color.white));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        etStoreAuto.clearSelection();
        etCityAuto.clearSelection();
        etStoreAuto.setAutoCompleteList(null);
        llDropDown.setVisibility(View.GONE);
        tvStorePickupSubtitle.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        cl_pickup_delivery_container.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // Not focusable while scanning, so a tap on the field reaches onViewClicked, which
        // switches to mode 3, instead of opening the keyboard.
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        clearStoreSelection();
        qrCodeView.listener = this;
        qrCodeView.mode = 1;
        // The camera starts with the stored permission-denied flag and a config built from the
        // scan country and language.
        qrCodeView.startCamera(getActivity(), scanViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getScanCountry(), scanViewModel.getScanLanguage()));
        final ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        // Wrap content while scanning; showPickupMode sets the height back to 0.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);
        qrCodeView.resumeScanning(getActivity());
        updateManualInputLayout(false);

    }

    public final void showPickupMode() {
        // Callers set screenMode first. Mode 2 matches none of the branches below, so the manual
        // container and banners keep their visibility.
        clPickupContainer.setBackgroundColor(DrawableHelper.Colors.getColor(context, R.color.colorBlueBackground));
        clearFocus();
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        cl_pickup_delivery_container.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        // The camera is stopped because the scanner view is hidden in this mode.
        qrCodeView.stopCamera();
        if (screenMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (screenMode == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            // Mode 3 comes from tapping the manual field while scanning, so the field is focused
            // and the keyboard shown.
            focusManualInput();
        } else if (screenMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }

        final ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);
        updateManualInputLayout(true);
        // Both drop-downs are refreshed after the visibility changes above.
        etCityAuto.refreshDropDown();
        etStoreAuto.refreshDropDown();

    }

    /**
     * Both branches set the same 8 dp margins; only the text sizes differ. Large mode uses 14 sp
     * for the submit link and the manual field, and small mode sets 11 sp on the submit link only,
     * so the manual field keeps its last size.
     */
    public final void updateManualInputLayout(boolean isLarge) {
        ConstraintLayout.LayoutParams listInputContainerLayoutParams = (ConstraintLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams listLabelLayoutParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (isLarge) {
            listInputContainerLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listInputContainerLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listLabelLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listLabelLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            // Dimension pixels are converted to sp because setTextSize without a unit takes sp.
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
        } else {

            listInputContainerLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listInputContainerLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listLabelLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            listLabelLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }


        llManualInputContainer.setLayoutParams(listInputContainerLayoutParams);
        tvManualStoreLabel.setLayoutParams(listLabelLayoutParams);

    }

    public final void showMenuChangeDialog(boolean showConfirmation, LocationValidator validator) {
        showLocationValidationDialog(showConfirmation, validator);
    }

    /**
     * With showConfirmation, only the negative button proceeds and the positive one does nothing.
     * Otherwise both choice buttons proceed, differing in pendingAction and in whether forCheckout
     * and forCart are cleared. Every proceeding path stores the validator and calls
     * proceedWithStore with mode 1 and the current selectionSource.
     */
    public final void showLocationValidationDialog(boolean showConfirmation, LocationValidator validator) {
        if (showConfirmation) {
            String title = viewModel.repository.getValidationTitle();
            String message = viewModel.repository.getValidationMessage();
            String positiveText = viewModel.repository.getValidationPositiveText();
            String negativeText = viewModel.repository.getValidationNegativeText();
            DialogUtils.showConfirmationDialog(getActivity(), new DialogUtils.DialogCallback() {
                @Override
                public final void onPositive() {
                }

                @Override
                public final void onNegative() {
                    CarhopFragment fragment = CarhopFragment.this;
                    fragment.viewModel.setLocationValidator(validator);
                    fragment.locationChanged = true;
                    fragment.forCart = false;
                    fragment.forCheckout = false;
                    fragment.showProgress();
                    fragment.viewModel.proceedWithStore(fragment.selectedStore, 1, fragment.selectionSource);
                }
            }, title, message, positiveText, negativeText, true);
        } else {
            DialogUtils.DialogCallback callback = new DialogUtils.DialogCallback() {
                @Override
                public final void onPositive() {
                    CarhopFragment fragment = CarhopFragment.this;
                    fragment.viewModel.setLocationValidator(validator);
                    fragment.forCheckout = false;
                    fragment.forCart = false;
                    fragment.pendingAction = 1;
                    fragment.showProgress();
                    fragment.viewModel.proceedWithStore(fragment.selectedStore, 1, fragment.selectionSource);
                }

                @Override
                public final void onNegative() {
                    CarhopFragment fragment = CarhopFragment.this;
                    fragment.viewModel.setLocationValidator(validator);
                    fragment.pendingAction = 0;
                    fragment.showProgress();
                    fragment.viewModel.proceedWithStore(fragment.selectedStore, 1, fragment.selectionSource);
                }
            };
            String title = viewModel.getDialogTitle();
            String message = viewModel.getDialogMessage();
            String positiveText = StoreLocationViewModel.getPositiveText();
            DialogUtils.showChoiceDialog(getActivity(), callback, title, message, positiveText, StoreLocationViewModel.getNegativeText(), false);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Stored before the host check, so drawables and colors can be resolved even though a
        // wrong host throws just after.
        this.context = context;
        if (!(context instanceof CarhopHost)) {
            // Fails at attach time when the activity does not implement CarhopHost, rather than at
            // the first host call.
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
        this.host = (CarhopHost) context;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        qrCodeView.release();
        etStoreAuto.release();
        etCityAuto.release();
        LayoutHost keyboardHeightProvider = this.keyboardHeightProvider;
        if (keyboardHeightProvider != null) {
            // The listener is cleared before dismissing so no height callback reaches a destroyed
            // view.
            keyboardHeightProvider.listener = null;
            keyboardHeightProvider.dismiss();
        }
        // requireActivity throws if the fragment is no longer attached to an activity.
        LocationHelper.Companion.getInstance(requireActivity()).stopLocationUpdates();
    }

    @OnClick({R.id.iv_back, R.id.ll_scan_qr, R.id.btn_pickup_proceed, R.id.frame_use_my_location, R.id.ll_use_my_location, R.id.btn_use_my_current_location, R.id.iv_gps, R.id.ll_manual_input_container, R.id.et_manual_store, R.id.iv_qr, R.id.frame_use_scan_qr, R.id.tv_scan_qr, R.id.tv_manual_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pickup_proceed:
                // A tap without a selected store does nothing, whatever the button looks like.
                // With a store, its coordinates, store ID and area ID are validated for CARHOP,
                // and StoreValidationObserver handles the result.
                final Store selectedStores = selectedStore;
                if (selectedStores != null) {
                    viewModel.validateStoreLocation(selectedStores.getLocation().getLatitude(), selectedStores.getLocation().getLongitude(), "CARHOP", selectedStores.getStoreId(), selectedStores.getAreaId()).observe(this, new StoreValidationObserver(this, selectedStores));
                }
                break;
            case R.id.tv_manual_submit:
                // This branch runs when an ID was already submitted (field disabled) or nothing
                // was typed. The link text then decides: select_from_list leaves the scanner for
                // mode 4, and any other text, such as change, re-opens the field for a new ID.
                if (!etManualStore.isEnabled() || CartTextUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (screenMode == 2) {
                            screenMode = 4;
                            showPickupMode();
                            tvManualSubmit.setVisibility(View.GONE);
                        }
                        break;
                    } else {
                        etManualStore.setText(null);
                        etManualStore.setEnabled(true);
                        focusManualInput();
                        tvManualSubmit.setVisibility(View.GONE);
                        break;
                    }
                } else {
                    // A non-blank ID is locked in, and the link now offers a change.
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    // Returns the matching location and store as a pair from pickupLocations, or
                    // null when the ID matches no store.
                    Pair listItem = StoreLocationViewModel.findStoreById(etManualStore.getText().toString().trim(), pickupLocations);
                    if (listItem != null) {
                        // A match whose services are null leaves the field locked without tracking
                        // or an error.
                        if (((Store) listItem.second).getServices() != null) {
                            if (((Store) listItem.second).getServices().getCarHop() == 1) {
                                // A car-hop store fills both pickers and the store card exactly as
                                // a manual city and store choice would.
                                etCityAuto.setText(((PickupLocation) listItem.first).getLocalizedName());
                                selectPickupLocation((PickupLocation) listItem.first);
                                selectStore((Store) listItem.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(((Store) listItem.second).getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(StoreLocationViewModel.filterCarhopStores(((PickupLocation) listItem.first).getStores())));
                                updateProceedButton();

                                viewModel.trackStoreIdEntry(((Store) listItem.second).getStoreId(), "Carhop", "ValidStoreID");
                            } else {
                                viewModel.trackStoreIdEntry(0, "Carhop", "InValidStoreID");
                                // The ID exists but the store does not offer car-hop, so the
                                // scanner view shows its error for car-hop.
                                qrCodeView.showError(1, 0, 0, 0, getString(R.string.carhop), scanViewModel.getScanCountry(), scanViewModel.getScanLanguage());
                                break;
                            }
                        }

                    } else {
                        viewModel.trackStoreIdEntry(0, "Carhop", "InValidStoreID");
                        // No store has this ID; the scanner view reports the typed text as
                        // invalid.
                        qrCodeView.showInvalidCode(etManualStore.getText().toString().trim());
                    }
                    break;
                }
            case R.id.iv_qr:
            case R.id.tv_scan_qr:
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
                // Every scan button sets mode 2 before showScanQr, so onLocationReceived ignores
                // fixes while the camera is open.
                screenMode = 2;
                showScanQr();
                viewModel.trackScanQr("Carhop");
                break;
            case R.id.ll_manual_input_container:
            case R.id.et_manual_store:
                // Tapping the manual field while scanning goes to mode 3; in any other mode it
                // only focuses the field.
                if (screenMode == 2) {
                    screenMode = 3;
                    showPickupMode();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();

                }
                break;
            case R.id.iv_back:
                clearFocus();
                // Back hands control to the host and skips the rest of the handler.
                host.onLocationUnavailable();
                return;
            case R.id.iv_gps:
            case R.id.frame_use_my_location:
            case R.id.ll_use_my_location:
            case R.id.btn_use_my_current_location:
                // Marks a user-driven request so onPositive tracks it, and re-enables auto-select.
                locationRequested = true;
                isAutoSelect = true;
                PermissionUtils.requestLocation(getActivity(), this);
                break;
            default:
                return;

        }
    }

    /**
     * If the keyboard is showing, it is hidden and the rest of the switch is deferred 50 ms
     * after a short delay. Otherwise the scanner is shown immediately.
     */
    public final void showScanQr() {
        AppUtils2.hideKeyboard(getActivity());
        LayoutHost keyboardHeightProvider = this.keyboardHeightProvider;
        if (keyboardHeightProvider != null && keyboardHeightProvider.keyboardHeight > 0) {
            new Handler().postDelayed(this::showManualEntry, 50L);
        } else {
            showManualEntry();
        }
    }

    @Override
    public final void onDropDownDismissed() {
    }


    @Override
    public final void onLocationFailed() {
    }


    @Override
    public final void onPermissionGranted(int requestCode) {
        // Code 100 fetches a location fix. Code 101 restarts the camera only when the activity is
        // still running and camera permission is really held.
        if (requestCode == 100) {
            LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
        } else if (requestCode == 101 && !getActivity().isFinishing() && PermissionUtils.hasCameraPermission(getActivity())) {
            this.qrCodeView.startCamera(getActivity(), scanViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getScanCountry(), scanViewModel.getScanLanguage()));
        }
    }


    @Override
    public final void onPermissionRationale(int requestCode, boolean hasRationale) {
        if (requestCode == 100) {
            // With a rationale, the location rationale dialog is shown; without one, the user is
            // offered the location settings.
            if (hasRationale) {
                DialogUtils.showLocationRationaleDialog(getActivity(), new LocationPermissionCallback(this));
            } else {
                DialogUtils.showLocationSettingsDialog(getActivity(), this);
            }
        } else if (requestCode == 101) {
            // Camera requests go through requestCameraPermission, which chooses between settings,
            // a system prompt and a dialog.
            requestCameraPermission(hasRationale);
        }
    }


    @Override
    public final void onPositive() {
        // Tracks only when a use-my-location button started the request.
        if (locationRequested)
            viewModel.trackLocationEvent("UseMyLocation", "Pickup(CarHop)", "Carhop");
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Restarts the camera only when the scanner is on screen, which pairs with the stop in
        // onPause.
        if (qrCodeView.getVisibility() == View.VISIBLE && scanViewModel != null)
            qrCodeView.startCamera(getActivity(), scanViewModel.isCameraPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getScanCountry(), scanViewModel.getScanLanguage()));
        // keyboardHeightProvider exists from onViewCreated, which runs before onResume.
        keyboardHeightProvider.listener = this;

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (qrCodeView != null)
            qrCodeView.stopCamera();

    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            PermissionUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            if (this.scanViewModel != null) {
                // The denied flag is stored before the result is handled, so the next camera
                // request can send the user to app settings.
                this.scanViewModel.setCameraPermissionDenied(!PermissionUtils.hasPermissions(getActivity(), Arrays.asList(new String[]{"android.permission.CAMERA"})));
            }
            PermissionUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }


    @Override
    public final void handleDeepLink(String deepLink) {
        // Progress is hidden only while the view exists and the fragment is added.
        if (getView() != null && isAdded()) {
            hideProgress();
        }
        Intent intent = AssetLoader.parseDeepLink(deepLink);
        // A link without countryId does nothing beyond hiding progress.
        if (intent.hasExtra("countryId")) {
            String countryId = intent.getStringExtra("countryId");
            // A link for the current country, compared ignoring case, goes straight to the host
            // and the view model.
            if (countryId != null && countryId.equalsIgnoreCase(viewModel.getCountryCode())) {
                host.onLocationUnavailable();
                viewModel.processDeepLink(intent);
                return;
            }
            // For another country, the form returns to mode 1 and a country-change dialog opens
            // with the link's country preselected. Confirming keeps the link in pendingIntent for
            // replay after validation.
            screenMode = 1;
            showPickupMode();
            ContrySpecificValidation validation = AppUtils3.findCountryByCode(countryId);
            DialogUtils.showCountryChangeDialog(getActivity(), getString(R.string.change_country), String.format(getString(R.string.non_operational_country_msg), AppUtils3.findCountryByCode(viewModel.getCountryCode()).getFullCountryName()), AppUtils.getCountryValidations(AppComponent.getInstance().countries), validation, new DialogUtils.ValidationCallback() {
                @Override
                public final void onValidationSelected(ContrySpecificValidation contrySpecificValidation) {
                    CarhopFragment.this.pendingIntent = intent;
                    CarhopFragment.this.validateCountry(contrySpecificValidation);
                }
            }, "Pickup(CarHop)", "Carhop");

        }
    }


    @Override
    public final void requestCameraPermission(boolean shouldShowRationale) {
        // Once denied, the app's settings page opens with request 102. With a rationale, the
        // system prompt runs with request 101. Otherwise the app's own camera dialog is shown.
        if (this.scanViewModel.isCameraPermissionDenied()) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(intent, 102);
        } else if (shouldShowRationale) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 101);
        } else {
            PermissionUtils.showCameraPermissionDialog(getActivity(), this);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 9001 with RESULT_OK fetches a location; every other result hides progress.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
        } else {
            hideProgress();
        }
        // Code 102 only refreshes the camera-denied flag. Every other code, 9001 and 3 included,
        // is passed to the scanner view.
        if (102 == requestCode) {
            if (this.scanViewModel != null) {
                this.scanViewModel.setCameraPermissionDenied(!PermissionUtils.hasPermissions(getActivity(), Arrays.asList(new String[]{"android.permission.CAMERA"})));
            }
        } else {
            this.qrCodeView.handleActivityResult(requestCode, data);
        }
    }


    @Override
    public final void onLocationReceived(android.location.Location location) {
        // Fixes are dropped without a view, without a location, or while the scanner is open.
        if (getView() == null || location == null || screenMode == 2) {
            hideProgress();
            return;
        }
        // Updates stop at the first usable fix, so one fix leads to one lookup.
        LocationHelper.Companion.getInstance(requireActivity()).stopLocationUpdates();
        showProgress();
        ContrySpecificValidation validation = AppUtils3.findCountryByCode(PrefManager.getCountry());
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (validation != null) {
            // Without a geofence, or with it switched off, the country comes from a reverse
            // geocode. Inside the polygon, the nearest store is fetched directly. Outside it, the
            // country found for the point is offered, or the current country when the point
            // matches none.
            if (!PrefManager.getInstance().isGeoFenceEnabled() || validation.getCountryGeoFenceCoords() == null) {
                viewModel.reverseGeocode(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), result -> onCountryResolved(result, validation, location));
            } else if (PolygonUtils.containsLocation(latLng, AppUtils3.getGeoFenceCoordinates(validation))) {
                viewModel.fetchNearestStore(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), new AddLocationObserver(0, this, location));
            } else if (AppUtils3.findCountryByLocation(latLng) != null) {
                // showNonOperationalCountry names its first argument's country in the message and
                // preselects its second, so the current country is named and the detected one
                // preselected.
                showNonOperationalCountry(validation, AppUtils3.findCountryByLocation(latLng), null, location);
            } else {
                showNonOperationalCountry(validation, validation, null, location);
            }
        }
    }

    /**
     * The country of a fix found without a geofence: the current country looks up the nearest
     * store; another known or unknown country offers the country change.
     */
    public final void onCountryResolved(GeocodeResult result, ContrySpecificValidation validation, android.location.Location location) {
        // Stops without a view or without a geocode result, hiding progress so the spinner does
        // not stay up.
        if (getView() == null || result == null) {
            hideProgress();
            return;
        }
        ContrySpecificValidation found = AppUtils3.findCountryByCode(result.countryCode);
        // Countries are compared ignoring case; a code with no known country counts as a mismatch
        // and falls back to the current one.
        if (found != null && found.getCountry().equalsIgnoreCase(validation.getCountry())) {
            viewModel.fetchNearestStore(location.getLatitude(), location.getLongitude()).observe(getViewLifecycleOwner(), new AddLocationObserver(0, this, location));
        } else {
            showNonOperationalCountry(validation, found != null ? found : validation, null, location);
        }
    }

    /**
     * Leaves at once when detached or without a view. A finishing activity also skips the fetch.
     */
    public final void validateCountry(ContrySpecificValidation country) {
        if (getActivity() == null || getView() == null || !isAdded()) {
            return;
        }
        if (!getActivity().isFinishing()) {
            showProgress();
            // The code is upper-cased before the fetch, for example "ae" becomes "AE";
            // ValidationObserver handles the loaded config.
            viewModel.fetchCountryConfig(country.getCountry().toUpperCase()).observe(getViewLifecycleOwner(), new ValidationObserver(1, this, country));
        }
    }

    public final void showNonOperationalCountry(ContrySpecificValidation newMatchValidation, ContrySpecificValidation oldMatchValidation, KeyValueString selectedCity, android.location.Location location) {
        // Cleared so an earlier deep link is not replayed after this change.
        pendingIntent = null;
        hideProgress();
        String title = getString(R.string.change_country);
        String message = String.format(getString(R.string.non_operational_country_msg), newMatchValidation.getFullCountryName());
        List countries = AppUtils.getCountryValidations(AppComponent.getInstance().countries);
        CountryChangeCallback callback = new CountryChangeCallback(this, 3);
        if (location != null) {
            String.format(Locale.ENGLISH, "%f %f", Double.valueOf(location.getLatitude()),
                    Double.valueOf(location.getLongitude()));
        }
        DialogUtils.showCountryChangeDialog(getActivity(), title, message, countries, oldMatchValidation, callback, "Pickup(CarHop)", "Carhop");
        // Without a location the selected city's key is tracked; with one, its coordinates are
        // tracked.
        if (location == null) {
            StoreLocationViewModel.trackNonOperationalCity("Pickup(CarHop)", selectedCity.key, "Carhop");
        } else {
            StoreLocationViewModel.trackNonOperationalLocation(location.getLatitude(), location.getLongitude(), "Pickup(CarHop)", "Carhop");
        }
    }

    @Override
    public final void onRangeChanged(int range, int status) {
        // The log takes range as the keyboard height in pixels and status 1 as portrait.
        Log.i("DeliveryPickupFragment", "onKeyboardHeightChanged in pixels: " + range + " " + (status == 1 ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            // An open keyboard pads the scroll content by its height, for example 800 px, unless
            // the manual field has focus. The scroll to the drop-down waits 100 ms so the padding
            // is laid out first.
            if (range > 0) {
                if (!etManualStore.hasFocus()) {
                    clPickupScrollContainer.setPadding(0, 0, 0, range);
                    nestedScroll.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            CarhopFragment fragment = CarhopFragment.this;
                            fragment.nestedScroll.smoothScrollTo(0, (int) fragment.llDropDown.getY());
                        }
                    }, 100L);
                }
            } else {
                // A closed keyboard restores the 20 dp bottom padding and scrolls back to the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AppUtils2.dpToPx(20, App.instance));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }

    }

    @Override
    public final void resolveAddress(String orderType, FlagListener qrCallback) {
        // Reports through the callback whether AppUtils3 supports orderType as a country code.
        qrCallback.onFlagChanged(AppUtils3.isCountryCodeSupported(orderType));
    }

    @Override
    public final void resolveCoordinates(String location, CountryScanCallback countryScanCallback) {
        // Reports through the callback whether the scanned text matches the country schema.
        countryScanCallback.onFlagChanged(AppUtils3.matchesCountrySchema(location));
    }

    @Override
    public final void submitAddress(String key, String orderType, String storeId, String qbiReference) {
        ScanViewModel scanViewModel = this.scanViewModel;
        // The scan is forwarded only when the scan view model exists.
        if (scanViewModel != null) {
            scanViewModel.submitScan(key, orderType, storeId, qbiReference);
        }
    }

    @Override
    public final void showConfirmDialog(String city, String address, String storeId, String qbiReference, QRCodeReaderView.QrResultListener qrResultListener) {
        // QrCallbackAdapter forwards the dialog's buttons to the reader's result listener.
        DialogUtils.showQrConfirmDialog(getContext(), new QrCallbackAdapter(qrResultListener), city, address, storeId, qbiReference);
    }

    @Override
    public final void onScanCancelled() {
        // Cancelling the scan returns to the form in mode 4, with the manual field shown but
        // unfocused.
        if (screenMode == 2) {
            screenMode = 4;
            showPickupMode();
        }
    }

    @Override
    public final void onChangeCountryClicked() {
        viewModel.trackClick("ChangeCountryOnPickup", "ClickOnChangeCountry");
        // The picker opens only once the country list has loaded. The cart-not-empty flag is
        // passed so the picker knows the cart holds items.
        if (AppComponent.getInstance().countries.getCountryList() != null) {
            DialogUtils.showCountryPickerDialog(getActivity(), getString(R.string.select_country), getString(R.string.pickup_des_country_change), getString(R.string.done), AppUtils.getCountryValidations(AppComponent.getInstance().countries), (cartItems != null && cartItems.size() > 0), false, false, false, new CountryPickerCallback(this, 2));

        }
    }

    @Override
    public final void onServiceTypeSelected(String serviceType) {
        clearFocus();
        // CARHOP and unknown types navigate nowhere, but onScreenChanged is still reported for
        // every call.
        switch (serviceType) {
            case "STORE":
                host.navigateStore(forCheckout, forCart, false);
                break;
            case "DRIVETHRU":
                host.navigateDriveThru(forCheckout, forCart, false);
                break;
            case "DELIVERY":
                host.navigateDelivery(forCheckout, forCart);
                break;
            case "DINEIN":
                host.navigateDineIn(forCheckout, forCart, false);
                break;
            default:
                break;
        }
        host.onScreenChanged("CarhopFragment");
    }

    /**
     * Callbacks the host activity must implement; onAttach throws if it does not.
     */
    public interface CarhopHost extends LocationListener {
        void onClose();

        void onCartStateChanged();

        void onCountryChangeRequested();

        void onLocationPicked(int type, android.location.Location location);

        void onCountryChangeFinished();

        void onCheckoutReload();

        void navigateStore(boolean forCheckout, boolean forCart, boolean forScan);

        void navigateDineIn(boolean forCheckout, boolean forCart, boolean forScan);

        void navigateDriveThru(boolean forCheckout, boolean forCart, boolean forScan);

        void navigateDelivery(boolean forCheckout, boolean forCart);

        void navigateCarhop(boolean forCheckout, boolean forCart);

        void onHomeReload();

        void onBackRequested();

        void onStoreChosen(Store store, boolean forCheckout, boolean forCart, int callMode);

        void onScreenChanged(String tag);

        void onAddressesLocated(int type, android.location.Location location);

        void onBack();

        void navigateDineIn(boolean forCheckout, boolean forCart);

        void onExploreMenuClicked();
    }

    public final void showNoStoreDialog() {
        // At most one no-store dialog at a time; its positive action clears the reference and the
        // city selection.
        if (errorDialog==null) {
            errorDialog = DialogUtils.showErrorDialog(getActivity(), getString(R.string.oops), getString(R.string.error_pick_up_no_store_found), getString(R.string.dismiss), new DialogUtils.DialogCallback() {
                @Override
                public final void onPositive() {
                    CarhopFragment fragment = CarhopFragment.this;
                    fragment.errorDialog = null;
                    KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                    if (etCityAuto != null) {
                        etCityAuto.clearSelection();
                    }
                }

                @Override
                public final void onNegative() {
                }
            });
        }
    }

    /** How the location was chosen: "manual" or "UseMyLocation". */
    public String locationSource = "manual";
    /** Whether the serviceability of the current location is still to be logged. */
    public boolean shouldLogServiceability = true;

    /** The current location is not served by car-hop. */
    public final void showNotServiceable() {
        // Progress is dismissed even when the fragment has no context left; the message is shown
        // only with one.
        dismissProgressDialog();
        if (getContext() != null) {
            showMessage(getString(R.string.sorry_we_dont_deliver_here));
        }
    }
}

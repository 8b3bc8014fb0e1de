/*
 * Runs the drive-thru outlet picker. The user finds an outlet in one of four ways: by choosing a
 * city and then a store from two autocomplete dropdowns, by typing a store id, by scanning a QR
 * code, or by using the device location. screenMode records which layout is showing, and
 * showPickupLayout and showQrScannerView switch between the dropdown layout and the scanner
 * layout. Results come back through LiveData observers registered in onViewCreated on two view
 * models: a StoreLocationViewModel scoped to the activity and a ScanViewModel scoped to this
 * fragment. The hosting activity must implement Host and receives navigation, loader and
 * country-change calls. Proceeding validates the selected store's location, showStoreConfirmation
 * saves it as a DRIVETHRU address, and a confirmed country change reloads preferences, user data,
 * menu and cart.
 */
package com.sydevan.me.ui.home.location.drivethru;

import app.core.common.shared.support.internal.DriveThruDataObserver;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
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
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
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
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.PickupStoreAdapter;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.kfc.me.R;
import com.torlevex.qr.ui.QRCodeReaderView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.util.CountryListUtils;
import app.core.common.shared.support.internal.CountryScanCallback;
import app.core.shared.common.support.helpers.DelayedRunnable;
import app.core.common.shared.support.internal.FlagListener;
import app.core.common.shared.support.internal.FragmentEventObserver;
import app.core.common.shared.support.internal.KeyValueString;
import app.core.common.shared.support.internal.LayoutHost;
import app.core.common.shared.support.internal.LocationEventObserver;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.NearbyStoresObserver;
import app.core.common.shared.support.internal.NearestStoreObserver;
import app.core.common.shared.support.internal.PermissionUtils;
import app.core.common.shared.support.internal.PickUpLocationViewModel;
import app.core.common.shared.support.util.PickupLayoutRunnable;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.util.QrIntentParser;
import app.core.common.shared.support.internal.RangeListener;
import app.core.common.shared.support.internal.ScanViewModel;
import app.core.common.shared.support.util.SingleLiveData;
import app.core.common.shared.support.internal.StoreAddressObserver;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.TouchActionListener;
import app.core.common.shared.support.util.ValidationCallbackAdapter;
import app.core.common.shared.support.internal.ValidationObserver;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;

/**
 * The fragment implements every listener interface itself, so it passes `this` to the store
 * adapter, the permission helpers, the dialogs, the location helper, the keyboard-height listener,
 * the QR reader and both autocomplete views, and each of their callbacks lands in a method below.
 */
public class DriveThruFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener, PermissionUtils.PermissionCallback, DialogUtils.DialogCallback, LocationFetchListener, RangeListener, QRCodeReaderView.QrReaderListener, KFCAutoCompleteView.AutoCompleteListener, DialogUtils.ValidationCallback {


    @BindView(R.id.tv_store_detail_title)
    AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.btn_use_my_current_location)
    AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.btn_pickup_proceed)
    AppCompatButton btnPickupProceed;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;
    @BindView(R.id.rv_banner)
    RecyclerView rvBanner;
    @BindView(R.id.tv_store_pickup_title)
    AppCompatTextView tvStorePickupTitle;
    @BindView(R.id.tv_store_pickup_subtitle)
    AppCompatTextView tvStorePickupSubtitle;

    @BindView(R.id.tv_pickup_pickup_radio_title)
    AppCompatTextView tvPickupPickupRadioTitle;
    @BindView(R.id.tv_pickup_pickup_radio_subtitle)
    AppCompatTextView tvPickupPickupRadioSubtitle;
    @BindView(R.id.tv_pickup_carhop_radio_title)
    AppCompatTextView tvPickupCarhopRadioTitle;
    @BindView(R.id.tv_pickup_carhop_radio_subtitle)
    AppCompatTextView tvPickupCarhopRadioSubtitle;
    @BindView(R.id.rb_pickup_pickup)
    AppCompatRadioButton rbPickupPickup;
    @BindView(R.id.rb_pickup_carhop)
    AppCompatRadioButton rbPickupCarhop;

    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;

    /**
     * City dropdown. Choosing a city fills etStoreAuto with that city's drive-thru stores, and
     * clearing it empties the store dropdown and the selection.
     */
    @BindView(R.id.et_city_auto)
    KFCAutoCompleteView etCityAuto;
    @BindView(R.id.v_city_anchor)
    View vCityAnchor;
    /**
     * Store dropdown. Its list is set only from a chosen city, and a pick here becomes
     * selectedStore through onItemSelected.
     */
    @BindView(R.id.et_store_auto)
    KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.v_state_anchor)
    View vStateAnchor;

    // This QR DETAILS
    @BindView(R.id.qr_code_view)
    public QRCodeReaderView qrCodeView;
    @BindView(R.id.ll_manual_input_container)
    LinearLayout llManualInputContainer;
    @BindView(R.id.et_manual_store)
    AppCompatEditText etManualStore;
    @BindView(R.id.tv_manual_store_label)
    TextView tvManualStoreLabel;
    @BindView(R.id.tv_store_manually_label)
    AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.tv_manual_submit)
    AppCompatTextView tvManualSubmit;
    @BindView(R.id.iv_manual_input_store)
    AppCompatImageView ivManualInputStore;
    @BindView(R.id.cl_manual_container)
    ConstraintLayout clManualContainer;
    /**
     * Scoped to this fragment and created in onViewCreated. It supplies the camera-permission
     * state and the app config passed to every qrCodeView.startCamera call, and it receives scan
     * submissions from onScanResult.
     */
    public ScanViewModel scanViewModel;
    @BindView(R.id.til_delivery_instructions)
    TextInputLayout tilDeliveryInstructions;
    @BindView(R.id.tv_delivery_instruction_title)
    AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_delivery_instructions)
    AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.v_pickup_delivery_instruction_anchor)
    View vPickupDeliveryInstructionAnchor;

    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.cl_pickup_delivery_container)
    ConstraintLayout cl_pickup_delivery_container;
    @BindView(R.id.ll_type_pickup)
    ConstraintLayout llTypePickup;
    @BindView(R.id.iv_pickup)
    AppCompatImageView ivPickup;

    @BindView(R.id.iv_carhop)
    AppCompatImageView ivCarhop;


    @BindView(R.id.cl_pickup_scroll_container)
    ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.ll_drop_down)
    ConstraintLayout llDropDown;
    @BindView(R.id.frame_use_scan_qr)
    FrameLayout frameUseScanQr;
    @BindView(R.id.tv_scan_qr)
    AppCompatTextView tvScanQr;
    @BindView(R.id.cl_pickup_container)
    ConstraintLayout clPickupContainer;
    /**
     * Initial value of screenMode, which onViewCreated replaces with 1 or NOT_FOR_QR_SELECTION
     * before any layout is shown.
     */
    public static final int DEFAULT_MODE = 0;
    public long lastActionTime = 0L;
    /**
     * Attached in onViewCreated to the store-pickup radio row views, but only when the PICKUP
     * config marks the STORE subtype as disabled.
     */
    public final TouchActionListener touchListener = new TouchActionListener(this, 0);
    /**
     * Values, as the layout code uses them: 1 shows the dropdowns with banners;
     * NOT_FOR_QR_SELECTION (2) shows the QR scanner; NOT_FOR_MANUAL_INPUT (3) shows the dropdowns
     * with the manual store-id field focused; 4 shows the dropdowns with the manual field visible
     * but not focused. onLocationFetched ignores fixes that arrive in mode 2.
     */
    public int screenMode = DEFAULT_MODE; // 0 Default mode
    /**
     * Passed to qrCodeView.showInvalidStore when a manually entered store id matches none of
     * cachedStores.
     */
    public String lastScanText;
    private static final int NOT_FOR_QR_SELECTION = 2;
    private static final int NOT_FOR_MANUAL_INPUT = 3;


    /**
     * Set in onAttach and used for colour lookups and for converting pixel dimensions to sp.
     */
    public Context context;
    /**
     * The attached activity, cast in onAttach, which throws first if the cast would fail, so this
     * is non-null from onAttach onward.
     */
    public Host host;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * the same instance for anything else that takes it from that activity.
     */
    public StoreLocationViewModel pickupViewModel;
    /**
     * Only checked for being non-null and non-empty, to tell the view model and the country sheet
     * whether the cart has items.
     */
    public List<CartUiDto> cartItems;
    /**
     * Lists the selected store in rvStores. onStoreSelected passes its stores list back to the
     * view model together with the tapped position.
     */
    public PickupStoreAdapter storeAdapter;
    /**
     * isForCheckout and isForCart come from the fragment arguments and are forwarded on every
     * navigation. The confirmation dialogs clear both flags before saving, except the negative
     * button of the two-choice dialog.
     */
    public boolean isForCheckout;
    public boolean isForCart;
    /**
     * Null until the user picks a store. Proceed is enabled only while this is set, and the
     * confirmation buttons dereference it without a check, so it must still be non-null when they
     * are pressed.
     */
    public Store selectedStore;
    public BannerAdapter bannerAdapter;
    /**
     * Created at the end of onViewCreated. startQrScan delays the scanner while its pendingCount
     * is above zero, onResume makes the fragment its listener, and onDestroyView clears that
     * listener and dismisses it.
     */
    public LayoutHost progressDialog;
    /**
     * Set by the use-my-location controls. While true, a nearest-store result with a zero city or
     * area id opens the no-store dialog, and onPositive logs a location denial.
     */
    public boolean usingCurrentLocation = false;
    public boolean isForScan;
    /**
     * Set only by the single-choice confirmation, just before the store address is saved.
     */
    public boolean addressConfirmed;
    /**
     * QR intent kept while the user switches to the country it names. handleCountryChanged replays
     * it after a successful switch, and showCountryMismatchDialog drops it.
     */
    public Intent pendingIntent;
    /**
     * Set true when a location lookup is requested and false once a country change succeeds.
     */
    public boolean isLocationPending = true;
    /**
     * Passed to saveStoreAddress as the source of the pick. selectStore sets it to "manual"
     * whenever it receives a store, and handleNearestStoreEvent sets it to "UseMyLocation" when a
     * nearest store comes back.
     */
    public String addressSource = "manual";
    /**
     * Starts at -1. The two-choice confirmation sets it to 1 on positive and 0 on negative, and
     * clearState resets it to 0.
     */
    public int locationMode = -1;
    /**
     * The list that findStoreInLocations searches when a store id is typed into the manual field.
     * onCreate creates it empty.
     */
    public ArrayList cachedStores;

    /**
     * Holds the open no-store dialog so that showStoreNotFoundDialog never stacks a second one.
     * Only that dialog's positive button sets it back to null.
     */
    public Dialog errorDialog;

    /**
     * Static, taking the fragment explicitly, so an observer can call it with the location that
     * produced the request. The loader always hides first. A successful NearestStore result
     * selects its city and area ids in the dropdowns. A success with no store shows a message and
     * searches nearby stores with the "IsNotServiceable" flag. A failed result only shows its
     * message, or a generic one when no body came back.
     */
    public static void handleNearestStoreEvent(DriveThruFragment fragment, Location location, Event event) {
        fragment.hideLoader();
        // Both a null event and an already-handled event are skipped, so a value that is delivered
        // again does not repeat the dialogs or the store searches.
        if (event != null && !event.isAlreadyHandled()) {
            Result result = (Result) event.getData();
            boolean successful = result.isSuccessful();
            AppStrings.Resolver resolver = AppStrings.resolver;
            if (successful) {
                // The store sits two levels deep, inside a BaseResponse inside the Result. A null
                // body gives a null store and takes the not-serviceable branch below.
                NearestStore store = result.getData() != null ? (NearestStore) ((BaseResponse) result.getData()).getData() : null;
                if (store != null) {
                    KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                    if (etCityAuto != null) {
                        etCityAuto.setSelectedId(store.getCityId());
                    }
                    KFCAutoCompleteView etStoreAuto = fragment.etStoreAuto;
                    if (etStoreAuto != null) {
                        etStoreAuto.setSelectedId(store.getAreaId());
                    }
                    // Example: a use-my-location result with cityId 12 and areaId 0 opens the
                    // no-store dialog and searches near the same coordinates with "IsServiceable".
                    // A manual lookup with the same ids skips both. Either way addressSource
                    // becomes "UseMyLocation".
                    if (fragment.usingCurrentLocation && (store.getCityId() == 0 || store.getAreaId() == 0)) {
                        fragment.showStoreNotFoundDialog();
                        fragment.pickupViewModel.fetchStoresNear(5, "IsServiceable", true,
                                new LatLng(location.getLatitude(), location.getLongitude()), "DriveThru");
                    }
                    fragment.addressSource = "UseMyLocation";
                } else {
                    if (result.getData() != null) {
                        fragment.showGenericToast(((BaseResponse) result.getData()).getMessage());
                    } else {
                        fragment.showGenericToast(resolver.forContext(App.instance).getString(R.string.txt_something_went_wrong));
                    }
                    fragment.pickupViewModel.fetchStoresNear(5, "IsNotServiceable", true,
                            new LatLng(location.getLatitude(), location.getLongitude()), "DriveThru");
                }
            } else if (result.getData() != null) {
                fragment.showGenericToast(((BaseResponse) result.getData()).getMessage());
            } else {
                fragment.showGenericToast(resolver.forContext(App.instance).getString(R.string.txt_something_went_wrong));
            }
        }
    }

    /**
     * Runs after the country config for a chosen country comes back. A null user model only shows
     * a generic toast. Otherwise the steps run in this order: save the new slug and flag, reload
     * user data and then either checkout or the menu, reset the host's country state, update the
     * cart flag, replay any pending QR intent, and finally either warn that drive-thru is disabled
     * or fire refreshEvent. host.onValidationComplete is called last on the success path.
     */
    public static void handleCountryChanged(DriveThruFragment fragment, ContrySpecificValidation validation, UserModel model) {
        StoreLocationViewModel viewModel = fragment.pickupViewModel;
        viewModel.logCountryChange(viewModel.getCountryCode(), validation.getCountry(), "ChangeCountryOnPickup", "Confirm", false);
        fragment.hideLoader();
        if (model != null) {
            // The slug must be written before the flag path is built on the next line, because
            // that path reads the slug back from prefManager.
            AppComponent.get().prefManager.setCountrySlug(validation.getCountry());
            fragment.etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.get().prefManager.getHomeImageUrl(),
                    AppComponent.get().prefManager.getCountrySlug()));
            fragment.host.onCountryUpdated();
            fragment.isLocationPending = false;
            LiveData userData = fragment.pickupViewModel.dataSource.getUser();
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            // Observers on the view lifecycle are removed before adding a new one, so repeated
            // country changes do not stack observers on the same user LiveData. menuEvent gets the
            // same treatment below.
            userData.removeObservers(viewLifecycleOwner);
            userData.observe(viewLifecycleOwner, new FragmentEventObserver(fragment, 1));
            // Checkout refreshes through the view model and tells the host right away that the
            // menu is loaded. Otherwise the whole menu is reloaded, and the result arrives through
            // menuEvent.
            if (fragment.isForCheckout) {
                fragment.pickupViewModel.refreshCheckout();
                fragment.host.onMenuLoaded();
            } else {
                AppComponent.get().loadMenu("", true);
                AppComponent.get().menuEvent.removeObservers(fragment.getViewLifecycleOwner());
                AppComponent.get().menuEvent.observe(fragment.getViewLifecycleOwner(), new DriveThruSyncObserver(fragment, 1));
            }
            fragment.host.resetCountryState();
            List<CartUiDto> cartItems = fragment.cartItems;
            // True only for a non-null, non-empty cart list, so a null list counts as an empty
            // cart.
            fragment.pickupViewModel.setHasCartItems(cartItems != null && cartItems.size() > 0);
            fragment.host.refreshCart();
            // A QR code naming the new country was scanned before the switch. It is handed over
            // now that the country matches, the same way onQRRead handles a same-country code.
            Intent intent = fragment.pendingIntent;
            if (intent != null) {
                fragment.host.onLocationUnavailable();
                fragment.pickupViewModel.handleScanIntent(intent);
            }
            StoreLocationViewModel currentViewModel = fragment.pickupViewModel;
            boolean driveThruEnabled = false;
            if (currentViewModel != null) {
                // The loop stops at the first DRIVETHRU entry. With no such entry,
                // driveThruEnabled stays false and the unavailable dialog is shown.
                for (AddressTypeConfig config : currentViewModel.dataSource.host.prefs.getAddressTypeConfigs()) {
                    if (config.getType().equals("DRIVETHRU")) {
                        driveThruEnabled = config.isEnable();
                        break;
                    }
                }
            }
            if (currentViewModel != null && !driveThruEnabled) {
                // Drive-thru is off in the new country: tell the user instead of refreshing
                DialogUtils.showUnavailableDialog(fragment.getActivity(),
                        CartTextUtils.getDisabledTitle(fragment.getString(R.string.drive_through)),
                        CartTextUtils.getDisabledMessage(fragment.getString(R.string.drive_through)), fragment.getString(R.string.ok),
                        new DriveThruMenuListener(fragment));
            } else {
                // With a null view model neither the dialog nor the refresh runs, because the
                // condition above and this check both need the view model to exist.
                StoreLocationViewModel refreshViewModel = fragment.pickupViewModel;
                if (refreshViewModel != null) {
                    SingleLiveData<Boolean> refreshEvent = refreshViewModel.refreshEvent;
                    if (refreshEvent != null) {
                        refreshEvent.setValue(Boolean.TRUE);
                    }
                }
            }
            fragment.host.onValidationComplete();
        } else {
            fragment.showGenericToast(fragment.getString(R.string.txt_something_went_wrong));
        }
    }

    /**
     * Both branches apply the same 8dp start and end margins. Only the text sizes differ: true
     * makes the submit label and the manual field 14sp, and false makes only the submit label
     * 11sp, leaving the field's size unchanged. showPickupLayout passes true and showQrScannerView
     * passes false.
     */
    public final void applyManualInputMargins(boolean isLongText) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams labelParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();

        if (isLongText) {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            // The dimension is read in pixels and converted, because TextView.setTextSize(float)
            // takes its argument in sp.
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));
            etManualStore.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), context));

        } else {
            params.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            params.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            labelParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), context));
        }

        // The changed params are assigned back so the views pick up the new margins on their next
        // layout pass.
        llManualInputContainer.setLayoutParams(params);
        tvManualStoreLabel.setLayoutParams(labelParams);
    }

    /**
     * Shows the store dropdowns together with banners or manual input, depending on screenMode.
     */
    public final void showPickupLayout() {
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBlueBackground));
        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);
        // Both dropdowns and the store list are emptied, so a pick made before a layout switch
        // never carries into the new layout.
        etCityAuto.clearText();
        etStoreAuto.clearText();
        etStoreAuto.setAutoCompleteList(null);
        llDropDown.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);
        // The camera is stopped because the scanner view was hidden two steps earlier.
        qrCodeView.stopCamera();
        // Mode 1 shows banners. Modes 3 and 4 show the manual container, and only mode 3 also
        // focuses it. Any other mode leaves both views as they were.
        if (screenMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (screenMode == NOT_FOR_MANUAL_INPUT) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualInput();
        } else if (screenMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams nestedParams = nestedScroll.getLayoutParams();
        // Height 0 here, against WRAP_CONTENT in showQrScannerView, is what makes the scroll area
        // size differently between the two layouts.
        nestedParams.height = 0;
        nestedScroll.setLayoutParams(nestedParams);


        applyManualInputMargins(true);
        etCityAuto.refresh();
        etStoreAuto.refresh();
    }

    /**
     * Updates selected store state and loads its stores into UI.
     */
    public final void selectStore(Store store) {
        selectedStore = store;
        // The keyboard is hidden on every call, including when the selection is being cleared with
        // null.
        AppUtils2.hideKeyboard(getActivity());
        if (store != null) {
            pickupViewModel.logSelectStoreForPickup("DriveThru");
            ArrayList<Store> storeList = new ArrayList<>();
            storeList.add(store);
            // The chosen store is wrapped in a one-element list, so position 0 always refers to
            // it, for example [storeA] at index 0.
            pickupViewModel.fetchStoresForCity(0, "DRIVETHRU", storeList);
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            btnPickupProceed.setEnabled(true);

        } else {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            btnPickupProceed.setEnabled(false);
        }
        if (selectedStore != null) {
            addressSource = "manual";
        }
    }

    // Loads the drive-thru stores of the chosen city into the store dropdown
    public final void loadStoresForCity(PickupLocation selectedCity) {
        etStoreAuto.clearText();
        clearSelectedStore();
        // filterDriveThruStores narrows the city's stores, and a fresh ArrayList copy is what the
        // dropdown receives.
        ArrayList citiesStoresList = pickupViewModel.filterDriveThruStores(selectedCity.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(citiesStoresList));
        pickupViewModel.logSelectCityForPickup("DriveThru");
    }

    /**
     * Clears selected store and resets store detail UI.
     */
    public final void clearSelectedStore() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        btnPickupProceed.setEnabled(false);
    }


    /*************************
     * Callbacks & Events
     *************************/

    @Override
    public final void onResolutionRequired(Intent intent) {
        // The resolution result arrives in onActivityResult under request code 3. That method
        // fetches a location only for code 9001 with RESULT_OK and hides the loader in every other
        // case.
        startActivityForResult(intent, 3);
    }

    @Override
    public final void onNavigate(com.sydevan.me.data.model.Location location) {
        // Called by the store adapter to open map navigation to a store's location.
        AppUtils3.openMapsNavigation(location, getActivity());
    }

    @Override
    public final void onScanResult(String outletName, String countryCode, String outletId, String areaCode) {
        // scanViewModel is null until onViewCreated, so a scan result that arrives earlier is
        // dropped.
        ScanViewModel scanViewModel = this.scanViewModel;
        if (scanViewModel != null) {
            scanViewModel.submitScan(outletName, countryCode, outletId, areaCode);
        }
    }

    public final void confirmAddressLocation(boolean singleChoice, LocationValidator validator) {
        showStoreConfirmation(singleChoice, validator);
    }

    /**
     * singleChoice shows a confirm dialog worded from the data source: its positive button saves
     * nothing, and its negative button sets addressConfirmed, clears both cart and checkout flags
     * and saves. Otherwise a two-choice dialog saves on either button: positive sets locationMode
     * 1 and clears the flags, and negative sets locationMode 0 and keeps them. Every save first
     * sets the validator, shows the loader and marks the store's type and subtype as DRIVETHRU.
     */
    public final void showStoreConfirmation(boolean singleChoice, LocationValidator validator) {
        if (singleChoice) {
            FragmentActivity activity = getActivity();
            String title = pickupViewModel.dataSource.getConfirmTitle();
            String message = pickupViewModel.dataSource.getConfirmMessage();
            String positive = pickupViewModel.dataSource.getConfirmPositive();
            String negative = pickupViewModel.dataSource.getConfirmNegative();
            DialogUtils.showConfirmDialog(activity, new DialogUtils.DialogCallback() {
                @Override
                public final void onPositive() {}

                @Override
                public final void onNegative() {
                    DriveThruFragment fragment = DriveThruFragment.this;
                    fragment.pickupViewModel.setLocationValidator(validator);
                    fragment.addressConfirmed = true;
                    fragment.isForCart = false;
                    fragment.isForCheckout = false;
                    fragment.showLoader();
                    fragment.selectedStore.setAddressType("DRIVETHRU");
                    fragment.selectedStore.setAddressSubType("DRIVETHRU");
                    fragment.pickupViewModel.saveStoreAddress(fragment.selectedStore, 5, fragment.addressSource);
                }
            }, title, message, positive, negative, true);
        } else {
            FragmentActivity activity = getActivity();
            DialogUtils.DialogCallback callback = new DialogUtils.DialogCallback() {
                @Override
                public final void onPositive() {
                    DriveThruFragment fragment = DriveThruFragment.this;
                    fragment.pickupViewModel.setLocationValidator(validator);
                    fragment.isForCheckout = false;
                    fragment.isForCart = false;
                    fragment.locationMode = 1;
                    fragment.showLoader();
                    fragment.selectedStore.setAddressType("DRIVETHRU");
                    fragment.selectedStore.setAddressSubType("DRIVETHRU");
                    fragment.pickupViewModel.saveStoreAddress(fragment.selectedStore, 5, fragment.addressSource);
                }

                @Override
                public final void onNegative() {
                    DriveThruFragment fragment = DriveThruFragment.this;
                    fragment.pickupViewModel.setLocationValidator(validator);
                    fragment.locationMode = 0;
                    fragment.showLoader();
                    fragment.selectedStore.setAddressType("DRIVETHRU");
                    fragment.selectedStore.setAddressSubType("DRIVETHRU");
                    fragment.pickupViewModel.saveStoreAddress(fragment.selectedStore, 5, fragment.addressSource);
                }
            };
            String title = pickupViewModel.getDialogTitle();
            String message = pickupViewModel.getDialogMessage();
            String positive = pickupViewModel.getPositiveText();
            DialogUtils.showChoiceDialog(activity, callback, title, message, positive, pickupViewModel.getNegativeText(), false);
        }
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation validation) {
        changeCountry(validation);
    }

    public final void onCountrySelected(ContrySpecificValidation validation) {
        onValidationSelected(validation);
    }


    /**
     * Lifecycle onAttach.
     * Stores context and attaches host reference.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws at attach time unless the activity implements Host, so every later host call can
        // assume a non-null host.
        if (!(context instanceof Host)) {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }
        this.host = (Host) context;
    }

    /**
     * Lifecycle onCreate.
     * Initializes adapters and reads fragment arguments.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeAdapter = new PickupStoreAdapter(this);
        // Each flag is read only when its key is present and otherwise keeps its default of false.
        // The scan key is spelled "IsForScan", unlike the other two.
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
        bannerAdapter = new BannerAdapter();
        cachedStores = new ArrayList<>();
    }

    /**
     * Lifecycle onViewCreated.
     * Observes ViewModel, sets up adapters, listeners, and initial layout.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // ADJUST_RESIZE makes the window shrink when the keyboard opens. onRangeChanged then pads
        // the scroll content by the keyboard height.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        AppComponent appComponent = AppComponent.get();

        // The owner is the activity, so the same StoreLocationViewModel instance comes back for as
        // long as the activity lives, and the factory argument matters only when the instance is
        // first created.
        pickupViewModel = new ViewModelProvider(getActivity(), new StoreLocationViewModelFactory(new PickUpLocationViewModel(appComponent))).get(StoreLocationViewModel.class);

        ViewModelFactory scanFactory = new ViewModelFactory(AppComponent.getInstance());
        // The owner is this fragment, so scan state lives only as long as the fragment does.
        scanViewModel = new ViewModelProvider(this, scanFactory).get(ScanViewModel.class);
        scanViewModel.qrState.observe(getViewLifecycleOwner(), new DriveThruDataObserver(this, 1));
        scanViewModel.permissionState.observe(getViewLifecycleOwner(), new DriveThruLocationObserver(this, 1));
        scanViewModel.loadScanConfig();
        scanViewModel.startScanSession();


        // Every observer is tied to getViewLifecycleOwner, so all of them stop when the view is
        // destroyed and are registered again on the next onViewCreated.
        pickupViewModel.displayToastEvent.observe(getViewLifecycleOwner(), new DriveThruDataObserver(this, 0));
        pickupViewModel.logScreenView("DriveThru");
        pickupViewModel.pickupLocations.observe(getViewLifecycleOwner(), new DriveThruLocationObserver(this, 0));
        pickupViewModel.nearestStoreEvent.observe(getViewLifecycleOwner(), new LocationEventObserver(this, 9));
        pickupViewModel.storeAddressEvent.observe(getViewLifecycleOwner(), new StoreAddressObserver(this, 5));
        pickupViewModel.storesEvent.observe(getViewLifecycleOwner(), new FragmentEventObserver(this, 0));
        AppComponent.getInstance().menuRepository.cartLiveData.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 10));
        pickupViewModel.fetchHomeMedia("DRIVE_THRU_BANNER_GROUP").observe(getViewLifecycleOwner(), new DriveThruSyncObserver(this, 0));
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        TextStyler.applyStyledText(AppStrings.resolver, App.instance, R.string.choose_your_drivethru_outlet, tvStorePickupTitle);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);
        // The first layout follows the IsForScan argument: the scanner in mode 2, or otherwise the
        // dropdown layout in mode 1 with banners.
        if (isForScan) {
            screenMode = NOT_FOR_QR_SELECTION;
            startQrScan();
        } else {
            screenMode = 1;
            showPickupLayout();
        }
        // Each dropdown reports its own view id as viewId, which is how onItemSelected and
        // onItemCleared tell the city dropdown from the store dropdown.
        int cityId = etCityAuto.getId();
        etCityAuto.listener = this;
        etCityAuto.viewId = cityId;
        int storeId = etStoreAuto.getId();
        etStoreAuto.listener = this;
        etStoreAuto.viewId = storeId;
        etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.get().prefManager.getHomeImageUrl(), AppComponent.get().prefManager.getCountrySlug()));

        // The scan-QR entry is visible only when the view model reports scanning as enabled.
        frameUseScanQr.setVisibility(pickupViewModel.isScanQrEnabled() ? View.VISIBLE : View.GONE);
        tvStorePickupSubtitle.setVisibility(View.VISIBLE);
        TextStyler.applyStyledText(AppStrings.resolver, App.instance, R.string.drive_thru_subtitle, tvStorePickupSubtitle);
        tvDeliveryInstructions.addTextChangedListener(new DeliveryInstructionsWatcher(this));
        etManualStore.addTextChangedListener(new ManualSubmitWatcher(this));
        tilDeliveryInstructions.setHint(pickupViewModel.dataSource.host.prefs.getCarhopPlaceholder());
        tvPickupDeliveryInstructionHelper.setText(pickupViewModel.dataSource.host.prefs.getCarhopNote());
        AppComponent.get().countryUpdates.observe(getViewLifecycleOwner(), new DriveThruSyncObserver(this, 10));

        new Handler().postDelayed(new DelayedRunnable(this, 3), 300L);

        // There is no break in this loop, so if several PICKUP entries exist, the last one wins.
        AddressTypeConfig config = null;
        for (AddressTypeConfig configs : PrefManager.getInstance().getAddressTypeConfigs()) {
            if (configs.getType().equals("PICKUP")) {
                config = configs;
            }
        }
        if (config != null) {
            for (AddressSubType types : config.getSubType()) {
                switch (types.getType()) {
                    // A disabled STORE subtype keeps its radio row visible but dimmed to 0.8
                    // alpha, with touches routed to touchListener. A disabled CARHOP subtype hides
                    // its row instead.
                    case "STORE":
                        if (!types.isEnable()) {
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
                        if (!types.isEnable()) {
                            rbPickupCarhop.setVisibility(View.GONE);
                            tvPickupCarhopRadioSubtitle.setVisibility(View.GONE);
                            tvPickupCarhopRadioTitle.setVisibility(View.GONE);
                            ivCarhop.setVisibility(View.GONE);
                        }
                        break;

                }
            }
        }
        // Created only after the first layout has been chosen, so on a first view creation
        // startQrScan finds it null and opens the scanner without delay.
        progressDialog = new LayoutHost(getActivity());
        clPickupContainer.post(new PickupLayoutRunnable(this));

    }

    @Override
    public final void onPermissionRationale(int requestCode, boolean showRationale) {
        if (requestCode == 100) {
            if (showRationale) {
                DialogUtils.showLocationPermissionDialog(getActivity(), new DriveThruPermissionListener(this));
            } else {
                DialogUtils.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            handleCameraPermission(showRationale);
        }
    }

    @Override
    public final void handleCameraPermission(boolean showRationale) {
        if (scanViewModel.isPermissionDenied()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivityForResult(intent, 102);
        } else if (showRationale) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CAMERA}, 101);
        } else {
            PermissionUtils.requestCameraPermission(getActivity(), this);
        }
    }

    @Override
    public final void onPositive() {
        if (usingCurrentLocation) {
            pickupViewModel.logLocationDenied("UseMyLocation", rbPickupCarhop.isChecked() ? "Pickup(CarHop)" : "Pickup(Store)", "DriveThru");
        }
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
        } else if (requestCode == 101 && !getActivity().isFinishing() && PermissionUtils.isCameraPermissionGranted(getActivity())) {
            qrCodeView.startCamera(getActivity(), scanViewModel.isPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getAppConfigKey(), scanViewModel.getAppConfigValue()));
        }
    }

    @Override
    public final void resolveAddress(String countryCode, FlagListener listener) {
        // Passes the listener whether the given country code is supported, and onCountryScanned
        // does the same using the country schema check.
        listener.onFlagChanged(AppUtils3.isCountryCodeSupported(countryCode));
    }

    @Override
    public final void onCountryScanned(String countryCode, CountryScanCallback countryScanCallback) {
        countryScanCallback.onFlagChanged(AppUtils3.matchesCountrySchema(countryCode));
    }

    @Override
    public final void onScanFinished() {
        if (screenMode == NOT_FOR_QR_SELECTION) {
            screenMode = 4;
            showPickupLayout();
        }
    }

    @Override
    public final void onRangeChanged(int height, int orientation) {
        Log.i("DriveThruFragment",
                "onKeyboardHeightChanged in pixels: " + height + " " + (orientation == 1 ? "portrait" : "landscape"));
        if (nestedScroll != null) {
            if (height > 0) {
                if (etManualStore.hasFocus()) {
                    return;
                }
                clPickupScrollContainer.setPadding(0, 0, 0, height);
                // The scroll is posted with a delay so that it runs after the new padding has been
                // laid out, and llDropDown.getY() is read at that later point.
                nestedScroll.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DriveThruFragment fragment = DriveThruFragment.this;
                        fragment.nestedScroll.smoothScrollTo(0, (int) fragment.llDropDown.getY());
                    }
                }, 100L);
            } else {
                // Closing the keyboard restores a fixed 20dp bottom padding and scrolls back to
                // the top.
                clPickupScrollContainer.setPadding(0, 0, 0, AppUtils2.dpToPx(20, App.instance));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Hides the keyboard and shows the QR scanner, after a short delay while the layout host is still pending.
     */
    public final void startQrScan() {
        AppUtils2.hideKeyboard(getActivity());
        LayoutHost progressDialog = this.progressDialog;
        // A pending LayoutHost delays the scanner once, by 50 ms. The delayed call goes straight
        // to showQrScannerView and does not repeat this check.
        if (progressDialog != null && progressDialog.pendingCount > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DriveThruFragment.this.showQrScannerView();
                }
            }, 50L);
        } else {
            showQrScannerView();
        }
    }

    /**
     * Shows the QR scanner in place of the store dropdowns.
     */
    public final void showQrScannerView() {
        clPickupContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);
        // Cleared and made non-focusable, so a tap on the field reaches onViewClicked as a click
        // and moves the screen to manual entry instead of typing in the scanner layout.
        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        etManualStore.setFocusable(false);
        tvManualSubmit.setVisibility(View.VISIBLE);
        // onViewClicked compares the submit label with this exact string to decide whether a tap
        // means go to the list or reopen the field.
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clManualContainer.setVisibility(View.VISIBLE);
        // Clearing the selection also disables proceed while the scanner is showing.
        clearSelectedStore();
        qrCodeView.listener = this;
        qrCodeView.mode = 3;
        qrCodeView.startCamera(getActivity(), scanViewModel.isPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getAppConfigKey(), scanViewModel.getAppConfigValue()));

        ViewGroup.LayoutParams nestedParams = nestedScroll.getLayoutParams();
        // WRAP_CONTENT here, against height 0 in showPickupLayout, is what sizes the scroll area
        // differently for the scanner layout.
        nestedParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(nestedParams);
        qrCodeView.showScanner(getActivity());

        applyManualInputMargins(false);
    }

    public final void changeCountry(ContrySpecificValidation validation) {
        // Nothing happens unless the fragment is added, has a view and has an activity, and a
        // finishing activity returns before the loader is shown.
        if (getActivity() != null && getView() != null && isAdded()) {
            if (getActivity().isFinishing()) {
                return;
            }
            showLoader();
            // The country code is upper-cased before the config request. ValidationObserver
            // receives both the result and the chosen validation.
            pickupViewModel.getCountryConfig(validation.getCountry().toUpperCase()).observe(getViewLifecycleOwner(), new ValidationObserver(4, this, validation));
        }
    }

    /**
     * Focuses manual input field and opens keyboard.
     */
    public final void focusManualInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);

        // The keyboard opens 200 ms after the focus request.
        etManualStore.postDelayed(() -> showKeyboard(), 200L);
    }


    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_delivery_pickup;
    }


    @OnClick({R.id.iv_gps, R.id.btn_use_my_current_location, R.id.btn_pickup_proceed, R.id.iv_qr, R.id.ll_use_my_location, R.id.frame_use_my_location, R.id.ll_scan_qr
            , R.id.et_manual_store, R.id.tv_manual_submit, R.id.iv_back, R.id.ll_manual_input_container, R.id.frame_use_scan_qr, R.id.tv_scan_qr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_qr:
            case R.id.ll_scan_qr:
            case R.id.frame_use_scan_qr:
            case R.id.tv_scan_qr:
                // Every scan entry point switches to mode 2 before the scanner opens, which makes
                // location fixes arriving in the meantime be ignored.
                screenMode = NOT_FOR_QR_SELECTION;
                startQrScan();
                pickupViewModel.logLocationClick("DriveThru");
                break;
            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // Tapping the manual field while the scanner shows switches to the dropdown layout
                // in mode 3 and hides the submit label. In any other mode the tap only focuses the
                // field.
                if (screenMode == NOT_FOR_QR_SELECTION) {
                    screenMode = NOT_FOR_MANUAL_INPUT;
                    showPickupLayout();
                    focusManualInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualInput();
                }
                break;
            case R.id.btn_use_my_current_location:
            case R.id.ll_use_my_location:
            case R.id.iv_gps:
            case R.id.frame_use_my_location:
                // The location flow continues in onPermissionGranted(100), or in
                // onPermissionRationale when the permission is refused.
                usingCurrentLocation = true;
                isLocationPending = true;
                PermissionUtils.requestRequiredPermissions(getActivity(), DriveThruFragment.this);
                break;
            case R.id.tv_manual_submit:
                // A submit with an enabled field holding non-blank trimmed text locks the field
                // and relabels the button to change, then looks up the id in cachedStores. A match
                // with driveThru equal to 1 fills both dropdowns and selects the store. Any other
                // driveThru value logs an invalid id and shows an error result. A match with null
                // services stops after locking the field, and no match shows the invalid-store
                // message.
                if (etManualStore.isEnabled() && !CartTextUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    etManualStore.setEnabled(false);
                    this.tvManualSubmit.setText((CharSequence) getString(R.string.change));
                    this.tvManualSubmit.setVisibility(View.VISIBLE);
                    Pair<PickupLocation, Store> store = pickupViewModel.findStoreInLocations(etManualStore.getText().toString().trim(), cachedStores);
                    if (store != null) {
                        if (store.second.getServices() != null) {
                            if (store.second.getServices().getDriveThru() == 1) {
                                // The order matters: loadStoresForCity clears the store text and
                                // the selection, so the store is selected and its name set only
                                // after that call.
                                etCityAuto.setText(store.first.getLocalizedName());
                                loadStoresForCity(store.first);
                                selectStore(store.second);
                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(store.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(pickupViewModel.filterDriveThruStores(store.first.getStores())));
                                btnPickupProceed.setEnabled(true);
                                pickupViewModel.logStoreIdEntry(store.second.getStoreId(), "DriveThru", "ValidStoreID");
                            } else {
                                pickupViewModel.logStoreIdEntry(0, "DriveThru", "InValidStoreID");
                                qrCodeView.showResult(0, 1, 0, 0, getString(R.string.drive_through),
                                        scanViewModel.getAppConfigKey(), scanViewModel.getAppConfigValue());
                            }
                        }
                    } else {
                        this.qrCodeView.showInvalidStore(this.lastScanText);
                        pickupViewModel.logStoreIdEntry(0, "DriveThru", "InValidStoreID");
                    }
                } else {
                    // A locked or blank field reads the button label instead. With the
                    // select-from-list label in scanner mode it moves to mode 4. With the other
                    // label it clears and reopens the field for a new id.
                    if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                        if (screenMode == NOT_FOR_QR_SELECTION) {
                            screenMode = 4;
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
            case R.id.btn_pickup_proceed:
                // Proceed does nothing without a selected store. The store's location must be
                // non-null, because its latitude and longitude are passed to validateLocation.
                if (this.selectedStore != null) {
                    Store selectedStore = this.selectedStore;
                    // The observer is bound to the fragment's own lifecycle, not the view's, and
                    // receives the store captured when proceed was tapped, so later selection
                    // changes do not affect it.
                    this.pickupViewModel.validateLocation(selectedStore.getLocation().getLatitude(), selectedStore.getLocation().getLongitude(), "DRIVETHRU", selectedStore.getStoreId(), selectedStore.getAreaId()).observe(this, new StoreValidationObserver(this, selectedStore));
                }
                break;
            case R.id.iv_back:
                // The keyboard is dismissed before the host is told, so it does not stay open over
                // whatever the host shows next.
                dismissKeyboard();
                host.onLocationUnavailable();
                break;
            default:
                break;
        }
    }

    @Override
    public final String getAddressType() {
        return "DRIVETHRU";
    }

    // Callback for choosing a city or a store from the dropdowns
    @Override
    public final void onItemSelected(int viewId, Object data) {
        // A city pick loads its stores and clears any previous store through selectStore(null),
        // which hides the details and disables proceed. A store pick selects it only while the
        // fragment is added.
        if (viewId == R.id.et_city_auto) {
            if (data instanceof PickupLocation) {
                PickupLocation city = (PickupLocation) data;
                if (city != null) {
                    loadStoresForCity(city);
                    selectStore(null);
                    etStoreAuto.setAutoCompleteList(new ArrayList<>(pickupViewModel.filterDriveThruStores(city.getStores())));
                }
            }
        } else if (viewId == R.id.et_store_auto) {
            if (data instanceof Store) {
                selectedStore = (Store) data;
                if (selectedStore != null) {
                    if (isAdded()) {
                        rvStores.setVisibility(View.VISIBLE);
                        selectStore(selectedStore);
                    }
                }
            }
        }
    }

    @Override
    public final void onItemCleared(int viewId) {
        // Clearing the city empties the store dropdown and drops the selection. Clearing the store
        // drops the selection only when one exists and the fragment is added.
        if (viewId == R.id.et_city_auto) {
            etStoreAuto.setAutoCompleteList(null);
            etStoreAuto.clearText();
            clearSelectedStore();
        } else if (viewId == R.id.et_store_auto) {
            if (selectedStore != null) {
                if (isAdded()) {
                    clearSelectedStore();
                }
            }
        }
    }

    @Override
    public final void onChangeCountryClicked() {
        pickupViewModel.logEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
        // Without a current country the click is logged but no sheet opens. The sheet is told
        // whether the cart is non-empty.
        if (AppComponent.get().countryState.getCurrentCountry() != null) {
            FragmentActivity activity = getActivity();
            String title = getString(R.string.select_country);
            String message = getString(R.string.pickup_des_country_change);
            String done = getString(R.string.done);
            List countries = CountryListUtils.getCountryValidations(AppComponent.get().countryState);
            List<CartUiDto> cartItems = this.cartItems;
            DialogUtils.showCountrySelectionSheet(activity, title, message, done, countries, cartItems != null && cartItems.size() > 0, false, false,
                    false, new ValidationCallbackAdapter(this, 0));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other combination hides the loader, including the return
        // from settings under code 102.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
        } else {
            hideLoader();
        }
        // Code 102 is the return from the app-settings page. The camera counts as blocked when the
        // system would show no rationale for it. Every other code, 9001 included, is passed on to
        // qrCodeView.
        if (102 == requestCode) {
            ScanViewModel scanViewModel = this.scanViewModel;
            if (scanViewModel != null) {
                scanViewModel.setPermissionBlocked(!PermissionUtils.shouldShowAnyRationale(getActivity(), Arrays.asList(new String[]{Manifest.permission.CAMERA})));
            }
        } else {
            qrCodeView.handleActivityResult(requestCode, data);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Location updates are stopped and the views released when the view goes. The LayoutHost
        // listener is cleared before dismiss so it cannot call back into this fragment once its
        // view is gone.
        LocationHelper.Companion.getInstance(requireActivity()).stopLocationUpdates();
        qrCodeView.release();
        etStoreAuto.release();
        etCityAuto.release();
        LayoutHost progressDialog = this.progressDialog;
        if (progressDialog != null) {
            progressDialog.listener = null;
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The camera stops on every pause. onResume restarts it only when the scanner is visible.
        QRCodeReaderView qrCodeView = this.qrCodeView;
        if (qrCodeView != null) {
            qrCodeView.stopCamera();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the camera code, the blocked flag is updated before delegating, so callbacks reached
        // through handlePermissionResult read the new value.
        if (requestCode == 100) {
            PermissionUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        } else if (requestCode == 101) {
            ScanViewModel scanViewModel = this.scanViewModel;
            if (scanViewModel != null) {
                scanViewModel.setPermissionBlocked(!PermissionUtils.shouldShowAnyRationale(getActivity(), Arrays.asList(new String[]{Manifest.permission.CAMERA})));
            }
            PermissionUtils.handlePermissionResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The camera restarts only if the scanner is visible.
        if (qrCodeView.getVisibility() == View.VISIBLE && scanViewModel != null) {
            qrCodeView.startCamera(getActivity(), scanViewModel.isPermissionDenied(), AppUtils3.buildAppConfig(scanViewModel.getAppConfigKey(), scanViewModel.getAppConfigValue()));
        }
        // Needs onViewCreated to have run, since that is where progressDialog is created.
        // onDestroyView clears this listener.
        progressDialog.listener = this;
    }

    @Override
    public final void onLocationFetched(Location location) {
        // A fix is used only while the view exists, the location is non-null and the scanner is
        // not showing. Any other case just hides the loader.
        if (getView() != null && location != null && screenMode != NOT_FOR_QR_SELECTION) {
            // Location updates stop at the first usable fix, so each use-my-location tap handles
            // at most one location here.
            LocationHelper.Companion.getInstance(requireActivity()).stopLocationUpdates();
            showLoader();
            ContrySpecificValidation currentValidation =
                    AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug());

            LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            // When the saved country slug matches no known country, the loader is hidden and
            // nothing else happens.
            if (currentValidation != null) {

                if (PrefManager.getInstance().isCountryPolygonEnabled()
                        && currentValidation.getCountryGeoFenceCoords() != null) {

                    if (PolygonUtils.containsLocation(currentLatLng, AppUtils3.getGeoFenceCoordinates(currentValidation))) {
                        // Inside the current country polygon
                        pickupViewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                                .observe(getViewLifecycleOwner(), new NearestStoreObserver(this, location, 2));

                    } else if (AppUtils3.findCountryByLocation(currentLatLng) != null) {
                        // Inside another country's polygon
                        showCountryMismatchDialog(currentValidation, AppUtils3.findCountryByLocation(currentLatLng), null, location);
                    } else {
                        // Outside every known country polygon
                        showCountryMismatchDialog(currentValidation, currentValidation, null, location);
                    }
                } else {
                    // No polygon check available: validate through the nearby stores API
                    pickupViewModel.fetchNearbyStores(location.getLatitude(), location.getLongitude())
                            .observe(getViewLifecycleOwner(), new NearbyStoresObserver(this, currentValidation, location));
                }

            } else {
                hideLoader();
            }
        } else {
            hideLoader();
        }
    }

    public final void showStoreNotFoundDialog() {
        // Only one dialog is shown at a time. Its positive button clears the reference and the
        // city text, and its negative button does nothing, so errorDialog stays set.
        if (errorDialog == null)
            errorDialog = DialogUtils.showNoStoreDialog(getActivity(),
                    getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found),
                    getString(R.string.dismiss),
                    new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            errorDialog = null;
                            if (etCityAuto != null)
                                etCityAuto.clearText();
                        }

                        @Override
                        public void onNegative() {
                        }
                    });
    }

    /**
     * The pending QR intent is dropped and the loader hidden before the sheet opens. The message
     * names the current country, and nearest is the suggested one. The log uses the coordinates
     * when a location is given, and otherwise pendingState.key, so pendingState must be non-null
     * whenever location is null.
     */
    public final void showCountryMismatchDialog(ContrySpecificValidation current,
                                                ContrySpecificValidation nearest,
                                                KeyValueString pendingState, Location location) {
        pendingIntent = null;
        hideLoader();
        FragmentActivity activity = getActivity();
        String title = getString(R.string.change_country);
        String message = String.format(getString(R.string.non_operational_country_msg), current.getFullCountryName());
        List countries = CountryListUtils.getCountryValidations(AppComponent.get().countryState);
        ValidationCallbackAdapter callback = new ValidationCallbackAdapter(this, 1);
        if (location != null) {
            String.format(Locale.ENGLISH, "%f %f", Double.valueOf(location.getLatitude()),
                    Double.valueOf(location.getLongitude()));
        }
        DialogUtils.showNonServiceablePickupSheet(
                activity,
                title,
                message,
                countries,
                nearest,
                callback,
                "Pickup (Drive Thru)",
                "DriveThru");
        if (location == null) {
            pickupViewModel.logLocationCountryClick("Pickup (Drive Thru)", pendingState.key, "DriveThru");

        } else {
            pickupViewModel.logLocationCoordinatesClick(location.getLatitude(), location.getLongitude(), "Pickup (Drive Thru)", "DriveThru");

        }
    }

    /*************************
     * Store Selection
     *************************/

    @Override
    public final void onStoreSelected(Store store, int position) {
        // A tap in the store list refetches using the tapped position and the adapter's current
        // stores.
        selectedStore = store;
        pickupViewModel.fetchStoresForCity(position, "DRIVETHRU", storeAdapter.stores);
    }

    @Override
    public final void onDismissed() {

    }

    @Override
    public final void onOperationalPositive() {

    }

    @Override
    public final void onQrAlert(String title, String message, String positive, String negative, QRCodeReaderView.QrResultListener listener) {
        // The reader's listener is wrapped in QrResultCallback so the dialog's buttons reach it.
        DialogUtils.showQrAlertDialog(getContext(), new QrResultCallback(listener), title, message, positive, negative);
    }

    @Override
    public final void onShowMessage(String title, String message) {
        DialogUtils.showInfoDialog(getContext(), title, message);
    }

    @Override
    public final void onQRRead(String qrText) {
        if (getView() != null && isAdded()) {
            hideLoader();
        }
        Intent intent = QrIntentParser.parse(qrText);
        if (intent.hasExtra("countryId")) {
            String countryId = intent.getStringExtra("countryId");
            if (countryId != null && countryId.equalsIgnoreCase(pickupViewModel.getCountryCode())) {
                host.onLocationUnavailable();
                pickupViewModel.handleScanIntent(intent);
            } else {
                screenMode = 1;
                showPickupLayout();
                ContrySpecificValidation validation = AppUtils3.findCountryByCode(countryId);
                DialogUtils.showNonServiceablePickupSheet(getActivity(), getString(R.string.change_country),
                        String.format(getString(R.string.non_operational_country_msg), AppUtils3.findCountryByCode(pickupViewModel.getCountryCode()).getFullCountryName()),
                        CountryListUtils.getCountryValidations(AppComponent.get().countryState), validation, new DialogUtils.ValidationCallback() {
                            @Override
                            public final void onValidationSelected(ContrySpecificValidation selected) {
                                DriveThruFragment fragment = DriveThruFragment.this;
                                fragment.pendingIntent = intent;
                                fragment.changeCountry(selected);
                            }
                        }, "Pickup (Drive Thru)", "DriveThru");
            }
        }
    }

    @Override
    public final void switchAddressType(String addressType) {
        dismissKeyboard();
        switch (addressType) {
            case "STORE":
                host.navigateToStore(isForCheckout, isForCart, false);
                break;
            case "DELIVERY":
                host.navigateToDelivery(isForCheckout, isForCart);
                break;
            case "CARHOP":
                host.navigateToCarhop(isForCheckout, isForCart, false);
                break;
            case "DINEIN":
                host.navigateToDineIn(isForCheckout, isForCart, false);
                break;
            default:
                break;
        }
        host.onAddressSelected("DriveThruFragment");
    }

    /**
     * onAttach requires the activity to implement this, and every screen change, loader call and
     * country-change step in this fragment goes through it.
     */
    public interface Host extends LocationListener {

        void showLoader();

        void refreshCart();

        void onCountryUpdated();

        void onLocationResolved(int type, Location location);

        void onValidationComplete();

        void onMenuLoaded();

        void navigateToStore(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void navigateToDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void navigateToCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan);

        void navigateToDelivery(boolean isForCheckout, boolean isForCart);

        void onOrderReady(boolean isForCheckout, boolean isForCart);

        void resetCountryState();

        void hideLoader();

        void selectStoreOnHost(Store store, boolean isForCheckout, boolean isForCart, int storeId);

        void close();

        void closeDriveThru();

        void onCurrentLocation(int count, Location location);

        void showNoInternet();

        void onStoreSelected(Store store, boolean isForCart);

        void onStoreSelected(Store store, boolean isForCheckout, boolean isForCart, int selectionType);
    }

    /** Forgets the store chosen so far. */
    public final void resetStoreSelection() {
        selectedStore = null;
    }

    /**
     * Clears the selection and sets locationMode to 0, the same value the negative choice-dialog
     * button uses.
     */
    public final void clearState() {
        resetStoreSelection();
        locationMode = 0;
    }

    /** The list of drive-thru locations arrived: the loader goes. */
    public final void onLocationsLoaded() {
        dismissProgressDialog();
        updateViews();
    }
}

/*
 * Runs the dine-in store picker, where the user reaches a store by scanning a QR code, typing a
 * store ID, choosing a city and store from dropdowns, or using the device location, and then
 * confirms it. The pickupMode field decides which panel shows. openQrScanner, showQrScanner and
 * showPickupForm switch panels and reset the inputs, so callers set pickupMode before calling
 * them. A location fix goes through onLocationFetched to a country polygon check, then to a
 * nearest-store lookup, a nearby-stores lookup or a country-change sheet. Dialog callbacks and
 * observer helpers read and write the public fields and call the static handlers, so those fields
 * are state shared with them.
 */
package com.sydevan.me.ui.home.location.dinein;

import app.core.common.shared.support.internal.DineInDisabledCallback;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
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

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.BannerObserver;
import app.core.common.shared.support.internal.CacheClearRunnable;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ChangeDispatcher;
import app.core.common.shared.support.internal.CountryScanCallback;
import app.core.common.shared.support.internal.ValidationObserver;
import app.core.shared.common.support.util.DeepLinkUtils;
import app.core.shared.common.support.util.DelayedSetupRunnable;
import app.core.common.shared.support.internal.DineInCallback;
import app.core.common.shared.support.internal.DineInSafeRunnable;
import app.core.common.shared.support.internal.DrawableHelper;
import app.core.common.shared.support.internal.FlagListener;
import app.core.shared.common.support.util.FocusRunnable;
import app.core.common.shared.support.internal.KeyValueString;
import app.core.common.shared.support.internal.LayoutHost;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.LocationPermissionCallback;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.internal.NearestStoreObserver;
import app.core.common.shared.support.internal.ObserverDispatcher3;
import app.core.common.shared.support.internal.PermissionRequestHelper;
import app.core.common.shared.support.internal.PickUpLocationViewModel;
import app.core.common.shared.support.internal.ScanViewModel;
import app.core.common.shared.support.internal.RangeListener;
import app.core.common.shared.support.internal.ScrollToTopRunnable;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.StoreDataObserver;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.TextStyler;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;

/**
 * The fragment implements every listener itself, so the store adapter, permission helper, dialogs,
 * location helper, keyboard watcher, QR reader and both autocomplete views all call back into this
 * one instance.
 */
public class DineInFragment extends LocationBaseFragment implements PickupStoreAdapter.StoreActionListener, PermissionRequestHelper.PermissionCallback, DialogUtils.DialogCallback, LocationFetchListener, RangeListener, QRCodeReaderView.QrReaderListener, KFCAutoCompleteView.AutoCompleteListener, DialogUtils.ValidationCallback {
    public static final int INITIAL_VALUE = 0;
    /**
     * This list is searched by the typed store ID lookup in onViewClicked, which returns the
     * matching city and store as a pair.
     */
    public ArrayList<PickupLocation> pickupLocations;
    @BindView(R.id.btn_pickup_proceed)
    AppCompatButton btnPickupProceed;
    @BindView(R.id.btn_use_my_current_location)
    AppCompatTextView btnUseMyCurrentLocation;
    @BindView(R.id.cl_manual_container)
    ConstraintLayout clManualContainer;
    @BindView(R.id.cl_pickup_container)
    ConstraintLayout clPickupContainer;
    @BindView(R.id.cl_pickup_delivery_container)
    ConstraintLayout clPickupDeliveryContainer;
    @BindView(R.id.cl_pickup_scroll_container)
    ConstraintLayout clPickupScrollContainer;
    @BindView(R.id.et_city_auto)
    KFCAutoCompleteView etCityAuto;
    @BindView(R.id.et_manual_store)
    AppCompatEditText etManualStore;
    @BindView(R.id.et_store_auto)
    KFCAutoCompleteView etStoreAuto;
    @BindView(R.id.frame_use_scan_qr)
    FrameLayout frameUseScanQr;
    @BindView(R.id.iv_manual_input_store)
    AppCompatImageView ivManualInputStore;
    @BindView(R.id.ll_drop_down)
    ConstraintLayout llDropDown;
    @BindView(R.id.ll_manual_input_container)
    LinearLayout llManualInputContainer;
    @BindView(R.id.nested_scroll)
    NestedScrollView nestedScroll;
    @BindView(R.id.qr_code_view)
    QRCodeReaderView qrCodeView;
    @BindView(R.id.rv_banner)
    public RecyclerView rvBanner;
    @BindView(R.id.rv_stores)
    RecyclerView rvStores;
    @BindView(R.id.til_delivery_instructions)
    TextInputLayout tilDeliveryInstructions;
    @BindView(R.id.tv_delivery_instruction_title)
    AppCompatTextView tvDeliveryInstructionTitle;
    @BindView(R.id.tv_delivery_instructions)
    AppCompatEditText tvDeliveryInstructions;
    @BindView(R.id.tv_manual_store_label)
    TextView tvManualStoreLabel;
    @BindView(R.id.tv_manual_submit)
    AppCompatTextView tvManualSubmit;
    @BindView(R.id.tv_pickup_delivery_instruction_helper)
    AppCompatTextView tvPickupDeliveryInstructionHelper;
    @BindView(R.id.tv_pickup_delivery_instruction_max_counter)
    AppCompatTextView tvPickupDeliveryInstructionMaxCounter;
    @BindView(R.id.tv_scan_qr)
    AppCompatTextView tvScanQR;
    @BindView(R.id.tv_store_detail_title)
    AppCompatTextView tvStoreDetailTitle;
    @BindView(R.id.tv_store_manually_label)
    AppCompatTextView tvStoreManuallyLabel;
    @BindView(R.id.tv_store_pickup_subtitle)
    AppCompatTextView tvStorePickupSubtitle;
    @BindView(R.id.tv_store_pickup_title)
    AppCompatTextView tvStorePickupTitle;
    /**
     * Assigned in onAttach. Because onAttach throws when the context is not a DineInHost, host is
     * set whenever the fragment is attached.
     */
    public DineInHost host;
    /**
     * Created in onViewCreated and scoped to this fragment. storeViewModel below comes from the
     * activity's provider, so it is shared with anything else that asks the activity for it.
     */
    public ScanViewModel qrViewModel;
    /** The value last picked in the screen's dropdowns. */
    public String selectedValue;
    public StoreLocationViewModel storeViewModel;
    public PickupStoreAdapter storeAdapter;
    public Context attachedContext;
    public Store selectedStore;
    /**
     * Created at the end of onViewCreated. onResume makes this fragment its owner and
     * onDestroyView clears that link before dismissing it. openQrScanner reads its pendingCount.
     */
    public LayoutHost progressDialog;
    /**
     * Non-null while the no-store dialog is open, so showNoStoreDialog never opens a second one.
     * The dialog's positive button sets it back to null.
     */
    public Dialog noStoreDialog;
    /**
     * Set only by StoreConfirmCallback, just before it registers the store.
     */
    public boolean isStoreConfirmed;
    /**
     * Both flags are read from the arguments in onCreate and passed on by onPickupTypeSelected.
     * The store dialog callbacks clear them before registering a store. isForCheckout also picks
     * the refresh path after a country change.
     */
    public boolean isForCheckout;
    public boolean isForCart;
    public BannerAdapter bannerAdapter;
    public ArrayList bannerList;
    // 1 = store form, 2 = QR scanner, 3 = manual store entry, 4 = store form opened from the scanner
    public int pickupMode;
    public List<CartUiDto> cartItems;
    /**
     * Holds a deep link that waits for a country change. It is set when the user picks a country
     * from the deep-link sheet, replayed by onCountryChangeConfirmed, and cleared by
     * showCountryChangeDialog.
     */
    public Intent pendingIntent;
    /**
     * The scanner view shows this text when a typed store ID matches no store.
     */
    public String manualErrorText;
    /**
     * Set by the location buttons. onNearestStoreResult shows the no-store dialog only while this
     * is true.
     */
    public boolean useCurrentLocation = false;
    /**
     * Defaults to true, so when there is no isForScan argument the screen opens on the scanner.
     */
    public boolean isForScan = true;
    public boolean autoSelectLocation = true;
    /**
     * Holds either manual or UseMyLocation. The store dialog callbacks pass it to registerStore at
     * click time.
     */
    public String selectionSource = "manual";
    /**
     * Stays at -1 until StoreChoiceCallback sets it to 1 from its positive button or to 0 from its
     * negative button.
     */
    public int storeSelectionType = -1;

    @BindView(R.id.v_pickup_delivery_instruction_anchor)
    View vPickupDeliveryInstructionAnchor;
    @BindView(R.id.v_city_anchor)
    View vCityAnchor;
    @BindView(R.id.v_state_anchor)
    View vStateAnchor;

    /**
     * Handles the result of a country validation; null data means it failed and only an error is
     * shown. On success it saves the new country and updates the flag icon. In checkout it
     * refreshes through the host, otherwise it reloads the country. It then reloads stores,
     * replays any waiting deep link, and either warns that dine-in is off or turns QR scanning on.
     */
    public static void onCountryChangeConfirmed(DineInFragment f, ContrySpecificValidation v, UserModel data) {
        // The preference change is logged before the data check, so it is recorded even when
        // validation returned no data.
        f.storeViewModel.updateUserPreference(
                f.storeViewModel.getSavedCountry(),
                v.getCountry(),
                "ChangeCountryOnPickup",
                "Confirm",
                false
        );
        f.hideLoader();
        if (data != null) {
            AppComponent.get().prefManager.setCountryName(v.getCountry());
            f.etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.get().prefManager.getHomeImageUrl(), AppComponent.get().prefManager.getCountrySlug()));
            f.host.onCountryChangeRequested();
            f.autoSelectLocation = false;
            // The country list is observed with the view lifecycle, so the observer is removed
            // when this view is destroyed.
            f.storeViewModel.repository.getCountriesLiveData().observe(f.getViewLifecycleOwner(), new BannerObserver(f, 1));

            if (f.isForCheckout) {
                f.storeViewModel.refresh();
                f.host.onRetry();
            } else {
                AppComponent.get().loadCountry("", true);
                AppComponent.get().countryUpdates.observe(f.getViewLifecycleOwner(), new StoreListObserver(f, 1));
            }
            f.host.onBack();
            // Passes true only when the cart holds at least one item.
            f.storeViewModel.loadLocalisedStores(f.cartItems != null && f.cartItems.size() > 0);
            f.host.onAddAddressRequested();
            // A deep link that arrived for another country waits here until the new country is
            // loaded, then it is forwarded and the screen closes.
            if (f.pendingIntent != null) {
                f.host.onClose();
                f.storeViewModel.postIntent(f.pendingIntent);
            }
            boolean isDineInEnable = false;
            if (f.storeViewModel != null) {
                // The first config of type DINEIN decides the outcome. If no config has that type,
                // isDineInEnable stays false and the disabled-service dialog is shown.
                for (AddressTypeConfig config : f.storeViewModel.repository.preferenceSource.prefManager.getAddressTypeConfigs()) {
                    if (config.getType().equals("DINEIN")) {
                        isDineInEnable = config.isEnable();
                        break;
                    }
                }
            }

            if (f.storeViewModel != null && !isDineInEnable) {
                String title = CartTextUtils.getServiceTypeTitle(f.getString(R.string.dine_in));
                String description = CartTextUtils.getServiceTypeDescription(f.getString(R.string.dine_in));
                String dismiss = f.getString(R.string.ok);

                DialogUtils.showCartMessageDialog(f.getActivity(), title, description, dismiss, new DineInDisabledCallback(f));
            } else if (f.storeViewModel != null && f.storeViewModel.qrScanEnabled != null) {
                f.storeViewModel.qrScanEnabled.postValue(Boolean.TRUE);
            }

            f.host.onCountryChangeCompleted();

        } else {
            // Null data skips every step above, so the saved country and flag stay as they were.
            f.showErrorMessage(f.getString(R.string.txt_something_went_wrong));
        }
    }

    /**
     * Handles a nearest-store lookup. Each event is handled once; isAlreadyHandled guards against
     * replays. A success with a store fills the city and store dropdowns from the store's ids. A
     * success without a store, or a failure, shows the server message or a generic error. A
     * success with no store also asks for stores near the same point.
     */
    public static void onNearestStoreResult(DineInFragment f, Location location, Event event) {
        f.hideLoader();
        if (event != null && !event.isAlreadyHandled()) {
            Result res = (Result) event.getData();
            if (res.isSuccessful()) {
                NearestStore store = (NearestStore) ((BaseResponse) res.getData()).getData();
                if (store != null) {
                    if (f.etCityAuto != null)
                        f.etCityAuto.selectItem(store.getCityId());
                    if (f.etStoreAuto != null)
                        f.etStoreAuto.selectItem(store.getAreaId());

                    // If the response has cityId 0 or areaId 0 after the user tapped "use my
                    // location", the no-store dialog opens and a non-serviceable nearby search
                    // starts from the fix. For example, cityId 12 with areaId 0 triggers it.
                    if (f.useCurrentLocation && (store.getCityId() == 0 || store.getAreaId() == 0)) {
                        f.showNoStoreDialog();
                        f.storeViewModel.fetchStoresNear(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()), "DineIn");
                    }
                    // This is set even when the dialog above was shown; any later selectStore call
                    // with a store sets it back to manual.
                    f.selectionSource = "UseMyLocation";
                } else {
                    if (res.getData() != null) {
                        f.showErrorMessage(((BaseResponse) res.getData()).getMessage());
                    } else {
                        f.showErrorMessage(AppStrings.instance.forContext(App.context).resolve(R.string.txt_something_went_wrong));
                    }
                    f.storeViewModel.fetchStoresNear(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()), "DineIn");
                }
            } else {
                if (res.getData() != null) {
                    f.showErrorMessage(((BaseResponse) res.getData()).getMessage());
                } else {
                    f.showErrorMessage(AppStrings.instance.forContext(App.context).resolve(R.string.txt_something_went_wrong));
                }
            }
        }
    }

    @Override
    public void openIntent(Intent intent) {
        // The result comes back to onActivityResult with request code 3. That code is not 9001, so
        // the loader is hidden there, and it is not 102, so it goes to
        // qrCodeView.handleActivityResult.
        startActivityForResult(intent, 3);
    }

    @Override
    public void onNavigate(com.sydevan.me.data.model.Location location) {
        AppUtils3.openMapsNavigation(location, getActivity());
    }

    /**
     * Called with true from showPickupForm and with false from showQrScanner. showQrScanner calls
     * showPickupForm first, so the scanner ends up with the false settings.
     */
    public void applyManualInputMargins(boolean isDarkBackground) {
        ConstraintLayout.LayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) llManualInputContainer.getLayoutParams();
        ConstraintLayout.LayoutParams tvLayoutParams = (ConstraintLayout.LayoutParams) tvManualStoreLabel.getLayoutParams();
        if (isDarkBackground) {
            clLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            clLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            // setTextSize(float) takes sp units, so the pixel dimension is converted back to sp
            // before it is applied.
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), attachedContext));
            etManualStore.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_14), attachedContext));

        } else {
            clLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            clLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            tvLayoutParams.setMarginStart(getResources().getDimensionPixelOffset(R.dimen.dp_8));
            tvLayoutParams.setMarginEnd(getResources().getDimensionPixelOffset(R.dimen.dp_8));

            // In this branch only the submit label is resized. The manual store field keeps the
            // size it got from the earlier call with true.
            tvManualSubmit.setTextSize(AppUtils2.pxToSp(getResources().getDimensionPixelSize(R.dimen.sp_11), attachedContext));

        }
        // The edited params are set back on the views so the new margins are applied to the
        // layout.
        llManualInputContainer.setLayoutParams(clLayoutParams);
        tvManualStoreLabel.setLayoutParams(tvLayoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, including every other request code, hides
        // the loader. The check below is separate and runs for every code.
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            // Request 9001 with RESULT_OK starts a new location fetch whose result comes to
            // onLocationFetched; the loader stays up until that result is handled.
            LocationHelper.instance.forActivity(requireActivity()).fetchLastLocation(this);
        } else {
            hideLoader();
        }

        // 102 comes back from the app settings screen opened by handleCameraPermission. The camera
        // flag is worked out again there: it is true when no rationale needs to be shown for
        // CAMERA.
        if (102 == requestCode) {
            if (qrViewModel != null) {
                qrViewModel.setCameraPermissionGranted(!PermissionRequestHelper.shouldShowAnyRationale(getActivity(), Arrays.asList(new String[]{"android.permission.CAMERA"})));
            }
        } else {
            qrCodeView.handleActivityResult(requestCode, data);
        }
    }

    @Override
    public void onPermissionRationale(int requestCode, boolean showRationale) {
        // Request 100 is the location request, since onPermissionGranted fetches the last location
        // for it. A rationale opens the permission dialog; otherwise the location sheet opens with
        // this fragment as its callback.
        if (requestCode == 100) {
            if (showRationale) {
                DialogUtils.showLocationPermissionDialog(getActivity(), new LocationPermissionCallback(this));
            } else {
                DialogUtils.showLocationSheet(getActivity(), this);
            }
        } else if (requestCode == 101) {
            handleCameraPermission(showRationale);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 100) {
            // This path passes a DineInCallback to the location helper, while the 9001 path in
            // onActivityResult passes the fragment itself.
            LocationHelper.instance.forActivity(requireActivity()).fetchLastLocation(new DineInCallback(this));
        } else if (requestCode == 101 && !getActivity().isFinishing() && PermissionRequestHelper.isCameraPermissionGranted(getActivity())) {
            qrCodeView.startCamera(getActivity(), qrViewModel.isPermanentlyDenied(),
                    AppUtils3.buildAppConfig(qrViewModel.getCountryCode(), qrViewModel.getAppVersion()));
        }
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
        // Throwing here means later code can call host without a null check.
        if (context instanceof DineInHost) {
            host = (DineInHost) context;
        } else {
            throw new IllegalStateException("Host must implement IDineInHost");
        }
    }

    /**
     * Clears the store input and any selected store first, so a store from the previous city
     * cannot stay selected. Then it feeds only the city's dine-in stores to the store dropdown.
     */
    public void loadStoresFor(PickupLocation city) {
        etStoreAuto.reset();
        clearStoreSelection();
        ArrayList dineInStores = StoreLocationViewModel.filterDineInStores(city.getStores());
        etStoreAuto.setAutoCompleteList(new ArrayList<>(dineInStores));
        storeViewModel.logSelectCityForPickup("Dinein");
    }

    @Override
    public void onDeepLinkReceived(String url) {
        // The loader is hidden only while the view exists. The intent below is handled either way.
        if (getView() != null && isAdded()) {
            hideLoader();
        }
        Intent intent = DeepLinkUtils.buildIntent(url);
        // A link without a countryId extra is ignored.
        if (intent.hasExtra("countryId")) {
            String countryId = intent.getStringExtra("countryId");
            // A matching country, compared case-insensitively, forwards the intent at once. A null
            // or different countryId goes to the store form with a change-country sheet.
            if (countryId != null && countryId.equalsIgnoreCase(storeViewModel.getSavedCountry())) {
                host.onClose();
                storeViewModel.postIntent(intent);
            } else {
                // The store form is shown in mode 1 under the sheet, so closing the sheet leaves
                // the dropdown form in place.
                pickupMode = 1;
                showPickupForm();
                ContrySpecificValidation validation = AppUtils3.findCountryByName(countryId);
                DialogUtils.showNonServiceablePickupSheet(
                        getActivity(),
                        getString(R.string.change_country),
                        String.format(getString(R.string.non_operational_country_msg), AppUtils3.findCountryByCode(storeViewModel.getSavedCountry()).getFullCountryName()),
                        AppUtils.getCountryValidations(AppComponent.get().countryState),
                        validation,
                        new DialogUtils.ValidationCallback() {
                            @Override
                            public void onValidationSelected(ContrySpecificValidation validation) {
                                // The intent is kept so that onCountryChangeConfirmed can forward
                                // it once the chosen country has loaded.
                                DineInFragment.this.pendingIntent = intent;
                                loadCountryValidation(validation);
                            }
                        }, "Pickup (Drive Thru)", "Dinein");
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeAdapter = new PickupStoreAdapter(this);


        if (getArguments() != null) {

            // Each flag is only overridden when its key is present, so a missing key keeps the
            // field default; for isForScan that default is true.
            if (getArguments().containsKey("isForCheckout")) {
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            }
            if (getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
            if (getArguments().containsKey("isForScan")) {
                isForScan = getArguments().getBoolean("isForScan", false);
            }
        }
        bannerAdapter = new BannerAdapter();
        bannerList = new ArrayList<>();
    }

    @Override
    public void handleCameraPermission(boolean showRationale) {
        if (qrViewModel.isPermanentlyDenied()) {
            final Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            i.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivityForResult(i, 102);
        } else {
            if (showRationale) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 101);
            } else {
                PermissionRequestHelper.requestCameraPermission(getActivity(), this);
            }
        }
    }

    /**
     * A null store hides the store details and disables proceed. A store is fetched as a one-item
     * list at position 0, then the details show and proceed is enabled. updateProceedButton reads
     * rvStores visibility, so the visibility must be set before it runs.
     */
    public void selectStore(Store store) {
        selectedStore = store;
        AppUtils2.hideKeyboard(getActivity());

        if (null == store) {
            tvStoreDetailTitle.setVisibility(View.GONE);
            rvStores.setVisibility(View.GONE);
            updateProceedButton();
        } else {
            storeViewModel.logSelectStoreForPickup("Dinein");
            ArrayList stores = new ArrayList<>();
            stores.add(store);
            storeViewModel.fetchStoresForCity(0, "DINEIN", stores);
            tvStoreDetailTitle.setVisibility(View.VISIBLE);
            rvStores.setVisibility(View.VISIBLE);
            updateProceedButton();
        }
        if (selectedStore != null) {
            selectionSource = "manual";
        }


    }

    @Override
    public void onStoreSelected(Store store, int pos) {
        // Called by the store adapter. The store is fetched again at the tapped position from the
        // adapter's current list.
        selectedStore = store;
        storeViewModel.fetchStoresForCity(pos, "DINEIN", storeAdapter.stores);
    }

    @Override
    public String getPickupType() {
        return "DINEIN";
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dine_in;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Releases the camera, location updates and both autocomplete views, because all of them
        // are tied to this view.
        qrCodeView.releaseCamera();
        LocationHelper.instance.forActivity(requireActivity()).stopLocationUpdates();
        etStoreAuto.release();
        etCityAuto.release();
        if (progressDialog != null) {
            // Clears the owner set in onResume before dismissing.
            progressDialog.owner = null;
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera stops on every pause. onResume restarts it only while the scanner view is
        // visible.
        if (qrCodeView != null) qrCodeView.stopCamera();
    }

    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            PermissionRequestHelper.onRequestPermissionsResult(
                    getActivity(),
                    requestCode,
                    permissions,
                    grantResults,
                    this
            );
        } else if (requestCode == 101) {

            // For the camera request the stored flag is updated before the helper gets the result
            // and this callback.
            if (qrViewModel != null) {
                qrViewModel.setCameraPermissionGranted(!PermissionRequestHelper.shouldShowAnyRationale(getActivity(), Arrays.asList(new String[]{"android.permission.CAMERA"})));
            }
            PermissionRequestHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, this);
        }
    }


    public void onResume() {
        super.onResume();
        if (qrCodeView.getVisibility() == View.VISIBLE && qrViewModel != null) {
            qrCodeView.startCamera(getActivity(), qrViewModel.isPermanentlyDenied(),
                    AppUtils3.buildAppConfig(qrViewModel.getCountryCode(), qrViewModel.getAppVersion()));
        }
        // progressDialog is created in onViewCreated, which runs before onResume.
        progressDialog.owner = this;
    }


    @OnClick({R.id.btn_pickup_proceed, R.id.btn_use_my_current_location, R.id.frame_use_my_location,
            R.id.ll_use_my_location, R.id.iv_qr, R.id.tv_scan_qr, R.id.ll_scan_qr, R.id.frame_use_scan_qr, R.id.iv_back,
            R.id.tv_manual_submit,
            R.id.ll_manual_input_container,
            R.id.et_manual_store,
            R.id.iv_gps
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_use_my_location:
            case R.id.btn_use_my_current_location:
            case R.id.frame_use_my_location:
            case R.id.iv_gps:
                // Both flags are set so that the nearest-store result fills the dropdowns and can
                // show the no-store dialog. The permission helper then leads to a location fetch.
                useCurrentLocation = true;
                autoSelectLocation = true;
                PermissionRequestHelper.requestRequiredPermissions(getActivity(), this);
                break;
            case R.id.frame_use_scan_qr:
            case R.id.iv_qr:
            case R.id.tv_scan_qr:
            case R.id.ll_scan_qr:
                pickupMode = 2;
                openQrScanner();
                storeViewModel.logLocationClick("DineIn");
                break;
            case R.id.iv_back:
                navigateBack();
                host.onClose();
                break;
            case R.id.et_manual_store:
            case R.id.ll_manual_input_container:
                // A tap on the manual input while the scanner shows switches to the form in mode 3
                // with the manual field focused and the submit label hidden. In any other mode the
                // tap only focuses the field.
                if (pickupMode == 2) {
                    pickupMode = 3;
                    showPickupForm();
                    focusManualStoreInput();
                    tvManualSubmit.setVisibility(View.GONE);
                } else {
                    focusManualStoreInput();
                }
                break;
            case R.id.tv_manual_submit:
                // The label has three states. With the field enabled and text present, it looks up
                // the typed ID. When it reads select_from_list, set by showQrScanner, it leaves
                // the scanner. Otherwise it reads change, set by a submit, and clears the field
                // for a new entry.
                if (etManualStore.isEnabled() && !CartTextUtils.isEmpty(etManualStore.getText().toString().trim())) {
                    // The field locks and the label turns to change before the lookup, so a second
                    // tap starts a new entry instead of repeating the lookup.
                    etManualStore.setEnabled(false);
                    tvManualSubmit.setText(getString(R.string.change));
                    tvManualSubmit.setVisibility(View.VISIBLE);
                    Pair<PickupLocation, Store> result = storeViewModel.findStoreInLocations(etManualStore.getText().toString().trim(), pickupLocations);
                    if (result != null) {

                        if (result.second.getServices() != null) {
                            // A store is accepted only when its din service value is 1. It then
                            // fills the city, loads that city's stores, selects the store and
                            // enables proceed. For example, typing an ID that belongs to a store
                            // with din 0 logs InValidStoreID and shows the scanner's error
                            // instead.
                            if (result.second.getServices().getDin() == 1) {
                                etCityAuto.setText(result.first.getLocalizedName());
                                loadStoresFor(result.first);

                                selectStore(result.second);

                                rvStores.setVisibility(View.VISIBLE);
                                etStoreAuto.setText(result.second.getLocalizedName());
                                etStoreAuto.setAutoCompleteList(new ArrayList<>(storeViewModel.filterDineInStores(result.first.getStores())));

                                btnPickupProceed.setEnabled(true);
                                updateProceedButton();
                                storeViewModel.logStoreIdEntry(result.second.getStoreId(), "DineIn", "ValidStoreID");


                            } else {
                                storeViewModel.logStoreIdEntry(0, "DineIn", "InValidStoreID");
                                qrCodeView.showError(0, 0, 1, 0, getString(R.string.dine_in),
                                        qrViewModel.getCountryCode(), qrViewModel.getAppVersion());
                            }
                        }

                    } else {
                        storeViewModel.logStoreIdEntry(0, "DineIn", "InValidStoreID");
                        qrCodeView.showManualError(manualErrorText);
                    }
                } else if (tvManualSubmit.getText().equals(getString(R.string.select_from_list))) {
                    // Leaving the scanner this way uses mode 4, which shows the form with the
                    // manual container and hides the banners.
                    if (pickupMode == 2) {
                        pickupMode = 4;
                        showPickupForm();
                        tvManualSubmit.setVisibility(View.GONE);
                    }

                } else {
                    etManualStore.setText(null);
                    etManualStore.setEnabled(true);
                    focusManualStoreInput();
                    tvManualSubmit.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_pickup_proceed:
                // Proceed is disabled whenever no store details are shown, so this is normally
                // non-null. The validation result is observed with the fragment's lifecycle rather
                // than the view's.
                if (selectedStore != null) {
                    Store store = selectedStore;
                    storeViewModel.validateLocation(store.getLocation().getLatitude(), store.getLocation().getLongitude(), "DINEIN", store.getStoreId(), store.getAreaId()).observe(this, new StoreValidationObserver(this, store));
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onValidationSelected(ContrySpecificValidation validation) {
        loadCountryValidation(validation);
    }

    public void handleValidation(ContrySpecificValidation validation) {
        loadCountryValidation(validation);
    }

    public void loadCountryValidation(ContrySpecificValidation validation) {
        // The observer below uses getViewLifecycleOwner, which needs a view, so this returns early
        // when the fragment is detached, has no view, or its activity is finishing.
        if (getActivity() == null || getView() == null || !isAdded())
            return;
        if (getActivity().isFinishing())
            return;
        showLoader();
        // The country code is upper-cased before the request, so for example ab is sent as AB.
        String lang = validation.getCountry().toUpperCase();
        storeViewModel.fetchCountryValidation(lang).observe(getViewLifecycleOwner(), new ValidationObserver(1, this, validation));
    }

    public void showMenuChangeDialog(boolean isValidLocationCountry, Store store, LocationValidator validator) {
        showStoreConfirmDialog(isValidLocationCountry, store, validator);
    }

    /**
     * A valid location country gets a choice dialog handled by StoreConfirmCallback, where only
     * the negative button registers the store. Otherwise a non-serviceable sheet uses
     * StoreChoiceCallback, where both buttons register the store.
     */
    public void showStoreConfirmDialog(boolean isValidLocationCountry, Store store, LocationValidator validator) {

        if (isValidLocationCountry) {
            DialogUtils.showCountryChoiceDialog(getActivity(), new StoreConfirmCallback(validator, store, this), storeViewModel.repository.getChoiceTitle(),
                    storeViewModel.repository.getChoiceMessage(),
                    storeViewModel.repository.getChoicePositiveText(),
                    storeViewModel.repository.getChoiceNegativeText(),
                    true
                    );
        } else {
            DialogUtils.showNonServiceableCountrySheet(getActivity(), new StoreChoiceCallback(validator, store, this), storeViewModel.getNonServiceableTitle(),
                    storeViewModel.getNonServiceableMessage(),
                    StoreLocationViewModel.getDismissText(),
                    StoreLocationViewModel.getReviewCartText(),
                    false
                    );
        }
    }

    @Override
    public void onReset() {

    }

    @Override
    public void onAutoCompleteSelected(int viewId, Object selected) {

        switch (viewId) {
            // Choosing a city loads its dine-in stores and hides any store details. Choosing a
            // store shows its details through selectStore. The view ids match because
            // onViewCreated gives each autocomplete view its own id as listenerViewId.
            case R.id.et_city_auto:
                if (selected instanceof PickupLocation) {
                    PickupLocation city = (PickupLocation) selected;
                    if (city != null) {
                        loadStoresFor(city);
                        selectStore(null);
                    }
                }

                break;
            case R.id.et_store_auto:
                if (selected instanceof Store) {
                    selectedStore = (Store) selected;
                    if (selectedStore != null && isAdded()) {
                        rvStores.setVisibility(View.VISIBLE);
                        selectStore(selectedStore);
                    }
                }
                break;
        }

    }

    @Override
    public void onAutoCompleteCleared(int viewId) {
        switch (viewId) {
            // Clearing the city empties the store list as well. Clearing the store only matters
            // when a store was selected.
            case R.id.et_city_auto:
                etStoreAuto.setAutoCompleteList(null);
                etStoreAuto.reset();
                clearStoreSelection();
                break;
            case R.id.et_store_auto:
                if (selectedStore != null && isAdded()) {
                    clearStoreSelection();
                }
                break;
        }
    }

    public void clearStoreSelection() {
        selectedStore = null;
        rvStores.setVisibility(View.GONE);
        tvStoreDetailTitle.setVisibility(View.GONE);
        // Proceed is disabled here, and updateProceedButton then keeps it disabled because
        // rvStores is now GONE.
        btnPickupProceed.setEnabled(false);
        updateProceedButton();
    }

    /**
     * The visibility of the store details list is what marks a store as selected. Proceed follows
     * it exactly.
     */
    public void updateProceedButton() {
        if (rvStores.getVisibility() == View.VISIBLE) {
            btnPickupProceed.setEnabled(true);
        } else {
            btnPickupProceed.setEnabled(false);
        }
    }

    public void focusManualStoreInput() {
        etManualStore.requestFocus();
        etManualStore.setCursorVisible(true);
        // Focus is asked for at once and then again through a runnable posted 200 ms later.
        etManualStore.postDelayed(new FocusRunnable(this, 2), 200);
    }

    /**
     * Resets both dropdowns, shows the form parts and stops the camera. pickupMode decides the
     * manual container and the banners. Mode 2 leaves those two as they are, because showQrScanner
     * sets them right after. The scroll height is set to 0 here, while the scanner sets
     * WRAP_CONTENT.
     */
    public void showPickupForm() {
        clPickupContainer.setBackgroundColor(DrawableHelper.ColorResolver.resolveColor(attachedContext, R.color.colorBlueBackground));

        qrCodeView.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.VISIBLE);
        llDropDown.setVisibility(View.VISIBLE);

        etCityAuto.reset();
        etStoreAuto.reset();
        etStoreAuto.setAutoCompleteList(null);

        tvDeliveryInstructionTitle.setVisibility(View.VISIBLE);
        clPickupDeliveryContainer.setVisibility(View.VISIBLE);
        btnPickupProceed.setVisibility(View.VISIBLE);

        etManualStore.setEnabled(true);
        etManualStore.setFocusable(true);
        etManualStore.setFocusableInTouchMode(true);

        qrCodeView.stopCamera();
        if (pickupMode == 1) {
            clManualContainer.setVisibility(View.GONE);
            rvBanner.setVisibility(View.VISIBLE);
        } else if (pickupMode == 3) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
            focusManualStoreInput();
        } else if (pickupMode == 4) {
            clManualContainer.setVisibility(View.VISIBLE);
            rvBanner.setVisibility(View.GONE);
        }
        applyManualInputMargins(true);
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = 0;
        nestedScroll.setLayoutParams(layoutParams);

        etCityAuto.enable();
        etStoreAuto.enable();
    }

    public void openQrScanner() {
        AppUtils2.hideKeyboard(getActivity());
        // While progressDialog reports pending work, a delayed runnable is posted instead of
        // showing the scanner now. On the first onViewCreated progressDialog is still null at this
        // point, so the scanner shows at once.
        if (progressDialog != null && progressDialog.pendingCount > 0) {
            new Handler().postDelayed(new ScrollToTopRunnable(this, 5), 50);
        } else {
            showQrScanner();
        }


    }

    public void showQrScanner() {
        if (qrCodeView == null) return;
        // Runs the form reset first to reuse its field resets and camera stop, then hides the form
        // parts again and starts the scanner.
        showPickupForm();
        clPickupContainer.setBackgroundColor(DrawableHelper.ColorResolver.resolveColor(attachedContext, R.color.white));
        applyManualInputMargins(false);
        qrCodeView.setVisibility(View.VISIBLE);
        rvBanner.setVisibility(View.GONE);
        tvStorePickupTitle.setVisibility(View.GONE);
        llDropDown.setVisibility(View.GONE);
        tvDeliveryInstructionTitle.setVisibility(View.GONE);
        clPickupDeliveryContainer.setVisibility(View.GONE);
        btnPickupProceed.setVisibility(View.GONE);

        etManualStore.setText(null);
        etManualStore.setEnabled(true);
        // The manual field is made not focusable, so a tap on it reaches onViewClicked, which
        // switches to mode 3.
        etManualStore.setFocusable(false);
        clManualContainer.setVisibility(View.VISIBLE);
        tvManualSubmit.setVisibility(View.VISIBLE);
        tvManualSubmit.setText(getString(R.string.select_from_list));
        clearStoreSelection();
        // The listener and scan mode are set before startCamera, so every reader callback reaches
        // this fragment.
        qrCodeView.readerListener = this;
        qrCodeView.scanMode = 2;
        qrCodeView.startCamera(getActivity(), qrViewModel.isPermanentlyDenied(), AppUtils3.buildAppConfig(qrViewModel.getCountryCode(), qrViewModel.getAppVersion()));
        ViewGroup.LayoutParams layoutParams = nestedScroll.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        nestedScroll.setLayoutParams(layoutParams);
        qrCodeView.attachActivity(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        PickUpLocationViewModel dataSource = new PickUpLocationViewModel(AppComponent.get());
        StoreLocationViewModelFactory dependencies = new StoreLocationViewModelFactory(dataSource);
        // The store model comes from the activity's provider and the QR model from this
        // fragment's, so they have different lifetimes. initFor and the QR model setup run right
        // after creation.
        storeViewModel = new ViewModelProvider(getActivity(), dependencies).get(StoreLocationViewModel.class);
        qrViewModel = new ViewModelProvider(this, new ViewModelFactory(AppComponent.getInstance())).get(ScanViewModel.class);
        storeViewModel.initFor("Dinein");
        qrViewModel.location.observe(getViewLifecycleOwner(), new PickupLocationObserver(this, 1));
        qrViewModel.failureEvent.observe(getViewLifecycleOwner(), new FailureResponseObserver(this, 1));
        qrViewModel.initialize();
        qrViewModel.setup();
        storeViewModel.toastEvent.observe(getViewLifecycleOwner(), new UiEventObserver(this, 8));
        storeViewModel.pickupLocations.observe(getViewLifecycleOwner(), new PickupLocationObserver(this, 0));
        // These observers also use the view lifecycle, like the ones above.
        storeViewModel.failureEvent.observe(getViewLifecycleOwner(), new FailureResponseObserver(this, 0));
        storeViewModel.openLocationEvent.observe(getViewLifecycleOwner(), new ChangeDispatcher(this, 9));
        storeViewModel.storesEvent.observe(getViewLifecycleOwner(), new StoreListObserver(this, 0));
        storeViewModel.fetchHomeMedia("DINE_IN_BANNER_GROUP").observe(getViewLifecycleOwner(), new BannerObserver(this, 0));
        TextStyler.applyStyledText(AppStrings.instance, App.context, R.string.s_dine_in_max, tvPickupDeliveryInstructionMaxCounter);
        rvStores.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvStores.setAdapter(storeAdapter);
        rvStores.setVisibility(View.GONE);
        rvBanner.setLayoutManager(new LinearLayoutManager(rvBanner.getContext(), RecyclerView.HORIZONTAL, false));
        rvBanner.setAdapter(bannerAdapter);

        // The isForScan argument picks the first panel. This runs before the autocomplete
        // listeners are attached below.
        if (this.isForScan) {
            pickupMode = 2;
            openQrScanner();
        } else {
            pickupMode = 1;
            showPickupForm();
        }
        int cityViewId = etCityAuto.getId();
        // Each autocomplete view gets its own id as listenerViewId, which is how
        // onAutoCompleteSelected and onAutoCompleteCleared tell them apart.
        etCityAuto.autoCompleteListener = this;
        etCityAuto.listenerViewId = cityViewId;
        int storeViewId = etStoreAuto.getId();
        etStoreAuto.autoCompleteListener = this;
        etStoreAuto.listenerViewId = storeViewId;
        etCityAuto.setCountryFlag(AppUtils3.getCountryFlagPath(AppComponent.get().prefManager.getHomeImageUrl(), AppComponent.get().prefManager.getCountrySlug()));
        frameUseScanQr.setVisibility(storeViewModel.isScanQrEnabled() ? View.VISIBLE : View.GONE);
        tvDeliveryInstructions.addTextChangedListener(new InstructionsTextWatcher(this));
        etManualStore.addTextChangedListener(new ManualSubmitTextWatcher(this));
        PrefManager placeholderPrefs = storeViewModel.repository.preferenceSource.prefManager;
        String defaultPlaceholder = AppStrings.instance.forContext(App.context).resolve(R.string.dine_in_placeholder);
        // Saved preference text wins, and the string resource is the fallback when the key is
        // missing. The helper note below works the same way.
        tilDeliveryInstructions.setHint(placeholderPrefs.preferences.getString("DINE_IN_PLACEHOLDER", defaultPlaceholder));
        PrefManager notePrefs = storeViewModel.repository.preferenceSource.prefManager;
        String defaultNote = AppStrings.instance.forContext(App.context).resolve(R.string.dine_in_note);
        tvPickupDeliveryInstructionHelper.setText(notePrefs.preferences.getString("DINE_IN_NOTE", defaultNote));
        tvStorePickupTitle.setText(getString(R.string.s_dine_store_title));
        // The instructions field only accepts numbers, at most three characters. For example 125
        // is accepted and a fourth digit is dropped.
        tvDeliveryInstructions.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        tvDeliveryInstructions.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This observer uses the fragment's lifecycle, unlike the view-lifecycle observers above,
        // so it stays registered after the view is destroyed.
        AppComponent.get().countryState.updates.observe(this, new ObserverDispatcher3(this, 7));
        new Handler().postDelayed(new DelayedSetupRunnable(this, 3), 300);
        progressDialog = new LayoutHost(getActivity());
        clPickupContainer.post(new DineInSafeRunnable(this));
        AppUtils2.disableTextSelection(etManualStore);
        AppUtils2.disableTextSelection(tvDeliveryInstructions);
    }

    @Override
    public void onRangeChanged(int keyboardHeightInPx, int orientation) {
        Log.i("DeliveryPickupFragment", "onKeyboardHeightChanged in pixels: " + keyboardHeightInPx + " " + (orientation == Configuration.ORIENTATION_PORTRAIT ? "portrait" : "landscape"));

        if (nestedScroll != null) {
            if (keyboardHeightInPx > 0) {
                if (!etManualStore.hasFocus()) {
                    clPickupScrollContainer.setPadding(0, 0, 0, keyboardHeightInPx);
                    nestedScroll.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScroll.smoothScrollTo(0, (int) llDropDown.getY());
                        }
                    }, 100);
                }
            } else {
                clPickupScrollContainer.setPadding(0, 0, 0, AppUtils2.dpToPx(20, App.context));
                nestedScroll.smoothScrollTo(0, 0);
            }
        }
    }

    @Override
    public void checkCountryScan(String inputLine, CountryScanCallback callback) {
        callback.onFlagChanged(AppUtils3.matchesCountrySchema(inputLine));
    }

    @Override
    public void onQrReaderReady() {
        // A ready signal that arrives while the scanner shows moves the screen to the form in mode
        // 4.
        if (pickupMode == 2) {
            pickupMode = 4;
            showPickupForm();
        }
    }

    @Override
    public void onQrReaderStopped() {

    }

    @Override
    public void onQrAlert(String title, String description, String positiveText, String negativeText, QRCodeReaderView.QrResultListener resultCallback) {
        // QrResultCallback maps the dialog buttons to accept and decline on the reader's listener.
        DialogUtils.showQrAlertDialog(getContext(), new QrResultCallback(resultCallback), title, description, positiveText, negativeText);
    }

    @Override
    public void onQrDataRead(String countryCode, String cityId, String areaId, String storeId) {
        // The four scanned ids go to the QR view model, whose location LiveData is observed in
        // onViewCreated.
        if (qrViewModel != null)
            qrViewModel.updateQrResult(countryCode, cityId, areaId, storeId);
    }

    @Override
    public void checkCountryCode(String countryCode, FlagListener callback) {
        callback.onFlagChanged(AppUtils3.isCountryCodeSupported(countryCode));
    }

    @Override
    public void onLocationFetched(Location location) {

        // Fixes are ignored while the scanner shows or the view is gone; the loader is hidden in
        // that case. Location updates stop first, so later fixes do not repeat the lookup.
        if (getView() != null && location != null && pickupMode != 2) {

            LocationHelper.instance.forActivity(requireActivity()).stopLocationUpdates();

            showLoader();
            ContrySpecificValidation currentCountry = AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug());
            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            if (currentCountry != null) {
                // The polygon test runs only when the saved country has geofence coordinates and
                // the feature is on. A point inside the polygon gets a nearest-store lookup. A
                // point outside offers a country change to the country that contains the point, or
                // to the current country if none does.
                if (PrefManager.getInstance().isCountryPolygonEnabled() && currentCountry.getCountryGeoFenceCoords() != null) {
                    boolean isInPolygon = PolygonUtils.containsLocation(currentLocation,
                            AppUtils3.getGeoFenceCoordinates(currentCountry));
                    if (isInPolygon) {
                        storeViewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                                .observe(getViewLifecycleOwner(), new NearestStoreObserver(3, this, location));
                    } else {
                        if (AppUtils3.findCountryByLocation(currentLocation) != null) {
                            ContrySpecificValidation updatedValue = AppUtils3.findCountryByLocation(currentLocation);
                            showCountryChangeDialog(currentCountry, updatedValue, null, location);

                        } else {
                            showCountryChangeDialog(currentCountry, currentCountry, null, location);
                        }
                    }
                } else {
                    // With the polygon check off, nearby stores are fetched, and StoreDataObserver
                    // gets the country and fix.
                    storeViewModel.fetchNearbyStores(location.getLatitude(), location.getLongitude())
                            .observe(getViewLifecycleOwner(), new StoreDataObserver(this, currentCountry, location));
                }

            } else {
                hideLoader();
            }
        } else {
            hideLoader();
        }

    }

    public void showCountryChangeDialog(ContrySpecificValidation currentCountry, ContrySpecificValidation updatedValue, KeyValueString supportedCountry, Location location) {
        // Any waiting deep link is dropped, so a country change made from this sheet does not
        // forward an old link.
        pendingIntent = null;
        hideLoader();
        DialogUtils.showNonServiceablePickupSheet(
                getActivity(),
                getString(R.string.change_country),
                String.format(getString(R.string.non_operational_country_msg), currentCountry.getFullCountryName()),
                AppUtils.getCountryValidations(AppComponent.get().countryState),
                updatedValue,
                new CacheClearRunnable(this, 5), "Pickup (Dine In)", "Dinein");

        // With a fix, the coordinates are logged. Without one, the supported country's key is
        // logged.
        if (location == null) {
            storeViewModel.logLocationCountry("Pickup (Dine In)", supportedCountry.key, "Dinein");
        } else {
            String gpsCoordinatesValue = String.format(Locale.ENGLISH, "%f %f", location.getLatitude(), location.getLongitude());
            storeViewModel.logLocationCoordinates(location.getLatitude(), location.getLongitude(), "Pickup (Dine In)", "Dinein");
        }
    }

    @Override
    public void onPositive() {

    }

    public void showNoStoreDialog() {
        if (noStoreDialog == null) {
            noStoreDialog = DialogUtils.showNoStoreDialog(getActivity(),
                    getString(R.string.oops),
                    getString(R.string.error_pick_up_no_store_found),
                    getString(R.string.dismiss), new DialogUtils.DialogCallback() {
                        @Override
                        public void onPositive() {
                            // Clearing the field lets showNoStoreDialog open a new dialog next
                            // time, and the city input is emptied.
                            noStoreDialog = null;
                            if (etCityAuto != null) etCityAuto.setText("");
                        }

                        @Override
                        public void onNegative() {

                        }
                    });

        }
    }

    @Override
    public void onOperationalError(String title, String message) {
        DialogUtils.showOperationalDialog(getContext(), title, message);
    }

    @Override
    public void onChangeCountryClicked() {
        storeViewModel.logScreenEvent("ChangeCountryOnPickup", "ClickOnChangeCountry");
        // The picker opens only when the country state holds a value. It is told whether the cart
        // has any items.
        if (AppComponent.get().countryState.getValue() != null) {
            DialogUtils.showCountryPickerSheet(getActivity(),
                    getString(R.string.select_country),
                    getString(R.string.pickup_des_country_change),
                    getString(R.string.done),
                    AppUtils.getCountryValidations(AppComponent.get().countryState),
                    cartItems != null && cartItems.size() > 0, false, false, false, new DineInCallback(this));
        }
    }

    @Override
    public void onPickupTypeSelected(String pickupType) {
        navigateBack();
        switch (pickupType) {
            case "STORE":
                host.navigateStore(isForCheckout, isForCart, false);
                break;
            case "DRIVETHRU":
                host.navigateDriveThru(isForCheckout, isForCart, false);
                break;
            case "DELIVERY":
                host.navigateDelivery(isForCheckout, isForCart);
                break;
            case "CARHOP":
                host.navigateCarhop(isForCheckout, isForCart, false);
                break;
            default:
                break;
        }
        host.onFragmentDismissed("DineInFragment");
    }

    /**
     * The host activity must implement this; onAttach throws when it does not.
     */
    public interface DineInHost extends LocationListener {
        void onExploreMenuClicked();

        void onAddAddressRequested();

        void onCountryChangeRequested();

        void onAddressesLocated(int index, Location location);

        void onCountryChangeCompleted();

        void onRetry();

        void navigateStore(boolean isForCheckOut, boolean isForCart, boolean isForScan);

        void navigateDriveThru(boolean isForCheckOut, boolean isForCart, boolean isForScan);

        void navigateCarhop(boolean isForCheckOut, boolean isForCart, boolean isForScan);

        void navigateDelivery(boolean isForCheckOut, boolean isForCart);

        void navigateDineIn(boolean isForCheckOut, boolean isForCart);

        void onBack();

        void onLocationRetry();

        void onStoreChosen(Store store, boolean isForCheckOut, boolean isForCart, int modeType);

        void onClose();

        void onFragmentDismissed(String tag);

        void popToRoot();

        void refreshMenu();
    }

    /** How the store was chosen, passed on when it is selected. */
    public String storeSource = "manual";

    /** Starts the dine-in choice over: no store is selected any more. */
    public final void resetSession() {
        selectedStore = null;
    }

    public final void navigateBack() {
        // The keyboard is hidden before the host goes back.
        hideSoftKeyboard();
        host.onBack();
    }
}

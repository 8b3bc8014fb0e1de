/*
 * Runs a delivery-location picker: the map's camera centre is the chosen point, and a place-search
 * field can move it. When the camera stops, onCameraIdle stores the centre in currentLatLng and
 * checks it against the selected country's geofence. It then resolves an address text, either from
 * a picked place or through reverse geocoding handled by onReverseGeocoded, or shows an
 * unavailable message; a resolved text starts a serviceability check. Confirm opens
 * LocationAddressBottomSheet, and saveAddress either registers a new address or edits
 * savedAddress, feeding LiveData that onViewCreated observes. The lifecycle order matters:
 * onAttach requires a LocationHost, onCreate reads arguments, onViewCreated builds the view models
 * and cameraIdleListener, and onActivityCreated adds the map that onMapReady wires up.
 */
package com.sydevan.me.ui.home.location.addlocation;

import app.core.common.shared.support.internal.StateObserver;
import app.core.common.shared.support.internal.LocationItemClickListener;
import app.core.common.shared.support.internal.AnalyticsLogger;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.gms.map.AmericanaMap;
import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.data.requestmodel.EditAddressRequest;
import com.sydevan.me.data.requestmodel.RegisterAddressRequest;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.kfc.me.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.util.List;
import java.util.Locale;
import java.util.Timer;

import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import app.core.shared.common.support.helpers.AnalyticsBundles;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.MenuRepository;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.shared.common.support.helpers.BundleFactory;
import app.core.common.shared.support.internal.CallbackAdapter;
import app.core.common.shared.support.internal.CallbackAdapter2;
import app.core.shared.common.support.helpers.CameraIdleAdapter;
import app.core.shared.common.support.helpers.CameraIdleListener;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.CompleteAction;
import app.core.common.shared.support.internal.ConfigurableObserver;
import app.core.common.shared.support.internal.LocationValidatorCallback;
import app.core.shared.common.support.helpers.DelayedRunnable;
import app.core.common.shared.support.internal.DialogClickListener;
import app.core.common.shared.support.internal.AddressResponseCallback;
import app.core.common.shared.support.internal.EditableAddressAction;
import app.core.common.shared.support.internal.EventDispatchObserver;
import app.core.shared.common.support.helpers.GeocodeResult;
import app.core.common.shared.support.internal.GuestDetailsCallback;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import com.sydevan.me.common.ViewModelFactory;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.LocationEventObserver;
import app.core.common.shared.support.internal.LocationFetchListener;
import app.core.common.shared.support.internal.LocationHelper;
import app.core.common.shared.support.internal.LocationNavigator;
import app.core.common.shared.support.internal.LocationObserver;
import com.sydevan.me.ui.home.LocationResultObserver;
import app.core.common.shared.support.internal.MapCallback;
import app.core.common.shared.support.internal.MenuCallback;
import app.core.common.shared.support.internal.MultiTypeCallback2;
import app.core.common.shared.support.internal.NonServiceableCallback;
import app.core.common.shared.support.internal.ObserverDispatcher;
import app.core.shared.common.support.helpers.PermissionDialogCallback;
import app.core.common.shared.support.internal.PermissionRequestHelper;
import app.core.common.shared.support.internal.PlacesManager;
import app.core.common.shared.support.internal.PolygonUtils;
import app.core.common.shared.support.internal.PredictionAdapter;
import app.core.shared.common.support.helpers.PrefsEditor;
import app.core.common.shared.support.internal.RegisterAddressConsumer;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.SchedulerProvider;
import app.core.shared.common.support.helpers.SearchTouchListener;
import app.core.common.shared.support.internal.SelectedAddressObserver;
import app.core.shared.common.support.helpers.StatusObserver;
import app.core.common.shared.support.internal.StoreLocationViewModel;
import app.core.common.shared.support.internal.LocationViewModel;
import app.core.common.shared.support.internal.ThrowableConsumer;
import app.core.common.shared.support.internal.UiEventObserver;
import app.core.common.shared.support.internal.StoreLocationViewModelFactory;
import app.core.common.shared.support.internal.PickUpLocationViewModel;
import app.core.common.shared.support.internal.UserDetailsCallback;
import app.core.shared.common.support.helpers.UserPrefs;

public class LocationFragment extends LocationBaseFragment implements LocationFetchListener, MapCallback, PlacesManager.PlacesCallback, PermissionRequestHelper.PermissionCallback, DialogUtils.DialogCallback, CompoundButton.OnCheckedChangeListener, AmericanaMap.MapListener, AmericanaMap.CameraMoveListener {

    public static final int INITIAL_STATE = 0;
    /**
     * The Locate me state.
     */
    public int locateRequestState = 4;

    /**
     * The Host.
     */
    public LocationHost host;

    /**
     * The View model.
     */
    public StoreLocationViewModel viewModel;

    /**
     * Shows the empty-map-location message when confirm is pressed before any camera centre has
     * been read.
     */
    @BindView(R.id.tv_error_location)
    AppCompatTextView tvErrorLocation;

    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.tv_popup_no)
    AppCompatButton tvPopUpNo;
    @BindView(R.id.tv_popup_yes)
    AppCompatButton tvPopUpYes;
    @BindView(R.id.tv_no_result_popup_msg)
    AppCompatTextView tvPopUpMsg;
    @BindView(R.id.tv_no_result_popup_title)
    AppCompatTextView tvPopUpTittle;
    /**
     * Shown after a search returns no predictions. It is hidden by the cross button and again
     * before the country dialog opens.
     */
    @BindView(R.id.ll_no_result_popup)
    LinearLayout llNoResultPopup;
    @BindView(R.id.fl_map_container)
    FrameLayout flMapContainer;

    /**
     * The Btn confirm location.
     */
    @BindView(R.id.btn_confirm_location)
    AppCompatButton btnConfirmLocation;
    @BindView(R.id.tv_drop_cart_msg)
    AppCompatTextView tvDropCartMsg;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.cl_address_container)
    ConstraintLayout clAddressContainer;
    /**
     * The Ll out side of polygon.
     */
    @BindView(R.id.ll_out_side_of_polygon)
    LinearLayout llOutSideOfPolygon;
    @BindView(R.id.btn_change_country)
    AppCompatButton btnChangeCountry;

    @BindView(R.id.cl_container)
    ConstraintLayout clContainer;
    @BindView(R.id.iv_fetch_location)
    AppCompatImageView ivFetchLocation;

    /**
     * The Tv location.
     */
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;

    @BindView(R.id.cons_choose_location)
    ConstraintLayout consChooseLocation;
    @BindView(R.id.tv_description)
    AppCompatTextView tvDescription;

    @BindView(R.id.v_separator)
    View vSeparator;
    @BindView(R.id.et_search_address)
    AppCompatAutoCompleteTextView etSearchAddress;
    /**
     * Paired with tvMarkerTitle as the marker hint bubble; every path in this class shows or hides
     * the two together.
     */
    @BindView(R.id.v_triange)
    View vTriange;
    @BindView(R.id.cons_confirm_location)
    ConstraintLayout consConfirmLocation;
    @BindView(R.id.tv_change_location)
    AppCompatButton tvChangeLocation;
    @BindView(R.id.tv_marker_title)
    AppCompatTextView tvMarkerTitle;
    @BindView(R.id.iv_cross)
    AppCompatImageView ivCross;
    @BindView(R.id.place_search_cont)
    RelativeLayout placeSearchCont;

    @BindView(R.id.tv_login)
    AppCompatButton tvLogin;
    @BindView(R.id.address_login_container)
    LinearLayout addressLoginContainer;
    /**
     * Holds the resolved address. setMapPanelVisibility swaps it against llOutSideOfPolygon, and
     * the end of menu sync makes it visible.
     */
    @BindView(R.id.cl_address_container_view)
    ConstraintLayout clAddressContainerView;

    /**
     * Read from the isForCart argument in onCreate and passed to every navigate call in
     * onServiceTypeSelected.
     */
    public boolean isForCart;

    public boolean isSearching;

    /**
     * The Timer.
     */
    public Timer searchTimer;
    /**
     * The Location validator.
     */
    public LocationValidator locationValidator;
    /**
     * The Selected place.
     */
    public Place selectedPlace;

    public TranslateAnimation separatorAnimation;

    @BindView(R.id.iv_flag)
    AppCompatImageView ivCountryFlag;

    /**
     * The Map.
     */
    public AmericanaMap map;
    /**
     * The Is first location.
     */
    public boolean isFirstLocation = true;

    /**
     * The Locate my current loc.
     */
    public boolean isLocateMeRequested = false;

    /**
     * The Provider.
     */
    public PlacesManager locationProvider;

    /**
     * The Current lat lng.
     */
    public LatLng currentLatLng;

    /**
     * The Camera idle listener.
     */
    public CameraIdleListener cameraIdleListener;

    /**
     * The Is edit location.
     */
    public boolean isEditable;

    /**
     * The Selected item.
     */
    public int selectedIndex = -1;

    /**
     * The Saved address.
     */
    public Address savedAddress;

    /**
     * The Bottom sheet.
     */
    public LocationAddressBottomSheet bottomSheet;

    /**
     * The M marker offset x.
     */
    public int markerOffsetX;
    /**
     * The M marker offset y.
     */
    public int markerOffsetY;
    /**
     * The Cart items.
     */
    public List<CartUiDto> cartItems;
    /**
     * The Is for checkout.
     */
    public boolean isForCheckout;

    /**
     * The Is place selected.
     */
    public boolean isPlaceSelected = false;

    /**
     * The Is location valid.
     */
    public boolean isLocationValid;

    /**
     * The Is default location.
     */
    public boolean isDefaultLocation;

    public boolean isMapMoved;

    public boolean isCountryChanged;

    /**
     * Handles a reverse-geocoding result with three outcomes. If the address lies in the selected
     * country, the text is shown and serviceability is checked. If it lies in another known
     * country, a sheet offers a country change. Otherwise, or when the address is empty, the
     * unavailable message is shown.
     */
    public static void onReverseGeocoded(LocationFragment fragment, ContrySpecificValidation validation, GeocodeResult result) {
        if (!CartTextUtils.isEmpty(result.address)) {
            String countryCode = result.countryCode;
            // The first branch needs the result's country to match both the given validation and
            // the stored selected country, case-insensitively ("ab" matches "AB"). If either test
            // fails, control falls through to the known-country check below.
            if (validation != null && countryCode != null && countryCode.equalsIgnoreCase(validation.getShortCountryName())) {
                if (PrefManager.getInstance().getSelectedCountryCode().equalsIgnoreCase(countryCode)) {
                    fragment.etSearchAddress.setCursorVisible(false);
                    fragment.setMapPanelVisibility(View.GONE, View.VISIBLE);
                    setViewsVisibility(fragment.tvMarkerTitle, fragment.vTriange, View.GONE);
                    fragment.tvLocation.setText(result.address.trim());
                    fragment.viewModel.locationText.setValue(null);
                    fragment.checkDeliveryAvailability();
                    return;
                }
            }
            // A country code outside the app's configured countries, or a null code, ends in the
            // unavailable message.
            if (countryCode != null && AppUtils3.findCountryByShortName(countryCode) != null) {
                setViewsVisibility(fragment.tvMarkerTitle, fragment.vTriange, View.GONE);
                // The sheet is built only while this fragment is the one in the full-menu
                // container and its view exists. A result arriving after the user has left
                // therefore opens nothing.
                if (fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.fl_full_menu_container) instanceof LocationFragment
                        && fragment.getView() != null) {
                    ContrySpecificValidation countryValidation = AppUtils3.findCountryByShortName(countryCode);
                    // Both the outside-polygon panel and the address panel are hidden while the
                    // non-serviceable sheet is up.
                    fragment.setMapPanelVisibility(View.GONE, View.GONE);
                    FragmentActivity activity = fragment.getActivity();
                    countryValidation.getCountry();
                    String fullCountryName = countryValidation.getFullCountryName();
                    List<CartUiDto> cartItems = fragment.cartItems;
                    // With at least one cart item, the sheet also shows the drop-cart warning;
                    // with a null or empty cart the warning is hidden.
                    boolean hasCartItems = cartItems != null && cartItems.size() > 0;
                    NonServiceableCallback callback = new NonServiceableCallback(fragment, countryValidation);
                    com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(activity,
                            R.style.BottomSheetDialog);
                    dialog.setContentView(R.layout.bottomsheet_location_dragging_non_serviceable);
                    AppCompatTextView dropCartMsg = dialog.findViewById(R.id.tv_drop_cart_msg);
                    AppCompatTextView description = dialog.findViewById(R.id.tv_description);
                    AppCompatButton changeCountry = dialog.findViewById(R.id.btn_change_country);
                    dropCartMsg.setVisibility(hasCartItems ? View.VISIBLE : View.GONE);
                    String format = AppStrings.Companion.getInstance(App.appContext)
                            .getString(R.string.this_location_is_outside_uae_would_you_like_to_change_your_country_to_kuwait);
                    // The format string receives the current country name first and the full name
                    // of the country the point lies in second, in that order.
                    Object[] args = new Object[2];
                    args[0] = PrefManager.getInstance().getCountryName();
                    args[1] = fullCountryName;
                    description.setText(String.format(format, args));
                    // The change-country button's listener gets the callback built with the found
                    // country, plus the dialog itself.
                    changeCountry.setOnClickListener(new DialogClickListener(callback, dialog, 2));
                    dialog.show();
                }
            } else {
                fragment.showUnavailableMessage(fragment.viewModel.getUnavailableMessage());
            }
        } else {
            fragment.showUnavailableMessage(fragment.viewModel.getUnavailableMessage());
        }
    }

    /**
     * Shows the loader while the menu sync reports progress. When progress ends it reveals the
     * address panel, centres on the default point, stops listening, and loads home data.
     */
    public static void onMenuSyncProgress(LocationFragment fragment, HomeMenuSyncProgressModel model) {
        if (model.isProgress()) {
            fragment.showLoader();
        } else {
            fragment.hideLoader();
            fragment.clAddressContainerView.setVisibility(View.VISIBLE);
            fragment.useDefaultLocation();
            // Removes every observer of the sync LiveData tied to this view lifecycle. A later
            // progress update then cannot move the camera back to the default point.
            AppComponent.getInstance().menuSyncProgress.removeObservers(fragment.getViewLifecycleOwner());
            fragment.viewModel.fetchHomeData().observe(fragment.getViewLifecycleOwner(), new StatusObserver(1));
        }
    }

    /**
     * Both branches build a request from currentLatLng and the shown location text. They differ
     * only in the API call (register versus edit), the request type, the target LiveData and the
     * consumer code.
     */
    public static void saveAddress(LocationFragment fragment, String houseNumber, String building, String landmark, String addressTag) {
        // A non-editable screen registers a new address; an editable one edits savedAddress,
        // keeping its id.
        if (!fragment.isEditable) {
            StoreLocationViewModel locationViewModel = fragment.viewModel;
            boolean isValid = fragment.isLocationValid;
            LatLng latLng = fragment.currentLatLng;
            double lat = latLng.lat;
            double lng = latLng.lng;
            String address = fragment.tvLocation.getText().toString();
            // Validation also takes isLocationValid, so an address whose point has not passed the
            // serviceability check can be rejected. A failure posts a false Event to
            // validationEvent, which onViewCreated observes.
            if (locationViewModel.isAddressValid(address, houseNumber, building, landmark, isValid)) {
                // A fresh LiveData is made for each request; the call's callback fills it when the
                // response arrives.
                MutableLiveData result = new MutableLiveData<>();
                ApiServiceManager apiService = AppComponent.getInstance().apiService;
                RegisterAddressRequest request = new RegisterAddressRequest(lat, lng, address, houseNumber, building, landmark, addressTag);
                apiService.api.registerAddress(request).enqueue(new AddressResponseCallback(result));
                RegisterAddressConsumer observer = new RegisterAddressConsumer(locationViewModel, 8);
                // addSource makes registerAddressResult a MediatorLiveData. The consumer receives
                // this call's values, and each save attaches one more source.
                locationViewModel.registerAddressResult.addSource(result, observer);
            } else {
                locationViewModel.validationEvent.setValue(new Event<>(Boolean.FALSE));
            }
        } else {
            StoreLocationViewModel locationViewModel = fragment.viewModel;
            boolean isValid = fragment.isLocationValid;
            // Requires savedAddress to be non-null whenever isEditable is true; both are set from
            // the same fragment arguments in onCreate.
            String id = fragment.savedAddress.getId();
            LatLng latLng = fragment.currentLatLng;
            double lat = latLng.lat;
            double lng = latLng.lng;
            String address = fragment.tvLocation.getText().toString();
            if (locationViewModel.isAddressValid(address, houseNumber, building, landmark, isValid)) {
                PickUpLocationViewModel repository = locationViewModel.repository;
                MutableLiveData result = new MutableLiveData<>();
                ApiServiceManager apiService = repository.appComponent.apiService;
                EditAddressRequest request = new EditAddressRequest(id, lat, lng, address, houseNumber, building, landmark, addressTag);
                apiService.api.editSavedAddress(request).enqueue(new AddressResponseCallback(result));
                RegisterAddressConsumer observer = new RegisterAddressConsumer(locationViewModel, 6);
                locationViewModel.editAddressResult.addSource(result, observer);
            } else {
                locationViewModel.validationEvent.setValue(new Event<>(Boolean.FALSE));
            }
        }
    }

    /**
     * A logged-in user gets a user-details dialog filled from the repository, with the last flag
     * true. A guest gets a guest dialog filled from the view model and UserPrefs, with the flag
     * false. Either callback carries the address fields so the flow can continue after the dialog.
     */
    public static void showContactDetails(LocationFragment fragment, String houseNumber, String building, String landmark, String addressTag, boolean isLoggedIn) {
        if (isLoggedIn) {
            FragmentActivity activity = fragment.getActivity();
            String name = fragment.viewModel.repository.getUserName();
            String email = fragment.viewModel.repository.getUserEmail();
            String phone = fragment.viewModel.repository.getUserPhone();
            String countryCode = fragment.viewModel.repository.getUserCountryCode();
            DialogUtils.showUserDetailsDialog(activity, new UserDetailsCallback(fragment, houseNumber, building, landmark, addressTag), name, email, phone, countryCode, true);
        } else {
            FragmentActivity activity = fragment.getActivity();
            GuestDetailsCallback callback = new GuestDetailsCallback(fragment, houseNumber, building, landmark, addressTag);
            String name = fragment.viewModel.getGuestName();
            String email = fragment.viewModel.getGuestEmail();
            String phone = UserPrefs.getGuestPhone();
            DialogUtils.showGuestDetailsDialog(activity, callback, name, email, phone, UserPrefs.getGuestCountryCode(), false);
        }
    }

    /**
     * These argument keys must match the ones onCreate reads back; any other key is ignored.
     */
    public static LocationFragment newInstance(boolean isForCheckout, boolean isForCart) {
        Bundle args = new Bundle();
        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        LocationFragment fragment = new LocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static void setViewsVisibility(View first, View second, int visibility) {
        first.setVisibility(visibility);
        second.setVisibility(visibility);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_location;
    }

    /**
     * Fixed to delivery; checkDeliveryAvailability sends the same type to the serviceability call.
     */
    @Override
    public final String getServiceType() {
        return "DELIVERY";
    }

    /**
     * Marks the service type as changed in the config manager before navigating, and hides the
     * keyboard first so it does not stay over the next screen.
     */
    @Override
    public final void onServiceTypeSelected(String type) {
        hideKeyboard();
        MenuRepository configManager = viewModel.repository.appComponent.configManager;
        configManager.serviceTypeChanged = true;
        switch (type) {
            case "STORE":
                 host.navigateStore(isForCheckout, isForCart, false);
                break;
            case "CARHOP":
                 host.navigateCarhop(isForCheckout, isForCart, false);
                break;
            case "DRIVETHRU":
                 host.navigateDriveThru(isForCheckout, isForCart, false);
                break;
            case "DINEIN":
                 host.navigateDineIn(isForCheckout, isForCart, false);
                break;
            default:
                break;
        }
        // These pops run for unknown types too, so an unrecognised type still closes this screen
        // and the saved-address screen without opening another.
        host.popFragment("LocationFragment");
        host.popFragment("SavedAddressFragment");
    }


    /**
     * Fails at attach time when the activity is not a LocationHost, because every navigation path
     * in this class calls host.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LocationHost) {
            host = (LocationHost) context;
        } else {
            throw new IllegalStateException("Host must implement ILocationFragment");
        }

    }

    /**
     * Pan mode shifts the window instead of resizing it, so the keyboard leaves the map layout at
     * its size. Nothing happens without an activity or window.
     */
    public final void adjustSoftInput() {
         if (getActivity() != null && getActivity().getWindow() != null)
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Clears the search text, then animates to the point at zoom 19. Before onMapReady has stored
     * the map, or while it has no GoogleMap, only the text is cleared. The later camera-idle event
     * is what reads the new centre.
     */
    public final void moveCameraTo(LatLng latLng) {
        etSearchAddress.setText("");
        AmericanaMap map1 = map;
        if (map1 != null) {
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(
                    new com.google.android.gms.maps.model.LatLng(latLng.lat, latLng.lng),
                    19
            );
            GoogleMap googleMap = map1.googleMap;
            if (googleMap != null) {
                googleMap.animateCamera(update);
            }
        }

    }

    /**
     * Reads the camera target into currentLatLng and resets isLocationValid until a new
     * serviceability result arrives. It then tests the point against the selected country's
     * geofence.
     */
    public static void onCameraIdle(LocationFragment fragment) {
        if (fragment.getView() != null) {
            fragment.isLocationValid = false;
            GoogleMap googleMap = fragment.map.googleMap;
            CameraPosition cameraPosition;
            com.google.android.gms.maps.model.LatLng target;
            if (googleMap != null && (cameraPosition = googleMap.getCameraPosition()) != null) {
                target = cameraPosition.target;
            } else {
                target = null;
            }
            fragment.currentLatLng = new LatLng(target.latitude, target.longitude);
            ContrySpecificValidation validation = AppUtils3.findCountryByCode(PrefManager.getInstance().getCountrySlug());
            // The point is accepted when polygon checking is off. Otherwise it is accepted when
            // the selected country is found and either the point is inside its fence or the
            // country has no fence coordinates. For example, with polygons enabled and a country
            // without coordinates, every point is accepted.
            if (!PrefManager.getInstance().isCountryPolygonEnabled()
                    ||validation!=null&&(PolygonUtils.containsLocation(fragment.currentLatLng, AppUtils3.getGeoFenceCoordinates(validation))||validation.getCountryGeoFenceCoords()==null)){
                fragment.updateLocationText(validation);
                // The first idle after opening keeps the hint visible. Later idles hide it and
                // store old_user, which onViewCreated reads so the hint is not flipped on next
                // time.
                if (!fragment.isFirstLocation) {
                    setViewsVisibility(fragment.vTriange, fragment.tvMarkerTitle, View.GONE);
                    PrefsEditor.putBoolean(fragment.viewModel.repository.appComponent.prefManager.prefs, "old_user", true);
                } else {
                    fragment.isFirstLocation = false;
                }

                // The slide direction follows the language. For "en" with a 1080 px screen, the
                // separator moves to x = 1080; for other languages it moves to -1080. One reverse
                // repeat brings it back, each leg taking 700 ms.
                fragment.separatorAnimation = new TranslateAnimation(0, Locale.getDefault().getLanguage().equalsIgnoreCase("en") ? AppUtils2.getScreenWidth() : -AppUtils2.getScreenWidth(), 0, 0);
                fragment.separatorAnimation.setRepeatCount(1);
                fragment.separatorAnimation.setRepeatMode(Animation.REVERSE);
                fragment.separatorAnimation.setInterpolator(new LinearInterpolator());
                fragment.separatorAnimation.setFillAfter(false);
                fragment.separatorAnimation.setDuration(700);
                fragment.vSeparator.startAnimation(fragment.separatorAnimation);

            } else {
                // Outside the selected fence, a point inside another known country still resolves
                // its address, using that country's validation. Any picked place is cleared so
                // that reverse geocoding is used.
                if (AppUtils3.findCountryByLocation(fragment.currentLatLng) != null) {
                    fragment.isPlaceSelected = false;
                    fragment.selectedPlace = null;
                    fragment.updateLocationText(AppUtils3.findCountryByLocation(fragment.currentLatLng));
                } else {
                    fragment.isPlaceSelected = false;
                    fragment.selectedPlace = null;
                    fragment.showUnavailableMessage(fragment.viewModel.getUnavailableMessage());
                }
            }
        }
    }

    /**
     * With a picked place, the text is built locally. A name "Mall" and address "Street 1 " give
     * "Mall, Street 1", and an empty name gives "Street 1". Without a picked place, the point is
     * reverse-geocoded and the text is cleared while waiting.
     */
    public final void updateLocationText(ContrySpecificValidation validation) {
        if (isPlaceSelected && selectedPlace != null) {
            tvLocation.setText(null);
            if (!CartTextUtils.isEmpty(selectedPlace.getAddress())) {
                etSearchAddress.setCursorVisible(false);
                setMapPanelVisibility(View.GONE, View.VISIBLE);
                setViewsVisibility(tvMarkerTitle, vTriange, View.GONE);
                String name = "";
                if (!CartTextUtils.isEmpty(selectedPlace.getName())) {
                    name = selectedPlace.getName().trim();
                }
                if (!name.isEmpty()) {
                    name = name.concat(", ").concat(selectedPlace.getAddress().trim());
                } else {
                    name = selectedPlace.getAddress().trim();
                }

                tvLocation.setText(name);
                viewModel.locationText.setValue(null);
                checkDeliveryAvailability();

            } else {
                // A picked place with an empty address counts as unavailable rather than falling
                // back to geocoding.
                showUnavailableMessage(viewModel.getUnavailableMessage());
            }
            // The picked place is used for one idle only; the next camera stop geocodes again.
            isPlaceSelected = false;
        } else {
            selectedPlace = null;
            isPlaceSelected = false;
            StoreLocationViewModel storeLocationViewModel = viewModel;
            LatLng latLng = currentLatLng;
             // The country validation is forwarded to the observer so the result's country can be
             // compared with it.
             storeLocationViewModel.reverseGeocode(latLng.lat, latLng.lng).observe(getViewLifecycleOwner(), new LocationResultObserver(1, this, validation));
            tvLocation.setText(null);

        }
    }

    /**
     * Resets the marker hint and search state, reloads the flag and popup texts, and observes
     * saved addresses. Checkout mode then prepares checkout; otherwise a menu sync starts and its
     * progress is observed. Header and bottom-bar calls come last.
     */
    public final void initLocationScreen() {
        setViewsVisibility(tvMarkerTitle, vTriange, View.GONE);
        host.clearSearchState();
        loadCountryFlag(false);
        showOutsideUaePopup();
        host.onLocationScreenShown();
        viewModel.repository.getSavedAddresses().observe(getViewLifecycleOwner(), new LocationObserver(this, 1));
        if (isForCheckout) {
            viewModel.prepareCheckout();
            host.onCheckoutStarted();
        } else {
            // onMenuSyncProgress removes the progress observers once progress ends, so this
            // observer lives for one sync.
            AppComponent.getInstance().startMenuSync("", true);
            AppComponent.getInstance().menuSyncProgress.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 5));
             // Passes whether the cart holds any item; a null cart counts as empty.
             viewModel.syncMenu(cartItems != null && cartItems.size() > 0);

        }
        host.showHeader();
        host.hideBottomBar();
    }

    /**
     * The fetched fix comes back through onLocationFetched, because this fragment is the listener.
     */
    @Override
    public final void onPermissionGranted(int requestCode) {
        LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
    }

    public final void hideLoginContainer() {
        addressLoginContainer.setVisibility(View.GONE);
    }

    /**
     * Focuses the search field with a visible cursor, then runs the delayed task 200 ms later.
     */
    public final void startLocationChange() {
        etSearchAddress.requestFocus();
        etSearchAddress.setCursorVisible(true);
        AnalyticsLogger.logEvent("ChangeButtonOnStoreLocator", "Location", new Bundle());
        new Handler().postDelayed(new DelayedRunnable(this, 2), 200);
    }

    /**
     * Reads DEFAULT_LAT and DEFAULT_LNG as strings. An empty stored value uses the built-in
     * fallback coordinate for that axis. For example, "24.5" gives 24.5, while "" gives 25.315331
     * for latitude. A non-numeric stored value makes parseDouble throw.
     */
    public final void useDefaultLocation() {
        String lat;
        String lng;
        {
            LatLng latLng = new LatLng(Double.valueOf((lat = PrefManager.getInstance().prefs.getString("DEFAULT_LAT", "")) != null && lat.length() > 0 ? Double.parseDouble(lat) : 25.315331), Double.valueOf((lng = PrefManager.getInstance().prefs.getString("DEFAULT_LNG", "")) != null && lng.length() > 0 ? Double.parseDouble(lng) : 55.341513));
            // Marks that the camera is on the default point; the paths that move to a real
            // location set this back to false.
            isDefaultLocation = true;
            moveCameraTo(latLng);
        }
    }

    /**
     * Any exception while updating the views is dropped, for example getString on a detached
     * fragment. A late result then leaves the screen unchanged.
     */
    public final void showUnavailableMessage(String msg) {
        try {
            tvLocation.setText("");
            setMapPanelVisibility(View.VISIBLE, View.GONE);
            // A null or empty message falls back to the built-in "we don't deliver here" string.
            tvMarkerTitle.setText(msg != null && msg.length() > 0 ? msg : getString(R.string.sorry_we_dont_deliver_here));
            setViewsVisibility(tvMarkerTitle, vTriange, View.VISIBLE);
            tvDescription.setText(R.string.sorry_we_dont_deliver_in_this_country);
        } catch (Exception ignored){

        }
    }

    public final void onPredictionsLoaded(List<AutocompletePrediction> predictions) {
        showSearchPredictions(predictions);
    }

    /**
     * Show search predictions.
     *
     * @param predictions the predictions
     */
    public final void showSearchPredictions(List<AutocompletePrediction> predictions) {
        // The dropdown appears only while the fragment is added and visible, and it lists at most
        // four predictions. Seven predictions show the first four, and three show all three.
        if (predictions != null && !predictions.isEmpty() && isAdded() && isVisible()) {
            if (predictions.size() > 0) {
                PredictionAdapter adapter = new PredictionAdapter(getActivity(), predictions.size() > 4 ? predictions.subList(0, 4) : predictions, new MultiTypeCallback2(this, 5));
                etSearchAddress.setAdapter(adapter);
                etSearchAddress.showDropDown();

            }
        }
        // The description block is shown on every call, including calls that show no dropdown.
        llDescription.setVisibility(View.VISIBLE);
        llNoResultPopup.setVisibility((predictions == null || predictions.size() == 0) ? View.VISIBLE : View.GONE);
        // For a null or empty prediction list, the typed text is kept in locationViewModel when it
        // exists, and an analytics event records it with the default country.
        if (predictions == null || predictions.size() == 0) {
            String searchedContent = etSearchAddress.getText().toString();
            if (locationViewModel != null) {
                locationViewModel.query = searchedContent;
            }
            String defaultCountry = PrefManager.getCountrySlug();
            Bundle bundle = AnalyticsBundles.of("EventCategory", "SearchLocationOutsideCountry", "EventAction", "SearchContent");
            bundle.putString("DefaultCountry", defaultCountry);
            bundle.putString("SearchedContent", searchedContent);
            AnalyticsLogger.logEvent("ChangeCountry", "Location", bundle);
        }
    }

    /**
     * With a rationale, the rationale dialog is shown. Otherwise the settings dialog gets this
     * fragment as its callback, and onPositive then falls back to the default location.
     */
    @Override
    public final void onPermissionRationale(int requestCode, boolean shouldShowRationale) {
         if (shouldShowRationale)
            DialogUtils.showPermissionRationaleDialog(getActivity(), new PermissionDialogCallback( this));
        else
            DialogUtils.showPermissionSettingsDialog(getActivity(), this);
    }

    /**
     * Show change country dialog.
     *
     * @param source the source
     */
    public final void showChangeCountryDialog(String source) {
        // Does nothing until the app config has loaded. The cart-has-items flag and the source tag
        // go to the dialog and its MenuCallback.
        if (AppComponent.getInstance().configManager.getAppConfig() != null) {
            llNoResultPopup.setVisibility(View.GONE);
            DialogUtils.showCountrySelectionDialog(getActivity(), getString(R.string.change_country), getString(R.string.pickup_des_country_change), getString(R.string.done), AppUtils.getCountryValidations(AppComponent.getInstance().configManager), (cartItems != null && cartItems.size() > 0), false, false, true, new MenuCallback(2, this, source));
        }
    }

    /**
     * Sets the "move map" hint text only while the activity is alive and the view is bound.
     */
    public final void showMoveMapHint() {
         if (getActivity() != null && !getActivity().isFinishing() && tvMarkerTitle != null)
            tvMarkerTitle.setText(getString(R.string.move_map_to_select_location));
    }

    /**
     * Glide is bound to the application context, so the flag load is tied to the application
     * lifecycle rather than this fragment's. The flag URL comes from the stored base URL and
     * country slug.
     */
    public final void loadCountryFlag(boolean noLocationAvailable) {
        RequestManager requestManager = Glide.with(ivCountryFlag.getContext().getApplicationContext());
        String flagBaseUrl = AppComponent.getInstance().prefManager.getFlagBaseUrl();
        requestManager
                    .load(AppUtils3.getFlagUrl(flagBaseUrl, AppComponent.getInstance().prefManager.getCountrySlug()))
                    .into(ivCountryFlag);
        // Callers pass true when no location is available, which also centres on the default
        // point.
        if (noLocationAvailable)
             useDefaultLocation();
    }

    /**
     * Fills the no-result popup's message and title with the upper-cased country slug. Only the
     * message formatting is guarded; if it fails, the message keeps its earlier text.
     */
    public final void showOutsideUaePopup() {
        {
             String selectedCountryCode = AppComponent.getInstance().prefManager.getCountrySlug().toUpperCase();
            try {
                String youHaveToSelectInUae = AppStrings.Companion.getInstance(App.appContext).getString(R.string.the_location_that_you_are_looking_for_seems_outside_uae_do_you_want_to_change_country);
                tvPopUpMsg.setText(String.format(youHaveToSelectInUae, selectedCountryCode));
            } catch (Exception ignored) {
            }
            String noResultfound = AppStrings.Companion.getInstance(App.appContext).getString(R.string.no_results_found_in_uae);
            tvPopUpTittle.setText(String.format(noResultfound,selectedCountryCode));
        }
    }

    /**
     * The first argument sets the outside-polygon panel and the second the address panel. The
     * confirm button is marked selected on every call.
     */
    public final void setMapPanelVisibility(int outSideVis, int addVis) {
        llOutSideOfPolygon.setVisibility(outSideVis);
         clAddressContainerView.setVisibility(addVis);
        btnConfirmLocation.setSelected(true);
    }

    /**
     * Uses vTriange's visibility as the state for both views, so the title always ends with the
     * same visibility as the triangle.
     */
    public final void toggleMarkerVisibility() {
        if (vTriange.getVisibility() == View.VISIBLE) {
            vTriange.setVisibility(View.GONE);
            tvMarkerTitle.setVisibility(View.GONE);
        } else {
             vTriange.setVisibility(View.VISIBLE);
             tvMarkerTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens an info dialog whose button callbacks do nothing; all four texts come from the app
     * string source.
     */
    public final void showMcneDialog() {
        DialogUtils.showInfoDialog(
                getActivity(),
                new DialogCallbackStub(),
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.mcne_title),
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.mcne_msg),
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.mcne_sub_msg),
                AppStrings.Companion.getInstance(App.appContext).getString(R.string.mcne_cta)
        );
    }

    /**
     * Checks whether delivery is available at the current map position.
     */
    public final void checkDeliveryAvailability() {
        // Requires currentLatLng to be set. Each call creates a new result LiveData and adds a new
        // observer for the view lifecycle.
        LatLng latLng = currentLatLng;
        double lat = latLng.lat;
        double lng = latLng.lng;
        MutableLiveData result = new MutableLiveData<>();
        AppComponent.getInstance().apiService.checkServiceability(lat, lng, "LOCATION", "DELIVERY").enqueue(new LocationValidatorCallback(result));
        result.observe(getViewLifecycleOwner(), new StateObserver(this, 1));
    }

    /**
     * On view created.
     *
     * @param view               the view
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Builds the view models before any observer is registered, because every observer below
        // reads viewModel.
        super.onViewCreated(view, savedInstanceState);
        adjustSoftInput();
        showOutsideUaePopup();
        loadCountryFlag(false);

        // Scoped to the activity, so other fragments of the same activity get this same
        // HomeWidgetsViewModel instance.
        HomeWidgetsViewModel homeViewModel = new ViewModelProvider(
             getActivity(), new ViewModelFactory(
                new HomeWidgetsPresenter(AppComponent.getInstance())))
                .get(HomeWidgetsViewModel.class);
        StoreLocationViewModelFactory factory = new StoreLocationViewModelFactory(new PickUpLocationViewModel(AppComponent.getInstance()));
        // Scoped to this fragment; the static helpers above read it through fragment.viewModel and
        // assume it has been created.
        viewModel = new ViewModelProvider(this, factory).get(StoreLocationViewModel.class);
        // showSearchPredictions null-checks this field, so searches that arrive before this line
        // skip the query record.
        locationViewModel = new LocationViewModel(viewModel.dataSource);
        viewModel.setScreenName("Location");
        viewModel.setServiceType("LOCATION");
        // The login prompt is hidden for logged-in users and shown to everyone else.
        addressLoginContainer.setVisibility(
                (viewModel.repository.appComponent.prefManager.isLoggedIn()) ?
                        View.GONE : View.VISIBLE);
        viewModel.registerAddressResult.observe(getViewLifecycleOwner(), new SelectedAddressObserver(this, 7));
        viewModel.events.observe(getViewLifecycleOwner(), new LocationEventObserver(this, 4));
        viewModel.editAddressResult.observe(getViewLifecycleOwner(), new ConfigurableObserver(0, this, homeViewModel));
        viewModel.validationEvent.observe(getViewLifecycleOwner(), new UiEventObserver(this, 7));
        AppComponent.getInstance().countryUpdates.observe(getViewLifecycleOwner(), new StateObserver(this, 0));
        AppComponent.getInstance().menuRepository.cartLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 24));
        // For an editable address, the edit action runs on the IO scheduler and completes on the
        // main thread. Its observer is added to the presenter's stateHolder, and the resulting
        // address arrives through editableAddress.
        boolean editable = isEditable;
        if (editable) {
            Address address = this.savedAddress;
            MutableLiveData task = homeViewModel.editableAddress;
            HomeWidgetsPresenter presenter = homeViewModel.homeRepository;
            EditableAddressAction action = new EditableAddressAction(presenter, editable, address, task);
            Completable completable = new CompletableFromAction(action).subscribeOn(SchedulerProvider.io).observeOn(AndroidSchedulers.mainThread());
            CompleteAction onComplete = new CompleteAction(11);
            ThrowableConsumer onError = new ThrowableConsumer(15);
            CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
            completable.subscribe(observer);
            presenter.stateHolder.add(observer);
            task.observe(getViewLifecycleOwner(),new LocationObserver(this,0));
        }
        // Must exist before onMapReady, which wraps this listener; the map itself is only added
        // later, in onActivityCreated.
        this.cameraIdleListener =new CameraIdleListener(this, 3);
        etSearchAddress.setOnTouchListener(new SearchTouchListener(0, this));
        etSearchAddress.addTextChangedListener(new      LocationSearchWatcher( this));
        etSearchAddress.setOnItemClickListener(new LocationItemClickListener(this));
        // For users without the old_user flag, which onCameraIdle stores, the marker hint's
        // visibility is flipped from its layout state.
        if (!viewModel.repository.appComponent.prefManager.prefs.getBoolean("old_user", false)){
            toggleMarkerVisibility();
        }
        viewModel.trackScreenView("Location");
    }

    /**
     * On activity created.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The map goes into its container and reports here when ready, as on the track order screen.
        com.google.android.gms.maps.SupportMapFragment mapFragment = com.google.android.gms.maps.SupportMapFragment.newInstance();
        // Added through the child fragment manager, so the map fragment is owned by this fragment
        // and removed with it.
        getChildFragmentManager().beginTransaction().add(R.id.fl_map_container, mapFragment, null).commit();
        mapFragment.getMapAsync(new app.shared.MapReadyCallback(this));
        // The delayed task runs 500 ms after the map fragment is committed.
        new Handler().postDelayed(new DelayedRunnable(this, 1), 500);
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The places manager receives this fragment as its callback before any view exists.
        super.onCreate(savedInstanceState);
        locationProvider = new PlacesManager(this);

        // The stored app language is applied to the hosting activity's locale when it is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            AppComponent.getInstance().prefManager.getAppLanguage();
            activity.updateLocale(AppComponent.getInstance().prefManager.getAppLanguage());
        }

        // Missing keys leave the field defaults: savedAddress null and both flags false.
        if (getArguments() != null) {
            if (getArguments().containsKey("selected_address")) {
                savedAddress = (Address) getArguments().getParcelable("selected_address");
            }
            if (getArguments().containsKey("is_editable")) {
                isEditable = getArguments().getBoolean("is_editable", false);
            }
            if (getArguments().containsKey("isForCheckout")){
                isForCheckout=getArguments().getBoolean("isForCheckout",false);
            }
            if(getArguments().containsKey("isForCart")) {
                isForCart = getArguments().getBoolean("isForCart", false);
            }
        }
    }

    /**
     * Always centres on the default point. locateRequestState is 2 after the fetch-location icon
     * is tapped, 1 after a fetched fix was replaced by the default, and 4 at start and after a
     * reset.
     */
    @Override
    public final void onPositive() {
        useDefaultLocation();
        int i = locateRequestState;
        if (i == 2) {

            if (i == 2) {
                viewModel.trackEvent("LocateMe", "Delivery", "Delivery");
            }
            // Resets to 4 so a later positive press does not record the locate-me event again.
            locateRequestState = 4;
        }
    }

    /**
     * On map ready.
     *
     * @param americanaMap the map
     */
    @Override
    public final void onMapReady(AmericanaMap americanaMap) {
        // Ignores a map that becomes ready after the activity is finishing or the fragment is
        // detached.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        this.map = americanaMap;
        GoogleMap googleMap = americanaMap.googleMap;
        if (googleMap != null) {
            // Camera-move-start calls invalidate the location, and idle calls go through
            // cameraIdleListener, which onViewCreated created.
            googleMap.setOnCameraMoveStartedListener(new CallbackAdapter(this, 0));
        }
        GoogleMap idleMap = this.map.googleMap;
        if (idleMap != null) {
            idleMap.setOnCameraIdleListener(new CameraIdleAdapter(cameraIdleListener, 0));
        }
        GoogleMap zoomMap = this.map.googleMap;
        if (zoomMap != null) {
            // Zoom is kept at level 8 or above.
            zoomMap.setMinZoomPreference(8);
        }
        AppComponent.getInstance().prefManager.getCountrySlug().toUpperCase();
        Address address = this.savedAddress;
        // Picks the start point: the saved address when editing, otherwise the device location
        // when permissions are already held, otherwise the default point.
        if (address == null) {
            if (PermissionRequestHelper.hasRequiredPermissions(getActivity())) {
                LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(new CallbackAdapter2(this, 4));
            } else {
                useDefaultLocation();
            }

        } else {
            isDefaultLocation = false;
            moveCameraTo(new LatLng(address.getLat(), this.savedAddress.getLng()));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //to initiate location services
        if (requestCode == 9001 && resultCode == Activity.RESULT_OK) {
            LocationHelper.Companion.getInstance(requireActivity()).fetchLocation(this);
        }
    }


    /**
     * The helper reports back through this fragment as the permission callback, reaching
     * onPermissionGranted or onPermissionRationale.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequestHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, this);
    }

    /**
     * Only a button becoming checked logs the tag event, using the button's label; unchecking logs
     * nothing.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            String label = compoundButton.getText().toString();
            Bundle bundle = new Bundle();
            bundle.putString("EventLabel", label);
            AnalyticsLogger.logEvent("TagLocation", "Location", bundle);
        }
    }

    @OnClick({R.id.tv_change_location, R.id.btn_confirm_location, R.id.iv_back, R.id.iv_cross, R.id.iv_fetch_location,
            R.id.iv_marker,
            R.id.btn_change_country,
            R.id.tv_login,
            R.id.tv_popup_yes,
            R.id.tv_popup_no, R.id.iv_drop_down,
            R.id.iv_flag
    })
    public void onViewClicked(View view) {
        // Every click on these views first sets the move-map hint text, whichever view was tapped.
        showMoveMapHint();
        String message = null;
         switch (view.getId()) {
            case R.id.iv_marker:
                toggleMarkerVisibility();
                break;

            case R.id.tv_change_location:
                startLocationChange();
                break;

            case R.id.iv_back:
                hideKeyboard();
                host.onBackClicked();
                break;

            case R.id.btn_change_country:
                // When the multi-country flag is set, the country dialog opens and the change is
                // tracked; otherwise an info dialog is shown instead.
                if (viewModel.baseRepository.component.prefManager.prefs.getBoolean("isMultiCountrySupportedAndroid", false)) {
                    viewModel.trackCountryChange(viewModel.getCurrentCountry(), "", "nonServiceable");
                    showChangeCountryDialog("ChangeCountryDialogOnLocationScreen");
                } else {
                    showMcneDialog();
                }
                break;

            case R.id.btn_confirm_location:
                // currentLatLng stays null until the first camera idle. The message comes from the
                // nested config, and is empty when any level of it is missing.
                if (currentLatLng == null) {
                    message = (viewModel.repository.appComponent.configManager.getAppConfig() != null && viewModel.repository.appComponent.configManager.getAppConfig().getConfigModel() != null && viewModel.repository.appComponent.configManager.getAppConfig().getConfigModel().getErrorMessages() != null && viewModel.repository.appComponent.configManager.getAppConfig().getConfigModel().getErrorMessages().getVALIDATION() != null && viewModel.repository.appComponent.configManager.getAppConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyMapLocation() != null) ? viewModel.repository.appComponent.configManager.getAppConfig().getConfigModel().getErrorMessages().getVALIDATION().getEmptyMapLocation() : "";
                    tvErrorLocation.setText(message);
                } else {
                    // Dismisses a sheet that is still showing, so only one address sheet exists at
                    // a time.
                    if (bottomSheet != null && bottomSheet.isAdded()) {
                        bottomSheet.dismiss();
                        bottomSheet = null;
                    }
                    String locationText = tvLocation.getText().toString();
                     boolean validity = isLocationValid;
                    Address addressForEdit = savedAddress;
                    // The sheet gets the shown address text and the validity flag, plus
                    // savedAddress when one is being edited.
                    Bundle args = BundleFactory.of("current_address", locationText);
                     if (addressForEdit != null) {
                        args.putParcelable("selected_address", addressForEdit);
                    }
                    args.putBoolean("isLocValid", validity);

                    bottomSheet = new LocationAddressBottomSheet();
                    bottomSheet.setArguments(args);
                    bottomSheet.listener = new LocationAddressSheetListener(this);
                    bottomSheet.show(getChildFragmentManager(), LocationAddressBottomSheet.class.getName());
                }
                break;
            case R.id.tv_login:
                host.openLoginScreen();
                break;

            case R.id.iv_fetch_location:
                // The flag makes onLocationFetched move to the device location without the
                // country-switch interval check. State 2 lets onPositive track the request.
                isLocateMeRequested = true;
                locateRequestState = 2;

                AnalyticsLogger.logEvent("MoveMapToSelectLocation", "Location", new Bundle());

                PermissionRequestHelper.requestRequiredPermissions(getActivity(), this);
                break;

            // Hides the description block, which also holds the no-result popup.
            case R.id.tv_popup_no:
                viewModel.trackClick("SearchLocationOutsideCountry", "Cancel");
                llDescription.setVisibility(View.GONE);
                break;
            case R.id.tv_popup_yes:
                viewModel.trackClick("SearchLocationOutsideCountry", "Yes");
                showChangeCountryDialog("SearchLocationOutsideCountry");
                break;
            // The drop-down arrow and the flag open the same dialog with the same source tag.
            case R.id.iv_drop_down:
            case R.id.iv_flag:
                viewModel.trackClick("ChangeCountryDialogOnLocationScreen", "FlagClick");
                showChangeCountryDialog("ChangeCountryDialogOnLocationScreen");
                break;
            case R.id.iv_cross:
                // Stops a pending timed search so it cannot refill results after the field is
                // cleared.
                if (searchTimer != null)
                    searchTimer.cancel();
                etSearchAddress.setText("");
                ivCross.setVisibility(View.GONE);
                llNoResultPopup.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Returns early when detached. Otherwise it moves to the fix, or to the default point, stops
     * updates after this single fix, and turns on the map's location layer.
     */
    @Override
    public final void onLocationFetched(Location location) {
        if (getActivity() == null) {
            return;
        }
        LatLng location1 = new LatLng(location.getLatitude(), location.getLongitude());
        if (!isLocateMeRequested) {
            PrefManager prefManager = PrefManager.getInstance();
             long countryChangeTime = prefManager.getCountryChangeTime();
            // An automatic fix is used only if the last country change is older than the switch
            // interval. For example, with a 30-minute interval and a change 10 minutes ago, the
            // default point is used and the state becomes 1.
            if (AppUtils2.isOlderThanMinutes(PrefManager.getInstance().getCountrySwitchIntervalMinutes(), countryChangeTime)) {
                isDefaultLocation = false;
                moveCameraTo(location1);
            } else {
                locateRequestState = 1;
                useDefaultLocation();
            }
        } else {
            isDefaultLocation = false;
            moveCameraTo(location1);
        }
        if (getActivity() != null) {
            // Updates stop after one fix, so later movement does not pull the camera away from
            // where the user drags it.
            LocationHelper.Companion.getInstance(getActivity()).stopLocationUpdates();
        }

        // The blue-dot layer is enabled only while permissions are held, and the map's own
        // my-location button stays off.
        if (map != null && getActivity() != null && PermissionRequestHelper.hasRequiredPermissions(getActivity())) {
             GoogleMap googleMap = map.googleMap;
            if (googleMap != null) {
                googleMap.setMyLocationEnabled(true);
            }
             GoogleMap mapForSettings = map.googleMap;
             UiSettings uiSettings = null;
            if (mapForSettings != null) {
                uiSettings = mapForSettings.getUiSettings();
            }
             if (uiSettings != null) {
                uiSettings.setMyLocationButtonEnabled(false);
            }
        }
    }

    /**
     * The interface Location host.
     */
    public interface LocationHost extends LocationNavigator {
        /**
         * On country changed.
         *
         * @param shortName the short name
         */
        void onCountrySelected(String shortName);

        /**
         * On update address callback.
         *
         * @param address the address
         */
        void onAddressEdited(Address address,int index);

        void onLocationRefreshed();

        /**
         * Called from the login prompt, which is shown only to logged-out users.
         */
        void openLoginScreen();


        /**
         * Called from initLocationScreen before the saved addresses are observed.
         */
        void onLocationScreenShown();

        /**
         * Open store.
         *
         */
        void navigateStore(boolean isForCheckout, boolean isForCart, boolean redirectCarhopService);

        /**
         * initLocationScreen calls this and hideBottomBar as its last steps.
         */
        void showHeader();

        void onLocationStepChanged(int step);

        /**
         * Open drive thru.
         *
         */
        void navigateDriveThru(boolean isForCheckout, boolean isForCart, boolean redirectCarhopService);

        /**
         * Open carhop.
         *
         */
        void navigateCarhop(boolean isForCheckout, boolean isForCart, boolean redirectCarhopService);

        void onAddressSelected(Address address);

        /**
         * Open dine in.
         *
         */
        void navigateDineIn(boolean isForCheckout, boolean isForCart, boolean redirectCarhopService);

        void hideBottomBar();

        /**
         * Called right after the view model prepares checkout, only when the screen was opened for
         * checkout.
         */
        void onCheckoutStarted();

        void onAddressTextChanged(String text);

        /**
         * Clear search state.
         */
        void clearSearchState();

        void onAddressesLocated(int type, Location location);

        void onRetry();

        void onAddressRemoved(Address remove,int index);

        void onExploreMenuClicked();

        void onCountryConfirmed();

        void onLocationsResult(int count, Location location);

        /** An edited address was saved: the screen closes; index is the list row that was edited. */
        default void onIndexSelected(int index) {
            // popFragment comes from LocationNavigator. Both defaults pop by the same tag that
            // onServiceTypeSelected uses, and the index is not used.
            popFragment("LocationFragment");
        }

        /** An edited address was saved with no list row selected: the screen closes. */
        default void onNoSelection() {
            popFragment("LocationFragment");
        }
    }

    public interface LocationScreenListener {

    }

    /** Follows a REDIRECTION action from a failure dialog. */
    public interface NavigationListener {
        void onRedirect(String action);
    }

    public NavigationListener navigationListener;
    /** Holds the text last searched without results, for notify-me tracking. */
    public LocationViewModel locationViewModel;
    /** Set while a refresh waits for the map; used once when the address update arrives. */
    public boolean hasPendingRequest;

    /**
     * The move reason is ignored, so gestures and programmatic animations both invalidate the
     * location.
     */
    @Override
    public final void onCameraMoveStarted(int reason) {
        handleCameraMove();
    }

    /** A moving camera leaves the centre unchecked until onCameraIdle runs again. */
    public final void handleCameraMove() {
        isLocationValid = false;
    }

    /** Set to save the address without comparing stores or menus. */
    public boolean skipStoreCheck;
    /** Forces the store comparison even when skipStoreCheck is set. */
    public boolean forceStoreCheck;
    /** Store and menu of the address as it was opened. */
    public int storeId;
    public int menuId;
    public boolean isMapReady;
    public boolean isValidated;
    public boolean pendingValidation;
    public int locationMode;

    /**
     * The address moves to another store or menu, which empties the cart: the user confirms
     * before the address is saved.
     */
    public static void handleStoreChange(LocationFragment fragment, String buildingName, String flatNo, String tag,
                                         String instructions, boolean storeChanged) {
        // Returns without a dialog when the fragment is detached.
        if (fragment.getActivity() == null) {
            return;
        }
        // The title, message and button texts all come from the view model's data source.
        app.core.common.shared.support.internal.PickUpLocationViewModel texts = fragment.viewModel.dataSource;
        new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity())
                .setTitle(texts.getCartDropTitle())
                .setMessage(texts.getCartDropMessage())
                .setPositiveButton(texts.getCartDropYesButtonText(), (dialog, which) -> {
                    // Confirming shows progress, clears the cart, then saves. Pressing the
                    // negative button only closes the dialog.
                    fragment.showProgress();
                    com.sydevan.me.MyFcmMessageListenerService.clearCart();
                    // Arguments reach saveAddress by position: buildingName fills houseNumber,
                    // flatNo fills building, tag fills landmark, and instructions fills
                    // addressTag.
                    saveAddress(fragment, buildingName, flatNo, tag, instructions);
                })
                .setNegativeButton(texts.getCartDropNoButtonText(), null)
                .show();
    }

    /** The country changed: the screen shows the new country's state. */
    public final void notifyCountryUpdated() {
        updateViews();
    }
}

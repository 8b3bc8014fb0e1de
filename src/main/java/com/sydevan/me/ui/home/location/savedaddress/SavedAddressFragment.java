/*
 * Shows the user's saved and recent delivery addresses in two lists and turns row callbacks,
 * clicks and dialog choices into calls on the hosting activity, which must implement Callbacks.
 * onAttach captures that host. onCreate reads the checkout and cart flags and builds both
 * adapters. onViewCreated then gets the view model, starts its loads and attaches observers that
 * fill addresses, cartItems and the lists. Choosing an address first validates its coordinates
 * with the API and passes the result, with the address, to a SavedAddressObserver.
 * handleAddressSelection picks a confirmation sheet from a validity code, then selects, validates
 * and saves the address through the view model before telling the host.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import app.core.common.shared.support.internal.ListObserver;
import app.core.common.shared.support.internal.AnalyticsLogger;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.CartUiDto;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.util.DialogUtils;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AddressAdapter;
import app.core.common.shared.support.internal.AddressDiffCallback;
import app.core.common.shared.support.internal.InstructionsViewModel;
import app.core.common.shared.support.internal.SavedAddressObserver;
import app.core.common.shared.support.internal.AddressViewModelFactory;
import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.ConfirmDialog;
import app.core.common.shared.support.internal.DataObserver;
import app.core.common.shared.support.internal.DialogClickListener;
import app.core.common.shared.support.internal.LiveDataCallback;
import app.shared.core.common.support.util.LocalizedResources;
import app.core.common.shared.support.internal.LocationListener;
import app.core.common.shared.support.internal.NetworkUtils;
import app.core.common.shared.support.internal.OrderState;
import androidx.lifecycle.MutableLiveData;
import app.core.common.shared.support.internal.SavedAddressViewModel;
import app.core.common.shared.support.internal.SavedAddressViewModelProvider;
import app.core.common.shared.support.internal.SelectionListener;
import app.core.common.shared.support.internal.StateObserver;

/**
 * Both adapters are built with this fragment as their listener, so row callbacks from either list
 * land in the same methods below.
 */
public class SavedAddressFragment extends LocationBaseFragment implements AddressAdapter.AddressListener {

    /**
     * SavedAddressListObserver reads this as the starting code in its menu-sync branch.
     */
    public static final int DEFAULT_CODE = 0;
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.tv_saved_address_label)
    AppCompatTextView tvSavedAddressLabel;
    @BindView(R.id.rv_saved_address)
    RecyclerView rvSavedAddress;
    @BindView(R.id.tv_recent_address_label)
    AppCompatTextView tvRecentAddressLabel;
    @BindView(R.id.rv_recent_address)
    RecyclerView rvRecentAddress;
    @BindView(R.id.tv_current_loc)
    TextView tvCurrentLoc;

    @BindView(R.id.cl_saved_address_container)
    ConstraintLayout clSavedAddressContainer;
    @BindView(R.id.tv_add_address_label)
    AppCompatTextView tvAddAddressLabel;
    public AddressAdapter savedAdapter;
    public AddressAdapter recentAdapter;
    /**
     * Set in onAttach and never reassigned, so it is non-null for every later call once the
     * fragment is attached.
     */
    public Callbacks host;
    /**
     * Written by SavedAddressListObserver for the saved-address stream; it stays null until the
     * first emission, and that observer can also clear it in place.
     */
    public List<Address> addresses;
    public SavedAddressViewModel viewModel;
    public boolean isForCheckout;
    /**
     * Stays null until the cart observer delivers data, so onShowMoreSaved treats null as an empty
     * cart.
     */
    public List<CartUiDto> cartItems;
    public boolean isForCart;
    /**
     * Starts at -1; a button on the non-serviceable sheet sets it to 1 or 0, and the
     * country-choice path passes whatever value it holds at that moment, which is -1 if that sheet
     * has not been answered yet.
     */
    public int pendingChoice = -1;

    /**
     * The argument keys must match the ones onCreate reads back; a fragment built without these
     * arguments keeps both flags false.
     */
    public static SavedAddressFragment newInstance(boolean isForCheckout, boolean isForCart) {
        Bundle args = new Bundle();
        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        SavedAddressFragment fragment = new SavedAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The label and the list always share one visibility, so passing View.GONE hides the whole
     * recent section at once.
     */
    public final void setRecentSectionVisibility(int visibility) {
        tvRecentAddressLabel.setVisibility(visibility);
        rvRecentAddress.setVisibility(visibility);
    }

    /**
     * The code decides the path: 1 or 2 opens the cart-drop dialog, and any other value opens the
     * non-serviceable country sheet. For example, code 3 with the positive button sets
     * pendingChoice to 1, saves, selects, applies the validator, saves again, shows progress and
     * calls onAddressRemoved(address, 1).
     */
    public final void handleAddressSelection(Address address, int validNoMenu, LocationValidator validator) {
        if(validNoMenu != 2 && validNoMenu != 1){
            DialogUtils.showNonServiceableCountrySheet(getActivity(), new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {
                    // This is set before the branch, so the host receives 1 for this button
                    // whichever host method is called.
                    pendingChoice = 1;
                    // Inside this sheet, code 0 reports an edited address; every other code
                    // reaches the host as a removed address.
                    if(validNoMenu == 0){
                        viewModel.selectAddress(address);
                        viewModel.applyValidation(validator);
                        viewModel.saveAddress(address);
                        host.showProgress();
                        host.onAddressEdited(address, pendingChoice);
                    } else {
                        viewModel.saveAddress(address);
                        viewModel.selectAddress(address);
                        viewModel.applyValidation(validator);
                        viewModel.saveAddress(address);
                        host.showProgress();
                        host.onAddressRemoved(address, pendingChoice);
                    }
                }

                @Override
                public void onNegative() {
                    // Same sequence as the positive button, except that the host receives 0.
                    pendingChoice = 0;
                    if(validNoMenu == 0){
                        viewModel.selectAddress(address);
                        viewModel.applyValidation(validator);
                        viewModel.saveAddress(address);
                        host.showProgress();
                        host.onAddressEdited(address, pendingChoice);
                    } else {
                        viewModel.selectAddress(address);
                        viewModel.applyValidation(validator);
                        viewModel.saveAddress(address);
                        host.showProgress();
                        host.onAddressRemoved(address, pendingChoice);

                    }
                }
            }, viewModel.getTitle(), viewModel.getMessage(), InstructionsViewModel.getDismissText(), InstructionsViewModel.getReviewCartText(), false);
        } else {
            // Codes 1 and 2 land here; the four dialog texts are read first so the dialog opens
            // with values already in place.
            FragmentActivity activity = getActivity();
            PrefManager prefManager = viewModel.repository.dataManager.prefManager;
            LocalizedResources.Companion resources = LocalizedResources.Companion;
            // Texts come from preferences, falling back to the bundled strings
            String title = prefManager.preferences.getString("CART_DROP_TITTLE",
                    resources.getInstance(App.instance).getString(R.string.cart_drop_title));
            String message = prefManager.preferences.getString("CART_DROP_MESSAGE",
                    resources.getInstance(App.instance).getString(R.string.on_changing_to_this_location_menu_price_may_varies));
            String yesText = prefManager.preferences.getString("CART_DROP_YES_BUTTON_TXT",
                    resources.getInstance(App.instance).getString(R.string.proceed));
            String noText = prefManager.preferences.getString("CART_DROP_NO_BUTTON_TXT",
                    resources.getInstance(App.instance).getString(R.string.cancel));
            // onPositive is empty, so only the onNegative path changes the address; the last
            // argument here is true, where the other sheet passes false.
            DialogUtils.showCountryChoiceDialog(activity, new DialogUtils.DialogCallback() {
                @Override
                public void onPositive() {

                }

                @Override
                public void onNegative() {
                    viewModel.selectAddress(address);
                    viewModel.applyValidation(validator);
                    viewModel.saveAddress(address);
                    // Only this path clears the coupon state after saving; the host then gets
                    // pendingChoice as it stands, possibly -1.
                    viewModel.repository.clearCouponState();
                    host.onAddressRemoved(address, pendingChoice);
                }
            }, title, message, yesText, noText, true);
        }
    }

    /**
     * The same "DELIVERY" value is sent as the order type when onSelectAddress validates a
     * location.
     */
    @Override
    public final String getOrderType() {
        return "DELIVERY";
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_saved_addresses;
    }

    /**
     * The context must implement Callbacks; any other host fails fast with IllegalStateException,
     * whose message comes from a string resource.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SavedAddressFragment.Callbacks) {
            host = (SavedAddressFragment.Callbacks) context;
        } else {
            throw new IllegalStateException(context.getResources().getString(R.string.host_must_implement_iloginhost));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key leaves its flag at the field default, false.
        if (getArguments() != null) {
            if (getArguments().containsKey("isForCheckout"))
                isForCheckout = getArguments().getBoolean("isForCheckout", false);
            if (getArguments().containsKey("isForCart"))
                isForCart = getArguments().getBoolean("isForCart", false);
        }
        // Both adapters share this listener and the checkout flag; they are built once per
        // fragment instance, so a recreated view reuses them.
        savedAdapter = new AddressAdapter(new AddressDiffCallback(), this, isForCheckout);
        recentAdapter = new AddressAdapter(new AddressDiffCallback(), this, isForCheckout);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppComponent container = AppComponent.getInstance();
        SavedAddressViewModelProvider provider = new SavedAddressViewModelProvider(container);
        AddressViewModelFactory factory = new AddressViewModelFactory(provider);

        // Built with this fragment as the ViewModelStoreOwner, so the view model belongs to the
        // fragment, not to its view.
        viewModel = new ViewModelProvider(this, factory).get(SavedAddressViewModel.class);
        viewModel.setScreenName("MyAddress");
        // The loads start before any observer is attached; LiveData hands the latest value to an
        // observer when it subscribes, so results that arrive earlier still reach it.
        viewModel.loadInitialData();
        viewModel.refreshAddresses();

        // The integer passed to each shared observer class selects which branch handles the value;
        // SavedAddressListObserver with 0 handles the saved address list.
        viewModel.sectionVisibility.observe(getViewLifecycleOwner(), new StateObserver(this, 7));
        viewModel.savedAddresses.observe(getViewLifecycleOwner(), new SavedAddressListObserver(this, 0));
        viewModel.navigationTarget.observe(getViewLifecycleOwner(), new ListObserver(this, 6));
        viewModel.recentLive.observe(getViewLifecycleOwner(), new ListObserver(this, 0));
        viewModel.allAddressesLive.observe(getViewLifecycleOwner(), new ListObserver(this, 10));
        viewModel.errorMessage.observe(getViewLifecycleOwner(), new ListObserver(this, 7));
        viewModel.removedAddressResult.observe(getViewLifecycleOwner(), new ListObserver(this, 11));

        // Like the observers above, this one is tied to the view lifecycle. cartItems stays null
        // until cart data arrives.
        AppComponent.getInstance().menuRepository.cartLiveData.observe(getViewLifecycleOwner(),
                new DataObserver(this, 8));

        // Both lists scroll vertically with their own LinearLayoutManager.
        rvSavedAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecentAddress.setItemAnimator(null);
        rvSavedAddress.setAdapter(savedAdapter);
        rvRecentAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRecentAddress.setItemAnimator(null);
        rvRecentAddress.setAdapter(recentAdapter);
    }

    /**
     * The add-address label and the current-location text do the same thing: log "AddNewAddress"
     * and open the address form with both flags.
     */
    @OnClick({R.id.iv_back, R.id.tv_add_address_label, R.id.tv_current_loc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                host.onBackClicked();
                break;
            case R.id.tv_add_address_label:
            case R.id.tv_current_loc:
                AnalyticsLogger.logEvent("AddNewAddress", "MyAddress", new Bundle());
                host.openAddressForm(isForCheckout, isForCart);
                break;
        }
    }

    /**
     * A null address is ignored. Each tap creates a new MutableLiveData and a new observer tied to
     * the fragment's lifecycle rather than the view's, so each request gets its own result.
     */
    @Override
    public final void onSelectAddress(Address address) {

        if (address != null) {
            double lat = address.getLat();
            double lng = address.getLng();
            MutableLiveData result = new MutableLiveData<>();
            // The address's latitude and longitude are checked under the "CART" and "DELIVERY"
            // parameters; LiveDataCallback posts the response into result.
            viewModel.repository.dataManager.apiService.validateLocation(lat, lng, "CART", "DELIVERY")
                    .enqueue(new LiveDataCallback(result));
            result.observe(this, new SavedAddressObserver(this, address));
        }
    }

    /**
     * The add-address row opens the same address form as the add-address label.
     */
    @Override
    public final void onAddNewAddress() {
        AnalyticsLogger.logEvent("AddNewAddress", "MyAddress", new Bundle());
        host.openAddressForm(isForCheckout, isForCart);
    }

    /**
     * Editing hands the address straight to the host through onAddressSelected, with no
     * validation.
     */
    @Override
    public final void onEditAddress(Address address) {
        host.onAddressSelected(address);
    }

    /**
     * Logs the analytics event, then opens the host's address detail screen with this address and
     * both flags.
     */
    @Override
    public final void onDeleteAddress(Address address) {
        AnalyticsLogger.logEvent("SelectedFromRecentSearches", "MyAddress", new Bundle());
        host.openAddressDetail(address, isForCheckout, isForCart);
    }

    /**
     * The flag is set before the full list is pushed, so the allAddressesLive observer sees the
     * expanded state when it redraws.
     */
    @Override
    public final void onShowAllAddresses() {
        SavedAddressViewModel model = viewModel;
        model.showAllAddresses = true;
        model.allAddressesLive.setValue(model.allAddresses);
    }

    /**
     * Opens the country picker; its boolean argument is true only when the cart holds at least one
     * item, so a null cart counts as false, and the choice goes to SelectionListener with code 6.
     */
    @Override
    public final void onShowMoreSaved() {
        viewModel.trackEvent("ChangeCountryOnSavedAddress", "ClickOnChangeCountry");
        DialogUtils.showCountryPickerSheet(getActivity(),
                getString(R.string.select_country),
                getString(R.string.pickup_des_country_change),
                getString(R.string.done),
                AppUtils.getCountryValidations(AppComponent.getInstance().menuRepository),
                cartItems != null && cartItems.size() > 0, false, false, false,
                new SelectionListener(this, 6));
    }

    /**
     * loadMoreRecent stays true afterwards, and SavedAddressListObserver passes it to
     * buildAddressItems, so later list updates keep the expanded form.
     */
    @Override
    public final void onShowMoreRecent() {
        SavedAddressViewModel model = viewModel;
        model.loadMoreRecent = true;
        model.recentLive.setValue(SavedAddressViewModel.buildAddressItems(4, model.recentAddresses, true));
    }

    /**
     * orderTypeChanged is set before the switch, so an unmatched type such as "DELIVERY" still
     * marks the change and sets the screen tag but navigates nowhere.
     */
    @Override
    public final void onOrderTypeSelected(String orderType) {
        OrderState orderState = viewModel.repository.session.orderState;
        orderState.orderTypeChanged = true;
        switch (orderType) {
            case "DRIVETHRU":
                host.navigateDriveThru(isForCheckout, isForCart, false);
                break;
            case "STORE":
                host.navigateStore(isForCheckout, isForCart, false);
                break;
            case "CARHOP":
                host.navigateCarhop(isForCheckout, isForCart, false);
                break;
            case "DINEIN":
                host.navigateDineIn(isForCheckout, isForCart, false);
                break;
        }
        host.setCurrentScreen("SavedAddressFragment");
    }

    /**
     * Asks for confirmation before deleting the address with this id. The delete runs in the
     * callback's onNegative, which OK runs, and only with a connection. Offline, it shows an error
     * and deletes nothing. NOT SURE runs the empty onPositive and only closes the dialog.
     */
    @Override
    public final void onAddressAction(String addressId) {
        Context context = getContext();
        DialogUtils.DialogCallback callback = new DialogUtils.DialogCallback() {
            @Override public void onPositive() {}

            @Override
            public void onNegative() {
                if (NetworkUtils.isConnected()) {
                    showLoading();
                    viewModel.deleteAddress(addressId);
                } else {
                    showError(LocalizedResources.Companion.getInstance(App.instance).getString(R.string.txt_no_internet));
                }
            }
        };
        // The dialog is built by hand from dialog_view; all four ids must exist in that layout, or
        // the setText calls below throw NullPointerException.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setContentView(R.layout.dialog_view);
        AppCompatTextView header = dialog.findViewById(R.id.tv_dialog_header);
        AppCompatTextView message = dialog.findViewById(R.id.tv_dialog_msg);
        AppCompatTextView positiveButton = dialog.findViewById(R.id.btn_positive);
        AppCompatTextView negativeButton = dialog.findViewById(R.id.btn_negative);
        header.setText(App.instance.getString(R.string.delete));
        message.setText(App.instance.getString(R.string.are_you_sure_you_want_to_delete_this_address));
        negativeButton.setText(App.instance.getString(R.string.not_sure));
        positiveButton.setText(App.instance.getString(R.string.ok));
        positiveButton.setOnClickListener(new ClickListenerAdapter(9, callback, dialog));
        negativeButton.setOnClickListener(new DialogClickListener(callback, dialog, 0));
        dialog.show();
    }

    /**
     * The hosting context must implement this, as onAttach checks, and it also inherits the
     * LocationListener methods.
     */
    public interface Callbacks extends LocationListener {
        void navigateStore(boolean isForCheckout, boolean isForCart, boolean isForAddress);
        void navigateCarhop(boolean isForCheckout, boolean isForCart, boolean isForAddress);
        void onAddressSelected(Address address);
        void onBackClicked();
        void openAddressForm(boolean isForCheckout, boolean isForCart);
        void navigateDriveThru(boolean isForCheckout, boolean isForCart, boolean isForAddress);
        void openAddressDetail(Address address, boolean isForCheckout, boolean isForCart);
        void navigateDineIn(boolean isForCheckout, boolean isForCart, boolean isForAddress);
        void onAddAddressRequested();
        void onCountryChangeRequested();
        void onAddressEdited(Address address, int pendingChoice);
        void showProgress();
        void onAddressRemoved(Address address, int i);
        void onAddressUpdated(Address address);
        void onAddressesLocated(int addressCount, Location location);
        void onLocationRequested();
        void onMessage(String message);
        void onRefreshRequested();
        void setCurrentScreen(String tag);

        void clearSearch();

        void hideLoading();

        void notifyCartChanged();

        void onAddressConfirmed(Address address);

        void onAddressPicked(Address address, int choice);

        void onAddressReplaced(Address address, int index);

        void refreshAddresses();
    }

    /**
     * Wrappers around the base class progress dialog, so SavedAddressListObserver can show and
     * hide it during a menu sync.
     */
    public final void showMenuSyncProgress() {
        showProgressDialog();
    }

    public final void hideMenuSyncProgress() {
        dismissProgressDialog();
    }
}

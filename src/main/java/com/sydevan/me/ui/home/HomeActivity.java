/*
 * Keeps HomeFragment in fl_full_menu_container and turns the callbacks of the screens stacked
 * above it into navigation: it pushes a fragment under a fixed tag, pops the back stack, or calls
 * into the home fragment. Most interface methods only forward to a few core routines, such as
 * popToHome, reloadHome, refreshCart, onStoreConfirmed, openProduct and openTrackOrder, so a
 * change to one of these reaches every alias. Two activity-scoped view models carry the shared
 * state: HomeWidgetsViewModel holds the store, delivery address and checkout flag, and
 * ProductDetailViewModel holds cart totals, checkout amounts and the item being customised.
 * initViews has to run first, since it creates them, the onboarding launcher and the home
 * fragment.
 */
package com.sydevan.me.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.kfc.me.R;
import com.pelrolia.sdk.common.LoyaltyConstant;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.presentation.onboarding.WelcomePopupDialogFragment;
import com.pelrolia.sdk.presentation.pelrolia_home.ui.HomeLoyaltyFragment;
import com.pelrolia.sdk.presentation.pelrolia_rewards_history.ui.RewardsHistoryDetailsFragment;
import com.pelrolia.sdk.presentation.walk_through.ui.LoyaltyWalkThroughFragmentBottomSheet;
import com.sydevan.me.common.AddNumberObserver;
import com.sydevan.me.common.SmsReceiver;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.DetailProductCustomizationCart;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.FailureIdentifier;
import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.deleteaccount.DeleteAccountFragment;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.feedback.FeedbackFragment;
import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.cart.PromoCodeDetailBottomSheet;
import com.sydevan.me.ui.home.menu.deals_offers.DealsAndOffersFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;
import com.sydevan.me.ui.home.menu.menudetail.CustomizeItemsFragmentMenu;
import com.sydevan.me.ui.home.menu.menudetail.MenuDetailFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;
import com.sydevan.me.ui.home.profile.ProfileFragment;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.sydevan.me.ui.home.profile.favorite.MyFavoriteProductFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.home.profile.savedcards.SavedCardsFragment;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;
import com.sydevan.me.ui.search.SearchItemFragment;
import com.sydevan.me.util.OrderConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.OrderInfoCallback;
import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.BaseFragment;
import app.core.common.shared.support.internal.CartRepository;
import app.core.common.shared.support.internal.EventObserver;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;
import app.core.common.shared.support.internal.IAppInboxHost;
import app.core.common.shared.support.internal.MultiCallback2;
import app.core.common.shared.support.internal.ProductDetailViewModel;
import app.core.common.shared.support.internal.RiderTrackingFeedbackFragment;
import app.core.common.shared.support.internal.RiderTrackingStatusFragment;
import app.core.common.shared.support.internal.TaskDispatcher;
import app.core.common.shared.support.internal.ProductDetailViewModelFactory;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.ui.home.menu.track_order.RiderTrackOrderStatusFragment;

/**
 * Hosts the home screen in fl_full_menu_container and opens every screen its fragments ask for:
 * the order-mode location screens, the menu, order history, login and profile flows.
 */
public class HomeActivity extends BaseActivity implements HomeFragment.HomeHostCallbacks, SideMenuBaseFragment.SideMenuHost,
        LocationFragment.LocationHost, DeliveryPickupFragment.PickupHost, CarhopFragment.CarhopHost, DineInFragment.DineInHost,
        DriveThruFragment.Host, SavedAddressFragment.Callbacks, OTPVerificationFragment.Host, MenuFragment.MenuHost,
        CartFragment.CartListener, EditCartFragment.Host, CheckOutFragment.CheckOutListener, OrderStatusFragment.OrderStatusCallbacks,
        TrackOrderStatusFragment.TrackOrderStatusHost, TrackOrderFragment.TrackOrderFragmentHost,
        OrderHistoryFragment.OrderHistoryListener, OrderDetailsFragment.OrderDetailsHost, MyFavoriteProductFragment.FavoriteCallbacks,
        MyAddressesFragment.MyAddressesFragmentHost, ProfileFragment.ProfileHost, AddNumberFragment.Host, MenuDetailFragment.MenuDetailHost,
        CustomizeItemsFragmentMenu.CustomizeHost, MenuBaseFragment.Host, MenuListFragment.Host, DealsAndOffersFragment.IDealsOffersHost,
        SearchItemFragment.SearchHost, OrderSelectionFragment.OrderSelectionHost, RiderTrackingStatusFragment.RiderTrackingStatusHost,
        RiderTrackingFeedbackFragment.RiderTrackingFeedbackHost, IAppInboxHost, StaticPageFragment.StaticPageCallbacks,
        HomeLoyaltyFragment.LoyaltyHomeHost, RewardsHistoryDetailsFragment.LoyaltyRewardHistoryHost,
        WelcomePopupDialogFragment.IWelcomePopHost, LoyaltyWalkThroughFragmentBottomSheet.IWalkThroughHost, DisplayUnitListener {
    // Read by callbacks only to make sure this class is initialised
    public static final int NO_INDEX = -1;
    public static final int MODE = 0;
    public static final int initMarker = 0;

    /**
     * viewModel and mainViewModel are the same activity-scoped view model.
     */
    public HomeWidgetsViewModel viewModel;
    public HomeWidgetsViewModel mainViewModel;
    /**
     * Holds the mode last passed to onCheckoutRequested, the same number that call puts into the
     * checkout's arguments as REORDER_DATA; it keeps that value after the checkout closes.
     */
    public int reorderData;
    /**
     * Stays null until startSmsRetriever first runs; once it is set, it stops that method from
     * registering a second receiver, so repeated OTP requests share one registration.
     */
    public SmsReceiver smsReceiver;
    /**
     * Onboarding is started through this launcher; its result (101, 102 or 103) is handled by
     * MultiCallback2.
     */
    public ActivityResultLauncher<Intent> onBoardingLauncher;

    @Override
    public void initViews() {
        // The layout has to be set before anything here looks up or fills fl_full_menu_container,
        // including the home fragment added at the end of this method.
        setContentView(R.layout.activity_home);
        // A ViewModelProvider keyed on this activity returns the same HomeWidgetsViewModel for
        // every lookup and keeps it across configuration changes; the factory, and so the
        // presenter built here, is only used when no instance exists yet.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()))).get(HomeWidgetsViewModel.class);
        mainViewModel = viewModel;
        // Native display units for this listener arrive in onDisplayUnitsLoaded; it is set on the
        // default CleverTap instance, the one refreshInbox and handleMessage fetch later.
        CleverTapAPI.getDefaultInstance(this).setDisplayUnitListener(this);
        // registerForActivityResult is only allowed before the activity reaches STARTED, so this
        // must stay in the early setup path; every onboarding launch in this class goes through
        // this launcher.
        onBoardingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback2(this, 0)::onActivityResult);
        // A store the location screens could not register is reported here (an expired session
        // signs the user out).
        new ViewModelProvider(this, new ViewModelFactory(new app.core.common.shared.support.internal.PickUpLocationViewModel(AppComponent.getInstance())))
                .get(app.core.common.shared.support.internal.StoreLocationViewModel.class).failureEvent.observe(this, new app.core.common.shared.support.internal.ObserverDispatcher2(this, 5));
        // the cart's item count reaches the menu, home and search screens' cart bars, its total the
        // menu and search screens'
        ProductDetailViewModel cartBars = new ViewModelProvider(this, new ProductDetailViewModelFactory(new CartRepository(AppComponent.getComponent()))).get(ProductDetailViewModel.class);
        // Both cart observers use the activity as lifecycle owner, so they deliver only while it
        // is at least started and are removed when it is destroyed. Later lookups of
        // ProductDetailViewModel with this activity receive this same instance.
        cartBars.cartQuantityLiveData.observe(this, new EventObserver(this, 4));
        // Each total goes to whichever of the menu and search screens is found by tag at that
        // moment; instanceof is false for null, so a missing screen is skipped and the total is
        // not kept for it.
        cartBars.cartTotalEvent.observe(this, total -> {
            Fragment menu = getSupportFragmentManager().findFragmentByTag("MenuFragment");
            Fragment search = getSupportFragmentManager().findFragmentByTag("SearchItemFragment");
            if (menu instanceof MenuFragment) {
                ((MenuFragment) menu).showTotalPrice(total.peekContent());
            }
            if (search instanceof SearchItemFragment) {
                ((SearchItemFragment) search).updateTotalPrice(total.peekContent());
            }
        });
        // After a configuration change or restore, the fragment manager brings back the old
        // HomeFragment under its tag, so a new one is added only when none exists; without this
        // check two home screens would stack in the container.
        if (getSupportFragmentManager().findFragmentByTag("HomeFragment") == null) {
            HomeFragment homeFragment = new HomeFragment();
            // The launch extras (deep link type, notification flags ...) become the home arguments.
            homeFragment.setArguments(getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            addFragment(R.id.fl_full_menu_container, homeFragment, "HomeFragment");
        }
    }

    public final HomeFragment getHomeFragment() {
        // Returns null both when no fragment has the tag and when the tagged fragment is of
        // another type, so each caller in this class checks for null before using it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return fragment instanceof HomeFragment ? (HomeFragment) fragment : null;
    }

    /**
     * Replaces the content of the given container, without a back stack entry.
     */
    public final void replaceFragment(int id, BaseFragment fragment, String tag) {
        // notifyHomeFragment runs before the transaction is built and committed.
        notifyHomeFragment();
        // setCustomAnimations takes enter, exit, popEnter and popExit in that order, so
        // enter_animation plays for the incoming fragment and exit_animation for one that
        // re-enters on a pop. commitAllowingStateLoss does not throw after the state is saved, but
        // such a commit can be lost if the activity is then restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_animation, 0, R.anim.exit_animation, 0)
                .replace(id, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Pops every screen above home.
     */
    public final void popToHome() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry; the pop is only
        // queued, so the stack is not yet empty when the next line runs.
        getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // Home is made visible at once while the pops are still pending; onStoreConfirmed
            // forces them through when it needs the stack already empty.
            homeFragment.setHomeVisible(true);
        }
    }

    /**
     * Builds the arguments shared by the order-mode location screens; for example
     * locationArgs(true, false, "isForScan", true) gives isForCheckout=true, isForCart=false and
     * isForScan=true.
     */
    public static Bundle locationArgs(boolean isForCheckout, boolean isForCart, String scanKey, boolean isForScan) {
        Bundle args = new Bundle();
        args.putBoolean("isForCheckout", isForCheckout);
        args.putBoolean("isForCart", isForCart);
        // The scan flag goes under the key the caller names: "IsForScan" for the pick-up and
        // drive-thru screens, "IS_FOR_SCAN" for carhop and "isForScan" for dine-in. Bundle keys
        // are case-sensitive, so these are three different keys and each caller's spelling must
        // stay as it is.
        args.putBoolean(scanKey, isForScan);
        return args;
    }

    // Order-mode screens

    public final void openLocationSelection(boolean isForCheckout) {
        // The cart flag is fixed at false here; navigateDelivery is the route that passes a
        // caller's cart flag to the same LocationFragment.
        pushFullMenuFragment(LocationFragment.newInstance(isForCheckout, false), "LocationFragment");
    }

    @Override
    public final void navigateStore(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        // The pick-up store list; navigateToStore, openPickup, openStorePickup, retryPickup and
        // the STORE case of openStoreList all end here.
        DeliveryPickupFragment fragment = new DeliveryPickupFragment();
        fragment.setArguments(locationArgs(isForCheckout, isForCart, "IsForScan", isForScan));
        pushFullMenuFragment(fragment, "DeliveryPickupFragment");
    }

    @Override
    public final void navigateDriveThru(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        DriveThruFragment fragment = new DriveThruFragment();
        fragment.setArguments(locationArgs(isForCheckout, isForCart, "IsForScan", isForScan));
        pushFullMenuFragment(fragment, "DriveThruFragment");
    }

    /**
     * The one builder of the carhop screen; both navigateCarhop overloads, navigateToCarhop,
     * openCarhopMode and the CARHOP case of openStoreList route to it.
     */
    public final void openCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        CarhopFragment fragment = new CarhopFragment();
        fragment.setArguments(locationArgs(isForCheckout, isForCart, "IS_FOR_SCAN", isForScan));
        pushFullMenuFragment(fragment, "CarhopFragment");
    }

    @Override
    public final void navigateDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        DineInFragment fragment = new DineInFragment();
        fragment.setArguments(locationArgs(isForCheckout, isForCart, "isForScan", isForScan));
        pushFullMenuFragment(fragment, "DineInFragment");
    }

    @Override
    public final void navigateCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        openCarhop(isForCheckout, isForCart, isForScan);
    }

    /**
     * The two-argument overloads of navigateCarhop and navigateDineIn fill in isForScan=false.
     */
    @Override
    public final void navigateCarhop(boolean isForCheckout, boolean isForCart) {
        openCarhop(isForCheckout, isForCart, false);
    }

    @Override
    public final void navigateDineIn(boolean isForCheckout, boolean isForCart) {
        navigateDineIn(isForCheckout, isForCart, false);
    }

    /**
     * Delivery uses the address LocationFragment rather than a store list and passes both flags
     * through; openAddressForm, openDelivery, navigateToDelivery and onAddAddressRequested reach
     * it.
     */
    @Override
    public final void navigateDelivery(boolean isForCheckout, boolean isForCart) {
        pushFullMenuFragment(LocationFragment.newInstance(isForCheckout, isForCart), "LocationFragment");
    }

    @Override
    public final void openDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        navigateDineIn(isForCheckout, isForCart, isForScan);
    }

    @Override
    public final void openDriveThru(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        navigateDriveThru(isForCheckout, isForCart, isForScan);
    }

    @Override
    public final void openDelivery(boolean isForCheckout, boolean isForCart) {
        navigateDelivery(isForCheckout, isForCart);
    }

    @Override
    public final void navigateToStore(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        navigateStore(isForCheckout, isForCart, isForScan);
    }

    @Override
    public final void navigateToDineIn(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        navigateDineIn(isForCheckout, isForCart, isForScan);
    }

    @Override
    public final void navigateToCarhop(boolean isForCheckout, boolean isForCart, boolean isForScan) {
        openCarhop(isForCheckout, isForCart, isForScan);
    }

    @Override
    public final void navigateToDelivery(boolean isForCheckout, boolean isForCart) {
        navigateDelivery(isForCheckout, isForCart);
    }

    /**
     * Opens with the checkout and cart flags the caller gives; openAddressPicker opens it with
     * both false.
     */
    @Override
    public final void openSavedAddresses(boolean isForCheckout, boolean isForCart) {
        pushFullMenuFragment(SavedAddressFragment.newInstance(isForCheckout, isForCart), "SavedAddressFragment");
    }

    @Override
    public final void openAddressForm(boolean isForCheckout, boolean isForCart) {
        navigateDelivery(isForCheckout, isForCart);
    }

    /**
     * The address goes to the location screen in edit mode.
     */
    @Override
    public final void openAddressDetail(Address address, boolean isForCheckout, boolean isForCart) {
        // newInstance supplies the arguments Bundle, and it is extended here before the fragment
        // is pushed, so the location screen finds the address and the edit flag with the caller's
        // two flags on its first read.
        LocationFragment fragment = LocationFragment.newInstance(isForCheckout, isForCart);
        fragment.getArguments().putParcelable("selected_address", address);
        fragment.getArguments().putBoolean("is_editable", true);
        pushFullMenuFragment(fragment, "LocationFragment");
    }

    @Override
    public final void onAddressEdited(Address address, int index) {
        // The index is not passed on; the edited address opens in edit mode with checkout and cart
        // both false, the same as onAddressSelected(Address).
        openAddressDetail(address, false, false);
    }

    // A store or an address was chosen: back to the home screen, which reloads for it

    @Override
    public final void onStoreChosen(Store store, boolean isForCheckout, boolean isForCart, int mode) {
        onStoreConfirmed(store, isForCheckout, isForCart, mode);
    }

    @Override
    public final void onStoreConfirmed(Store store, boolean isForCheckout, boolean isForCart, int requestCode) {
        // LiveData.setValue must run on the main thread and delivers synchronously to active
        // observers, so anything observing storeSelected sees the new store before the back stack
        // is popped.
        viewModel.storeSelected.setValue(store);
        popToHome();
        // The screens above home go now, so the store menu's sync wait below is not shown on one of them.
        getSupportFragmentManager().executePendingTransactions();
        // the home screen's header and menu follow the store; the store's own menu is fetched
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // updateStore comes before applyStoreMenu, so the header already shows the new store
            // when its menu is applied. Without a home fragment, the view model still holds the
            // store but no menu is fetched here.
            homeFragment.updateStore(store, true);
            homeFragment.applyStoreMenu(store);
        }
    }

    @Override
    public final void selectStoreOnHost(Store store, boolean isForCheckout, boolean isForCart, int storeId) {
        onStoreConfirmed(store, isForCheckout, isForCart, storeId);
    }

    /**
     * A saved address's edit (the saved and my-addresses rows): it opens on the location screen in
     * edit mode.
     */
    @Override
    public final void onAddressSelected(Address address) {
        openAddressDetail(address, false, false);
    }

    @Override
    public final void onAddressUpdated(Address address) {
        // Only the view model's delivery address changes; nothing is popped and the home is not
        // reloaded, unlike onAddressConfirmed.
        viewModel.deliveryAddress.setValue(address);
    }

    @Override
    public final void onAddressSelected(String address) {
        // The address text is not stored; this call only returns to the home screen.
        popToHome();
    }

    @Override
    public final void onAddressesLocated(int type, Location location) {
        // Hands the location to the home fragment under the caller's first argument;
        // onLocationPicked, onLocationResult, onLocationResolved, onLocationsResult, onStoresFound
        // and onCurrentLocation all pass through here, whatever that argument is named.
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.onLocationReceived(type, location);
        }
    }

    @Override
    public final void onLocationPicked(int type, Location location) {
        onAddressesLocated(type, location);
    }

    @Override
    public final void onLocationResult(int requestCode, Location location) {
        onAddressesLocated(requestCode, location);
    }

    @Override
    public final void onLocationResolved(int type, Location location) {
        onAddressesLocated(type, location);
    }

    /**
     * An address was applied (a saved one after the cart-drop question, or a new one just saved):
     * the home screen delivers to it.
     */
    @Override
    public final void onAddressRemoved(Address address, int index) {
        // The index is dropped; the address goes through onAddressConfirmed, so it becomes the
        // delivery address and the home is loaded again for it.
        onAddressConfirmed(address);
    }

    // Closing and refreshing from the location screens

    @Override
    public final void popFragment(String tag) {
        // With POP_BACK_STACK_INCLUSIVE the most recent entry named by the tag and every entry
        // above it are popped; if no entry has that name, nothing is popped. The pop is queued,
        // not run at once.
        getSupportFragmentManager().popBackStack(tag, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public final void closeLocationScreen() {
        onBackPressed();
    }

    @Override
    public final void finishLocationFlow(String tag) {
        HomeFragment homeFragment = getHomeFragment();
        // The tag is not read: home becomes visible only when the back stack is already empty, so
        // a call made while another screen is still stacked changes nothing.
        if (homeFragment != null && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            homeFragment.setHomeVisible(true);
        }
    }

    @Override
    public final void onScreenChanged(String tag) {
        finishLocationFlow(tag);
    }

    @Override
    public final void onFragmentDismissed(String tag) {
        finishLocationFlow(tag);
    }

    @Override
    public final void setCurrentScreen(String tag) {
        finishLocationFlow(tag);
    }

    @Override
    public final void onBackClicked() {
        onBackPressed();
    }

    @Override
    public final void onBack() {
        onBackPressed();
    }

    @Override
    public final void onClose() {
        onBackPressed();
    }

    @Override
    public final void onBackRequested() {
        onBackPressed();
    }

    @Override
    public final void onLocationSheetClosed() {
    }

    @Override
    public final void onLocationSheetOpened() {
    }

    @Override
    public final void onLocationCleared() {
    }

    @Override
    public final void onLocationSaved() {
        popToHome();
    }

    @Override
    public final void onLocationUpdated() {
        reloadHome();
    }

    @Override
    public final void onLocationRefreshed() {
        reloadHome();
    }

    @Override
    public final void onHomeReload() {
        reloadHome();
    }

    @Override
    public final void onRefreshRequested() {
        reloadHome();
    }

    @Override
    public final void onMenuLoaded() {
        reloadHome();
    }

    @Override
    public final void onValidationComplete() {
        reloadHome();
    }

    /**
     * The common reload path for the location, country, retry, menu and checkout callbacks; it
     * does nothing when the home fragment is absent.
     */
    public final void reloadHome() {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.reloadHome();
        }
    }

    @Override
    public final void onCheckoutReload() {
        reloadHome();
    }

    @Override
    public final void onCartStateChanged() {
        refreshCart();
    }

    @Override
    public final void refreshCart() {
        // The shared cart refresh, reached from the cart, checkout, edit and add-on callbacks;
        // like reloadHome it does nothing without a home fragment.
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.refreshCart();
        }
    }

    @Override
    public final void onCountrySelected(String shortName) {
        onCountryChanged();
    }

    @Override
    public final void onCountryChangeRequested() {
    }

    @Override
    public final void onCountryChangeFinished() {
        onCountryChanged();
    }

    @Override
    public final void onCountryChangeCompleted() {
        onCountryChanged();
    }

    @Override
    public final void onCountryUpdated() {
        onCountryChanged();
    }

    @Override
    public final void resetCountryState() {
    }

    @Override
    public final void onLocationUnavailable() {
        // LocationListener's first method closes the screen that calls it (back, add, done).
        onBackPressed();
    }

    @Override
    public final void onLocationServicesRequested() {
        // The snackbar is anchored on the full-menu container, so it appears over whatever screen
        // fills it at that moment.
        showLocationSettingSnackbar(findViewById(R.id.fl_full_menu_container));
    }

    @Override
    public final void onLocationRequested() {
        onLocationServicesRequested();
    }

    @Override
    public final void showNoInternet() {
        showToast(getString(R.string.txt_no_internet));
    }

    @Override
    public final void onRetry() {
        reloadHome();
    }

    @Override
    public final void onLocationRetry() {
        reloadHome();
    }

    @Override
    public final void onMessage(String message) {
        showToast(message);
    }

    @Override
    public final void showProgress() {
        showLoader();
    }

    @Override
    public final void hideLoader() {
        dismissLoader();
    }

    @Override
    public final void onAddAddressRequested() {
        navigateDelivery(false, false);
    }

    @Override
    public final void onExploreMenuClicked() {
        // The stack is cleared before the menu opens, so the menu ends up above home rather than
        // above the screen that called.
        popToHome();
        openMenu();
    }

    @Override
    public final void onLocationScreenShown() {
    }

    @Override
    public final void showHeader() {
    }

    @Override
    public final void hideBottomBar() {
    }

    @Override
    public final void onLocationStepChanged(int step) {
    }

    @Override
    public final void onCheckoutStarted() {
    }

    @Override
    public final void onAddressTextChanged(String text) {
    }

    @Override
    public final void clearSearchState() {
    }

    @Override
    public final void openLoginScreen() {
        openLogin();
    }

    @Override
    public final void onOrderReady(boolean isForCheckout, boolean isForCart) {
        popToHome();
    }

    // Home screen callbacks

    @Override
    public final void openDeliveryOptions() {
        openLocationSelection(false);
    }

    @Override
    public final void openPickup(boolean withProduct) {
        navigateStore(false, false, false);
    }

    @Override
    public final void openDriveThru(boolean withProduct) {
        navigateDriveThru(false, false, false);
    }

    @Override
    public final void openCarhopMode(boolean withProduct) {
        openCarhop(false, false, false);
    }

    @Override
    public final void openDineIn(boolean withProduct) {
        navigateDineIn(false, false, false);
    }

    @Override
    public final void openAddressPicker() {
        openSavedAddresses(false, false);
    }

    @Override
    public final void openDeliveryAddress(String mode, boolean withProduct, boolean carhopMode) {
        openStoreList(mode, withProduct);
    }

    /**
     * Opens the location screen of an order mode: STORE, DRIVETHRU, CARHOP, DINEIN or DELIVERY.
     */
    @Override
    public final void openStoreList(String mode, boolean withProduct) {
        // A null mode is ignored. The switch compares with String.equals, so matching is
        // case-sensitive: "CARHOP" opens the carhop screen with every flag false, while "carhop"
        // falls to default and opens nothing.
        if (mode == null) {
            return;
        }
        switch (mode) {
            case "STORE":
                navigateStore(false, false, false);
                break;
            case "DRIVETHRU":
                navigateDriveThru(false, false, false);
                break;
            case "CARHOP":
                openCarhop(false, false, false);
                break;
            case "DINEIN":
                navigateDineIn(false, false, false);
                break;
            case "DELIVERY":
                openLocationSelection(false);
                break;
            default:
                break;
        }
    }

    @Override
    public final void openMenu() {
        // A menu with no arguments; openUnit, openOffers, openNutrition, onDialogConfirmed and
        // showMenu(true) all open this same screen.
        pushFullMenuFragment(new MenuFragment(), "MenuFragment");
    }

    public final void openMenuCategory(int categoryId) {
        openCategory(categoryId);
    }

    public final void selectCategory(int categoryId) {
        openCategory(categoryId);
    }

    @Override
    public final void openCategory(int categoryId) {
        openProduct(categoryId, 0);
    }

    @Override
    public final void openCategoryPage(String categoryId) {
        // Integer.parseInt throws NumberFormatException for null or non-numeric text, so callers
        // must pass a decimal id; "12" opens category 12 with no product highlighted.
        openCategory(Integer.parseInt(categoryId));
    }

    @Override
    public final void openMenuSection(String categoryId, int productId, boolean isDineIn) {
        // The dine-in flag is not passed to the menu; for example ("12", 34, true) opens category
        // 12 with product 34 highlighted.
        openProduct(Integer.parseInt(categoryId), productId);
    }

    @Override
    public final void openProduct(int categoryId, int productId) {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putInt("product_id", productId);
        // Highlighting follows the product id: openCategory passes 0, which gives false, while any
        // positive product id gives true.
        args.putBoolean("highlight_product", productId > 0);
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, "MenuFragment");
    }

    @Override
    public final void openProductDetail(int categoryId, int productId) {
        openProduct(categoryId, productId);
    }

    @Override
    public final void openProductDetails(com.sydevan.me.data.db.entity.ProductUiDto product) {
        // Category and product ids are read from the product's database object; openOfferProduct
        // and onProductSelected route here too.
        openProduct(product.getProductDbDto().getCatId(), product.getProductDbDto().getId());
    }

    @Override
    public final void openOfferProduct(com.sydevan.me.data.db.entity.ProductUiDto product) {
        openProductDetails(product);
    }

    @Override
    public final void openUnit(String unitId) {
        openMenu();
    }

    @Override
    public final void openOffers() {
        openMenu();
    }

    @Override
    public final void onStartOrdering() {
        popToHome();
        openMenu();
    }

    @Override
    public final void openCart() {
        pushFullMenuFragment(new com.sydevan.me.ui.home.menu.cart.CartFragment(), "CartFragment");
    }

    @Override
    public final void openSearch() {
        pushFullMenuFragment(new com.sydevan.me.ui.search.SearchItemFragment(), "SearchItemFragment");
    }

    /**
     * The menu and the search have put the product into the activity's product view model; its
     * customization screen opens at the add-ons.
     */
    @Override
    public final void onAddOnsOpened() {
        // Of the three CustomizeItemsFragmentMenu.newInstance calls in this class, this one passes
        // (false, true); onCartChanged passes (false, false) and showProductCustomization passes
        // (true, false).
        pushFullMenuFragment(CustomizeItemsFragmentMenu.newInstance(false, true), "CustomizeItemsFragmentMenu");
    }

    /**
     * The menu and the search have put the product into the activity's product view model; its
     * customization screen opens.
     */
    @Override
    public final void onCartChanged() {
        pushFullMenuFragment(CustomizeItemsFragmentMenu.newInstance(false, false), "CustomizeItemsFragmentMenu");
    }

    @Override
    public final void onMenuReloaded() {
    }

    /**
     * The sheet of the menu's categories over the menu screen.
     */
    @Override
    public final void openMegaMenu() {
        // The sheet is shown as a dialog fragment rather than pushed into the container, so it
        // sits over the current screen.
        new com.sydevan.me.ui.custonviews.MegaMenuBottomSheet().show(getSupportFragmentManager(), "MegaMenuBottomSheet");
    }

    @Override
    public final void animateProductToCart(View itemView, String imageUrl, com.sydevan.me.data.db.entity.ImageEtag etag) {
        // The view, image and etag are not used for any animation here; every add-to-cart path
        // that lands here only refreshes the cart through the home fragment.
        refreshCart();
    }

    @Override
    public final void openOrderHistory() {
        pushFullMenuFragment(new OrderHistoryFragment(), "OrderHistoryFragment");
    }

    @Override
    public final void openTrackOrder() {
        pushFullMenuFragment(new TrackOrderFragment(), "TrackOrderFragment");
    }

    @Override
    public final void openOrderStatus(String orderId) {
        // The order id goes to OrderStatusFragment with 0f and the flag pair (false, true);
        // onDiscountApplied uses the pair (true, false).
        pushFullMenuFragment(com.sydevan.me.ui.orderstatus.OrderStatusFragment.newInstance(orderId, 0f, false, true), "OrderStatusFragment");
    }

    @Override
    public final void onOrderStatusChanged(OrderInfo orderInfo, OrderInfo.OrderStatus status) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.updateOrderInfo(orderInfo);
        }
    }

    @Override
    public final void openNotifications() {
        openNotificationCentre();
    }

    public final void openNotificationCentre() {
        showFragmentInBackStack(new app.core.common.shared.support.internal.AppInboxFragment(), "AppInboxFragment");
    }

    // Login and profile

    @Override
    public final void openLogin() {
        onLoginRequested();
    }

    /**
     * The side menu's signed-in header, its settings row and its add-number prompt: the user's
     * profile.
     */
    @Override
    public final void onLoginClicked() {
        openProfile();
    }

    /**
     * The screen extra tells onboarding it was started from here, and the app language from
     * preferences goes with it; the result returns through onBoardingLauncher.
     */
    @Override
    public final void onLoginRequested() {
        Intent intent = new Intent(this, OnBoardingActivity.class);
        intent.putExtra("screen", "HomeActivity");
        intent.putExtra("current_language", com.sydevan.me.data.preference.PrefManager.getAppLanguage());
        onBoardingLauncher.launch(intent);
    }

    @Override
    public final void requireLogin(String key) {
        onLoginRequested();
    }

    /**
     * Opens onboarding's profile step with PROFILE_VIA "OTP", the caller's source as the screen
     * and verify-later off.
     */
    @Override
    public final void openProfileCompletion(String source) {
        openOnboardingWithProfile("OTP", source, false);
    }

    /**
     * Opens the profile screen of onboarding for the given caller.
     */
    public final void openOnboardingWithProfile(String profileVia, String screen, boolean verifyLater) {
        Intent intent = new Intent(this, OnBoardingActivity.class);
        intent.putExtra("screen", screen);
        intent.putExtra("PROFILE_VIA", profileVia);
        intent.putExtra("VERIFY_LATER", verifyLater);
        intent.putExtra("current_language", com.sydevan.me.data.preference.PrefManager.getAppLanguage());
        onBoardingLauncher.launch(intent);
    }

    @Override
    public final void openAddNumber(boolean isProfile) {
        AddNumberFragment fragment = new AddNumberFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_PROFILE", isProfile);
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, "AddNumberFragment");
    }

    /**
     * Logged-in results from onboarding reload the home screen for the signed-in user.
     */
    public final void handleResultCode(int resultCode) {
        // Only results 101 and 103 refresh the home as signed in; 102 and any other code leave the
        // screen as it is.
        if (resultCode == 101 || resultCode == 103) {
            refreshScreen(true, true);
        }
    }

    public final void refreshScreen(boolean reload, boolean loggedIn) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            if (loggedIn) {
                // onLoginSuccess runs before reloadHome, so the reload follows the sign-in
                // handling. Nothing happens when the home fragment is missing.
                homeFragment.onLoginSuccess();
            }
            if (reload) {
                homeFragment.reloadHome();
            }
        }
    }

    @Override
    public final void onUserLoaded(UserModel userModel, boolean isAddNumber) {
        // a number added and verified closes the add-number screen and its code screen above it
        if (isAddNumber) {
            popFragment("AddNumberFragment");
        }
        // Every loaded user refreshes the home as signed in, whether or not a number was added.
        refreshScreen(true, true);
    }

    @Override
    public final void onOtpRequested(String countryCode, boolean isFromAddNumber) {
        // Whatever the country code or flag, the add-number screen and everything above it are
        // popped.
        popFragment("AddNumberFragment");
    }

    @Override
    public final void onEmailOtpRequested(OTPRequestModel model, String email) {
        // The OTP model and the email are not forwarded; onboarding opens on its profile step with
        // the screen "HomeActivity".
        openOnboardingWithProfile("OTP", "HomeActivity", false);
    }

    @Override
    public final void showMessage(String message) {
        showToast(message);
    }

    @Override
    public final void onAddNumberRequest(LoyaltyAddNumberRequest request) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // The observer is tied to the home fragment's lifecycle, so the response is dropped if
            // that fragment is destroyed first; with no home fragment the request is not sent.
            homeFragment.memberViewModel.callAddNumberApi(request).observe(homeFragment, new AddNumberObserver(homeFragment, 3));
        }
    }

    /**
     * The SMS code listener is registered once per activity instance; OTPVerificationFragment
     * unregisters it when its view goes away.
     */
    public final void startSmsRetriever() {
        // The retriever client is started on every call, so a resend starts a new wait each time,
        // while the receiver is registered just once per instance.
        SmsRetriever.getClient(this).startSmsRetriever();
        if (smsReceiver == null) {
            smsReceiver = new SmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        }
    }

    public final void onPaymentModeChanged(String paymentType, boolean isMakePaymentClicked) {
        // Any payment-mode change marks checkout as closed; onCheckoutRequested sets the same flag
        // to true, and resetSession clears it too.
        viewModel.setCheckoutOpened(false);
    }

    // Side menu

    /**
     * The side menu's deals row (its one caller, which tracks the offers screen): the deals and
     * offers over the home, in the list the side menu opens.
     */
    @Override
    public final void navigateHome(int tabIndex, float offsetPercentage, boolean isCollapseBottomSheet) {
        // The stack is cleared first, so the deals screen sits directly above home. The tab index,
        // offset and collapse flag are not forwarded; from_side_menu=true is the only argument.
        popToHome();
        DealsAndOffersFragment fragment = new DealsAndOffersFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_side_menu", true);
        fragment.setArguments(args);
        showFragmentWithBackStack(fragment, "DealsAndOffersFragment");
    }

    @Override
    public final void selectTab(int tabIndex) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // The tab index becomes the home's delivery type with the second flag fixed at true;
            // without a home fragment the call does nothing.
            homeFragment.onDeliveryTypeSelected(tabIndex, true);
        }
    }

    @Override
    public final void openHomeTab() {
        popToHome();
    }

    @Override
    public final void openFaq2() {
        openHelp();
    }

    /**
     * With a base URL that ends in a slash, the FAQ address is that base followed by
     * user-service/faq; a base without it would run the two parts together. openFaq and openFaq2
     * reach this page too.
     */
    @Override
    public final void openHelp() {
        // the FAQ, a web-backed page of the side menu, served and shown in the app as the terms are
        showFragmentWithBackStack(StaticPageFragment.newInstance(getString(R.string.faq), PrefManager.getInstance().getBaseUrl() + "user-service/faq"), "StaticPageFragment");
    }

    @Override
    public final void openTermsConditions() {
        termsConditionClicked();
    }

    @Override
    public final void termsConditionClicked() {
        // The title comes from resources and the address from the view model; the page is pushed
        // under the same tag as the FAQ, "StaticPageFragment".
        showFragmentWithBackStack(StaticPageFragment.newInstance(getString(R.string.terms_amp_conditions), viewModel.getTermsUrl()), "StaticPageFragment");
    }

    @Override
    public final void callSupport() {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed; startActivityIntent skips the launch when no app handles it.
        startActivityIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + com.sydevan.me.data.preference.PrefManager.getInstance().getCustomerCareNumber())));
    }

    @Override
    public final void switchLanguage(String targetLocaleCode) {
        // changeLanguage runs before recreate(), so the rebuilt activity uses the new language.
        // The old HomeFragment is restored from saved state, and the tag check in initViews stops
        // a second one from being added.
        viewModel.changeLanguage(targetLocaleCode);
        recreate();
    }

    @Override
    public final void openFeedbackScreen() {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.openFeedback();
        }
    }

    @Override
    public final void openNutrition() {
        openMenu();
    }

    /**
     * Whatever the two flags, the FAQ page opens through openHelp.
     */
    @Override
    public final void openKfcCare(boolean flag, boolean fromSideMenu) {
        openHelp();
    }

    /**
     * Reports a tap on the side menu's rewards row; the row itself opens the rewards or asks for a
     * number.
     */
    @Override
    public final void onRewardsTapped() {
        app.core.common.shared.support.internal.AnalyticsTracker.trackEvent("Rewards");
    }

    @Override
    public final void openRewards(String authToken, boolean fragFlag) {
        openLoyaltyPage();
    }

    @Override
    public final void openLoyalty(int tab, float points, boolean fromHome) {
        openLoyaltyPage();
    }

    @Override
    public final void openLoyaltyPage() {
        // The loyalty home opens for the view model's selected outlet with IS_STORE_ENABLE true;
        // openRewards, openLoyalty and the welcome pop-up's positive button come here and drop
        // their own arguments.
        openLoyaltyScreen(viewModel.getSelectedOutletId(), true);
    }

    /**
     * The loyalty home: the member's points, rewards and offers, redeemable where the selected
     * store takes them.
     */
    @Override
    public final void openLoyaltyScreen(String storeId, boolean isStoreEnabled) {
        HomeLoyaltyFragment fragment = new HomeLoyaltyFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_STORE_ENABLE", isStoreEnabled);
        args.putString("STORE_ID", storeId);
        fragment.setArguments(args);
        showFragmentInBackStack(fragment, "HomeLoyaltyFragment");
    }

    @Override
    public final void openProfile() {
        pushFullMenuFragment(new ProfileFragment(), "ProfileFragment");
    }

    @Override
    public final void openMyAddresses() {
        pushFullMenuFragment(new MyAddressesFragment(), "MyAddressesFragment");
    }

    @Override
    public final void openMyFavorites() {
        pushFullMenuFragment(new MyFavoriteProductFragment(), "MyFavoriteProductFragment");
    }

    @Override
    public final void openSavedCards() {
        pushFullMenuFragment(new SavedCardsFragment(), "SavedCardsFragment");
    }

    @Override
    public final void openDeleteAccount() {
        pushFullMenuFragment(new DeleteAccountFragment(), "DeleteAccountFragment");
    }

    // Links

    @Override
    public final void openUrl(String url) {
        // openUrl and openDeepLink both end in openWebLink with an empty title, so a deep link is
        // opened as an ACTION_VIEW intent just like a web address.
        openWebLink(url, "");
    }

    @Override
    public final void openLink(String link) {
        openDeepLink(link);
    }

    @Override
    public final void openDeepLink(String deepLink) {
        openWebLink(deepLink, "");
    }

    @Override
    public final void openWebLink(String url, String title) {
        // A null or empty URL is ignored, and the title does not go into the view intent.
        if (url != null && url.length() > 0) {
            startActivityIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public final void startActivityIntent(Intent intent) {
        // resolveActivity returns null when no installed activity matches the intent, and then the
        // launch is skipped rather than attempted.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @Override
    public final void onLinkHandled() {
        // The launch extras are swapped for an empty Bundle, so a later read of
        // getIntent().getExtras() finds no link to handle again; initViews would then give a newly
        // built home screen that empty Bundle.
        getIntent().replaceExtras(new Bundle());
    }

    @Override
    public final void logScreen(String screenName) {
    }

    @Override
    public final void updateBannerAnimation(float progress, int tabIndex, String location) {
    }

    @Override
    public final void closeDialogs() {
        // Only the loader is dismissed; sheets and dialogs shown through the fragment manager stay
        // open.
        dismissLoader();
    }

    @Override
    public final void resetSession() {
        viewModel.setCheckoutOpened(false);
    }

    @Override
    public final void onCountryChanged() {
        reloadHome();
    }

    @Override
    public final void openCarhopPickup(boolean withProduct) {
        openCarhopMode(withProduct);
    }

    @Override
    public final void openStorePickup() {
        openPickup(false);
    }

    @Override
    public final void openWebPage(String url, String title) {
        // Unlike openWebLink, this opens the in-app web view without checking the URL, and passes
        // only the url extra, not the title.
        startActivity(new Intent(this, com.sydevan.me.ui.webview.WebviewActivity.class).putExtra("url", url));
    }

    @Override
    public final void playVideo(String url) {
        startActivity(new Intent(this, com.sydevan.me.ui.video.VideoActivity.class).putExtra("url", url));
    }

    @Override
    public final void handleDeepLink(Intent intent) {
        startActivityIntent(intent);
    }

    /**
     * Publishes the launcher shortcut that reorders the given order; AppUtils3 removes it under
     * the same id.
     */
    @Override
    public final void addReorderShortcut(String orderId) {
        // The shortcut reopens this activity with ACTION_VIEW, linkType 18 and the order id as
        // extras; on a fresh launch initViews passes those extras to the home screen as its
        // arguments.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("linkType", 18);
        intent.putExtra("reorder_id", orderId);
        // A fixed id allows at most one reorder shortcut: setDynamicShortcuts replaces every
        // dynamic shortcut of the app with the given list, so each call swaps in the newest order.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(this, "REORDER_SHORT_CUT_ID")
                .setShortLabel(getString(R.string.reorder))
                .setIntent(intent)
                .build();
        try {
            getSystemService(ShortcutManager.class).setDynamicShortcuts(Collections.singletonList(shortcut));
        } catch (Exception ignored) {
            // A launcher without shortcut support keeps no shortcut
        }
    }

    /**
     * The location shown on the confirmation sheet was accepted: on to the menu.
     */
    @Override
    public final void onDialogConfirmed() {
        openMenu();
    }

    /**
     * The location shown on the confirmation sheet was refused: the user picks another one.
     */
    @Override
    public final void onDialogDismissed() {
        openDeliveryOptions();
    }

    @Override
    public final void onTrackOrderClicked(OrderInfo orderInfo, OrderInfo.OrderStatus status) {
        // The status is not passed on; only the order's id reaches the String overload of
        // openOrderStatus.
        openOrderStatus(orderInfo.getId());
    }

    /**
     * An action named by a server failure; "order-history" opens the order history.
     */
    @Override
    public final void onAction(String action) {
        // Calling equalsIgnoreCase on the literal means a null action does not match and case is
        // ignored, so "Order-History" also opens the history; other actions are dropped.
        // onRedirect and handleRedirection route here.
        if ("order-history".equalsIgnoreCase(action)) {
            openOrderHistory();
        }
    }

    /**
     * Google Pay's payment sheet answers the activity; the checkout that asked for it reads the
     * answer (LOAD_PAYMENT_DATA_REQUEST_CODE).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first; after it, the checkout gets the same request code, result and data if
        // it is found by tag, and otherwise the result is not passed on.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment checkout = getSupportFragmentManager().findFragmentByTag("CheckOutFragment");
        if (checkout != null) {
            checkout.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // popBackStack only queues the pop, so the count read just after it still includes the
        // entry being removed. A count of 1 means the last stacked screen is leaving and home must
        // show again; with 3 entries two screens remain, so home stays hidden.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                HomeFragment homeFragment = getHomeFragment();
                if (homeFragment != null) {
                    homeFragment.setHomeVisible(true);
                }
            }
        } else {
            // With nothing stacked, the platform's default back handling runs.
            super.onBackPressed();
        }
    }

    // Further calls from the location screens

    @Override
    public final void onCountryConfirmed() {
        onCountryChangeCompleted();
    }

    @Override
    public final void onLocationsResult(int count, Location location) {
        onAddressesLocated(count, location);
    }

    @Override
    public final void onStoresFound(int count, Location location) {
        onAddressesLocated(count, location);
    }

    @Override
    public final void onCurrentLocation(int count, Location location) {
        onAddressesLocated(count, location);
    }

    /** The pick-up and saved-address screens have switched the country: the home reloads, its tabs with the new country's modes. */
    @Override
    public final void clearSearch() {
        onCountryChanged();
    }

    @Override
    public final void hideLoading() {
        dismissLoader();
    }

    @Override
    public final void notifyCartChanged() {
        refreshCart();
    }

    @Override
    public final void refreshAddresses() {
        onRefreshRequested();
    }

    @Override
    public final void onPickupConfirmed() {
        popToHome();
    }

    /** Drops the pick-up store chosen so far, so the home screen shows no store. */
    @Override
    public final void resetPickup() {
        // Observers of storeSelected receive null, so they must accept a missing store; nothing is
        // popped or reloaded here.
        viewModel.storeSelected.setValue(null);
    }

    @Override
    public final void retry() {
        reloadHome();
    }

    /** Opens the store list again after a failed pick-up. */
    @Override
    public final void retryPickup(boolean isForCart, String source) {
        // The pick-up list reopens outside checkout and without scan, keeping only the cart flag;
        // the source is not passed on.
        navigateStore(false, isForCart, false);
    }

    @Override
    public final void popToRoot() {
        popToHome();
    }

    @Override
    public final void refreshMenu() {
        reloadHome();
    }

    @Override
    public final void onAddressConfirmed(Address address) {
        // Order matters: the address is published before the pop, then the delivering store's menu
        // and temp menu ids are set on the repository before loadHome(false) is called. The
        // address must not be null, since its menu ids are read.
        viewModel.deliveryAddress.setValue(address);
        popToHome();
        // the menu of the store delivering there is fetched, as a chosen store's is
        viewModel.homeRepository.setMenu(address.getMenuId(), address.getMenuTempId());
        viewModel.loadHome(false);
    }

    @Override
    public final void onAddressPicked(Address address, int choice) {
        onAddressConfirmed(address);
    }

    @Override
    public final void onAddressReplaced(Address address, int index) {
        onAddressUpdated(address);
    }

    @Override
    public final void close() {
        onBackPressed();
    }

    @Override
    public final void closeDriveThru() {
        popFragment("DriveThruFragment");
    }

    @Override
    public final void onStoreSelected(Store store, boolean isForCart) {
        // This overload fixes checkout to false and the last value to 0; onStoreChosen,
        // selectStoreOnHost and the four-argument onStoreSelected pass their own values through to
        // onStoreConfirmed.
        onStoreConfirmed(store, false, isForCart, 0);
    }

    @Override
    public final void onStoreSelected(Store store, boolean isForCheckout, boolean isForCart, int selectionType) {
        onStoreConfirmed(store, isForCheckout, isForCart, selectionType);
    }

    // Calls from the home screen

    @Override
    public final void popFragments() {
        popToHome();
    }

    @Override
    public final void onPopComplete() {
        // Shows home without checking the back stack, unlike finishLocationFlow, which waits until
        // the stack is empty.
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.setHomeVisible(true);
        }
    }

    @Override
    public final void onProductSelected(com.sydevan.me.data.db.entity.ProductUiDto product) {
        openProductDetails(product);
    }

    /**
     * The rewards card's one call, for a signed-in non-member with a verified phone: the
     * programme's walkthrough, from which the user joins.
     */
    @Override
    public final void openLoginWithSource(String source) {
        // The source goes under the walkthrough's bundle key, and the sheet is shown as a dialog
        // over the current screen.
        LoyaltyWalkThroughFragmentBottomSheet walkthrough = new LoyaltyWalkThroughFragmentBottomSheet();
        Bundle args = new Bundle();
        args.putString(LoyaltyConstant.BUNDLE_DATA.LOALTY_WALKTHROUGH_VIA, source);
        walkthrough.setArguments(args);
        walkthrough.show(getSupportFragmentManager(), "LoyaltyWalkThroughFragmentBottomSheet");
    }

    /**
     * The user joins the rewards with their details, and the welcome pop-up greets the new member.
     */
    @Override
    public final void onJoinRewards() {
        // This path expects a home fragment and a stored user, as neither is null-checked. The
        // request takes the user's country code, device id, email, name, phone number and auth
        // token, with three slots left null; its response is observed with the activity as owner
        // by MemberRegisteredObserver.
        HomeFragment homeFragment = getHomeFragment();
        UserModel user = PrefManager.getInstance().getUserModel();
        LoyaltyMemberRegisterRequestModel request = new LoyaltyMemberRegisterRequestModel(user.getcCode(),
                PrefManager.getDeviceId(), null, user.getEmail(), user.getName(), null, null, user.getPhnNo(),
                PrefManager.getAuthToken());
        homeFragment.onBoardingViewModel.callRegisterMemberApi(request).observe(this, new MemberRegisteredObserver(this));
    }

    /**
     * The new member's details, with the config's welcome media, in the welcome pop-up; the home's
     * rewards card signs in again as a member.
     */
    public final void showWelcomePopup(LoyaltyMemberDetailModel member) {
        // Like onJoinRewards, this needs the home fragment, whose onboarding view model supplies
        // the welcome pop-up data; the member is marked as not already registered.
        HomeFragment homeFragment = getHomeFragment();
        WelcomePopupDialogFragment popup = new WelcomePopupDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(LoyaltyConstant.BUNDLE_DATA.MEMBER_DETAILS, member);
        args.putBoolean(LoyaltyConstant.BUNDLE_DATA.IS_ALREADY_REGISTER_USER, false);
        args.putParcelable(LoyaltyConstant.BUNDLE_DATA.WELCOME_POP_DATA, homeFragment.onBoardingViewModel.getWelcomePopUpData());
        popup.setArguments(args);
        popup.show(getSupportFragmentManager(), "WelcomePopupDialogFragment");
        // The pop-up is shown first, then loadLoyaltyAuth(0, false) has the home refresh its
        // loyalty state.
        homeFragment.loadLoyaltyAuth(0, false);
    }

    // Cart, edit cart and checkout

    /**
     * The cart screen shows its own loader; the home screen keeps no cart loading state.
     */
    @Override
    public final void setCartLoading(boolean isCartLoading) {
    }

    /**
     * The validated cart goes on to checkout: mode becomes REORDER_DATA and the Firestore switch
     * FIRESTORE_ENABLE, as CheckOutFragment reads them, and the amounts its bill.
     */
    @Override
    public final void onCheckoutRequested(List<Amount> amountBreakUp, Amount vat, int mode, String hash, boolean fireStoreIds, CartValidationResModel cartValidationResModel) {
        reorderData = mode;
        // the bill the cart validated, which the checkout draws from the activity's product view model
        ProductDetailViewModel productViewModel = new ViewModelProvider(this, new ProductDetailViewModelFactory(new CartRepository(AppComponent.getComponent()))).get(ProductDetailViewModel.class);
        // The amounts go on the checkout model before the fragment is shown, so the checkout finds
        // them already set; this lookup returns the ProductDetailViewModel from initViews, since
        // the provider reuses an existing instance for this activity.
        productViewModel.checkoutViewsModel.setAmountDistributions(amountBreakUp);
        productViewModel.checkoutViewsModel.setVat(vat);
        CheckOutFragment fragment = new CheckOutFragment();
        Bundle args = new Bundle();
        args.putInt("REORDER_DATA", mode);
        args.putBoolean("FIRESTORE_ENABLE", fireStoreIds);
        fragment.setArguments(args);
        showFragmentWithBackStack(fragment, "CheckOutFragment");
        // The checkout-opened flag is set last, once the checkout has been handed over; the hash
        // and the validation result are not passed on.
        viewModel.setCheckoutOpened(true);
    }

    @Override
    public final void onOrderPlaced() {
        // The stack is cleared before the cart refresh, so the refreshed cart state reaches the
        // home screen.
        popToHome();
        refreshCart();
    }

    @Override
    public final void onBackToScreen(String screen) {
        popFragment(screen);
    }

    @Override
    public final void onEditCartRequested() {
        showFragmentWithBackStack(new EditCartFragment(), "EditCartFragment");
    }

    /**
     * The cart item goes to the activity's product view model, which the customization screen
     * reads, and that screen opens in update mode.
     */
    @Override
    public final void openProductCustomization(DetailProductCustomizationCart data) {
        // setValue runs on the main thread and fills the model before the screen is pushed, so the
        // customization screen finds the item from its first read.
        ProductDetailViewModel productViewModel = new ViewModelProvider(this, new ProductDetailViewModelFactory(new CartRepository(AppComponent.getComponent()))).get(ProductDetailViewModel.class);
        productViewModel.customizationCartLiveData.setValue(data);
        showProductCustomization(true);
    }

    @Override
    public final void showProductCustomization(boolean show) {
        // A false value does nothing; no screen is closed.
        if (show) {
            pushFullMenuFragment(CustomizeItemsFragmentMenu.newInstance(true, false), "CustomizeItemsFragmentMenu");
        }
    }

    @Override
    public final void onCartVisibilityChanged(boolean isShow) {
        // Only hiding the cart matters here; home shows again only if the back stack is already
        // empty.
        if (!isShow) {
            finishLocationFlow("CartFragment");
        }
    }

    @Override
    public final void resetSideMenu() {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            homeFragment.refreshSideMenu();
        }
    }

    @Override
    public final void onRetryRequested() {
        onRetry();
    }

    /**
     * The customization sheet keeps its own state; the host needs nothing of it.
     */
    @Override
    public final void setCustomizationOpen(boolean isOpen) {
    }

    /**
     * The deal's coupon is applied to the open cart (or saved for the cart to read when it opens).
     */
    @Override
    public final void applyDeal(Deal deal) {
        // The cast expects the CartFragment tag to hold a CartFragment. An open cart gets the deal
        // on its field, otherwise the deal goes to preferences; either way its coupon is applied
        // next, so deal must not be null.
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("CartFragment");
        if (cartFragment != null) {
            cartFragment.deal = deal;
        } else {
            PrefManager.getInstance().saveDeal(deal);
        }
        applyCouponToCart(deal.getCouponCode());
    }

    @Override
    public final void setFreeItems(FreeItems freeItems) {
        // Free items reach only an open cart; with no cart screen they are not kept anywhere.
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("CartFragment");
        if (cartFragment != null) {
            cartFragment.setSelectedFreeItems(freeItems);
        }
    }

    @Override
    public final void onEditFinished() {
        popFragment("EditCartFragment");
        refreshCart();
    }

    @Override
    public final void setLoading(boolean loading) {
        if (loading) {
            showLoader();
        } else {
            dismissLoader();
        }
    }

    @Override
    public final void onCartEmpty() {
        popToHome();
        refreshCart();
    }

    /**
     * Called with the payment redirection of a placed order: its URL, the order id and the total.
     */
    @Override
    public final void onItemUpdated(String cartId, String productId, float quantity) {
        // The arguments go on in order as redirection URL, order id and amount, and the first is
        // opened through openWebLink, so an empty value opens nothing.
        openPaymentRedirection(cartId, productId, quantity);
    }

    @Override
    public final void openPaymentRedirection(String redirectionUrl, String orderId, float totalAmount) {
        openWebLink(redirectionUrl, "");
    }

    @Override
    public final void onErrorMessage(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public final void onValidationFailed(String errorMessage, List<FailureIdentifier> failureList) {
        showToast(errorMessage);
    }

    @Override
    public final void onCartValidated(CartValidationResModel cartValidationResModel) {
        refreshCart();
    }

    /**
     * Called once the order is placed, with its id and the points the checkout said it may earn:
     * the order status screen replaces the ordering screens and shows those points.
     */
    @Override
    public final void onDiscountApplied(String discountType, float discountAmount) {
        // The ordering screens are cleared first, then the status screen is pushed with the two
        // values and the flag pair (true, false).
        popToHome();
        pushFullMenuFragment(OrderStatusFragment.newInstance(discountType, discountAmount, true, false), "OrderStatusFragment");
    }

    @Override
    public final void hideProgress() {
        dismissLoader();
    }

    @Override
    public final void onAddressUpdated() {
        reloadHome();
    }

    @Override
    public final void onAdvanceOrderUpdated() {
        reloadHome();
    }

    @Override
    public final void onRedirect(String action) {
        onAction(action);
    }

    @Override
    public final void handleRedirection(String action, List isFromPaymentOrOrderSummary) {
        onRedirect(action);
    }

    @Override
    public final void onCouponRemoved(String totalAmount, float taxAmount) {
        refreshCart();
    }

    @Override
    public final void goBack() {
        onBackPressed();
    }

    @Override
    public final void showMenu(boolean show) {
        // Only true opens the menu; false closes nothing.
        if (show) {
            openMenu();
        }
    }

    // Order status, tracking, history and details

    @Override
    public final void navigateHome() {
        popToHome();
    }

    @Override
    public final void openHome() {
        popToHome();
    }

    @Override
    public final void callStore(String storePhone) {
        // The store number follows tel: unchanged; if no dialer resolves, nothing opens.
        startActivityIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + storePhone)));
    }

    @Override
    public final void trackOrder(OrderInfo info) {
        // Tracking from this callback is for the user's own order (SELF);
        // openOrderStatus(OrderInfo) passes OTHER instead.
        openTrackOrder(info, OrderConstants.TrackOrderFor.SELF);
    }

    /**
     * The status screen shows the earning itself; the home screen has nothing to update.
     */
    @Override
    public final void onPotentialEarningShown(float kfcRewards, OrderInfo info) {
    }

    /**
     * The tracking screen of the order, for the user's own order or another's; an order on its way
     * where rider tracking applies opens the rider's tracking screen.
     */
    @Override
    public final void openTrackOrder(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackOrderFor) {
        // Rider tracking needs both conditions: status ON_THE_WAY and the view model allowing it
        // for this order. An ON_THE_WAY order with it enabled opens RiderTrackOrderStatusFragment
        // under the tag "RiderTrackingStatusFragment"; the same order in another status opens
        // TrackOrderStatusFragment.
        boolean riderTracking = orderInfo.getStatus() == OrderInfo.OrderStatus.ON_THE_WAY && viewModel.isRiderTrackingEnabled(orderInfo);
        BaseFragment fragment = riderTracking ? new RiderTrackOrderStatusFragment() : new TrackOrderStatusFragment();
        Bundle args = new Bundle();
        // Both screens get the order, its id and who it is tracked for; the rider model given to
        // openTrackOrderStatus is not included.
        args.putParcelable("data", orderInfo);
        args.putString("orderId", orderInfo.getId());
        args.putSerializable("order_for", trackOrderFor);
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, riderTracking ? "RiderTrackingStatusFragment" : "TrackOrderStatusFragment");
    }

    @Override
    public final void openTrackOrderStatus(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackOrderFor, RiderTrackingOrderStatusModel riderTrackingOrderStatusModel) {
        openTrackOrder(orderInfo, trackOrderFor);
    }

    @Override
    public final void openOrderDetails(OrderInfo orderInfo, OrderConstants.TrackOrderFor trackFor) {
        // This three-argument overload of openOrderDetails opens the tracking screen, not
        // OrderDetailsFragment.
        openTrackOrder(orderInfo, trackFor);
    }

    @Override
    public final void openOrderStatus(OrderInfo orderInfo) {
        openTrackOrder(orderInfo, OrderConstants.TrackOrderFor.OTHER);
    }

    @Override
    public final void showOrderStatus(OrderInfo orderInfo, OrderInfo.OrderStatus status) {
        openOrderStatus(orderInfo);
    }

    @Override
    public final void onOrderFailed(OrderInfo orderInfo, OrderConstants.TrackOrderFor orderFor) {
        // A failed order gets the status screen from newFailedInstance, pushed above the current
        // stack without popping first.
        pushFullMenuFragment(OrderStatusFragment.newFailedInstance(orderInfo), "OrderStatusFragment");
    }

    /**
     * A low rating asks for feedback.
     */
    @Override
    public final void onRatingSubmitted(float ratingValue, OrderInfo orderInfo) {
        // The rating is not compared here; every call opens the feedback screen through the home
        // fragment.
        openFeedbackScreen();
    }

    @Override
    public final void openOrderDetails(OrderInfo orderInfo) {
        // Two overloads build OrderDetailsFragment: this one passes the whole order under "data",
        // the String one only "orderId".
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", orderInfo);
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, "OrderDetailsFragment");
    }

    @Override
    public final void openOrderDetails(String orderId) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, "OrderDetailsFragment");
    }

    @Override
    public final void openOrderDetail(OrderInfo orderInfo) {
        openOrderDetails(orderInfo);
    }

    @Override
    public final void onOrderDetailClicked(OrderInfo orderInfo) {
        openOrderDetails(orderInfo);
    }

    @Override
    public final void onOrderStatusClicked(OrderInfo orderInfo, OrderInfo.OrderStatus orderStatus) {
        onTrackOrderClicked(orderInfo, orderStatus);
    }

    /**
     * The order history keeps its own sections.
     */
    @Override
    public final void onSectionChanged(int sectionIndex) {
    }

    @Override
    public final void showOrderInfo(OrderInfo orderInfo) {
        // The status is read from the order itself before the home fragment is updated.
        onOrderStatusChanged(orderInfo, orderInfo.getStatus());
    }

    @Override
    public final void displayError(String message) {
        showToast(message);
    }

    @Override
    public final void showCallError(String message) {
        showToast(message);
    }

    /**
     * A silent reload comes from the rider's tracking screen, closed once its order is delivered or
     * canceled: the order read again opens the rider feedback screen when delivered, else its
     * tracking; otherwise the order's status screen opens.
     */
    @Override
    public final void loadOrder(String orderId, boolean silent, boolean big) {
        // For example loadOrder(id, false, ...) opens the status screen for that id at once, while
        // silent=true fetches the order first and shows nothing if the call fails.
        if (!silent) {
            openOrderStatus(orderId);
            return;
        }
        // Each call gets its own LiveData, observed with the activity as owner, so its observer
        // stays attached until the activity is destroyed; an event already marked handled is
        // ignored.
        MutableLiveData<Event<Result<OrderInfo>>> loaded = new MutableLiveData<>();
        AppComponent.getInstance().apiServiceManager.apiService.getOrderInfo(orderId).enqueue(new OrderInfoCallback(loaded));
        loaded.observe(this, event -> {
            Result<OrderInfo> result = event.isAlreadyHandled() ? null : event.getData();
            // A failed result or a missing order leaves the screen unchanged and shows no message.
            if (result == null || !result.isSuccessful() || result.getData() == null) {
                return;
            }
            OrderInfo order = result.getData();
            // Only a DELIVERED order with rider tracking goes to feedback; any other status,
            // canceled included, goes through openTrackOrder, which picks the rider or standard
            // tracking screen.
            if (order.getStatus() == OrderInfo.OrderStatus.DELIVERED && viewModel.isRiderTrackingEnabled(order)) {
                RiderTrackingFeedbackFragment fragment = new RiderTrackingFeedbackFragment();
                Bundle args = new Bundle();
                args.putParcelable("data", order);
                fragment.setArguments(args);
                pushFullMenuFragment(fragment, "RiderTrackingFeedbackFragment");
            } else {
                openTrackOrder(order, OrderConstants.TrackOrderFor.SELF);
            }
        });
    }

    /**
     * The feedback screen keeps the rating itself.
     */
    @Override
    public final void onRatingChanged(float rating, OrderInfo orderInfo) {
    }

    /**
     * The chosen order goes to the feedback screen that asked for it.
     */
    @Override
    public final void onOrderChosen(OrderInfo order, String orderRole) {
        // The order reaches only a FeedbackFragment found by tag; with none present the choice is
        // dropped, and the role string is not used.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
        if (fragment instanceof FeedbackFragment) {
            ((FeedbackFragment) fragment).bindOrder(order);
        }
    }

    // Favourites, addresses, add number, menu and search

    @Override
    public final void onCartUpdated() {
        refreshCart();
    }

    @Override
    public final void onAddOnAdded() {
        refreshCart();
    }

    @Override
    public final void onAddOnsAdded() {
        refreshCart();
    }

    @Override
    public final void onExploreClicked() {
        onExploreMenuClicked();
    }

    @Override
    public final void exploreMenu() {
        onExploreMenuClicked();
    }

    @Override
    public final void onItemImageLoaded(View view, String humanReadableName, ImageEtag eTag) {
        // Both image callbacks pass their view, name and etag to animateProductToCart, which
        // refreshes the cart.
        animateProductToCart(view, humanReadableName, eTag);
    }

    @Override
    public final void addProductToCart(View addToCartView, String menuImage, ImageEtag maxEtag) {
        animateProductToCart(addToCartView, menuImage, maxEtag);
    }

    @Override
    public final void onErrorMessage2(String message) {
        showToast(message);
    }

    @Override
    public final void onRetry2() {
        onRetry();
    }

    /**
     * The OTP sent for the number opens the OTP screen for it.
     */
    @Override
    public final void onOtpRequested(String phoneNumber, String code, String country, boolean isResend, boolean isFocusChange, boolean hideSkip, String fromKey, String otpid) {
        // The OTP screen gets the country code, number, country, OTP id and source, and is marked
        // as coming from add number; the resend, focus and skip flags are not put into its
        // arguments.
        Bundle args = new Bundle();
        args.putString("country_code", code);
        args.putString("phone_number", phoneNumber);
        args.putString("country", country);
        args.putString("OTP_ID", otpid);
        args.putString("PROFILE_VIA", fromKey);
        args.putBoolean("IS_FROM_ADD_NUMBER", true);
        OTPVerificationFragment fragment = new OTPVerificationFragment();
        fragment.setArguments(args);
        pushFullMenuFragment(fragment, "OTPVerificationFragment");
        // The SMS retriever starts after the screen is pushed; a repeated request starts it again
        // without adding a second receiver.
        startSmsRetriever();
    }

    // Deals and loyalty

    /**
     * A deal's details (its code and terms) open in their sheet; without a deal, the deals and
     * offers of the cart open.
     */
    @Override
    public final void onDealDetail(Deal deal) {
        // With a deal, its sheet opens as a dialog and the method returns; with null, the deals
        // list opens with from_side_menu=false, unlike the side-menu entry in navigateHome.
        if (deal != null) {
            PromoCodeDetailBottomSheet sheet = new PromoCodeDetailBottomSheet();
            Bundle args = new Bundle();
            args.putParcelable("data", deal);
            sheet.setArguments(args);
            sheet.show(getSupportFragmentManager(), "PromoCodeDetailBottomSheet");
            return;
        }
        DealsAndOffersFragment fragment = new DealsAndOffersFragment();
        Bundle args = new Bundle();
        args.putBoolean("from_side_menu", false);
        fragment.setArguments(args);
        showFragmentWithBackStack(fragment, "DealsAndOffersFragment");
    }

    @Override
    public final void onDealApplied(Deal deal) {
        // The deals list and anything above it are popped before the deal is applied to the cart.
        popFragment("DealsAndOffersFragment");
        applyDeal(deal);
    }

    @Override
    public final void onVoucherSelected(Voucher voucher) {
        popFragment("DealsAndOffersFragment");
        // A null voucher is passed on as an empty code rather than as null.
        applyCouponToCart(voucher != null ? voucher.getCouponCode() : "");
    }

    @Override
    public final void onNegativeClick() {
        onExploreMenuClicked();
    }

    /**
     * The code is saved for the cart; an open cart applies it at once and has the server check it
     * again (as a removed coupon does), otherwise the cart opens.
     */
    @Override
    public final void applyCouponToCart(String code) {
        // The code is saved first, whatever happens next. Flag 0 pops the entries above the cart's
        // entry but keeps the cart, which then applies and revalidates the code; with no cart,
        // openCart pushes a new one while the code stays in preferences.
        saveCoupon(code);
        CartFragment cartFragment = (CartFragment) getSupportFragmentManager().findFragmentByTag("CartFragment");
        if (cartFragment != null) {
            getSupportFragmentManager().popBackStack("CartFragment", 0);
            cartFragment.applyCouponCode(code);
            cartFragment.refreshCartValidation();
        } else {
            openCart();
        }
    }

    @Override
    public final void saveCoupon(String code) {
        PrefManager.getInstance().saveCouponCode(code);
    }

    @Override
    public final void updateLoyaltyPoints(int updatedPoints) {
        HomeFragment homeFragment = getHomeFragment();
        if (homeFragment != null) {
            // The points go straight to the home fragment; nothing is stored here.
            homeFragment.setRewardsPoints(updatedPoints);
        }
    }

    @Override
    public final void exploreMenuClick() {
        onExploreMenuClicked();
    }

    @Override
    public final void openRewardsHistory() {
        // Rewards history uses showFragmentInBackStack, as the loyalty home and the inbox do.
        showFragmentInBackStack(new RewardsHistoryDetailsFragment(), "RewardsHistoryDetailsFragment");
    }

    @Override
    public final void openFaq() {
        openFaq2();
    }

    @Override
    public final void welcomePopupPositiveButton() {
        // The positive button opens the loyalty home for the selected outlet; the negative button
        // does nothing.
        openLoyaltyPage();
    }

    @Override
    public final void welcomePopupNegativeButton() {
    }

    // Inbox and static pages

    @Override
    public final void refreshInbox() {
        // getDefaultInstance can return null, so the badge is updated only when both CleverTap and
        // the home fragment are available.
        CleverTapAPI cleverTapApi = CleverTapAPI.getDefaultInstance(this);
        HomeFragment homeFragment = getHomeFragment();
        if (cleverTapApi != null && homeFragment != null) {
            homeFragment.updateNotificationBadge(cleverTapApi.getInboxMessageUnreadCount());
        }
    }

    /**
     * Opens the link of the message, if it has one.
     */
    @Override
    public final void handleMessage(String messageId) {
        CleverTapAPI cleverTapApi = CleverTapAPI.getDefaultInstance(this);
        CTInboxMessage message = cleverTapApi != null ? cleverTapApi.getInboxMessageForId(messageId) : null;
        // a served message keeps its link in its content's action (the message's own action URL
        // is only read back from a parcel)
        if (message != null && !message.getInboxMessageContents().isEmpty()) {
            // Only the first content item's action URL is used; it goes through openLink and
            // openWebLink, so a null or empty URL, or one no app can open, does nothing.
            openLink(message.getInboxMessageContents().get(0).getActionUrl());
        }
    }

    @Override
    public final void onCloseClicked() {
        // the page closes itself
    }

    @Override
    public final void onPageSelected(int position) {
    }

    /**
     * Native display units reach the home widgets; CleverTap calls back on the main thread.
     */
    @Override
    public final void onDisplayUnitsLoaded(ArrayList<CleverTapDisplayUnit> units) {
        // run() is called directly, not handed to a thread or executor, so the units are processed
        // on the calling thread with the activity's view model.
        new TaskDispatcher(3, viewModel, units).run();
    }
}

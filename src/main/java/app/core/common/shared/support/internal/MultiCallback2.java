/*
 * Bundles many unrelated callbacks into one object: the constructor stores a target and a kind
 * code, and each interface method casts target to the type it needs before acting on it. Only
 * accept and apply read kind; every other method assumes one fixed target type and fails with
 * ClassCastException for another. The callbacks cover a country change, cart stepper icons,
 * server-time sync, product lookups, home widget actions, activity results, place selection, image
 * etag saving, product search filtering and location delivery.
 */
package app.core.common.shared.support.internal;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.sydevan.gms.map.LatLng;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ImageEtag;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.ServerDateTime;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.CountryChangeObserver;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;
import com.sydevan.me.util.DialogUtils;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import retrofit2.Response;
import io.reactivex.internal.operators.completable.CompletableFromAction;

public final class MultiCallback2 implements Consumer, ValueListener, DialogUtils.FailureCallback,
        LocationFetchListener, DialogUtils.ValidationCallback, Function,
        Consumer2, OnSuccessListener, Action, Predicate {

    /**
     * The object each callback casts and acts on; its required type depends on the method invoked
     * and, for accept and apply, on kind.
     */
    public final Object target;
    // Selects which body the shared callback methods run
    public final int kind;

    public MultiCallback2(Object target,int kind) {
        this.kind = kind;
        this.target = target;


    }
    @Override
    public void onValidationSelected(ContrySpecificValidation contrySpecificValidations) {
        // Requests a country change and observes the result on the fragment's view lifecycle
        // owner, so observation ends with the view; the observer gets the fragment, the validation
        // and the constant 1.
        SavedAddressFragment savedAddressFragment = (SavedAddressFragment) target;
        savedAddressFragment.viewModel.changeCountry(contrySpecificValidations.getCountry()).observe(savedAddressFragment.getViewLifecycleOwner(), new CountryChangeObserver(savedAddressFragment,
                contrySpecificValidations, 1));
    }

    @Override
    public void accept(Object o) {


        // kind 0 syncs server time into an InstructionsViewModel, kind 1 updates a
        // CartStepperView's decrement button, and every other kind appends a List<String> payload
        // to a target list.
        switch (kind){
            default:
                ((List<String>) target).addAll((List<String>) o);
                break;
            case 1:
                CartStepperView cartStepperView = (CartStepperView) target;
                Event event = (Event) o;
                int quantity = ((QuantityChange) event.peekContent()).getQuantity();
                AppStrings.Companion drawableLoader = AppStrings.Companion;
                // A quantity of 1 or less shows the delete icon with 7dp padding, and anything
                // higher shows the minus icon with 9dp padding; a quantity of 1 therefore offers
                // deletion.
                if (quantity <= 1) {
                    cartStepperView.decrementView.setPadding(AppUtils2.dpToPx(7, App.context), AppUtils2.dpToPx(7, App.context),
                            AppUtils2.dpToPx(7, App.context), AppUtils2.dpToPx(7, App.context));
                    cartStepperView.decrementView.setImageDrawable(
                            drawableLoader.getInstance(App.context).getDrawable(com.kfc.me.R.drawable.ic_delete));
                } else {
                    cartStepperView.decrementView.setPadding(AppUtils2.dpToPx(9, App.context), AppUtils2.dpToPx(9, App.context),
                            AppUtils2.dpToPx(9, App.context), AppUtils2.dpToPx(9, App.context));
                    cartStepperView.decrementView.setImageDrawable(
                            drawableLoader.getInstance(App.context).getDrawable(com.kfc.me.R.drawable.ic_negative));
                }
                break;
            case 0:

                InstructionsViewModel instructionsViewModel = ((InstructionsViewModel) target);

                Response holder = (Response) o;
                // A null response, an unsuccessful status or an empty body marks loading false and
                // leaves the clock untouched.
                if (holder == null || !holder.isSuccessful() || holder.body() == null) {
                    instructionsViewModel.loadingStatus.setValue(Boolean.FALSE);
                    return;
                }
                String serverDateTime = ((ServerDateTime) ((BaseResponse) holder.body()).getData()).getServerTime();
                // Parsing uses Locale.US so English day and month names parse whatever the device
                // locale; a parse failure also marks loading false.
                DateFormat timeFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
                Date date = null;
                try {
                    date = timeFormat.parse(serverDateTime);
                } catch (ParseException ignored) {
                    instructionsViewModel.loadingStatus.setValue(Boolean.FALSE);
                    return;
                }

                // Restart the local clock from the server time
                ServerClock serverClock = ServerClock.instance;
                // Stores the parsed time in epoch milliseconds, cancels any earlier timer, and
                // starts a new Timer that runs ServerClockTickTask at once and then every 1000 ms.
                ServerClock.serverTime = 0L;
                if (serverClock.timer != null) {
                    serverClock.timer.cancel();
                    serverClock.timer = null;
                }
                ServerClock.serverTime = date.getTime();
                if (serverClock.timer != null) {
                    serverClock.timer.cancel();
                    serverClock.timer = null;
                }
                serverClock.timer = new Timer();
                serverClock.timer.scheduleAtFixedRate(new ServerClockTickTask(), 0L, 1000L);

                // Loading turns true only after the clock has been restarted.
                instructionsViewModel.loadingStatus.setValue(Boolean.TRUE);

                break;
        }

    }

    @Override
    public Object apply(Object o) {


        // kind 7 fills a home product's name from HomeSyncRepository; every other kind looks up
        // the cached menu product and returns it instead of the input when found.
        switch (kind){
            default:
             ProductDbDto productDbDto = (ProductDbDto) o;
             // The lookup uses the product id and a cache key built from the current language and
             // the menu id.
             ProductDbDto menu = ((ProductMenuDaoImpl) ((OrderListLoader)target).appComponent.database.locationDao()).getProductByIdAndLangMenuId(
                    productDbDto.getId(), CartTextUtils.buildCacheKey(AppContextHolder.getLanguage(), String.valueOf(productDbDto.getMenuId())));

             // With make-meal disabled, add-on options are stripped from both the cached product
             // and the input, so whichever is returned has none.
             if (menu != null && !PrefManager.getInstance().isMakeMealEnabled()) {
                 AppUtils2.removeAddonOptions(menu);
             }

             if (!PrefManager.getInstance().isMakeMealEnabled()) {
                 AppUtils2.removeAddonOptions(productDbDto);
             }


             return menu != null ? menu : productDbDto;
    
            case 7  :
                HomeSyncRepository homeSyncRepository = (HomeSyncRepository)target;
                ProductDbDto homePro = (ProductDbDto) o;
                ProductDbDto product = homeSyncRepository.getProduct(homePro.getId(), homePro.getMenuId());

                // The name is copied only when the repository finds a product; otherwise the input
                // comes back unchanged.
                if (product != null) {
                    homePro.setName(product.getName());
                }

                return homePro;



        }


    }

    @Override
    public void onFailureAction(Attributes attributes, boolean z, List list) {
        HomeFragment homeFragment = (HomeFragment) target;
        // Type comparisons ignore case: REDIRECTION forwards the action to the host callbacks when
        // they are attached, and the other type with the notify-me action records a notify-me
        // event.
        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
            //do redirection
            HomeFragment.HomeHostCallbacks homeHostCallbacks = homeFragment.hostCallbacks;
            if (homeHostCallbacks != null) {
                homeHostCallbacks.onRedirect(attributes.getAction());
            }
        } else if (attributes.getType().equalsIgnoreCase("CLEVER_TAP") && attributes.getAction().equalsIgnoreCase("clevertap-notify-me")) {
            HomeWidgetsViewModel homeViewModel = homeFragment.homeViewModel;
            String selectedOutletId = homeViewModel.getSelectedOutletId();
            HomeWidgetsPresenter homePresenter = homeViewModel.homeRepository;
            AppComponent appComponent = homePresenter.appComponent;
            // The event is sent only when the presenter has an app component, and it carries the
            // saved address, user id, selected outlet id and device id.
            if (appComponent != null) {
                SavedAddress savedAddress = homePresenter.getSavedAddress();
                AnalyticsTracker.trackNotifyMe(savedAddress, PrefManager.getUserId(),
                        selectedOutletId, PrefManager.getDeviceId());
            }
        }
    }

    public void onActivityResult(Object o) {
        HomeActivity homeActivity = (HomeActivity) target;
        ActivityResult activityResult = (ActivityResult) o;
        if (activityResult != null) {
            // The value read is the activity's result code. Only 101, 102 and 103 with non-null
            // data are handled, and 102 matches no inner branch. For 101 without the first extra
            // and without a true notification flag, the code is simply passed to handleResultCode.
            int requestCode = activityResult.getResultCode();
            if (requestCode == 101 || requestCode == 102 || requestCode == 103) {
                Intent data = activityResult.getData();
                if (data != null) {
                    // When 101 carries the first extra, a true value handles the code and
                    // refreshes the screen, while false does nothing and skips the later branches.
                    if (requestCode == 101 && data.hasExtra("kfcare")) {
                        if (data.getBooleanExtra("kfcare", false)) {
                            homeActivity.handleResultCode(requestCode);
                            homeActivity.refreshScreen(false, true);
                        }
                    } else if (requestCode == 101 || requestCode == 103) {
                        // For 101 or 103 with a true notification flag and a logged-in user, the
                        // notification centre opens and is reset, the code is handled, and a
                        // HomeActivityAction with 2 is posted after 800 ms.
                        if (data.hasExtra("notiCentre") &&
                                data.getBooleanExtra("notiCentre", false)) {
                            if (homeActivity.mainViewModel.isLoggedIn()) {
                                //bring notification center fragment
                                homeActivity.openNotificationCentre();
                                homeActivity.mainViewModel.resetNotificationCentre();
                                homeActivity.handleResultCode(requestCode);
                                new Handler().postDelayed(new HomeActivityAction(homeActivity, 2), 800);
                            }
                        } else if (requestCode == 101) {
                            // a sign-in the home asked for (HomeActivity.onLoginRequested): the home takes the user
                            homeActivity.handleResultCode(requestCode);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSuccess(Object o) {
         PlacesManager placesManager = (PlacesManager) target;
        FetchPlaceResponse fetchPlaceResponse = (FetchPlaceResponse) o;
        Place place = fetchPlaceResponse.getPlace();


        Place selectedPlace = fetchPlaceResponse.getPlace();


        //Callback for FetchPlaceResponse
          LocationFragment placeSelectionListener = (LocationFragment) placesManager.callback;
          // Updates run only while the fragment is added and has a view, since they move the map
          // camera and call its view model.
          if (placeSelectionListener.isAdded() && placeSelectionListener.getView() != null) {

            placeSelectionListener.selectedPlace = selectedPlace;
            placeSelectionListener.isPlaceSelected = true;
            placeSelectionListener.isDefaultLocation = false;
            // The camera move and the location update are both skipped when the place has no
            // coordinates.
            if (selectedPlace.getLatLng() != null) {
                placeSelectionListener.moveCameraTo(new LatLng(selectedPlace.getLatLng().latitude,
                        selectedPlace.getLatLng().longitude));
            }
            // When user info is saved, a CartCallback with code 3 runs as a Completable on the IO
            // scheduler, with errors and completion passed to the given consumer and action.
            if (placeSelectionListener.viewModel.repository.host.preferences.isUserInfoSaved()) {
                CartCallback pickUpLocationUpdated = new CartCallback(3,
                        placeSelectionListener.viewModel.repository, selectedPlace);

                new CompletableFromAction(pickUpLocationUpdated).subscribeOn(IoScheduler.instance).subscribe(new CallbackCompletableObserver(
                        new IgnoringErrorConsumer(13), new ActionDispatcher(11)));
            }
            if (selectedPlace.getLatLng() != null) {
                placeSelectionListener.viewModel.updateLocation(selectedPlace.getLatLng().latitude,
                        selectedPlace.getLatLng().longitude);
            }
        }
    
        // Logs the place name whether or not the fragment was updated.
        Log.i("AutoCompleteUtils", "Place found: " + place.getName());


    }

    @Override
    public void run() {

        // Saves an ImageEtag with the etag string "0" under the current request's image name
        // through saveEtag.
        GlideWrapper glideWrapper = (GlideWrapper) target;
        HashMap<String, String> etags = GlideWrapper.etagMap;
        ImageEtag imageEtag = new ImageEtag();
        imageEtag.setImageName(glideWrapper.imageRequest.imageName);
        imageEtag.setEtag("0");
        glideWrapper.saveEtag(glideWrapper.imageRequest.imageName, imageEtag);

    }

    @Override
    public boolean test(Object o) {

        // Accepts a product when the search text appears, ignoring case, in any comma-separated
        // part of its name (weight 150), else in any meta keyword (100), else in any
        // comma-separated part of the description (50). Name "Spicy Wrap, Large" with search
        // "wrap" matches the second part and gets 150.
        ProductUiDto productUiDto = (ProductUiDto) o;
        String searchText = (String) target;
        // Resetting first means a rejected product is left with weight 0 rather than a value from
        // an earlier search.
        productUiDto.getProductDbDto().setSearchFilterWeight(0);
        if (!CartTextUtils.isEmpty(productUiDto.getProductDbDto().getName())) {
            String[] strings = productUiDto.getProductDbDto().getName().split(",");
            if (strings != null && strings.length > 0) {
                List<String> items = new ArrayList<>(Arrays.asList(strings));
                for (String item : items) {
                    if (item.toLowerCase().contains(searchText.toLowerCase())) {
                        productUiDto.getProductDbDto().setSearchFilterWeight(150);
                        break;
                    }
                }
            }
        }

        // Meta keywords are checked only when the name gave no match.
        if (productUiDto.getProductDbDto().getSearchFilterWeight() == 0) {
            List<String> items1 = new ArrayList<>(productUiDto.getProductDbDto().getMetaKeyword());
            for (String item : items1) {
                if (item.toLowerCase().contains(searchText.toLowerCase())) {
                    productUiDto.getProductDbDto().setSearchFilterWeight(100);
                    break;
                }
            }
        }

        if (productUiDto.getProductDbDto().getSearchFilterWeight() == 0 &&
                !CartTextUtils.isEmpty(productUiDto.getProductDbDto().getDescription())) {
            String[] strings = productUiDto.getProductDbDto().getDescription().split(",");
            if (strings != null && strings.length > 0) {
                List<String> items = new ArrayList<>(Arrays.asList(strings));
                for (String item : items) {
                    if (item.toLowerCase().contains(searchText.toLowerCase())) {
                        productUiDto.getProductDbDto().setSearchFilterWeight(50);
                        break;
                    }
                }
            }
        }
        // The predicate passes exactly when one of the three checks set a weight.
        if (productUiDto.getProductDbDto().getSearchFilterWeight() != 0) {
            return true;
        }


        return false;
    }

    /**
     * Forwards the location unchanged to the CarhopFragment target.
     */
    @Override
    public void onLocationFetched(Location location) {
        ((CarhopFragment) target).onLocationReceived(location);
    }
}

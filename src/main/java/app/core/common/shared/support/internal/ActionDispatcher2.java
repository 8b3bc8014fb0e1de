/*
 * Routes callbacks from several listener interfaces to one target object, with switching_field
 * choosing which branch runs in the methods that switch on it. accept, onValidationSelected and
 * run pick their behaviour from that code, and the target's type must match it. onFailureAction,
 * onSuccess, dispatch, onFlagChanged and onLocationFetched ignore the code and cast target to one
 * fixed type each. A target of the wrong type for the method or branch that runs throws
 * ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.location.Location;
import android.util.Log;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Attributes;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.home.location.addlocation.AddLocationObserver;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;
import com.sydevan.me.util.DialogUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import java.util.HashMap;
import java.util.List;
import io.reactivex.functions.Action;

public final class ActionDispatcher2 implements ValueConsumer, io.reactivex.functions.Consumer, LocationFetchListener, DialogUtils.FailureCallback, Action, DialogUtils.ValidationCallback, OnSuccessListener, ListenerGroup.Callback, FlagListener {
    // selects which behaviour the shared callbacks run
    public final int switching_field;
    /**
     * Owned object acting as the receiver; its required type depends on switching_field and on
     * which callback fires.
     */
    public final Object target;

    public ActionDispatcher2(Object obj, int i10) {
        this.switching_field = i10;
        this.target = obj;
    }

    @Override
    public final void onValidationSelected(ContrySpecificValidation contrySpecificValidation) {
        int i10 = this.switching_field;
        Object obj = this.target;
        switch (i10) {
            // Shows progress, then observes the selected country's config on the fragment's view
            // lifecycle; AddLocationObserver kind 2 receives the result along with the chosen
            // validation.
            case 5:
                MyAddressesFragment myAddressesFragment = (MyAddressesFragment) obj;
                int i12 = MyAddressesFragment.DEFAULT_VALUE;
                myAddressesFragment.showProgress();
                myAddressesFragment.viewModel.fetchCountryConfig(contrySpecificValidation.getCountry()).observe(myAddressesFragment.getViewLifecycleOwner(), new AddLocationObserver(2, myAddressesFragment, contrySpecificValidation));
                return;
            // Any code other than 5 treats the target as the splash fragment and passes the chosen
            // country straight on.
            default:
                SplashVideoFragment splashVideoFragment = (SplashVideoFragment) obj;
                int i11 = SplashVideoFragment.INITIAL_STATE;
                splashVideoFragment.getClass();
                splashVideoFragment.onCountrySelected(contrySpecificValidation.getCountry());
                return;
        }
    }

    @Override
    public final void accept(Object obj) {
        int i10 = this.switching_field;
        Object obj2 = this.target;
        switch (i10) {
            // The stepper's quantity text comes from the event content, read through peekContent
            // rather than a consuming getter.
            case 0:
                ((CartStepperView) obj2).quantityView.setText(String.valueOf(((QuantityChange) ((Event) obj).peekContent()).getQuantity()));
                return;
            // Updates the stored address by the id of the incoming Address.
            case 3:
                AddressDao2 addressDao = ((AddressController) obj2).appComponent.database.addressDao();
                ((AddressDaoImpl) addressDao).update(((Address) obj).getId());
                return;
            // Every code other than 0 and 3 treats the incoming value as a String order key.
            default:
                ((PendingOrderDao) ((OrderStatusCallback) obj2).repository.appComponent.database.orderDao()).update((String) obj);
                return;
        }
    }

    @Override
    public final void onFailureAction(Attributes attributes, boolean z10, List list) {
        LocationFragment locationFragment = (LocationFragment) this.target;
        int i11 = LocationFragment.INITIAL_STATE;
        locationFragment.getClass();
        // Type and action are compared case-insensitively; a redirection with no
        // navigationListener set is dropped.
        if (attributes.getType().equalsIgnoreCase("REDIRECTION")) {
            LocationFragment.NavigationListener navigationListener = locationFragment.navigationListener;
            if (navigationListener != null) {
                navigationListener.onRedirect(attributes.getAction());
            }
        } else if (attributes.getType().equalsIgnoreCase("CLEVER_TAP")
                && attributes.getAction().equalsIgnoreCase("clevertap-notify-me")) {
            LocationViewModel locationViewModel = locationFragment.locationViewModel;
            String query = locationViewModel.getQuery();
            AppComponent appComponent = locationViewModel.dataSource.appComponent;
            // Without an app component the notify-me event is not tracked, and the query is simply
            // discarded.
            if (appComponent != null) {
                SavedAddress savedAddress = appComponent.prefManager.getSavedAddress();
                appComponent.prefManager.getClass();
                OrderEvents.trackNotifyMe(savedAddress, PrefManager.getLanguage(), query, PrefManager.getCountryCode());
            }
        }
    }

    @Override
    public final void dispatch(Object obj) {
        ((ErrorListener) obj).onError((Exception) this.target);
    }

    @Override
    public final void onFlagChanged(boolean z10) {
        ((FlagListener) this.target).onFlagChanged(z10);
    }

    @Override
    public final void onSuccess(Object obj) {
        PlacesManager placesManager = (PlacesManager) this.target;
        FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) obj;
        placesManager.getClass();
        // With n predictions the loop logs each one and, when a callback is set, delivers the full
        // list n times; with 3 results onPredictionsLoaded runs 3 times.
        int size = response.getAutocompletePredictions().size();
        PlacesManager.PlacesCallback callback = placesManager.callback;
        if (size > 0) {
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                Log.i("AutoCompleteUtils", prediction.getPlaceId());
                Log.i("AutoCompleteUtils", prediction.getPrimaryText(null).toString());
                if (callback != null) {
                    List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
                    ((LocationFragment) callback).onPredictionsLoaded(autocompletePredictions);
                }
            }
        } else if (callback != null) {
            List<AutocompletePrediction> autocompletePredictions = response.getAutocompletePredictions();
            ((LocationFragment) callback).onPredictionsLoaded(autocompletePredictions);
        }
    }

    @Override
    public final void run() {
        int i10 = this.switching_field;
        Object obj = this.target;
        switch (i10) {
            // Loads the last product and publishes it with postValue, which LiveData accepts from
            // a background thread.
            case 4:
                AppComponent appComponent = ((CartViewModel) obj).repository;
                ProductDbDto lastProduct = ((CartDao) appComponent.database.categoryDao()).getLastProduct();
                appComponent.menuRepository.selectedProduct.postValue(lastProduct);
                return;
            // Any code other than 4 treats the target as a cart validation result; a null target
            // sends no event.
            default:
                CartValidationResModel cartValidationResModel = (CartValidationResModel) obj;
                if (cartValidationResModel != null) {
                    // Items, saved address, amounts and defaults are merged into one map before
                    // the single CartView push.
                    HashMap<String, Object> hashMap = new HashMap<>();
                    OrderEvents.putItems(cartValidationResModel.getItems(), hashMap);
                    OrderEvents.putAddress(hashMap, PrefManager.getInstance().getSavedAddress());
                    OrderEvents.putAmounts(cartValidationResModel.getAmounts(), hashMap);
                    OrderEvents.putDefaults(hashMap);
                    App.analytics.pushEvent("CartView", hashMap);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onLocationFetched(Location location) {
        ((DeliveryPickupFragment) this.target).onLocationFetched(location);
    }
}

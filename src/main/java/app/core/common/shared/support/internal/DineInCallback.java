/*
 * Forwards two callbacks to a dine-in fragment: a fetched location goes to its onLocationFetched
 * and a chosen validation to its handleValidation. It adds no logic of its own.
 */
package app.core.common.shared.support.internal;

import android.location.Location;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

public final class DineInCallback implements LocationFetchListener, com.sydevan.me.util.DialogUtils.ValidationCallback {

    public final DineInFragment fragment;

    public DineInCallback(DineInFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onLocationFetched(Location location) {
        fragment.onLocationFetched(location);
    }

    @Override
    public void onValidationSelected(ContrySpecificValidation validate) {
        fragment.handleValidation(validate);
    }

}

/*
 * Listener given to the contact-details dialog while an address is added. It carries the address
 * fields captured before the dialog opened and passes them to LocationFragment.saveAddress once
 * details are entered.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The signed-in user confirmed their contact details: the address is saved.
 */
public final class UserDetailsCallback implements DialogUtils.UserDetailsListener {
    /**
     * The address parts are fixed at construction, so edits made to the form after the dialog
     * opens are not seen.
     */
    public final LocationFragment fragment;
    public final String houseNumber;
    public final String building;
    public final String landmark;
    public final String addressTag;

    public UserDetailsCallback(LocationFragment fragment, String houseNumber, String building, String landmark, String addressTag) {
        this.fragment = fragment;
        this.houseNumber = houseNumber;
        this.building = building;
        this.landmark = landmark;
        this.addressTag = addressTag;
    }

    @Override
    public final void onDetailsEntered(String name, String email, String phone, String countryCode) {
        // The entered name, email, phone and country code are not used here; only the captured
        // address fields are saved.
        LocationFragment.saveAddress(fragment, houseNumber, building, landmark, addressTag);
    }
}

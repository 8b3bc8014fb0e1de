/*
 * Runs when a guest finishes the contact-details dialog on the location screen. It stores those
 * details in the shared preferences and marks the user as a guest, then saves the address whose
 * fields were captured when the callback was built.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * A guest gave their contact details: they are kept for the next time, and the address is saved.
 */
public final class GuestDetailsCallback implements DialogUtils.UserDetailsListener {
    public final LocationFragment fragment;
    public final String houseNumber;
    public final String building;
    public final String landmark;
    public final String addressTag;

    /**
     * The address fields are held here because the dialog's answer arrives later, through
     * onDetailsEntered.
     */
    public GuestDetailsCallback(LocationFragment fragment, String houseNumber, String building, String landmark, String addressTag) {
        this.fragment = fragment;
        this.houseNumber = houseNumber;
        this.building = building;
        this.landmark = landmark;
        this.addressTag = addressTag;
    }

    @Override
    public final void onDetailsEntered(String name, String email, String phone, String countryCode) {
        // The keys getGuestUser reads back.
        PrefManager.getInstance().prefs.edit()
                .putString("name", name)
                .putString("email", email)
                .putString("phone", phone)
                .putString("countryCode", countryCode)
                .putInt("isGuest", 1)
                .apply();
        // apply updates the in-memory preferences before returning, so the guest's details are
        // already readable when the address is saved.
        LocationFragment.saveAddress(fragment, houseNumber, building, landmark, addressTag);
    }
}

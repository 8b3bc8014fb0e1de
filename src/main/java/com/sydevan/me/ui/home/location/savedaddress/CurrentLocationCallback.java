package com.sydevan.me.ui.home.location.savedaddress;

import android.location.Location;

import com.sydevan.me.data.db.entity.Address;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

/**
 * Reports the received location to the host together with the number of saved addresses. A list
 * that hasn't loaded yet counts as 0.
 */
public final class CurrentLocationCallback implements LocationFetchListener {
   public final SavedAddressFragment fragment;

   public CurrentLocationCallback(SavedAddressFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLocationFetched(Location location) {
      SavedAddressFragment savedAddressFragment = this.fragment;
      SavedAddressFragment.Callbacks host = savedAddressFragment.host;
      List<Address> addresses = savedAddressFragment.addresses;
      int addressCount = 0;
      if (addresses != null) {
         addressCount = addresses.size();
      }

      host.onAddressesLocated(addressCount, location);
   }
}

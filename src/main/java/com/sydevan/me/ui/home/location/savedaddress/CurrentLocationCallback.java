package com.sydevan.me.ui.home.location.savedaddress;

import android.location.Location;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

import app.core.common.shared.support.internal.LocationFetchListener;

/**
 * Reports the received location together with the number of saved addresses, to the saved-address
 * host or, when built for home, to the home screen. A list that hasn't loaded yet counts as 0.
 */
public final class CurrentLocationCallback implements LocationFetchListener {
   public final SavedAddressFragment fragment;
   public final HomeFragment homeFragment;
   public final List addresses;

   public CurrentLocationCallback(SavedAddressFragment fragment) {
      this.fragment = fragment;
      this.homeFragment = null;
      this.addresses = null;
   }

   public CurrentLocationCallback(HomeFragment homeFragment, List addresses) {
      this.fragment = null;
      this.homeFragment = homeFragment;
      this.addresses = addresses;
   }

   @Override
   public final void onLocationFetched(Location location) {
      if (homeFragment != null) {
         homeFragment.showSavedAddresses(addresses != null ? addresses.size() : 0, location);
         return;
      }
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

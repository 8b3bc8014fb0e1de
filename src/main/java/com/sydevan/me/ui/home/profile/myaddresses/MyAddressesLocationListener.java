/*
 * Passes a fetched location to the fragment's host together with the number of addresses last
 * shown, or 0 when none have loaded.
 */
package com.sydevan.me.ui.home.profile.myaddresses;

import android.location.Location;

import app.core.common.shared.support.internal.LocationFetchListener;

public final class MyAddressesLocationListener implements LocationFetchListener {
  public final MyAddressesFragment fragment;

  public MyAddressesLocationListener(MyAddressesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLocationFetched(Location p0) {
    fragment.host.onAddressesLocated(fragment.addresses != null ? fragment.addresses.size() : 0, p0);
  }
}

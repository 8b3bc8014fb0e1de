/*
 * Observes two kinds of value, chosen by type. Type 0 treats the value as the saved address list:
 * it stores it on the fragment, shows or hides the saved section, and copies the list into the
 * view model's recent items. Any other type treats the value as a HomeMenuSyncProgressModel. That
 * branch shows the progress dialog while a sync runs. When the sync ends it hides the dialog,
 * stops watching sync progress, clears the cached addresses and starts a fresh address fetch.
 */
package com.sydevan.me.ui.home.location.savedaddress;

import androidx.lifecycle.Observer;
import android.view.View;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppComponent;
import app.core.common.shared.support.internal.FetchAddressesObserver;
import app.core.common.shared.support.internal.ListObserver;
import app.core.common.shared.support.internal.SavedAddressViewModel;

public final class SavedAddressListObserver implements Observer {
   public final int type;
   public final SavedAddressFragment fragment;

   public SavedAddressListObserver(SavedAddressFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object o) {
      switch(type){
         case 0:
            // The list may be null; null and an empty list take the same hiding branch below.
            List list = (List)o;
            this.fragment.addresses = list;
            // For a non-empty list, the three saved-section views are shown and the recent items
            // are rebuilt with the limit 4 and the current loadMoreRecent flag; for example, six
            // addresses with the flag false give buildAddressItems(4, list, false).
            if (this.fragment.addresses != null && this.fragment.addresses.size() > 0) {
               this.fragment.tvAddAddressLabel.setVisibility(View.VISIBLE);
               this.fragment.tvSavedAddressLabel.setVisibility(View.VISIBLE);
               this.fragment.rvSavedAddress.setVisibility(View.VISIBLE);
               SavedAddressViewModel viewModel = fragment.viewModel;
               ArrayList recentAddresses = viewModel.recentAddresses;
               // The recent list is cleared before addAll so that it mirrors this emission, with
               // no entries left over from an earlier one.
               recentAddresses.clear();
               recentAddresses.addAll(list);
               viewModel.recentLive.setValue(SavedAddressViewModel.buildAddressItems(4, list, viewModel.loadMoreRecent));
            } else {
               this.fragment.tvAddAddressLabel.setVisibility(View.GONE);
               this.fragment.tvSavedAddressLabel.setVisibility(View.GONE);
               this.fragment.rvSavedAddress.setVisibility(View.GONE);
            }
            break;
         default:
            // Any nonzero type must be paired with a HomeMenuSyncProgressModel stream; other
            // values throw ClassCastException.
            HomeMenuSyncProgressModel result = (HomeMenuSyncProgressModel) o;

            int code = SavedAddressFragment.DEFAULT_CODE;

            if (result.isProgress()) {
               this.fragment.showMenuSyncProgress();
            } else {
               this.fragment.hideMenuSyncProgress();
               // Removing every sync-progress observer owned by the fragment means a finished sync
               // triggers only one reload.
               AppComponent.getInstance().menuSyncProgress.removeObservers(this.fragment);
               // The list is cleared in place, so any holder of the same list instance sees it
               // empty until the new fetch arrives.
               if (this.fragment.addresses != null) {
                  this.fragment.addresses.clear();
               }
               this.fragment.showLoading();
               fragment.viewModel.repository.fetchAddresses().observe(fragment.getViewLifecycleOwner(), new ListObserver(fragment, 1));
               fragment.viewModel.fetchAddressesIfNeeded().observe(fragment.getViewLifecycleOwner(), new FetchAddressesObserver());
            }
            break;
      }

   }
}

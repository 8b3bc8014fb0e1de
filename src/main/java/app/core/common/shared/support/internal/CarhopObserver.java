package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import java.util.List;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Kind 0: the stores the car-hop view model lists for the chosen store fill its card. Kind 1: the menu sync after
 * a country switch; the loader shows while it runs, and once it ends the pickup locations of the
 * new country are loaded.
 */
public final class CarhopObserver implements Observer<Object> {
    public final CarhopFragment fragment;
    public final int kind;

    public CarhopObserver(CarhopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0: {
                Event event = (Event) obj;
                if (event != null && !event.isAlreadyHandled()) {
                    // the chosen store's card, as the dine-in screen lists it
                    List<Store> stores = (List<Store>) event.getData();
                    fragment.storeAdapter.items.clear();
                    if (stores != null) {
                        fragment.storeAdapter.items.addAll(stores);
                    }
                    fragment.storeAdapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                HomeMenuSyncProgressModel progress = (HomeMenuSyncProgressModel) obj;
                if (progress == null) {
                    return;
                }
                if (progress.isProgress()) {
                    fragment.showProgress();
                } else {
                    fragment.hideProgress();
                    AppComponent.getInstance().profile.removeObservers(fragment.getViewLifecycleOwner());
                    fragment.viewModel.loadPickupLocations();
                }
            }
        }
    }
}

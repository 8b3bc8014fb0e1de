package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Kind 0: a message the car-hop view model posts is shown as a toast. Kind 1: the menu sync after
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
                if (event != null && !event.isAlreadyHandled() && event.peekContent() instanceof String) {
                    fragment.showGenericToast((String) event.getData());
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

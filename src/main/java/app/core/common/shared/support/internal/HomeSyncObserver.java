package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.HomeMenuSyncProgressModel;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

/**
 * The sync that follows a country switch on My Addresses (kind 20): the progress dialog shows
 * while it runs and goes once it ends.
 */
public final class HomeSyncObserver implements Observer<Object> {
    public final MyAddressesFragment fragment;
    public final int kind;

    public HomeSyncObserver(MyAddressesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj instanceof HomeMenuSyncProgressModel && ((HomeMenuSyncProgressModel) obj).isProgress()) {
            fragment.showProgressDialog();
        } else {
            fragment.dismissProgressDialog();
        }
    }
}

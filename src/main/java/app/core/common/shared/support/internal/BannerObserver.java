package app.core.common.shared.support.internal;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/**
 * Kind 0: fills the banner strip of the car-hop or dine-in screen with the banners that arrived
 * (an Event holding the list) and hides the strip when there are none. Other kinds only keep
 * their source observed.
 */
public final class BannerObserver implements Observer<Object> {

    public final LocationBaseFragment fragment;
    public final int kind;

    public BannerObserver(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        if (kind != 0 || !(value instanceof Event) || ((Event) value).isAlreadyHandled()) {
            return;
        }
        Object data = ((Event) value).getData();
        BannerAdapter adapter = null;
        View strip = null;
        if (fragment instanceof CarhopFragment) {
            adapter = ((CarhopFragment) fragment).bannerAdapter;
            strip = ((CarhopFragment) fragment).rvBanner;
        } else if (fragment instanceof DineInFragment) {
            adapter = ((DineInFragment) fragment).bannerAdapter;
            strip = ((DineInFragment) fragment).rvBanner;
        }
        if (adapter == null) {
            return;
        }
        adapter.items.clear();
        if (data instanceof List) {
            adapter.items.addAll((List) data);
        }
        adapter.notifyDataSetChanged();
        if (strip != null) {
            strip.setVisibility(adapter.items.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}

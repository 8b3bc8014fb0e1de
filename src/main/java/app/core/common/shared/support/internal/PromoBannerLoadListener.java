package app.core.common.shared.support.internal;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * The home promo banner's image: once it shows, BANNER_SHOWN_TIME records the moment, so the
 * banner waits 24 hours before it shows again; an image that fails to load hides the banner.
 */
public final class PromoBannerLoadListener implements RequestListener<Drawable> {
    public final HomeFragment fragment;

    public PromoBannerLoadListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.hidePromoBanner();
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.homeViewModel.homeRepository.appComponent.prefManager.sharedPreferences.edit()
                .putLong("BANNER_SHOWN_TIME", System.currentTimeMillis()).apply();
        return false;
    }
}

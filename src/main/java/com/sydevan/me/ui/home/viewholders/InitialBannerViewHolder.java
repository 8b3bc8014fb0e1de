/*
 * Shows one banner image at half the screen width, loaded through GlideWrapper from the media URL
 * joined to the home image base URL, with a placeholder and center cropping.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;

public class InitialBannerViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.iv_contactless_large_banner)
    AppCompatImageView ivContactLesslargebanner;

    public InitialBannerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // The width is set on the layout params in the constructor, before the first layout, so
        // each reused holder keeps it; a 1080 px screen gives 540 px.
        ivContactLesslargebanner.getLayoutParams().width = AppUtils2.getScreenWidth()/2;
    }


    public final void bind(Medium mediumItem) {

        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.url = mediumItem.getMediaUrl();
        // fullUrl is the PrefManager home image prefix followed by the relative media path, while
        // url keeps the relative path alone.
        options.fullUrl = PrefManager.getInstance().getHomeImageUrl()+ mediumItem.getMediaUrl();
        options.placeholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        options.centerCrop = true;
        // The same cache key string is used for every banner item.
        options.cacheKey = "BANNER_MEDIUM";
        options.radius = 0;
        options.into(ivContactLesslargebanner);
    }

}

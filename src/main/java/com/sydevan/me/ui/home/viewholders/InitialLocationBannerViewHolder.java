/*
 * Shows a location banner image at the screen width divided by 1.3 and loads it the same way as
 * the plain banner. After each bind it posts a height check that passes the root's measured
 * height, minus a 16 dp margin, to the listener.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import app.core.shared.support.common.util.LocationBannerAdapter;

public class InitialLocationBannerViewHolder extends RecyclerView.ViewHolder {

    public interface HeightListener {
    }

    @BindView(R.id.cons_root)
    ConstraintLayout consRoot;


    @BindView(R.id.iv_contactless_large_banner)
    AppCompatImageView ivContactLesslargebanner;
    public final HeightListener listener;

    public InitialLocationBannerViewHolder(View view, HeightListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
        // The cast truncates the result: a 1080 px screen gives 1080 / 1.3 = 830.77, stored as 830
        // px.
        ivContactLesslargebanner.getLayoutParams().width = (int) (AppUtils2.getScreenWidth() / 1.3);
    }


    public final void bind(Medium mediumItem) {
        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.url = mediumItem.getMediaUrl();
        options.fullUrl = PrefManager.getInstance().getHomeImageUrl()+ mediumItem.getMediaUrl();
        options.placeholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        options.centerCrop = true;
        options.cacheKey = "BANNER_MEDIUM";
        options.radius = 0;
        options.into(ivContactLesslargebanner);
        // Posting delays the measurement until after the layout pass, when consRoot has a measured
        // height.
        consRoot.post(() -> adjustHeight(this));

    }


    /**
     * The listener must be a LocationBannerAdapter. Only the first non-zero measurement is stored,
     * and only then is a full refresh triggered, so later binds never change the shared height.
     */
    public static void adjustHeight(InitialLocationBannerViewHolder initialLocationBannerViewHolder) {
        if (initialLocationBannerViewHolder.consRoot != null && initialLocationBannerViewHolder.listener != null) {
            // For example, a root measured at 400 px with dp_16 resolving to 48 px gives a height
            // of 352 px.
            int height = initialLocationBannerViewHolder.consRoot.getMeasuredHeight() - initialLocationBannerViewHolder.consRoot.getContext().getResources().getDimensionPixelSize(R.dimen.dp_16);
            LocationBannerAdapter constraintAdapter = (LocationBannerAdapter) initialLocationBannerViewHolder.listener;
            if (constraintAdapter.height == 0) {
                constraintAdapter.height = height;
                constraintAdapter.notifyDataSetChanged();
            }
        }
    }
}

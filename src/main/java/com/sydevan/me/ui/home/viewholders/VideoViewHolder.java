/*
 * Shows one video banner on the home screen as a still thumbnail with a YouTube icon on top; only
 * the icon reacts to taps. bind stores the widget and then decides from the RecyclerView payloads
 * whether the thumbnail needs loading. loadThumbnail reads the first medium of the stored widget
 * and hands the image request to GlideWrapper, so it depends on bind having set homeWidgets first.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.ClickDispatcher2;
import app.core.common.shared.support.internal.LambdaClickListener;
import app.core.shared.common.support.util.WidgetUtils;

public class VideoViewHolder extends HomeWidgetViewHolder {
    @BindView(R.id.iv_video)
    AppCompatImageView ivVideo;
    @BindView(R.id.iv_youtube_icon)
    AppCompatImageView ivYoutubeIcon;
    /**
     * Set on every bind before any load, whatever the payloads; loadThumbnail reads the medium
     * from it.
     */
    public HomeWidgets homeWidgets;

    public VideoViewHolder(View view, VideoClickListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        Glide.with(view.getContext().getApplicationContext());
        // Clicks are taken on the icon only, not on the whole item.
        ivYoutubeIcon.setOnClickListener(new LambdaClickListener(new ClickDispatcher2(6,this, listener)));
    }

    @Override
    public final void bind(HomeWidgets homeWidgets, List<Object> payLoadList) {
        this.homeWidgets = homeWidgets;
        // The thumbnail loads on a full bind with no payloads, on an ImageReload first payload, or
        // when the first payload is a list containing 3; for example [[1, 3]] reloads while [[1]]
        // keeps the current image.
        if(payLoadList.size() > 0 && (payLoadList.get(0) instanceof ImageReload)){
            loadThumbnail();
        }else if(payLoadList.size() == 0){
            loadThumbnail();
        }else if(((List)payLoadList.get(0)).size() > 0 && ((List)payLoadList.get(0)).contains(3)){
            loadThumbnail();
        }
    }

    public final void loadThumbnail() {
        GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
        // thumbnail keeps the bare thumb path of the first medium while url prefixes it with the
        // home image base URL; the same drawable serves as placeholder and error image, with crop
        // on and corner 0.
        imageOptions.thumbnail = ((Medium)WidgetUtils.getMedium(homeWidgets,0)).getThumb();
        imageOptions.url = PrefManager.getInstance().getHomeImageUrl() + ((Medium)WidgetUtils.getMedium(homeWidgets,0)).getThumb();
        AppStrings.Companion appStrings = AppStrings.Companion;
        imageOptions.placeholder = appStrings.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.errorPlaceholder = appStrings.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.crop = true;
        imageOptions.tag = "BANNER_VIDEO";
        imageOptions.corner = 0;
        imageOptions.into(ivVideo);
    }

    /**
     * Declares no methods; it is only passed into the icon's click dispatcher.
     */
    public interface VideoClickListener {
    }
}

/*
 * Shows a small banner widget: an image from the widget's first media entry, optional content
 * text, a title and a call-to-action label. bind uses the RecyclerView payload to decide how much
 * to refresh. An empty payload redraws everything, an ImageReload or a list containing 3 reloads
 * only the image, and any other payload leaves the views as they are. loadBannerImage reads the
 * homeWidget field, so it must run after bind stores it.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.bumptech.glide.Glide;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.util.WidgetMediaHelper;

public class SmallBannerViewHolder extends HomeWidgetViewHolder {

    @BindView(R.id.image)
    AppCompatImageView ivItemImage;
    @BindView(R.id.tv_text)
    AppCompatTextView tvText;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;
    public HomeWidgets homeWidget;

    public SmallBannerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Glide.with(itemView.getContext().getApplicationContext());
    }

    @Override
    public final void bind(HomeWidgets homeWidget, List<Object> payload) {
        this.homeWidget = homeWidget;
        // Only the first payload entry is inspected.
        if (payload.size() > 0 && payload.get(0) instanceof ImageReload) {
            loadBannerImage();
        } else if (payload.size() == 0) {
            loadBannerImage();
            // A null content leaves whatever text an earlier bind put there.
            if (homeWidget.getHomeWidget().getContent() != null) {
                tvText.setText(homeWidget.getHomeWidget().getContent());
            }
            if (homeWidget.getHomeWidget().getTitle() != null && !homeWidget.getHomeWidget().getTitle().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(homeWidget.getHomeWidget().getTitle());
                if (!CartTextUtils.isEmpty(homeWidget.getHomeWidget().getUnicode())) {
                    tvTitle.setText(Html.fromHtml(homeWidget.getHomeWidget().getTitle() + CartTextUtils.fromUnicode(homeWidget.getHomeWidget().getUnicode())));
                }
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // The end label shows the first CTA action's title only when the list is non-empty and
            // that title is non-empty; otherwise it is hidden.
            if (homeWidget.getHomeWidget().getCtaAction() != null && homeWidget.getHomeWidget().getCtaAction().size() > 0 && !CartTextUtils.isEmpty(((CtaAction) homeWidget.getHomeWidget().getCtaAction().get(0)).getTitle())) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(((CtaAction) homeWidget.getHomeWidget().getCtaAction().get(0)).getTitle());
            } else {
                tvEnd.setVisibility(View.GONE);
            }
        } else {
            // Any other first payload entry is cast to a raw List, so it must be one. The image
            // reloads only when that list holds the Integer 3.
            if (((List) payload.get(0)).size() > 0 && ((List) payload.get(0)).contains(3)) {
                loadBannerImage();
            }
        }
    }

    /**
     * Builds load options for the first media item. The key is the media path as given, and the
     * URL prefixes that path with the home image base URL. The same placeholder covers both
     * loading and error.
     */
    public final void loadBannerImage() {
        GlideWrapper.ImageOptions imageOptions = new GlideWrapper.ImageOptions();
        imageOptions.mediaKey = ((Medium) WidgetMediaHelper.getMedia(this.homeWidget, 0)).getMediaUrl();
        imageOptions.imageUrl = PrefManager.getInstance().getHomeImageUrl() + ((Medium) WidgetMediaHelper.getMedia(this.homeWidget, 0)).getMediaUrl();
        imageOptions.placeholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.errorPlaceholder = AppStrings.Companion.getInstance(App.context).getDrawable(R.drawable.placeholder_bg);
        imageOptions.enabled = true;
        imageOptions.imageType = "BANNER_SMALL";
        imageOptions.position = 0;
        imageOptions.load(ivItemImage);
    }
}

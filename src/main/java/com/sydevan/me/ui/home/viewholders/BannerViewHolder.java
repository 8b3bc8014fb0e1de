/*
 * Shows a home-screen banner: an image plus an optional title and an optional end label. bind
 * stores the widget in homeWidgets, then, depending on the payload, either only reloads the image
 * or fills both texts and then loads the image. loadImage reads the stored widget, so it must run
 * after bind has set it. Clicks on the image go through a LambdaClickListener that wraps a
 * ClickListenerAdapter built with this holder and the listener.
 */
package com.sydevan.me.ui.home.viewholders;

import android.text.Html;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.HomeWidgets;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.bumptech.glide.Glide;
import com.kfc.me.R;

import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter;
import app.core.common.shared.support.internal.LambdaClickListener;
import app.core.shared.common.support.util.WidgetUtils;

public class BannerViewHolder extends HomeWidgetViewHolder {
    @BindView(R.id.image)
    AppCompatImageView ivItemImage;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tv_end)
    AppCompatTextView tvEnd;


    public interface Listener {

    }

    /**
     * The widget from the latest bind; loadImage takes its first medium from here, so it is null
     * until bind runs.
     */
    public HomeWidgets homeWidgets;

    public BannerViewHolder(View itemView, final Listener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Glide.with(itemView.getContext().getApplicationContext());
        // Only the image is clickable; the title and end label get no listener here.
        ivItemImage.setOnClickListener(new LambdaClickListener(new ClickListenerAdapter(6, this, listener)));
    }

    @Override
    public final void bind(HomeWidgets homeWidget, List<Object> payload) {
        homeWidgets = homeWidget;
        // An ImageReload first in the payload is a partial update: the texts stay as they are and
        // only the image is fetched again.
        if (payload.size() > 0 && payload.get(0) instanceof ImageReload) {
            loadImage();
        } else if (payload.size() == 0) {
            if (homeWidget.getHomeWidget().getTitle() != null && !homeWidget.getHomeWidget().getTitle().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(homeWidget.getHomeWidget().getTitle());
                // A non-blank unicode value is turned into an HTML entity, appended to the title
                // and rendered through Html.fromHtml, replacing the plain text set just above.
                if (!CartTextUtils.isEmpty(homeWidget.getHomeWidget().getUnicode()))
                    tvTitle.setText(Html.fromHtml(homeWidget.getHomeWidget().getTitle() + CartTextUtils.toHtmlEntity(homeWidget.getHomeWidget().getUnicode())));
            } else {
                tvTitle.setVisibility(View.GONE);

            }
            // The end label shows the first CTA's title; a null or empty CTA list, or a blank
            // first title, hides it.
            if (homeWidget.getHomeWidget().getCtaAction() != null && homeWidget.getHomeWidget().getCtaAction().size() > 0 && !CartTextUtils.isEmpty(((CtaAction) homeWidget.getHomeWidget().getCtaAction().get(0)).getTitle())) {
                tvEnd.setVisibility(View.VISIBLE);
                tvEnd.setText(((CtaAction) homeWidget.getHomeWidget().getCtaAction().get(0)).getTitle());
            } else {
                tvEnd.setVisibility(View.GONE);
            }
            loadImage();
        } else {
            // Any other payload has its first entry read as a List, and the image reloads only
            // when that list contains the Integer 3.
            if (((List) payload.get(0)).size() > 0 && ((List) payload.get(0)).contains(3)) {
                loadImage();
            }
        }

    }

    public final void loadImage() {
        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        // imagePath keeps the bare media path, while imageUrl prefixes it with the home image base
        // from PrefManager, so a path p becomes base + p.
        options.imagePath = ((Medium) WidgetUtils.getMedium(homeWidgets, 0)).getMediaUrl();
        options.imageUrl = PrefManager.getInstance().getHomeImageUrl() + ((Medium) WidgetUtils.getMedium(homeWidgets, 0)).getMediaUrl();
        options.placeholder = AppStrings.Companion
                .getInstance(App.instance)
                .getDrawable(R.drawable.placeholder_bg);
        // The error placeholder is the same drawable as the loading placeholder, so a failed load
        // looks like one still in progress.
        options.errorPlaceholder = AppStrings.Companion
                .getInstance(App.instance)
                .getDrawable(R.drawable.placeholder_bg);
        options.cacheEnabled = true;
        options.sizeType = "BANNER_MEDIUM";
        options.cornerRadius = 0;
        options.into(ivItemImage);
    }
}

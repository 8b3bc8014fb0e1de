/*
 * Shows one tile of the horizontal contactless strip: an image and a caption, sized to a fraction
 * of the screen width. On click it looks up the tile's Medium in the owning BannerAdapter by
 * adapter position and reports the click to analytics when the action has a type. It then either
 * opens a web page or passes the action to the home view model. bind styles the caption by whether
 * the tile is the last one and loads the image with the same options as the banner.
 */
package com.sydevan.me.ui.home.viewholders;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.CtaAction;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.HomeWidgetsAdapter;
import com.sydevan.me.util.GlideWrapper;
import com.kfc.me.R;

import java.util.ArrayList;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.BannerAdapter;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.CommonUtils;

public class ContactLessItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_contactless_item_image)
    AppCompatImageView ivContactlessItemImage;
    @BindView(R.id.tv_contact_less_text)
    AppCompatTextView tvContactLessText;

    public interface ClickListener {

    }

    public ContactLessItemViewHolder(View itemView, final ClickListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Each tile is 27% of the screen width, truncated to whole pixels: on a 1080 px wide
        // screen, 1080 * 0.27 = 291.6 gives 291 px.
        itemView.getLayoutParams().width = (int) (AppUtils2.getScreenWidth() * 0.27);
        // Tiles fill the strip's full height.
        itemView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener must be the BannerAdapter that owns this tile. Its listener must be
                // the home widgets adapter whose host is the HomeFragment, or the casts throw.
                if (listener != null) {
                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the tile has no current adapter position, for
                    // example during removal, and the click is then dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    BannerAdapter adapter = (BannerAdapter) listener;
                    ArrayList items = adapter.items;
                    // Analytics is recorded only for media whose action has a non-blank type,
                    // using the widget's sequence and the media URL.
                    if (((Medium) items.get(position)).getAction() != null && (!CartTextUtils.isEmpty(((Medium) items.get(position)).getAction().getType()))) {
                        String productSeoUrl = ((Medium) items.get(position)).getMediaUrl();
                        AnalyticsTracker.trackContactlessClick(adapter.homeWidgets.getHomeWidget().getSequence(), "ContactlessWidget", productSeoUrl);
                    }
                    CtaAction item = ((Medium) items.get(position)).getAction();
                    // A medium without an action does nothing more; a present action with a blank
                    // type still reaches the navigation below.
                    if (item == null) {
                        return;
                    }
                    HomeFragment fragment = (HomeFragment) ((HomeWidgetsAdapter) adapter.listener).host;
                    // A webpage action opens its link, titled with the contactless delivery
                    // string; a webpage action with a blank link, and every other type, goes to
                    // handleCtaAction.
                    if ("webpage".equalsIgnoreCase(item.getType()) && !CartTextUtils.isEmpty(item.getLink())) {
                        fragment.navigator.openWebPage(item.getLink(), AppStrings.Companion.getInstance(App.instance).getString(R.string.contact_less_delivery));
                    } else {
                        fragment.viewModel.handleCtaAction(item);
                    }
                }
            }
        });

    }


    /**
     * itemCount is the number of tiles in the strip and is needed to spot the last one.
     */
    public final void bind(Medium currentItem, int itemCount) {
        tvContactLessText.setText(currentItem.getTitle());
        // The last item is highlighted
        if (getAdapterPosition() == itemCount - 1) {
            // The font family depends on whether the saved country check for "En" passes.
            if (CommonUtils.isSavedCountry("En")) {
                tvContactLessText.setTypeface(AppStrings.Companion.getInstance(App.instance).getFont(R.font.rubik_bold));
            } else {
                tvContactLessText.setTypeface(AppStrings.Companion.getInstance(App.instance).getFont(R.font.cairo_extrabold));
            }
            ColorUtil.setTextColor(AppStrings.Companion, App.instance, R.color.colorPrimary, tvContactLessText);

            tvContactLessText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        } else {
            if (CommonUtils.isSavedCountry("En")) {
                tvContactLessText.setTypeface(AppStrings.Companion.getInstance(App.instance).getFont(R.font.rubik_medium));
            } else {
                tvContactLessText.setTypeface(AppStrings.Companion.getInstance(App.instance).getFont(R.font.cairo_semibold));
            }
            ColorUtil.setTextColor(AppStrings.Companion, App.instance, R.color.black, tvContactLessText);
            tvContactLessText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
        }

        // Image options match those of BannerViewHolder.loadImage, with imageUrl built as the home
        // image base plus the media path.
        GlideWrapper.ImageOptions options = new GlideWrapper.ImageOptions();
        options.imagePath = currentItem.getMediaUrl();
        options.imageUrl = PrefManager.getInstance().getHomeImageUrl() + currentItem.getMediaUrl();
        options.placeholder = AppStrings.Companion
                .getInstance(App.instance)
                .getDrawable(R.drawable.placeholder_bg);
        options.errorPlaceholder = AppStrings.Companion
                .getInstance(App.instance)
                .getDrawable(R.drawable.placeholder_bg);
        options.cacheEnabled = true;
        options.sizeType = "BANNER_MEDIUM";
        options.cornerRadius = 0;
        options.into(ivContactlessItemImage);
    }
}

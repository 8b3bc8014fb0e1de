/*
 * Feeds a RecyclerView with explore-menu tiles from the list of Medium entries that ListAdapter
 * holds and diffs with MediumDiffCallback. getItemViewType picks a plain tile or a view-more tile,
 * and onCreateViewHolder inflates the matching layout. Both onBindViewHolder overloads go through
 * bindHolder, which loads the tile image and then shows either a ribbon or a title. A tap on a
 * tile can run animateAndOpen, which plays a zoom-out, and ExploreMenuAnimationListener then acts
 * on the Medium through the listener given to the constructor.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.adapter.ClickDispatcher;
import com.sydevan.me.util.GlideWrapper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickListenerAdapter2;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.LambdaClickListener;
import external.shared.common.support.core.util.MediumDiffCallback;

public final class ExploreMenuAdapter extends ListAdapter<Medium, RecyclerView.ViewHolder> {

    /**
     * ExploreMenuAnimationListener casts this listener to ExploreMenuUIViewHolder to reach the
     * home widget and the view model. The interface itself declares no methods.
     */
    public final ExploreMenuListener listener;
    /**
     * Only getItemViewType reads this list; bindHolder and animateAndOpen use getCurrentList
     * instead.
     */
    public ArrayList items = new ArrayList<>();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole tile exactly like a full bind.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        bindHolder(holder, position);
    }

    public ExploreMenuAdapter(ExploreMenuListener listener) {
        super(new MediumDiffCallback());
        this.listener = listener;
    }

    public interface ExploreMenuListener {
    }




    @Override
    public int getItemViewType(int position) {
        // Position 5 becomes the view-more tile only when this list holds exactly 5 entries or
        // more than 6. With 7 entries, position 5 is type 1; with 6 entries it stays type 0. Every
        // other position is type 0.
        if (position == 5 && (items.size() == 5 || items.size() > 6)) {
            return 1;
        } else {
            return 0;
        }
    }


    public final void bindHolder(RecyclerView.ViewHolder holder, int position) {
        // This local list shadows the items field and is the list that ListAdapter currently
        // displays.
        List<Medium> items = getCurrentList();

        // Nothing is bound for a view-more holder or for a position past the end of the current
        // list.
        if (holder instanceof ViewHolder && items.size() > position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            Medium medium = items.get(position);
            viewHolder.ivImage.requestLayout();
            String mediaUrl = medium.getAddMediaUrl();
            GlideWrapper.Request imageRequest = new GlideWrapper.Request();
            imageRequest.path = mediaUrl;
            // The stored image path is relative, so the home image base URL from PrefManager is
            // put in front of it. The same placeholder drawable is shown while loading and on
            // error.
            imageRequest.url = PrefManager.getInstance().getHomeImageUrl() + mediaUrl;
            AppStrings.Companion appStrings = AppStrings.Companion;
            imageRequest.placeholder = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
            imageRequest.error = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
            imageRequest.cacheEnabled = true;
            imageRequest.tag = "EXPLORE_MENU";
            imageRequest.cornerRadius = 0;
            imageRequest.load(viewHolder.ivImage);
            // The ribbon form is used only when both the ribbon image path and the ribbon text are
            // non-empty. In that case the shimmer shows the ribbon text and image, and the plain
            // title is hidden. Otherwise the shimmer is hidden and the title is shown.
            if (!CartTextUtils.isEmpty(medium.getAddRibbonUrl()) && !CartTextUtils.isEmpty(medium.getRibbonText())) {
                viewHolder.shimmer.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setVisibility(View.GONE);
                viewHolder.tvRibbonTitle.setText(medium.getRibbonText());
                viewHolder.shimmer.startShimmer();
                GlideWrapper.Request ribbonRequest = new GlideWrapper.Request();
                ribbonRequest.path = medium.getAddRibbonUrl();
                ribbonRequest.url = PrefManager.getInstance().getHomeImageUrl() + medium.getAddRibbonUrl();
                ribbonRequest.placeholder = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
                ribbonRequest.error = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
                ribbonRequest.cacheEnabled = true;
                ribbonRequest.tag = "EXPLORE_MENU";
                ribbonRequest.cornerRadius = 0;
                ribbonRequest.load(viewHolder.ivExclusive);
            } else {
                viewHolder.shimmer.setVisibility(View.GONE);
                viewHolder.tvTitle.setVisibility(View.VISIBLE);
                viewHolder.tvTitle.setText(medium.getTitle());

            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the regular tile; any other type, which getItemViewType gives as 1,
        // inflates the view-more item.
        if (viewType == 0) {
            return new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_explore_menu, parent, false));
        } else {
            return new ViewMoreViewHolder(CommonUtils.inflateView(parent, R.layout.item_view_more, parent, false));
        }
    }

    /**
     * Holds the views of one tile; ButterKnife fills these fields through
     * ExploreMenuAdapter$ViewHolder_ViewBinding when the constructor binds.
     */
    public class ViewHolder extends HomeWidgetViewHolder {
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_ribbon_title)
        AppCompatTextView tvRibbonTitle;
        @BindView(R.id.container)
        RelativeLayout container;
        @BindView(R.id.shimmer)
        ShimmerFrameLayout shimmer;
        @BindView(R.id.iv_exclusive)
        AppCompatImageView ivExclusive;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new LambdaClickListener(new ClickListenerAdapter2(this, 3)));
        }

        /**
         * Reads the tile's current binding position and its Medium. It does nothing when the
         * holder is unbound or the list has shrunk below that position; otherwise it starts the
         * zoom-out on the image.
         */
        public static void animateAndOpen(ViewHolder holder) {
            int adapterPosition = holder.getBindingAdapterPosition();
            ExploreMenuAdapter outerAdapter = holder.getOuterAdapter();
            List<Medium> items = outerAdapter.getCurrentList();
            if (adapterPosition != RecyclerView.NO_POSITION && items.size() > adapterPosition) {
                AppCompatImageView imageView = holder.ivImage;
                Medium medium = items.get(adapterPosition);
                Animation animation = AnimationUtils.loadAnimation(App.context, R.anim.explore_menu_zoom_out);
                imageView.startAnimation(animation);
                // Listen for the end of the animation to call action callback
                animation.setAnimationListener(new ExploreMenuAnimationListener(outerAdapter, medium));
            }
        }

        /**
         * Gives the static animateAndOpen a way to reach the adapter that encloses this holder.
         */
        private ExploreMenuAdapter getOuterAdapter() {
            return ExploreMenuAdapter.this;
        }
    }

    public class ViewMoreViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_STATE = 0;
        public final ExploreMenuAdapter outer = ExploreMenuAdapter.this;

        @BindView(R.id.tv_view_more)
        AppCompatTextView tvViewMore;

        @BindView(R.id.container)
        RelativeLayout container;


        public ViewMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Only the container receives clicks on this tile, not the whole item view.
            container.setOnClickListener(new LambdaClickListener(new ClickDispatcher(this, 4)));
        }
    }

}

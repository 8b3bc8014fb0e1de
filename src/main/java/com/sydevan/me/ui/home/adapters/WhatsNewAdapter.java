/*
 * Lays out what's-new product tiles from a ListAdapter list of ProductUiDto, with their media
 * looked up in a separate Product list. A bind sizes each tile to a third of the parent width and
 * sets the title. It loads the image of the Product whose action id matches the tile's product id,
 * then sets a start margin. When that Product is a video, setupVideo builds an ExoPlayer for the
 * tile and plays it only if the tile is fully visible in layoutManager.
 */
package com.sydevan.me.ui.home.adapters;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductUiDto;
import com.sydevan.me.data.model.ImageReload;
import com.sydevan.me.data.model.homeresponse.Product;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.GlideWrapper;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.HomeWidgetViewHolder;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.ClickDispatcher3;
import app.core.common.shared.support.internal.CommonUtils;
import app.core.common.shared.support.internal.LambdaClickListener;
import app.core.common.shared.support.internal.ProductDiffCallback;
import external.shared.common.support.core.util.VideoPlayerListener;

public final class WhatsNewAdapter extends ListAdapter<ProductUiDto, RecyclerView.ViewHolder> {
    public final ArrayList items = new ArrayList<>();

    public final WhatsNewListener listener;

    /**
     * Null until set from outside. While it is null, new players are prepared but never set to
     * play.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Parent width in pixels; image and player are sized to about a third of it.
     */
    public final int parentWidth;


    public WhatsNewAdapter(int width, WhatsNewListener listener) {
        super(new ProductDiffCallback());
        this.parentWidth = width;
        this.listener = listener;
        // Starts empty, so every media lookup finds nothing until Products are added.
        this.products = new ArrayList<>();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<ProductUiDto> products = getCurrentList();
        viewHolder.ivImage.requestLayout();
        // The cast truncates: a parent width of 1080 gives 1080 * 0.33 = 356.4, so the width is
        // 356 pixels.
        viewHolder.ivImage.getLayoutParams().width = (int) (parentWidth * 0.33);
        viewHolder.tvTitle.setText(products.get(position).getProductDbDto().getName());
        loadImage(viewHolder.ivImage, findMediaUrl(products.get(position).getProductDbDto().getId()));
        applyStartMargin(viewHolder.container, position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        List<ProductUiDto> products = getCurrentList();
        // When the first payload is ImageReload, image and video are reloaded once for each
        // ImageReload payload, and title and widths are left as they are.
        if (payloads.size() > 0 && payloads.get(0) instanceof ImageReload) {
            for (int i = 0; i < payloads.size(); i++) {
                if (payloads.get(i) instanceof ImageReload) {
                    loadImage(viewHolder.ivImage, findMediaUrl(products.get(position).getProductDbDto().getId()));
                    setupVideo(viewHolder.pvVideo, viewHolder.ivImage, position);
                }
            }
            // The start margin depends on the position, so every bind path sets it again.
            applyStartMargin(viewHolder.container,position);

            return;
        }

        // Only an empty payload list does the full bind. Payloads whose first entry is not
        // ImageReload fall through to the margin alone.
        if (payloads.size() == 0) {
            viewHolder.container.requestLayout();
            viewHolder.ivImage.getLayoutParams().width = (int) (parentWidth * 0.33);
            viewHolder.pvVideo.getLayoutParams().width = (int) (parentWidth * 0.33);
            viewHolder.tvTitle.setText(products.get(position).getProductDbDto().getName());
            loadImage(viewHolder.ivImage, findMediaUrl(products.get(position).getProductDbDto().getId()));
            setupVideo(viewHolder.pvVideo, viewHolder.ivImage, position);
        }
        applyStartMargin(viewHolder.container, position);
    }



    public interface WhatsNewListener {
    }

    /**
     * Holds the views of one tile; ButterKnife fills these fields through
     * WhatsNewAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends HomeWidgetViewHolder {
        // The adapter this holder belongs to, for click handlers outside the adapter.
        public final WhatsNewAdapter adapter = WhatsNewAdapter.this;
        public static final int VIEW_TYPE = 0;
        @BindView(R.id.iv_image)
        AppCompatImageView ivImage;
        @BindView(R.id.pv_video)
        PlayerView pvVideo;
        @BindView(R.id.tv_title)
        AppCompatTextView tvTitle;
        @BindView(R.id.tv_order)
        AppCompatImageView tvOrder;

        @BindView(R.id.container)
        ConstraintLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new LambdaClickListener(new ClickDispatcher3(this, 3)));
        }
    }

    /**
     * The first tile gets the _12dp start margin; every later tile gets the _10dp one.
     */
    public static void applyStartMargin(ConstraintLayout container, int position) {
        // The cast requires the container to be the item root laid out directly by the
        // RecyclerView.
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) container.getLayoutParams();
        if (position == 0) {
            params.setMarginStart(container.getContext().getResources().getDimensionPixelSize(R.dimen._12dp));
        } else {
            params.setMarginStart(container.getContext().getResources().getDimensionPixelSize(R.dimen._10dp));
        }
    }

    public final ArrayList<Product> products;

    /**
     * Searches products in order and returns the media URL of the first Product whose non-null
     * action has an id equal to productId. Returns an empty string when none matches.
     */
    public final String findMediaUrl(int productId) {
        for (Product product : products) {
            if (product.getAction() != null && product.getAction().getId() == (productId)) {
                return product.getMediaUrl();
            }
        }
        return "";
    }

    public final void loadImage(AppCompatImageView ivImage, String mediaUrl) {
        GlideWrapper.Request imageRequest = new GlideWrapper.Request();
        imageRequest.path = mediaUrl;
        // The media path is relative and is appended to the home image base URL from PrefManager.
        imageRequest.url = PrefManager.getInstance().getHomeImageUrl() + mediaUrl;
        AppStrings.Companion appStrings = AppStrings.Companion;
        imageRequest.placeholder = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
        imageRequest.error = appStrings.from(App.instance).getDrawable(R.drawable.placeholder_bg);
        imageRequest.cacheEnabled = true;
        imageRequest.tag = "WHATS_NEW";
        imageRequest.cornerRadius = 0;
        imageRequest.load(ivImage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(CommonUtils.inflateView(parent, R.layout.item_whats_new_change, parent, false));
    }

    /**
     * Finds the Product for the tile at position the same way findMediaUrl does. If its media type
     * equals video, ignoring case, its video URL is played in pvVideo; otherwise the player view
     * is left untouched.
     */
    public final void setupVideo(PlayerView pvVideo, AppCompatImageView ivImage, int position) {
        String videoUrl = "";
        List<ProductUiDto> products = getCurrentList();

        // Checks bounds against the displayed list, so a stale position leaves videoUrl empty.
        if (products.size() > 0 && products.size() > position) {
            for (Product product : this.products) {
                if (product.getAction() != null && product.getAction().getId() == products.get(position).getProductDbDto().getId()) {
                    if (!CartTextUtils.isEmpty(product.getMediaType()) && product.getMediaType().equalsIgnoreCase("video")) {
                        videoUrl = product.getVideoUrl();
                    }
                    // The search stops at the first action-id match, even if that Product is not a
                    // video.
                    break;
                }
            }
        }

        if (!CartTextUtils.isEmpty(videoUrl)) {
            // A recycled holder may still carry the player of an earlier tile, so that player is
            // released before a new one is attached.
            if (pvVideo.getPlayer() != null) {
                pvVideo.getPlayer().release();
                pvVideo.setPlayer(null);
            }
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(pvVideo.getContext());
            ExoPlayer exoPlayer = new ExoPlayer.Builder(pvVideo.getContext()).setTrackSelector(trackSelector).build();

            // The extension .mp4 is appended to the stored path, so the path is kept without it.
            Uri uri = Uri.parse(PrefManager.getInstance().getHomeImageUrl() + videoUrl + ".mp4");
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(pvVideo.getContext()),
                    new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(uri));
            // Passing true resets the playback position to the start of the new source.
            exoPlayer.setMediaSource(mediaSource, true);
            exoPlayer.prepare();
            pvVideo.setPlayer(exoPlayer);

            // Plays automatically only when the tile lies between the first and last completely
            // visible positions. A partly visible tile is prepared but paused.
            if (layoutManager != null && position >= layoutManager.findFirstCompletelyVisibleItemPosition() && position <= layoutManager.findLastCompletelyVisibleItemPosition()) {
                exoPlayer.setPlayWhenReady(true);
            } else {
                exoPlayer.setPlayWhenReady(false);
            }

            exoPlayer.addListener(new VideoPlayerListener(this,pvVideo, ivImage));
        }
    }

    /**
     * Fades the image to full opacity over 2000 milliseconds.
     */
    public static void fadeInImage(WhatsNewAdapter adapter, ImageView ivImage) {
        ivImage.animate().alpha(1f).setDuration(2000);
    }




}

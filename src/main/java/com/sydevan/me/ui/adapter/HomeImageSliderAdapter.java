/*
 * Shows an offer widget's media as slides, each first drawn as an image that Glide loads from the
 * stored home image base URL plus the medium's path. For a video medium, binding hands the row to
 * the owning offer adapter's playVideo. One ExoPlayer field serves the whole adapter: startVideo
 * releases any current player before building a new one, and the player stays alive until
 * stopPlayer or the next startVideo.
 */
package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.kfc.me.R;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.viewholders.HomeExclusiveOfferAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides of the exclusive offers widget: an image each, or a muted looping video for video
 * slides. Only one video plays at a time.
 */
public final class HomeImageSliderAdapter extends ListAdapter<Medium, HomeImageSliderAdapter.SliderViewHolder> {
    public final HomeExclusiveOfferAdapter offerAdapter;
    public final FragmentActivity activity;
    public List<Medium> items;
    public ExoPlayer player;

    public HomeImageSliderAdapter(HomeExclusiveOfferAdapter offerAdapter, FragmentActivity activity) {
        // Items count as the same only when they are the same object, so an equal but newly parsed
        // medium is treated as removed and inserted, not changed.
        super(new DiffUtil.ItemCallback<Medium>() {
            @Override
            public boolean areItemsTheSame(@NonNull Medium oldItem, @NonNull Medium newItem) {
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Medium oldItem, @NonNull Medium newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.offerAdapter = offerAdapter;
        this.activity = activity;
    }

    /**
     * A copy is submitted, so a later change to the caller's list is not shown by itself.
     */
    public final void setItems(List<Medium> items) {
        // The items field keeps the caller's own list; a null list submits null, which ListAdapter
        // shows as empty.
        this.items = items;
        submitList(items == null ? null : new ArrayList<>(items));
    }

    @NonNull
    @Override
    public final SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_image_slider, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        Medium medium = getItem(position);
        // Each bind resets the row to the image shown and the video hidden, since a recycled row
        // may still show the previous slide's video view.
        holder.image.setVisibility(View.VISIBLE);
        holder.pvVideo.setVisibility(View.GONE);
        Glide.with(holder.image.getContext().getApplicationContext())
                .load(PrefManager.getInstance().getHomeImageUrl() + medium.getMediaUrl())
                .into(holder.image);
        // The media type is compared ignoring case; a null type or any other value leaves the
        // slide an image.
        if (medium.getMediaType() != null && medium.getMediaType().equalsIgnoreCase("video")) {
            offerAdapter.playVideo(holder.itemView, holder.pvVideo, position);
        }
    }

    /**
     * Plays url muted and looping in playerView; the image stays until the first frame is
     * ready.
     */
    public final void startVideo(PlayerView playerView, View image, String url) {
        // Releasing the old player first keeps at most one ExoPlayer alive, so a null or empty url
        // also stops the current video.
        stopPlayer();
        if (url == null || url.isEmpty()) {
            return;
        }
        player = new ExoPlayer.Builder(activity).build();
        playerView.setVisibility(View.VISIBLE);
        playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // The image is hidden only on STATE_READY, so buffering or an error leaves it in
                // place; a null image is allowed.
                if (playbackState == Player.STATE_READY && image != null) {
                    image.setVisibility(View.GONE);
                }
            }
        });
        player.setMediaItem(MediaItem.fromUri(url));
        // Repeat-all with a single item loops it, and volume zero mutes the player without
        // touching the device volume.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setVolume(0f);
        player.prepare();
        player.play();
    }

    public final void stopPlayer() {
        if (player != null) {
            // Release frees the player's resources, and clearing the field lets the next call see
            // that no player exists.
            player.release();
            player = null;
        }
    }

    public static final class SliderViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView image;
        public final PlayerView pvVideo;
        public final Chronometer tvTimer;
        public final TextView tvTimerText;

        public SliderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            pvVideo = itemView.findViewById(R.id.pv_video);
            tvTimer = itemView.findViewById(R.id.tv_timer);
            tvTimerText = itemView.findViewById(R.id.tv_timer_txt);
        }
    }
}

package external.shared.common.support.core.util;

import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Swaps a home video card between its still image and its player: the player shows once the
 * video is ready, and the image comes back when playback fails.
 */
public final class VideoPlayerListener implements Player.Listener {

    public final Object holder;
    public final PlayerView playerView;
    public final ImageView imageView;

    public VideoPlayerListener(Object holder, PlayerView playerView, ImageView imageView) {
        this.holder = holder;
        this.playerView = playerView;
        this.imageView = imageView;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_READY) {
            playerView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        playerView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
}

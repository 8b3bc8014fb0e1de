/*
 * The player is built and attached to the view before the intent is read, so it exists even when
 * no url arrives. Playback starts at once after prepare, with no saved position, so a recreated
 * screen starts the video again from the beginning.
 */
package com.sydevan.me.ui.video;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the video named by the "url" extra full screen; the player is released when the screen
 * goes away.
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Public and set to null after release, so code that reaches it through the activity must
     * check for null once the screen is destroyed.
     */
    public ExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        String url = getIntent().getStringExtra("url");
        // Without a url the player stays attached but idle, and the screen shows an empty player.
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
            player.prepare();
            player.play();
        }
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Release frees the player's decoders; clearing the field then makes the null check
            // skip any later release.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}

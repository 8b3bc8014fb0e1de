/*
 * Runs one of several small deferred jobs, chosen by an integer code given at construction, using
 * the target and argument that job needs. The constructor stores the three values, and run()
 * switches on the code, casting target and argument to the types that case expects. Codes 0 to 5
 * have their own cases, and every other code falls to the default. Codes 1 to 3 wrap their work in
 * CrashGuard: they skip it when the guard reports the owning class as disabled, and they hand any
 * thrown error to the guard instead of letting it escape.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.appevents.AccessTokenAppIdPair;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.spherical.SphericalSurfaceView;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import app.core.common.shared.support.internal.AppEventFlusher;
import app.core.common.shared.support.internal.AppEventSender;
import app.core.common.shared.support.internal.AppEvents;
import app.core.common.shared.support.internal.AsyncHolder;
import app.core.common.shared.support.internal.CrashGuard;
import app.core.common.shared.support.internal.HashUtils;
import app.core.common.shared.support.internal.Payload;
import kotlin.jvm.internal.Intrinsics;
import app.core.common.shared.support.internal.SdkSettings;
import app.core.common.shared.support.internal.TextCharsets;
import app.core.common.shared.support.internal.TreeUploader;
import app.core.common.shared.support.internal.ViewTracker;

public final class CartTaskRunnable implements Runnable {
    /**
     * Selects the case in run() and must match the runtime types of target and argument, or the
     * casts throw ClassCastException when run() executes.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public CartTaskRunnable(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OptionalGoGreenViewHolder optionalGoGreenViewHolder = (OptionalGoGreenViewHolder) this.target;
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) this.argument;
                // Reads the container's measured width, so the result is only useful after the
                // container has been laid out; a zero measurement gives a zero width below.
                optionalGoGreenViewHolder.goGreenWidth = optionalGoGreenViewHolder.clGoGreenContainer.getMeasuredWidth();
                optionalGoGreenViewHolder.flGoGreen.setFlexWrap(FlexWrap.WRAP);
                // The item gets 44 percent of the container width, truncated to int, so a 500 px
                // container gives 220 px.
                layoutParams.width = (int) (optionalGoGreenViewHolder.goGreenWidth * 0.44);
                break;
            case 1:
                AccessTokenAppIdPair accessTokenAppIdPair = (AccessTokenAppIdPair) this.target;
                AppEvents appEvents = (AppEvents) this.argument;
                if (!CrashGuard.isDisabled(AppEventSender.class)) {
                    try {
                        AppEventFlusher.flush(accessTokenAppIdPair, appEvents);
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, AppEventSender.class);
                    }
                }
                break;
            case 2:
                View view = (View) this.target;
                ViewTracker viewTracker = (ViewTracker) this.argument;
                if (!CrashGuard.isDisabled(ViewTracker.class)) {
                    try {
                        // Only EditText views reach the tracker; any other view is ignored.
                        if (view instanceof EditText) {
                            viewTracker.trackView(view);
                        }
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, ViewTracker.class);
                    }
                }
                break;
            case 3:
                String tree = (String) this.target;
                TreeUploader treeUploader = (TreeUploader) this.argument;
                if (!CrashGuard.isDisabled(TreeUploader.class)) {
                    try {
                        // The tree is hashed as its UTF-8 bytes with MD5, and that hash goes to
                        // upload along with the built request; the check below compares it with
                        // treeUploader.lastHash.
                        byte[] bytes = tree.getBytes(TextCharsets.UTF_8);
                        String hash = HashUtils.digest("MD5", bytes);
                        AccessToken accessToken = AccessToken.getCurrentAccessToken();
                        // only upload when the tree differs from the last uploaded one
                        if (hash == null || !Intrinsics.areEqual(hash, treeUploader.lastHash)) {
                            // A null hash always leads to an upload because the equality test is
                            // skipped; the request is built from the tree, the current access
                            // token and the SDK settings.
                            treeUploader.upload(TreeUploader.Builder.build(tree, accessToken, SdkSettings.getSettings()), hash);
                        }
                    } catch (Throwable th) {
                        CrashGuard.handleThrowable(th, TreeUploader.class);
                    }
                }
                break;
            case 4:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher dispatcher = (com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) this.target;
                Format format = (Format) this.argument;
                // Passes the new audio input format straight to the dispatcher's listener, on
                // whichever thread runs this task.
                dispatcher.listener.onAudioInputFormatChanged(format);
                break;
            case 5:
                SphericalSurfaceView sphericalSurfaceView = (SphericalSurfaceView) this.target;
                SurfaceTexture newTexture = (SurfaceTexture) this.argument;
                // The old texture and surface are held so they can be released once their
                // replacements are in place.
                SurfaceTexture oldTexture = sphericalSurfaceView.surfaceTexture;
                Surface oldSurface = sphericalSurfaceView.surface;
                sphericalSurfaceView.surfaceTexture = newTexture;
                Surface surface = new Surface(newTexture);
                sphericalSurfaceView.surface = surface;
                SphericalSurfaceView.SurfaceListener surfaceListener = sphericalSurfaceView.surfaceListener;
                if (surfaceListener != null) {
                    // The listener is cast to PlayerView.ComponentListener to reach its player, so
                    // a listener of any other type throws here.
                    Player player = ((PlayerView.ComponentListener) surfaceListener).this$0.player;
                    if (player != null) {
                        Player.VideoComponent videoComponent = player.getVideoComponent();
                        if (videoComponent != null) {
                            ((ExoPlayer) videoComponent).setVideoSurface(surface);
                        }
                    }
                }
                // Releasing happens only after the player has been given the new surface, and each
                // old object is released only if one existed.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            default:
                // Every code not matched above ends up here, including negative codes and any code
                // above 5.
                AsyncHolder.Task task = (AsyncHolder.Task) this.target;
                Payload payload = (Payload) this.argument;
                // acquires the payload's lock once before handing it on
                synchronized (payload) {
                }
                // process is called after the synchronized block has exited, so the payload's lock
                // is not held while it runs.
                task.handler.process(payload);
                break;
        }
    }
}

/*
 * Contract for a playback component: start and stop, a source, listeners and duration, plus
 * callbacks for each state change.
 */
package app.core.common.shared.support.internal;

public interface PlaybackCallbacks {
    long getDuration();

    void addListener(PlaybackListener listener);

    void start();

    void stop();

    void onStateChanged(PlaybackState state);

    void setSource(PlaybackSource source);

    void onPaused(PlaybackState state);

    void onBuffering(PlaybackState state);

    void onResumed(PlaybackState state);
}

/*
 * Declares start, stop and destroy callbacks that an implementing screen receives.
 */
package app.core.common.shared.support.internal;

public interface ScreenLifecycle {
    void onStart();
    void onStop();
    void onDestroy();
}

/*
 * Holds the inbox screen's views in final fields set once by the constructor, so callers reach the
 * two frames and the custom inbox view directly.
 */
package app.core.common.shared.support.internal;

import android.widget.FrameLayout;

import com.torlevex.notificationcenter.ui.customviews.AppInboxView;

/**
 * Views of R.layout.fragment_app_inbox; container is the root frame.
 */
public final class AppInboxBinding {
    public final FrameLayout root;
    public final AppInboxView customAiv;
    public final FrameLayout container;

    public AppInboxBinding(FrameLayout root, AppInboxView customAiv, FrameLayout container) {
        this.root = root;
        this.customAiv = customAiv;
        this.container = container;
    }
}

package app.core.common.shared.support.internal;

import android.view.View;

/**
 * Handles the clicks forwarded by a ClickForwarder.
 */
public interface ClickPresenter {
    void handleClick(View view);
}

package app.core.common.shared.support.internal;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view drawn in place of another during a transition.
 */
public interface ViewStandIn {
    void setVisibility(int visibility);

    void reserveTransition(ViewGroup group, View view);
}

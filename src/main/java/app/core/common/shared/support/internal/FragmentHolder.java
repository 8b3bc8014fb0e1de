/*
 * Holds a fragment host, and on commitPending runs any fragment transactions queued on it at once,
 * through a FragmentController created for that call.
 */
package app.core.common.shared.support.internal;

import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;

public final class FragmentHolder {
    public final FragmentHostCallback<?> fragmentController;

    public FragmentHolder(FragmentHostCallback<?> host) {
        fragmentController = host;
    }

    public final void commitPending() {
        FragmentController.createController(fragmentController).execPendingActions();
    }
}

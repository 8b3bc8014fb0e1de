/*
 * Tells WorkManager to hold back work that requires a connected network until the tracked network
 * state is both connected and validated. The state tracker comes from the service locator.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.constraints.trackers.NetworkStateTracker;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import androidx.work.impl.model.WorkSpec;
import android.content.Context;

import androidx.work.NetworkType;

public final class NetworkConnectedConstraint extends ConstraintController {
    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Only work whose required network type is exactly CONNECTED is governed here; other
        // types, such as UNMETERED, are not.
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public final boolean isConstrained(Object networkState) {
        NetworkState state = (NetworkState) networkState;
        // For example, a network that is connected but not validated still blocks the work.
        return !state.isConnected || !state.isValidated;
    }

    public NetworkConnectedConstraint(Context context, TaskExecutor taskExecutor) {
        super((NetworkStateTracker) ServiceLocator.getInstance(context, taskExecutor).networkStateTracker);
    }
}

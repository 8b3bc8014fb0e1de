/*
 * WorkManager constraint controller for work that needs a non-roaming network. It reads network
 * states from the tracker supplied by ServiceLocator and decides whether matching work must wait.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.NetworkState;
import androidx.work.impl.model.WorkSpec;
import android.content.Context;

import androidx.work.NetworkType;

public final class NetworkNotRoamingController extends ConstraintController {

    static {
        WorkLogger.makeTag("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(Context context, WorkerParams workerParams) {
        super((NetworkStatusTracker) ServiceLocator.getInstance(context, workerParams).networkStatusTracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        // Only specs that require a NOT_ROAMING network are governed by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isConstrained(Object value) {
        NetworkState networkState = (NetworkState) value;
        // Work is held back when disconnected or roaming, and is allowed only when connected and
        // not roaming.
        return !networkState.isConnected || !networkState.isNotRoaming;
    }
}

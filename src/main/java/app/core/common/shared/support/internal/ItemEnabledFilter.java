/*
 * WorkManager constraint controller fed by the state tracker from ServiceLocator. Work takes part
 * when its spec's enabled flag is set, and counts as filtered while the tracked Boolean is false.
 */
package app.core.common.shared.support.internal;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.model.WorkSpec;
import android.content.Context;

public final class ItemEnabledFilter extends ConstraintController {
    public ItemEnabledFilter(Context context, WorkerParams workerParams) {
        super((StateTracker) ServiceLocator.getInstance(context, workerParams).tracker);
    }

    @Override
    public final boolean isEnabled(WorkSpec workSpec) {
        return workSpec.constraints.enabled;
    }

    @Override
    public final boolean isFiltered(Object value) {
        // The tracked value must be a non-null Boolean; a null value fails on unboxing.
        return !(Boolean) value;
    }
}

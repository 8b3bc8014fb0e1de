/*
 * An Rx Action whose run() switches on taskId. Case 3 casts payload to a PickUpLocationDto and
 * inserts it through the pick-up location DAO, reached through the view model's host database;
 * other ids fall through and do nothing.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.PickUpLocationDto;

import io.reactivex.functions.Action;

/**
 * A background write of the pick-up location module. Case 3 stores the fetched locations.
 */
public final class IndexedTask implements Action {
    public final int taskId;
    public final PickUpLocationViewModel viewModel;
    public final Object payload;

    public IndexedTask(int taskId, PickUpLocationViewModel viewModel, Object payload) {
        this.taskId = taskId;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 3:
                // payload must be a PickUpLocationDto for this case, or the cast throws.
                viewModel.host.database.pickupLocationDao().insert((PickUpLocationDto) payload);
                return;
            default:
        }
    }
}

/*
 * Releases a Firestore local target by id. It asserts the target is known, then removes its
 * document references from the local view and from the persistence reference delegate. Finally it
 * removes the target itself and drops it from both lookup maps.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.util.Assert;

import java.util.Iterator;

public final class TargetReleaseTask implements Runnable {
    public final LocalStore store;
    public final int targetId;

    public TargetReleaseTask(LocalStore store, int targetId) {
        this.store = store;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        LocalStore store = this.store;
        TargetData targetRecord = store.queryDataByTarget.get(this.targetId);
        // hardAssert throws when the id has no target data, so nothing is removed for an unknown
        // id.
        Assert.hardAssert(targetRecord != null, "Tried to release nonexistent target: %s", Integer.valueOf(this.targetId));
        Iterator it = store.localViewReferences.removeReferencesForId(this.targetId).iterator();
        while (true) {
            Iterator entries = it;
            if (!entries.hasNext()) {
                // Target removal and map cleanup happen only after the loop has passed every
                // removed key to removeReference.
                store.persistence.getReferenceDelegate().removeTarget(targetRecord);
                store.queryDataByTarget.remove(this.targetId);
                store.targetIdByTarget.remove(targetRecord.getTarget());
                return;
            } else {
                store.persistence.getReferenceDelegate().removeReference((DocumentKey) entries.next());
            }
        }
    }
}

package app.core.common.shared.support.internal;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.Iterator;

public final class TargetReleaseTask implements Runnable {
    public final TargetRegistry store;
    public final int targetId;

    public TargetReleaseTask(TargetRegistry store, int targetId) {
        this.store = store;
        this.targetId = targetId;
    }

    @Override
    public final void run() {
        TargetRegistry store = this.store;
        TargetRecord targetRecord = store.targets.get(this.targetId);
        // Releasing an id that has no record is reported here, so targetRecord is expected to be
        // non-null below.
        AssetLoader.checkCondition(targetRecord != null, "Tried to release nonexistent target: %s", Integer.valueOf(this.targetId));
        Iterator it = store.references.referencesForId(this.targetId).iterator();
        // Every reference held under this id is removed first. The record and both lookup entries
        // go only after the iterator is exhausted.
        while (true) {
            Iterator entries = it;
            if (!entries.hasNext()) {
                store.persistence.getReferenceDelegate().removeTarget(targetRecord);
                store.targets.remove(this.targetId);
                store.targetIds.remove(targetRecord.target);
                return;
            } else {
                store.persistence.getReferenceDelegate().removeReference((DocumentKey) entries.next());
            }
        }
    }
}

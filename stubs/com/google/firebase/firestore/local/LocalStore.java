// Stand-in for com.google.firebase.firestore.local.LocalStore (Cloud Firestore, not served): the
// targets the client listens to, by id and by target, and the documents held for the local view.
package com.google.firebase.firestore.local;

import android.util.SparseArray;

import com.google.firebase.firestore.core.Target;

import java.util.HashMap;
import java.util.Map;

public final class LocalStore {
    public final Persistence persistence;
    public final ReferenceSet localViewReferences = new ReferenceSet();
    public final SparseArray<TargetData> queryDataByTarget = new SparseArray<>();
    public final Map<Target, Integer> targetIdByTarget = new HashMap<>();

    public LocalStore(Persistence persistence) {
        this.persistence = persistence;
    }
}

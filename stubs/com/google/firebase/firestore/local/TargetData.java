// Stand-in for com.google.firebase.firestore.local.TargetData (Cloud Firestore, not served): what the
// local store keeps about one target.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.core.Target;

public final class TargetData {
    private final Target target;

    public TargetData(Target target) {
        this.target = target;
    }

    public Target getTarget() {
        return target;
    }
}

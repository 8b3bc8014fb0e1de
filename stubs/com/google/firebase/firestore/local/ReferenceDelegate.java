// Stand-in for com.google.firebase.firestore.local.ReferenceDelegate (Cloud Firestore, not served):
// told when targets and document references go, so it can collect what nothing holds any more.
package com.google.firebase.firestore.local;

import com.google.firebase.firestore.model.DocumentKey;

public interface ReferenceDelegate {
    void removeTarget(TargetData targetData);

    void removeReference(DocumentKey key);
}

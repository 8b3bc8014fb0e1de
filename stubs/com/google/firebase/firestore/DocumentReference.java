// Stand-in for com.google.firebase.firestore.DocumentReference (Cloud Firestore, not served): reads,
// writes and listens to one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.concurrent.Executor;

public class DocumentReference {
    private final DocumentKey key;
    private final FirebaseFirestore firestore;

    public DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public DocumentKey getKey() {
        return key;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    public Task<DocumentSnapshot> get() {
        return firestore.read(key);
    }

    // Replaces the document with the fields of data: a map, or an object's fields by name.
    public Task<Void> set(Object data) {
        return firestore.write(key, data);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(TaskExecutors.MAIN_THREAD, MetadataChanges.EXCLUDE, listener);
    }

    public ListenerRegistration addSnapshotListener(Executor executor, MetadataChanges metadataChanges, EventListener<DocumentSnapshot> listener) {
        return firestore.listen(key, executor, listener);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DocumentReference && key.equals(((DocumentReference) o).key)
                && firestore == ((DocumentReference) o).firestore);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + firestore.hashCode();
    }
}

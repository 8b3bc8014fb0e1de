// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, not served): one
// in-memory store of documents per Firebase app, with snapshot listeners that hear each change.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseFirestore {
    private static final Map<FirebaseApp, FirebaseFirestore> INSTANCES = new IdentityHashMap<>();
    private static final Gson GSON = new Gson();

    private final Map<DocumentKey, Document> documents = new HashMap<>();
    private final List<SnapshotListener> listeners = new CopyOnWriteArrayList<>();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseFirestore firestore = INSTANCES.get(app);
            if (firestore == null) {
                firestore = new FirebaseFirestore();
                INSTANCES.put(app, firestore);
            }
            return firestore;
        }
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(ResourcePath.fromString(collectionPath), this);
    }

    /**
     * The task is complete at once, read from memory, where Firestore may wait on the server.
     */
    synchronized Task<DocumentSnapshot> read(DocumentKey key) {
        return Tasks.forResult(new DocumentSnapshot(this, key, documents.get(key)));
    }

    /**
     * The returned task is already complete, unlike Firestore, whose set task completes only when
     * the backend accepts the write.
     */
    Task<Void> write(DocumentKey key, Object data) {
        Document doc = new Document(key, toMap(data));
        synchronized (this) {
            documents.put(key, doc);
        }
        for (SnapshotListener listener : listeners) {
            if (listener.key.equals(key)) {
                listener.deliver(doc);
            }
        }
        return Tasks.forResult(null);
    }

    // The first snapshot is the document as it is now; later ones follow each write to it.
    ListenerRegistration listen(DocumentKey key, Executor executor, EventListener<DocumentSnapshot> eventListener) {
        final SnapshotListener listener = new SnapshotListener(key, executor, eventListener);
        Document current;
        synchronized (this) {
            listeners.add(listener);
            current = documents.get(key);
        }
        listener.deliver(current);
        return new ListenerRegistration() {
            @Override
            public void remove() {
                listener.muted = true;
                listeners.remove(listener);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) {
            return new LinkedHashMap<>((Map<String, Object>) data);
        }
        return GSON.fromJson(GSON.toJsonTree(data), new TypeToken<Map<String, Object>>() { }.getType());
    }

    private final class SnapshotListener {
        final DocumentKey key;
        final Executor executor;
        final EventListener<DocumentSnapshot> eventListener;
        volatile boolean muted;

        SnapshotListener(DocumentKey key, Executor executor, EventListener<DocumentSnapshot> eventListener) {
            this.key = key;
            this.executor = executor;
            this.eventListener = eventListener;
        }

        void deliver(Document doc) {
            final DocumentSnapshot snapshot = new DocumentSnapshot(FirebaseFirestore.this, key, doc);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (!muted) {
                        eventListener.onEvent(snapshot, null);
                    }
                }
            });
        }
    }
}

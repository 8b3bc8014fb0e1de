// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served): a local
// sign-in service with anonymous sign-in, one per Firebase app; the user lasts while the process runs.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> INSTANCES = new IdentityHashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        synchronized (INSTANCES) {
            FirebaseAuth auth = INSTANCES.get(app);
            if (auth == null) {
                auth = new FirebaseAuth();
                INSTANCES.put(app, auth);
            }
            return auth;
        }
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // Keeps the signed-in user, as the real service does; otherwise makes a new anonymous one.
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser == null) {
            currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        }
        return Tasks.forResult(new AuthResult(currentUser));
    }
}

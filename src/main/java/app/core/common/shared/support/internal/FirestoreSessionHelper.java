package app.core.common.shared.support.internal;

import android.app.Activity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * Listens to the payment session document of the checkout and tells the checkout screen each
 * time it changes. One listener runs at a time; a new session replaces the previous one.
 */
public final class FirestoreSessionHelper {
    public static FirestoreSessionHelper instance;
    public static FirebaseAuth firebaseAuth;
    public static ListenerRegistration registration;

    public static void listenForSession(String sessionId, Activity activity, CheckOutFragment fragment) {
        if (registration != null) {
            registration.remove();
        }
        registration = FirebaseFirestore.getInstance().collection("sessions").document(sessionId).addSnapshotListener((snapshot, error) -> {
            // Nothing reaches a screen that has gone away.
            if (activity == null || activity.isFinishing() || !fragment.isAdded() || fragment.presenter == null) {
                return;
            }
            fragment.presenter.firestoreEvents.setValue(new Event<>(error == null && snapshot != null && snapshot.exists()));
        });
    }
}

/*
 * Updates a Firestore credentials provider's current user whenever the Firebase ID token changes,
 * and passes the new user to the provider's change listener.
 */
package app.core.common.shared.support.internal;

import com.google.firebase.auth.internal.IdTokenListener;
import com.google.firebase.auth.internal.InternalTokenResult;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.util.Listener;

public final class StateUpdater implements IdTokenListener {
  public final FirebaseAuthCredentialsProvider state;

  public StateUpdater(FirebaseAuthCredentialsProvider store) {
    this.state = store;
  }

  @Override
  public final void onIdTokenChanged(InternalTokenResult tokenResult) {
    FirebaseAuthCredentialsProvider store = this.state;
    // Locks on the provider object itself, so the user change, counter step and listener call
    // happen as one step under that lock.
    synchronized (store) {
      // a missing uid means no signed-in user
      String uid = store.authProvider.getUid();
      User user;
      if (uid != null) {
        user = new User(uid);
      } else {
        user = User.UNAUTHENTICATED;
      }
      store.currentUser = user;
      // The counter rises on every token change, even when the user stays the same.
      store.tokenCounter++;
      Listener<User> listener = store.changeListener;
      if (listener != null) {
        listener.onValue(user);
      }
    }
  }
}

package app.core.common.shared.support.internal;

public final class StateUpdater implements RefreshListener {
  public final UserStateHolder state;

  public StateUpdater(UserStateHolder store) {
    this.state = store;
  }

  @Override
  public final void refresh() {
    UserStateHolder store = this.state;
    // Locking on the holder means the user, the counter and the listener call change together. The
    // listener runs while the lock is held.
    synchronized (store) {
      // a missing uid means no signed-in user
      String uid = store.uidProvider.getUid();
      User user;
      if (uid != null) {
        user = new User(uid);
      } else {
        user = User.UNAUTHENTICATED;
      }
      store.currentUser = user;
      // The counter rises on every refresh, even when the uid is the same as before.
      store.changeCount++;
      UserChangeListener listener = store.changeListener;
      if (listener != null) {
        listener.onUserChanged(user);
      }
    }
  }
}

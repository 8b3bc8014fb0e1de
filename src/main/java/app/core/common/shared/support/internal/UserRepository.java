package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.UserModel;

/**
 * The signed-in user's details, kept in the app component's preferences.
 */
public final class UserRepository {
    public final AppComponent localSource;

    public UserRepository(AppComponent localSource) {
        this.localSource = localSource;
    }

    public final void saveUser(UserModel user) {
        localSource.preferences.saveUser(user);
    }
}

package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.UserModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Tells crash reporting and analytics which user is signed in.
 */
public final class UserTracker {

    /**
     * A user without an id is not reported. guest marks a guest session.
     */
    public static void setUser(UserModel user, boolean guest) {
        if (user == null || CartTextUtils.isEmpty(user.getId())) {
            return;
        }
        FirebaseCrashlytics.getInstance().setUserId(user.getId());
        AnalyticsTracker.setUserProperty("user_id", user.getId());
        AnalyticsTracker.setUserProperty("user_type", guest ? "Guest" : "Registered");
    }
}

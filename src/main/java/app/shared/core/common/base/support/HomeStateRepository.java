package app.shared.core.common.base.support;

import com.clevertap.android.sdk.CleverTapAPI;

/**
 * Reads the state shown on the home header from the messaging SDK.
 */
public final class HomeStateRepository {
    public final CleverTapAPI cleverTap;

    public HomeStateRepository(CleverTapAPI cleverTap) {
        this.cleverTap = cleverTap;
    }

    /**
     * The number of unread notification-centre messages, 0 without the SDK.
     */
    public final int getUnreadCount() {
        return cleverTap != null ? cleverTap.getInboxMessageUnreadCount() : 0;
    }
}

package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

/**
 * The screen the inbox rows report to.
 */
public interface InboxView {
    /**
     * The row was tapped; ctaText is the text of its first link, or null.
     */
    void onMessageClicked(CTInboxMessage message, String ctaText);

    /**
     * The row's cross was tapped.
     */
    void onMessageCrossed(CTInboxMessage message);
}

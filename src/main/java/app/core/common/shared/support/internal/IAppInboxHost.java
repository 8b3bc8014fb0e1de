package app.core.common.shared.support.internal;

/**
 * What the screen hosting the inbox provides.
 */
public interface IAppInboxHost {
    /**
     * The inbox changed, so the host's unread count is read again.
     */
    void refreshInbox();

    /**
     * Acts on the message with this id (opens what it links to).
     */
    void handleMessage(String messageId);
}

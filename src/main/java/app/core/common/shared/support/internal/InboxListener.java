/*
 * Callbacks for a CleverTap inbox: initialization, the loaded message list, and deletion,
 * dismissal, read and update events per message.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;

public interface InboxListener {
    void onInboxInitialized();

    void onMessageDeleted(String messageId);

    void onMessageDismissed(String messageId);

    void onMessagesLoaded(ArrayList<CTInboxMessage> messages);

    void onMessageRead(String messageId);

    void onMessageUpdated(String str);
}

package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;

/**
 * Inbox event callbacks; loaded messages arrive as a CleverTap CTInboxMessage list.
 */
public interface InboxListener {
    void onInboxInitialized();

    void onMessageDeleted(String str);

    void onMessageDismissed(String str);

    void onMessagesLoaded(ArrayList<CTInboxMessage> arrayList);

    void onMessageRead(String str);

    void onMessageUpdated(String str);
}

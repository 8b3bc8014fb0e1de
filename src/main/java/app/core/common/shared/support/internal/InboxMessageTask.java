/*
 * Callable that, while holding the inbox state's lock, asks InboxManager whether the given
 * message's id calls for a refresh and refreshes the inbox repository if so.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.concurrent.Callable;

public final class InboxMessageTask implements Callable {
    public final InboxManager owner;
    public final CTInboxMessage message;

    public InboxMessageTask(InboxManager inboxManager, CTInboxMessage cTInboxMessage) {
        this.owner = inboxManager;
        this.message = cTInboxMessage;
    }

    @Override
    public final Object call() throws Exception {
        InboxManager inboxManager = this.owner;
        CTInboxMessage cTInboxMessage = this.message;
        // Holding the lock keeps the check and the refresh together as one step against other code
        // synchronized on the same lock.
        synchronized (inboxManager.inboxState.lock) {
            if (inboxManager.shouldRefresh(cTInboxMessage.getMessageId())) {
                inboxManager.inboxRepository.refresh();
            }
        }
        // The callable has no result value; it returns null.
        return null;
    }
}

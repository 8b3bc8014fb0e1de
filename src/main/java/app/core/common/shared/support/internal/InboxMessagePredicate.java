/*
 * Index predicate that finds which entry in the view's inbox list has the same message id as a
 * given CleverTap inbox message.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.torlevex.notificationcenter.ui.customviews.AppInboxView;

import java.util.function.IntPredicate;

import kotlin.jvm.internal.Intrinsics;

public final class InboxMessagePredicate implements IntPredicate {
    public final CTInboxMessage message;
    public final AppInboxView view;
    
    public InboxMessagePredicate(CTInboxMessage message,
                                  AppInboxView view) {
        this.message = message;
        this.view = view;
    }
    
    @Override
    public boolean test(int index) {
        // True when the inbox entry at index has the same message id as message.
        return Intrinsics.areEqual(message.getMessageId(), view.inboxMessages.get(index).getMessageId());
    }
}

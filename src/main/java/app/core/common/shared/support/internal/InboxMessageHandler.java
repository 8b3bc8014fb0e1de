package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.torlevex.notificationcenter.utils.stringutil.ContentFormatter;

/**
 * An inbox row: the message it shows and the screen its taps go to, both set on every bind.
 */
public abstract class InboxMessageHandler extends RecyclerView.ViewHolder {
    public static final int DEFAULT_STATE = 0;
    public CTInboxMessage message;
    public InboxView inboxView;

    public InboxMessageHandler(View itemView) {
        super(itemView);
    }

    /**
     * Hands the tapped message to the screen with its first link's text, when a ContentFormatter was
     * given and the message has content.
     */
    public static void handleMessageClick(InboxView inboxView, CTInboxMessage message, ContentFormatter stringUtil) {
        String ctaText = null;
        if (stringUtil != null && message.getInboxMessageContents() != null && !message.getInboxMessageContents().isEmpty()) {
            CTInboxMessageContent content = message.getInboxMessageContents().get(0);
            ctaText = ContentFormatter.getCtaText(content.getLinks());
        }
        inboxView.onMessageClicked(message, ctaText);
    }
}

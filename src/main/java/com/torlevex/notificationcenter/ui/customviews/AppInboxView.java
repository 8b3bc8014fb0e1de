/*
 * init creates all three child views. The list and the empty text start hidden and the loader
 * visible, so only a spinner shows until refreshViews runs. Callers fill messages, set adapter and
 * then call refreshViews, which attaches the adapter if it changed and shows the list or the empty
 * view depending on whether messages is empty. The list field is final, so updates must change
 * that list in place.
 */
package com.torlevex.notificationcenter.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;

import app.core.common.shared.support.internal.InboxAdapter;
import app.core.common.shared.support.internal.InboxListener;

/**
 * The inbox screen's content: the message list, a view shown while the list is empty and a
 * loader shown until the first messages arrive.
 */
public class AppInboxView extends FrameLayout {

    /**
     * The inbox messages. The three names are one list.
     */
    public final ArrayList<CTInboxMessage> messages = new ArrayList<>();
    public final ArrayList<CTInboxMessage> inboxItems = messages;
    public final ArrayList<CTInboxMessage> inboxMessages = messages;
    public final ArrayList<String> messageIds = new ArrayList<>();
    public String selectedMessageId;
    public int deleteMessageBeforeDays;
    public InboxListener inboxListener;
    public View.OnClickListener clickListener;
    public InboxAdapter adapter;
    public RecyclerView listView;
    /**
     * Set in init to a TextView and a ProgressBar. refreshViews checks both for null, so setting
     * one to null stops refreshViews from toggling it.
     */
    public View emptyView;
    public View loaderView;

    public AppInboxView(Context context) {
        super(context);
        init(context);
    }

    public AppInboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AppInboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        // Added first, so it is drawn beneath the empty text and the loader, which are centred
        // above it in the frame.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView = recyclerView;

        TextView empty = new TextView(context);
        empty.setText(R.string.no_notifications);
        empty.setTextColor(Color.BLACK);
        empty.setGravity(Gravity.CENTER);
        empty.setVisibility(View.GONE);
        addView(empty, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = empty;

        ProgressBar loader = new ProgressBar(context);
        // The loader keeps its default visibility, so it shows from construction until
        // refreshViews hides it.
        addView(loader, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loaderView = loader;
    }

    /**
     * Days after which a message counts as old enough to delete.
     */
    public int getDeleteMessageBeforeDays() {
        return deleteMessageBeforeDays;
    }

    /**
     * Hides the loader and shows either the list or, with no messages, the empty view. Called
     * after the messages changed.
     */
    public void refreshViews() {
        // The adapter is compared by reference and set only when a different one was assigned, so
        // repeated refreshes do not reattach the same adapter and rebind every row.
        if (listView != null && listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        }
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
        }
        // Emptiness is read from messages, not from the adapter's count, so the adapter must show
        // this same list for the two to agree.
        boolean empty = messages.isEmpty();
        if (listView != null) {
            listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}

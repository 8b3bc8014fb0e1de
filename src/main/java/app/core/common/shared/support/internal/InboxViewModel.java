/*
 * Holds the inbox's observable state as a ViewModel, so it survives configuration changes: one
 * LiveData holds the whole message list and one holds a single changed message, next to the
 * CleverTapWrapper passed in.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.clevertap.android.sdk.inbox.CTInboxMessage;

import java.util.ArrayList;

/**
 * The inbox's messages: the loaded list and each message that changed since.
 */
public final class InboxViewModel extends ViewModel {
    public final CleverTapWrapper wrapper;
    public final MutableLiveData<ArrayList<CTInboxMessage>> inboxListLiveData = new MutableLiveData<>();
    public final MutableLiveData<CTInboxMessage> inboxMessageLiveData = new MutableLiveData<>();

    public InboxViewModel(CleverTapWrapper wrapper) {
        this.wrapper = wrapper;
    }
}

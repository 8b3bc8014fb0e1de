/*
 * Shows CleverTap inbox messages inside a fragment whose activity must implement IAppInboxHost,
 * and turns inbox events from the view and adapter into SDK calls and host callbacks. onAttach
 * stores the host, and onCreate builds the activity-scoped InboxViewModel around the default
 * CleverTap instance. onCreateView inflates the layout into an AppInboxBinding, and onViewCreated
 * registers the LiveData observers, links the AppInboxView and a new InboxAdapter to this
 * fragment, then posts every inbox message to inboxListLiveData. The callbacks reach the SDK
 * through viewModel.wrapper.api, so they rely on onCreate having built the view model.
 * onDestroyView unlinks the view and adapter, and onDestroy drops the host.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.google.gson.Gson;
import com.kfc.me.R;
import com.torlevex.notificationcenter.enums.EventServiceType;
import com.torlevex.notificationcenter.ui.customviews.AppInboxView;
import com.torlevex.notificationcenter.utils.stringutil.ContentFormatter;
import com.sydevan.me.common.ViewModelFactory;

import java.util.ArrayList;

public final class AppInboxFragment extends Fragment
        implements InboxListener, InboxView
{

    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onAttach and cleared in onDestroy. Every use below checks it for null first, so host
     * callbacks are skipped outside that window.
     */
    public IAppInboxHost host;
    /**
     * Set in onViewCreated from the binding and cleared in onDestroyView, so it is null while the
     * fragment has no view.
     */
    public AppInboxView inboxView;
    /**
     * Built in onCreate only when the fragment has an activity. It is scoped to that activity, so
     * a fragment recreated in the same activity gets the same instance and wrapper.
     */
    public InboxViewModel viewModel;
    /**
     * Created in onCreateView and set to null in onDestroyView.
     */
    public  AppInboxBinding binding ;

    @Override
    public void onInboxInitialized() {
        if (host != null) {
            host.refreshInbox();
        }
    }

    @Override
    public void onMessageRead(String messageId) {
        // Looks the id up in the SDK and publishes the message on inboxMessageLiveData for the
        // observer registered in onViewCreated. An unknown id or a missing API publishes nothing,
        // and setValue must run on the main thread.
        CleverTapAPI cleverTapApi = (CleverTapAPI) viewModel.wrapper.api;
        if (cleverTapApi != null) {
            CTInboxMessage message = cleverTapApi.getInboxMessageForId(messageId);
            if (message != null) {
                viewModel.inboxMessageLiveData.setValue(message);
            }
        }
    }

    @Override
    public void onMessageDeleted(String messageId) {
        // Deletes only the SDK's copy of the message; the list on screen is updated by
        // onMessageCrossed.
        CleverTapAPI cleverTapApi = (CleverTapAPI) viewModel.wrapper.api;
        if (cleverTapApi != null) {
            cleverTapApi.deleteInboxMessage(cleverTapApi.getInboxMessageForId(messageId));
        }
    }

    @Override
    public void onMessagesLoaded(ArrayList<CTInboxMessage> ctInboxMessage) {
        // The analytics event is recorded only when a NotificationCenter instance exists.
        NotificationCenter notificationCenter = NotificationCenter.Companion.getInstance();
        if (notificationCenter != null) {
            EventServiceType type = EventServiceType.FIREBASE;
            // The type is fixed to FIREBASE, so the same branch runs on every call: ordinals 0 and
            // 2 record "NotificationCenterViewed", and any other ordinal records nothing.
            switch (type.ordinal()) {
                case 2:
                    AnalyticsTracker.trackEvent("NotificationCenterViewed");
                    break;
                case 0:
                    AnalyticsTracker.trackEvent("NotificationCenterViewed");
                    break;
                default:
                    break;
            }
        }
        CleverTapWrapper wrapper = viewModel.wrapper;
        // Each loaded message is marked read while the API is available.
        for (CTInboxMessage message : ctInboxMessage) {
            CleverTapAPI cleverTapApi = (CleverTapAPI) wrapper.api;
            if (cleverTapApi != null) {
                cleverTapApi.markReadInboxMessage(message);
            }
        }
    }

    @Override
    public void onMessageDismissed(String messageId) {
        // The host refreshes its inbox before it receives the dismissed id, and each step is
        // skipped when the fragment is detached.
        if (host != null) {
            host.refreshInbox();
        }
        if (host != null) {
            host.handleMessage(messageId);
        }
    }

    @Override
    public void onMessageUpdated(String msg) {
        // Marks the message read in the SDK, as onMessagesLoaded does for each message, but unlike
        // onMessageRead it publishes nothing to inboxMessageLiveData.
        CleverTapAPI cleverTapApi = (CleverTapAPI) viewModel.wrapper.api;
        if (cleverTapApi != null) {
            cleverTapApi.markReadInboxMessage(cleverTapApi.getInboxMessageForId(msg));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An activity that is not an IAppInboxHost fails here at attach time with a
        // ClassCastException naming the context, so the cast below cannot fail.
        if (!(context instanceof IAppInboxHost)) {
            throw new ClassCastException(context + " must implement IAppInboxHost");
        }
        this.host = ((IAppInboxHost) context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The try block lets the checked Throwable, raised when the SDK has no default instance,
        // leave onCreate unwrapped through rethrow, even though onCreate declares no checked
        // exceptions.
        try {
            super.onCreate(savedInstanceState);
            FragmentActivity activity = getActivity();
            // The view model is built only when the fragment has an activity.
            if (activity != null) {
                CleverTapAPI cleverTapApi = CleverTapAPI.getDefaultInstance(activity);
                // A null default instance stops creation with "init notification First", so the
                // SDK must be set up before this fragment is created.
                if (cleverTapApi == null) {
                    throw new Throwable("init notification First");
                }
                CleverTapWrapper notificationWrapper = new CleverTapWrapper(cleverTapApi);
            // The factory with this wrapper is used only if the activity has no InboxViewModel
            // yet. Otherwise the existing instance and its earlier wrapper are returned.
            viewModel = new ViewModelProvider(activity, new ViewModelFactory(notificationWrapper)).get(InboxViewModel.class);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                              Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = getLayoutInflater().inflate(R.layout.fragment_app_inbox, container, false);

        AppInboxView appInboxView = (AppInboxView) PlaceholderUtil.findChildViewById(rootView, R.id.custom_aiv);
        // A layout without custom_aiv fails here, with the resource name in the message, before
        // any binding exists.
        if (appInboxView == null) {
            String resourceName = rootView.getResources().getResourceName(R.id.custom_aiv);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The layout root must be a FrameLayout. It is passed to the binding twice, and
        // onViewCreated later reads binding.container as a FrameLayout and binding.customAiv as
        // the inbox view.
        FrameLayout rootLayout = (FrameLayout) rootView;
        binding = new AppInboxBinding(rootLayout, appInboxView, rootLayout);

        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With host null, each later host callback is skipped by its null check.
        this.host = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        AppInboxView appInboxView = this.inboxView;

        // drop the inbox view's references to this fragment and to its messages
        if (appInboxView != null) {
            appInboxView.inboxListener = null;
            appInboxView.clickListener = null;
            InboxAdapter adapter = appInboxView.adapter;
            if (adapter != null) {
                adapter.listener = null;
                ArrayList<CTInboxMessage> messages = adapter.messages;
                if (messages != null) {
                    // The message list is emptied before the adapter lets go of it.
                    messages.clear();
                }
                adapter.messages = null;
            }
            appInboxView.adapter = null;
            appInboxView.listView = null;
            appInboxView.emptyView = null;
            appInboxView.loaderView = null;
            // Stored ids and the selection are reset together with the view.
            appInboxView.messageIds.clear();
            appInboxView.selectedMessageId = null;
        }

        // Dropping both references keeps the fragment from holding the destroyed view tree until
        // the next onCreateView.
        binding = null;
        this.inboxView = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers are bound to the view lifecycle. They stop when the view is destroyed and
        // are registered again on each onViewCreated.
        viewModel.inboxListLiveData.observe(getViewLifecycleOwner(), new EventObserver(this, 22));

        this.viewModel.inboxMessageLiveData.observe(getViewLifecycleOwner(), new EventDispatchObserver(this, 23));

        // Without a binding, the container gets no click listener and inboxView stays null.
        if (this.binding != null) {
            FrameLayout container = (FrameLayout) this.binding.container;
            if (container != null) {
                // Taps outside the list stop here instead of reaching the screen below.
                container.setOnClickListener(v -> { });
            }
        }

        this.inboxView = this.binding != null ? (AppInboxView) this.binding.customAiv : null;
        if (inboxView != null) {
            inboxView.inboxListener = this;
            // The adapter gets inboxView.messages and this fragment as its listener.
            // onMessageCrossed removes entries from that same messages field and then notifies
            // this adapter.
            inboxView.adapter = new InboxAdapter(new Gson(), new InboxDateFormatter(), new ContentFormatter(), inboxView.messages, this);
        }

        if (inboxView != null) {
            inboxView.getDeleteMessageBeforeDays();
        }
        ArrayList<CTInboxMessage> list = null;
        // The full inbox is posted after the observers are registered, and LiveData delivers it
        // once the view lifecycle is at least started. A null API or list posts nothing.
        CleverTapAPI cleverTapApi = (CleverTapAPI) viewModel.wrapper.api;
        if (cleverTapApi != null) {
            list = cleverTapApi.getAllInboxMessages();
        }
        if (list != null) {
            viewModel.inboxListLiveData.setValue(list);
        }
    }

    /**
     * A tapped message is marked read and handed to the host.
     */
    @Override
    public void onMessageClicked(CTInboxMessage message, String ctaText) {
        // The message is published through onMessageRead before the host gets its id.
        onMessageRead(message.getMessageId());
        if (host != null) {
            host.handleMessage(message.getMessageId());
        }
    }

    /**
     * A crossed message is deleted and taken off the list.
     */
    @Override
    public void onMessageCrossed(CTInboxMessage message) {
        // The SDK copy is deleted first. The adapter is notified and the views refreshed only when
        // remove found the message in the local list, while the host refreshes in every case.
        onMessageDeleted(message.getMessageId());
        AppInboxView appInboxView = this.inboxView;
        if (appInboxView != null && appInboxView.messages.remove(message)) {
            if (appInboxView.adapter != null) {
                appInboxView.adapter.notifyDataSetChanged();
            }
            appInboxView.refreshViews();
        }
        if (host != null) {
            host.refreshInbox();
        }
    }

    // rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so it checks nothing at runtime and the
        // original throwable is thrown as it is. Callers infer T as an unchecked type and need no
        // throws clause, and the RuntimeException return type lets them write throw rethrow(...).
        throw (T) thrown;
    }
}

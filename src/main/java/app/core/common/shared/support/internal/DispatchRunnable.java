/*
 * One Runnable class carries five unrelated tasks, chosen by kind, and each case casts receiver
 * and argument to its own types. Case 0 registers a callback with a headless Firestore
 * stop-observer fragment. Case 1 logs allowed stream headers. Case 2 resets a gRPC channel after
 * the connectivity timer fires. Case 3 runs a task and then releases a semaphore. Any other kind
 * passes a stored pair to a handler.
 */
package app.core.common.shared.support.internal;

import android.app.Activity;

import com.google.firebase.firestore.remote.Datastore;
import com.google.firebase.firestore.util.Logger;

import io.grpc.Metadata;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object receiver;

    public final Object argument;

    public DispatchRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                Activity activity = (Activity) receiver;
                Runnable runnable = (Runnable) argument;
                // Looks up the fragment by its tag, so all callbacks from one activity collect in
                // one list.
                StopObserverScope.StopObserverFragment fragment = (StopObserverScope.StopObserverFragment) StopObserverScope.castFragment(activity.getFragmentManager().findFragmentByTag("FirestoreOnStopObserverFragment"), StopObserverScope.StopObserverFragment.class, "FirestoreOnStopObserverFragment");
                // A fragment that is already being removed is replaced by a fresh one instead of
                // being reused.
                if (fragment == null || fragment.isRemoving()) {
                    fragment = new StopObserverScope.StopObserverFragment();
                    // Allowing state loss lets the add succeed after state is saved. Running
                    // pending transactions at once makes the fragment findable by tag on the very
                    // next call.
                    activity.getFragmentManager().beginTransaction().add(fragment, "FirestoreOnStopObserverFragment").commitAllowingStateLoss();
                    activity.getFragmentManager().executePendingTransactions();
                }
                StopObserverScope.CallbackList callbacks = fragment.callbacks;
                // Adds under the list's monitor, so concurrent additions stay consistent.
                synchronized (callbacks) {
                    callbacks.runnables.add(runnable);
                }
                return;
            case 1:
                BaseStream.ResponseObserver observer = (BaseStream.ResponseObserver) receiver;
                Metadata metadata = (Metadata) argument;
                // Header collection is skipped entirely unless debug logging is on.
                if (Logger.isDebugEnabled()) {
                    HashMap<String, String> headers = new HashMap<>();
                    // Header names are stored as ASCII bytes.
                    Set<String> keys = metadata.keys();
                    for (String key : keys) {
                        // Only headers whose lower-cased name is on the allow list are kept;
                        // Locale.ENGLISH keeps lower-casing stable under locales such as Turkish.
                        if (Datastore.WHITE_LISTED_HEADERS.contains(key.toLowerCase(Locale.ENGLISH))) {
                            Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
                            headers.put(key, metadata.get(Metadata.Key.of(key, marshaller)));
                        }
                    }
                    // Nothing is logged when no allowed header was present.
                    if (!headers.isEmpty()) {
                        // %x prints the stream's identity hash in hex, so log lines from one
                        // stream can be matched.
                        Logger.debug(observer.this$0.getClass().getSimpleName(), "(%x) Stream received headers: %s", System.identityHashCode(observer.this$0), headers);
                    }
                }
                return;
            case 2:
                ChannelProvider provider = (ChannelProvider) receiver;
                ChannelContext channelContext = (ChannelContext) argument;
                Logger.debug("GrpcCallProvider", "connectivityAttemptTimer elapsed. Resetting the channel.");
                // Cancels and clears the timer so it cannot fire again for the channel being
                // reset.
                if (provider.attemptTimer != null) {
                    Logger.debug("GrpcCallProvider", "Clearing the connectivityAttemptTimer");
                    provider.attemptTimer.cancel();
                    provider.attemptTimer = null;
                }
                // The reset itself is queued on the worker queue as SwitchRunnable kind 1 rather
                // than done on this thread.
                provider.workerQueue.enqueue(new SwitchRunnable(1, provider, channelContext));
                return;
            case 3:
                SemaphoreTask task = (SemaphoreTask) receiver;
                ((Runnable) argument).run();
                // The permit is released only after the task returns, so a waiter resumes once the
                // task has finished.
                task.semaphore.release();
                return;
            default:
                PairHandler handler = (PairHandler) receiver;
                ArgumentPair pair = (ArgumentPair) argument;
                handler.handle(pair.first, pair.second);
                return;
        }
    }
}

/*
 * Runs a timed checkout step on the main thread. startCountdown first cancels the Firestore
 * listener and any pending timeout. It then either reports failure to the checkout fragment, when
 * stepCount has reached lastStep, or posts a BackgroundTask of kind 4 after the given number of
 * seconds. The handler and runnable are created on the first post and reused afterwards, so
 * cancelTimeout removes the single pending post. The constructor takes the Firestore instance from
 * a named Firebase app.
 */
package app.core.common.shared.support.internal;

import android.os.Handler;
import android.os.Looper;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutCountdown {
    public FirebaseApp firebaseApp;
    public FirebaseFirestore firestore;
    public EventListener<DocumentSnapshot> listener;
    /**
     * Registration of a Firestore listener; cancelTimer removes it so no further snapshots arrive.
     */
    public ListenerRegistration timer;
    public BackgroundTask timeoutRunnable;
    public PingRunnable waitRunnable;
    public Handler timeoutHandler;
    public Handler waitHandler;
    public OnOrderActionListener callback;
    /**
     * stepCount starts at 1 and lastStep at 0, so the first startCountdown posts a timeout unless
     * lastStep has been set to 1 before it.
     */
    public int lastStep;
    public int stepCount = 1;

    public CheckoutCountdown() {
        FirebaseFirestore existing = this.firestore;
        if (existing == null || this.firebaseApp == null) {
            // FirebaseApp.getInstance throws IllegalStateException if no app with this name has
            // been initialized, so this object must be built after that setup.
            this.firebaseApp = FirebaseApp.getInstance("KFC-Firestore");
            this.firestore = FirebaseFirestore.getInstance(this.firebaseApp);
        }
    }

    public final void cancelTimer() {
        ListenerRegistration countdownTimer = this.timer;
        if (countdownTimer != null) {
            countdownTimer.remove();
        }
    }

    /**
     * If the wait handler exists but waitRunnable was never set, this throws the Kotlin
     * uninitialized-property exception instead of returning.
     */
    public final void cancelWait() {
        Handler handler = this.waitHandler;
        if (handler != null) {
            PingRunnable waitRunnable = this.waitRunnable;
            if (waitRunnable != null) {
                handler.removeCallbacks(waitRunnable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("waitrunnable");
                throw null;
            }
        }
    }

    public final void cancelTimeout() {
        Handler handler = this.timeoutHandler;
        if (handler != null) {
            BackgroundTask backgroundTask = this.timeoutRunnable;
            if (backgroundTask != null) {
                handler.removeCallbacks(backgroundTask);
            }
        }
    }

    /**
     * delay is in seconds; for example, 15 is posted as 15 * 1000 = 15000 ms.
     */
    public final void startCountdown(long delay) {
        cancelTimer();
        cancelTimeout();
        int current = this.stepCount;
        int last = this.lastStep;
        // Reaching lastStep ends the sequence: the callback, when set, is told of the failure and
        // nothing is posted.
        if (current == last) {
            OnOrderActionListener onOrderActionListener = this.callback;
            if (onOrderActionListener != null) {
                ((CheckOutFragment) onOrderActionListener).onNoonPayUrlFailed();
            }
            return;
        }
        Handler handler = this.timeoutHandler;
        // The handler and runnable are created together on the main looper. This branch posts once
        // and returns, so the post below serves only later calls.
        if (handler == null || this.timeoutRunnable == null) {
            this.timeoutHandler = new Handler(Looper.getMainLooper());
            this.timeoutRunnable = new BackgroundTask(this, 4);
            Handler newHandler = this.timeoutHandler;
            if (newHandler != null) {
                BackgroundTask backgroundTask = this.timeoutRunnable;
                if (backgroundTask != null) {
                    newHandler.postDelayed(backgroundTask, delay * ((long) 1000));
                    return;
                }
            }
            return;
        }
        handler.postDelayed(this.timeoutRunnable, delay * ((long) 1000));
    }
}

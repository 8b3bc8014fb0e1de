package app.core.common.shared.support.internal;

import android.os.Handler;
import android.os.Looper;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.google.firebase.firestore.FirebaseFirestore;

public final class CheckoutCountdown {
    public sm0 firebaseApp;
    public FirebaseFirestore firestore;
    public CheckoutListener listener;
    public CountdownTimer timer;
    public BackgroundTask timeoutRunnable;
    public BaseOnSubscribe waitRunnable;
    public Handler timeoutHandler;
    public Handler waitHandler;
    public OnOrderActionListener callback;
    public int lastStep;
    public int stepCount = 1;

    public CheckoutCountdown() {
        FirebaseFirestore firebaseFirestore;
        FirebaseFirestore existing = this.firestore;
        if (existing == null || this.firebaseApp == null) {
            this.firebaseApp = sm0.e("KFC-Firestore");
            sm0 firebaseApp = this.firebaseApp;
            FirestoreComponent firestoreComponent = (FirestoreComponent) firebaseApp.b(FirestoreComponent.class);
            AssetLoader.checkNotNull(firestoreComponent, "Firestore component is not present.");
            synchronized (firestoreComponent) {
                firebaseFirestore = (FirebaseFirestore) firestoreComponent.instances.get("(default)");
                if (firebaseFirestore == null) {
                    firebaseFirestore = FirebaseFirestore.a(firestoreComponent.context, firestoreComponent.app, firestoreComponent.authProvider, firestoreComponent.metadataProvider);
                    firestoreComponent.instances.put("(default)", firebaseFirestore);
                }
            }
            this.firestore = firebaseFirestore;
        }
    }

    public final void cancelTimer() {
        CountdownTimer countdownTimer = this.timer;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    public final void cancelWait() {
        Handler handler = this.waitHandler;
        if (handler != null) {
            BaseOnSubscribe baseOnSubscribe = this.waitRunnable;
            if (baseOnSubscribe != null) {
                handler.removeCallbacks(baseOnSubscribe);
            } else {
                NullChecks.throwUninitialized("waitrunnable");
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

    public final void startCountdown(long delay) {
        cancelTimer();
        cancelTimeout();
        int current = this.stepCount;
        int last = this.lastStep;
        if (current == last) {
            OnOrderActionListener onOrderActionListener = this.callback;
            if (onOrderActionListener != null) {
                ((CheckOutFragment) onOrderActionListener).onNoonPayUrlFailed();
            }
            return;
        }
        Handler handler = this.timeoutHandler;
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

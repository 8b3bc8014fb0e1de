/*
 * A Runnable whose behaviour is chosen by taskType, with the three Object slots cast to a
 * different type in each case. Case 0 scrolls a NestedScrollView to the selected row of a
 * RecyclerView. Case 1 queries gatekeepers, caches a non-empty result in shared preferences,
 * notifies callbacks and clears the loading flag. Any other value hands a dispatcher request to
 * its target. The creator must fill the slots with objects of the types the chosen case expects,
 * or the casts throw ClassCastException.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.feedback.PaymentOptionAdapter;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundTask2 implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Mind the argument order: the first parameter fills the first slot and the int second is the
     * task type.
     */
    public BackgroundTask2(Object obj, int i, Object obj2, Object obj3) {
        this.taskType = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                PaymentOptionAdapter[] paymentOptionAdapterArr = (PaymentOptionAdapter[]) this.first;
                RecyclerView recyclerView = (RecyclerView) this.second;
                NestedScrollView nestedScrollView = (NestedScrollView) this.third;
                // Only the first adapter in the array is read; a position of -1 means nothing is
                // selected and nothing scrolls.
                int i2 = paymentOptionAdapterArr[0].selectedPosition;
                if (i2 != -1) {
                    // getChildAt indexes the currently attached child views, so the selected
                    // position must match a laid-out child; a missing child yields null and a
                    // NullPointerException.
                    float y = recyclerView.getChildAt(i2).getY();
                    if (nestedScrollView != null) {
                        nestedScrollView.fling(0);
                        // The float y is truncated, e.g. 240.7 scrolls to 240.
                        nestedScrollView.smoothScrollTo(0, (int) y);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String str = (String) this.first;
                Context context = (Context) this.second;
                String str2 = (String) this.third;
                GateKeepersManager gateKeepersManager = GateKeepersManager.INSTANCE;
                Intrinsics.checkNotNullParameter(str, "$applicationId");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(str2, "$gateKeepersKey");
                gateKeepersManager.getClass();
                JSONObject gateKeepers = GateKeepersManager.queryGateKeepers();
                // An empty result leaves the cache and the fetch time as they were, but callbacks
                // are still notified and loading is still reset below.
                if (gateKeepers.length() != 0) {
                    GateKeepersManager.parseGateKeepers(gateKeepers, str);
                    SharedPreferences.Editor edit = context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit();
                    edit.putString(str2, gateKeepers.toString());
                    // apply() writes asynchronously, so the stored copy may not be on disk yet
                    // when callbacks run.
                    edit.apply();
                    GateKeepersManager.lastFetchTime = System.currentTimeMillis();
                }
                GateKeepersManager.notifyCallbacks();
                // Reset after the callbacks whatever the query returned.
                GateKeepersManager.isLoading.set(false);
                return;
            default:
                Dispatcher.Request request = (Dispatcher.Request) this.first;
                DispatcherImpl dispatcher = (DispatcherImpl) this.second;
                // Passes the request's payload to its target through the dispatcher.
                dispatcher.dispatch(request.target, request.payload);
                for (StateListener stateListener : dispatcher.listeners) {
                    stateListener.getClass();
                }
                return;
        }
    }
}

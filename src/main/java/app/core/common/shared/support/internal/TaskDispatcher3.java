/*
 * One callback object implements four interfaces, and kind selects the branch each callback takes.
 * accept logs or casts values for RxJava consumers. run reads
 * MyFcmMessageListenerService.defaultMode for kinds 0 to 3. onCompleted drives Facebook SDK
 * feature checks: kind 27 requests the crash-related checks and passes kind 29 to one of them.
 * Kind 29 lands in the default branch, which installs the handlers.
 */
package app.core.common.shared.support.internal;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import android.util.Log;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.facebook.internal.FeatureManager;


import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

public final class TaskDispatcher3 implements Consumer, Action, Callback, FeatureManager.Callback {

    /**
     * Fixed at construction; a kind with no case in a callback goes to that callback's default
     * branch.
     */
    public final int kind;

    public TaskDispatcher3(int s) {
        kind = s;
    }
    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 4:
                Throwable throwable1 = (Throwable) object;
                // Passing the throwable logs its stack trace, while kind 15 below only
                // concatenates its toString.
                Log.e("CacheManager", "getLastProduct: ", throwable1);
                return;
            case 15:
                Throwable throwable2 = (Throwable) object;
                Log.e("SavedAddressRepo", "updateAddress: " + throwable2);
                return;
            case 9:
                Address address = (Address) object;
                return;
            // There is no return here, so kind 22 falls through into default.
            case 22:
                Throwable throwable3 = (Throwable) object;
                int i = MenuFragment.NONE;
            default:
                Throwable throwable = (Throwable) object;
        }
    }
    @Override
    public final void run() {
        switch (kind) {
            // Kinds 0 to 3 do the same read, and any other kind returns at once.
            case 0:
                int i = MyFcmMessageListenerService.defaultMode;
                return;
            case 1:
                int j = MyFcmMessageListenerService.defaultMode;
                return;
            case 2:
                int k = MyFcmMessageListenerService.defaultMode;
                return;
            case 3:
                int l = MyFcmMessageListenerService.defaultMode;
                return;
            default:
                return;
        }

    }
    @Override
    public final void onResult(Object o) {
        // Casts regardless of kind, so a non-Throwable result throws ClassCastException.
        Throwable th = (Throwable) o;

    }
    @Override
    public final void onCompleted(boolean enabled) {
        switch (kind) {
            case 27:
                // The checks run only when this feature is on and automatic app-event logging is
                // enabled.
                if (enabled && FacebookSdk.getAutoLogAppEventsEnabled()) {
                    // Kind 29 has no case in onCompleted, so its completion takes the default
                    // branch below.
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new TaskDispatcher3(29));
                    // Error and ANR reports get their own callback classes, each built with its
                    // own kind.
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new ErrorReportCallback(4));
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, new AnrReportCallback(1));
                    return;
                }
                return;
            case 28:
                if (enabled) {
                    // Skipped while the crash shield flags the analyzer. A failure during start
                    // goes to the crash shield instead of the caller.
                    if (!CrashShieldHandler.isObjectCrashing(ExceptionAnalyzer.class)) {
                        try {
                            ExceptionAnalyzer.enable();
                        } catch (Throwable error) {
                            CrashShieldHandler.handleThrowable(error, ExceptionAnalyzer.class);
                        }
                    }
                }
                return;
            default:
                // Nothing is installed when the feature is off.
                if (!enabled) {
                    return;
                }
                // Installs the crash handler once (it sends pending reports when auto logging is
                // on), then the crash shield, which sends stored instrument reports, and the
                // thread check when their features are on.
                CrashHandler.Companion.enable();
                if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                    CrashShieldHandler.enable();
                }
                if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                    ThreadCheckHandler.enable();
                }
                return;
        }
    }
}

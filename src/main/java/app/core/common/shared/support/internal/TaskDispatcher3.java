package app.core.common.shared.support.internal;

import android.util.Log;

import com.sydevan.me.MyFcmMessageListenerService;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentData;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

/**
 * kind picks the branch in accept, run and b. Kinds with no case fall to each method's default.
 */
public final class TaskDispatcher3 implements Consumer, Action, Callback, FeatureManager.Callback {

    public final int kind;

    public TaskDispatcher3(int s) {
        kind = s;
    }
    @Override
    public final void accept(Object object) {
        // Kinds 4, 15, 22 and the default expect a Throwable, and kind 9 expects an Address. Any
        // other type throws ClassCastException.
        switch (kind) {
            case 4:
                Throwable throwable1 = (Throwable) object;
                Log.e("CacheManager", "getLastProduct: ", throwable1);
                return;
            case 15:
                Throwable throwable2 = (Throwable) object;
                Log.e("SavedAddressRepo", "updateAddress: " + throwable2);
                return;
            case 9:
                Address address = (Address) object;
                return;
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
        Throwable th = (Throwable) o;

    }
    @Override
    public final void onCompleted(boolean enabled) {
        switch (kind) {
            case 27:
                SdkSettings sdkSettings = SdkSettings.INSTANCE;
                // Callbacks are registered only when enabled and auto logging is on. The
                // crash-report callback uses kind 29, which lands in the default branch of this
                // method.
                if (enabled && LoggingSettings.isAutoLogEnabled()) {
                    FeatureManager featureManager1 = FeatureManager.a_4;
                    FeatureManager.Feature CrashReportFeature = FeatureManager.Feature.CrashReport;
                    FeatureManager.a(new TaskDispatcher3(29), CrashReportFeature);
                    FeatureManager.Feature ErrorReportFeature = FeatureManager.Feature.ErrorReport;
                    FeatureManager.a(new ErrorReportCallback(4), ErrorReportFeature);
                    FeatureManager.Feature AnrReportFeature = FeatureManager.Feature.AnrReport;
                    FeatureManager.a(new AnrReportCallback(1), AnrReportFeature);
                    return;
                }
                return;
            case 28:
                if (enabled) {
                    FeatureReporter instance = FeatureReporter.INSTANCE;
                    // Skipped while CrashGuard flags FeatureReporter. A failure during start goes
                    // to CrashGuard instead of the caller.
                    if (!CrashGuard.isCrashing(FeatureReporter.class)) {
                        try {
                            FeatureReporter.enabled = true;
                            FeatureReporter.INSTANCE.start();
                        } catch (Throwable error) {
                            CrashGuard.handleThrowable(error, FeatureReporter.class);
                        }
                    }
                }
                return;
            default:
                if (!enabled) {
                    return;
                }
                Object object = CrashHandler.lock;
                // Holding the lock makes the check and install of CrashHandler.instance a single
                // step for callers that take the same lock, so a second enable only logs a
                // warning.
                synchronized (object) {
                    SdkSettings settings = SdkSettings.INSTANCE;
                    if (LoggingSettings.isAutoLogEnabled()) {
                        ((CrashHandler.Companion) null).sendPendingReports();
                    }
                    if (CrashHandler.instance != null) {
                        Log.w("t.tc.mtm.slky.cegcp.wstuiw.m00", "Already enabled!");
                    } else {
                        // The new handler receives the previous default handler.
                        Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                        CrashHandler handler = new CrashHandler(previousHandler);
                        CrashHandler.instance = handler;
                        Thread.setDefaultUncaughtExceptionHandler(handler);
                    }
                }
                FeatureManager featureManager = FeatureManager.a_4;
                FeatureManager.Feature crashShield = FeatureManager.Feature.CrashShield;
                if (FeatureManager.c(crashShield)) {
                    NetworkUtils.crashShieldEnabled = true;
                    if (LoggingSettings.isAutoLogEnabled() && !RuntimeUtil.isRestricted()) {
                        File dir = DateUtils2.getInstrumentDirectory();
                        File[] directories;
                        if (dir != null) {
                            directories = dir.listFiles(new InstrumentFileFilter(0));
                            // listFiles returns null on an I/O error or when dir is not a
                            // directory. An empty array keeps the loop below uniform.
                            if (directories == null) {
                                directories = new File[0];
                            }
                        } else {
                            directories = new File[0];
                        }
                        ArrayList<GraphRequest> requests = new ArrayList<>();

                        int length = directories.length;
                        int index = 0;
                        while (index < length) {
                            File file = directories[index];
                            index++;
                            InstrumentData instrumentData = new InstrumentData(file);
                            // Only files whose data passes b() become requests.
                            if (instrumentData.b()) {
                                JSONObject jsonObject = new JSONObject();
                                // A JSONException drops only this file's request, and the loop
                                // continues.
                                try {
                                    jsonObject.put("crash_shield", instrumentData.toString());
                                    String apiVersion = GraphRequest.j;
                                    Object[] params = new Object[]{SdkSettings.getApplicationId()};
                                    // Builds the path from the application id; id 123 gives
                                    // "123/instruments".
                                    String path = String.format("%s/instruments", Arrays.copyOf(params, 1));
                                    requests.add(GraphRequest.c.h(null, path, jsonObject, new InstrumentPostCallback(instrumentData, 1)));
                                } catch (JSONException e) {}
                            }
                        }

                        // Nothing is sent when no file produced a request. The batch runs on the
                        // SDK executor, not on this thread.
                        if (!requests.isEmpty()) {
                            RequestBatch batch = new RequestBatch(requests);
                            String batchApiVersion = GraphRequest.j;
                            SdkInitializer.validate(batch);
                            new BatchRequestTask(batch).executeOnExecutor(SdkSettings.getExecutor(), new Void[0]);
                        }
                    }
                    // Set whenever the crash shield feature is on, whether or not any reports were
                    // sent.
                    CrashGuard.enabled = true;
                }
                FeatureManager threadFeatureManager = FeatureManager.a_4;
                if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                    int threadCheckState = ThreadCheckHandler.STATE;
                }
                return;
        }
    }
}

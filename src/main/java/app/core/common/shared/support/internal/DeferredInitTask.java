/*
 * Runnable that does one of three Facebook SDK background jobs, chosen by the integer given at
 * construction. The jobs are calling InAppPurchaseAutoLogger.logPurchase, enabling
 * IntegrityManager and reading its sampling gatekeeper, or fetching available versions for each
 * native app info. Each job runs under CrashShieldHandler guards for the classes it touches.
 */
package app.core.common.shared.support.internal;

import com.facebook.appevents.ml.ModelManager;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.FacebookSdk;
import com.facebook.appevents.integrity.IntegrityManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.NativeProtocol;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import com.facebook.appevents.iap.InAppPurchaseAutoLogger;

public final class DeferredInitTask implements Runnable  {

  /**
   * 0 and 1 select the first two jobs; every other value, negatives included, runs the native
   * protocol fetch.
   */
  public final int taskType;

  public DeferredInitTask(final int n) { this.taskType = n; }

  @Override
  public final void run() {
    final int n = this.taskType;
    switch (n) {
      case 0: {
        // Each case skips its work when isObjectCrashing returns true for its class, and hands any Throwable
        // to handleThrowable with that class, so run() never throws.
        if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseAutoLogger.class)) {
          try {
            InAppPurchaseAutoLogger.INSTANCE.logPurchase();
          } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, InAppPurchaseAutoLogger.class);
          }
        }
        return;
      }
      case 1: {
        final ModelManager modelManager = ModelManager.INSTANCE;
        // The integrity work sits inside the ModelManager guard, so it is skipped whenever
        // ModelManager is flagged as crashing, even if IntegrityManager is not.
        if (!CrashShieldHandler.isObjectCrashing(ModelManager.class)) {
          try {
            final IntegrityManager checker = IntegrityManager.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(IntegrityManager.class)) {
              try {
                // Set before the lookup, so it stays true even if getGateKeeperForKey throws.
                IntegrityManager.enabled = true;
                final FetchedAppGateKeepersManager gatekeepers = FetchedAppGateKeepersManager.INSTANCE;
                // The final argument false is the value used when the gatekeeper has no entry for
                // this application id.
                IntegrityManager.isSampleEnabled = FetchedAppGateKeepersManager.getGateKeeperForKey("FBSDKFeatureIntegritySample", FacebookSdk.getApplicationId(), false);
              } catch (Throwable t) {
                // Failures here are reported under IntegrityManager; the outer handler sees only failures
                // outside this block.
                CrashShieldHandler.handleThrowable(t, IntegrityManager.class);
              }
            }
          } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, ModelManager.class);
          }
        }
        return;
      }
      default: {
        final AtomicBoolean running = NativeProtocol.protocolVersionsAsyncUpdating;
        if (!CrashShieldHandler.isObjectCrashing(NativeProtocol.class)) {
          try {
            try {
              // Each app info is asked to fetch its versions with true passed in, and a throw
              // stops the loop at that entry.
              final Iterator iterator = NativeProtocol.facebookAppInfoList.iterator();
              while (iterator.hasNext()) {
                ((NativeProtocol.NativeAppInfo) iterator.next()).fetchAvailableVersions(true);
              }
            } finally {
              // The finally clears the flag even when a fetch throws, so it does not stay set
              // after a failure; the throw then reaches the outer handler.
              running.set(false);
            }
          } catch (Throwable t) {
            CrashShieldHandler.handleThrowable(t, NativeProtocol.class);
          }
        }
        return;
      }
    }
  }
}

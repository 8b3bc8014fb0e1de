package app.core.common.shared.support.internal;

import android.content.ComponentName;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Shares one connection and session across the process through static fields.
 */
public final class CustomTabWarmupConnection extends CustomTabsServiceConnection  {
  public static CustomTabsClient connection;
  public static CustomTabsSession session;
  public static final ReentrantLock lock = new ReentrantLock();

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
  }

  /**
   * A failed warmup is ignored, so the client is still stored and a session still
   * bound.
   */
  @Override
  public final void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
    client.warmup(0L);
    connection = client;
    SessionHelper.ensureSessionBound();
  }

  public static final class SessionHelper {
    public static void ensureSessionBound() {
      CustomTabWarmupConnection.lock.lock();
      // Only the first success creates a session. If newSession fails, session stays
      // null and a later call retries.
      if (CustomTabWarmupConnection.session == null) {
        CustomTabsClient connection = CustomTabWarmupConnection.connection;
        if (connection != null) {
          CustomTabWarmupConnection.session = connection.newSession(null);
        }
      }
      CustomTabWarmupConnection.lock.unlock();
    }

    /**
     * Binds first, so a URL can be sent right after connecting; with no session the URL is
     * silently dropped.
     */
    public static void mayLaunchUrl(Uri uri) {
      ensureSessionBound();
      CustomTabWarmupConnection.lock.lock();
      CustomTabsSession session = CustomTabWarmupConnection.session;
      if (session != null) {
        session.mayLaunchUrl(uri, null, null);
      }
      CustomTabWarmupConnection.lock.unlock();
    }
  }
}

package app.core.common.shared.support.internal;

import android.content.ComponentName;
import android.net.Uri;
import android.os.RemoteException;

import java.util.concurrent.locks.ReentrantLock;

import app.core.common.shared.support.internal.a30;
import app.core.common.shared.support.internal.l01;
import app.core.common.shared.support.internal.m01;
import app.core.common.shared.support.internal.x20;
import app.core.common.shared.support.internal.y20;
import app.core.common.shared.support.internal.z20;

/**
 * Shares one connection and session across the process through static fields.
 */
public final class CustomTabWarmupConnection extends z20  {
  public static y20 connection;
  public static a30 session;
  public static final ReentrantLock lock = new ReentrantLock();

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
  }

  /**
   * A RemoteException from g() is ignored, so the client is still stored and a session still
   * bound.
   */
  @Override
  public final void a(ComponentName name, z20.a client) {
    try {
      client.a.g();
    } catch (RemoteException unused) {
    }
    connection = client;
    SessionHelper.ensureSessionBound();
  }

  public static final class SessionHelper {
    public static void ensureSessionBound() {
      CustomTabWarmupConnection.lock.lock();
      // Only the first success creates a session. If e() returns false or throws, session stays
      // null and a later call retries.
      if (CustomTabWarmupConnection.session == null) {
        y20 connection = CustomTabWarmupConnection.connection;
        a30 session = null;
        if (connection != null) {
          m01 service = connection.a;
          x20 callback = new x20();
          try {
            if (service.e(callback)) {
              session = new a30(service, callback, connection.b);
            }
          } catch (RemoteException unused) {
          }
          CustomTabWarmupConnection.session = session;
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
      a30 session = CustomTabWarmupConnection.session;
      if (session != null) {
        try {
          ((m01) session.c).f((l01) session.d, uri);
        } catch (RemoteException unused) {
        }
      }
      CustomTabWarmupConnection.lock.unlock();
    }
  }
}

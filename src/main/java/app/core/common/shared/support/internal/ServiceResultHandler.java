/*
 * Handler that completes a platform service request. When a message of the connection's reply type
 * arrives, it delivers the data bundle to the connection, or null if the bundle carries an error
 * type, and then unbinds the service. Throwables are passed to CrashShieldHandler instead of
 * escaping.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceResultHandler extends Handler {
  public final PlatformServiceConnection connection;

  public ServiceResultHandler(PlatformServiceConnection connection) {
    this.connection = connection;
  }

  @Override
  public final void handleMessage(Message message) {
    if (CrashShieldHandler.isObjectCrashing(this)) {
      return;
    }

    try {
      if (CrashShieldHandler.isObjectCrashing(this)) {
        return;
      }
      try {
        Intrinsics.checkNotNullParameter(message, "message");
        if (message.what == connection.replyMessageType) {
          Bundle extras = message.getData();
          if (extras.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
            connection.deliverResult(null);
          } else {
            connection.deliverResult(extras);
          }
          // An IllegalArgumentException from unbinding is ignored, so a service that is already
          // unbound does not stop the handler.
          try {
            connection.context.unbindService(connection);
          } catch (IllegalArgumentException ex) {
          }
        }
      } catch (Throwable th) {
        CrashShieldHandler.handleThrowable(th, this);
      }
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(th, this);
    }
  }
}

/*
 * Downloads the URL given at construction into the target file on an AsyncTask background thread.
 * It then hands the file to the callback on the main thread, but only when the download reported
 * success. downloadFile streams the response in 8192-byte chunks and caps the bytes written at the
 * advertised content length when one is given. A short body is reported as false. Every entry
 * point is wrapped in CrashShieldHandler checks, so a flagged or throwing object yields null
 * instead of an exception.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class FileDownloadTask extends AsyncTask {

  public final File target;

  public final DownloadCallback callback;

  public final String url;

  public FileDownloadTask(String uriStr, File target, DownloadCallback callback) {

    super();

    this.url = uriStr;
    this.target = target;
    this.callback = callback;
  }

  /**
   * Returns true when the body was fully written or no length was advertised, false on any I/O
   * failure or short body, and null when the crash shield steps in; the varargs are ignored.
   */
  public final Boolean downloadFile(final String... args) {

    if (CrashShieldHandler.isObjectCrashing(this))
      return null;

    try {

      if (CrashShieldHandler.isObjectCrashing(this))
        return null;

      try {

        final URL mUrl = new URL(this.url);

        final URLConnection mURLConnection =
            (URLConnection) FirebasePerfUrlConnection.instrument(mUrl.openConnection());
        // getContentLength is -1 when the server sends no length; the loop then reads until end of
        // stream.
        final int fileLength = mURLConnection.getContentLength();
        // The body is read from mURLConnection, the same connection that gave the length.
        final InputStream mInputStream =
            mURLConnection.getInputStream();
        final DataInputStream mDataInputStream = new DataInputStream(mInputStream);

        final DataOutputStream mDataOutputStream;
        // If the target file cannot be opened, the input stream is closed before rethrowing to the
        // outer catch, which returns false.
        try {
          mDataOutputStream = new DataOutputStream(
              new FileOutputStream(target)
          );
        } catch (final Exception e) {
          mDataInputStream.close();
          throw e;
        }

        final byte[] buffer = new byte[8192];
        long written = 0L;
        int read;

        try {
          while ((read = mDataInputStream.read(buffer)) != -1) {
            // Trims the last chunk so at most fileLength bytes are written; e.g. length 10000 with
            // 8192 already written and another 8192 read gives read = 1808.
            if (fileLength >= 0 && written + read > fileLength) {
              read = (int) (fileLength - written);
            }
            if (read > 0) {
              mDataOutputStream.write(buffer, 0, read);
              written += read;
            }
            // Stops as soon as the advertised length is reached, even if the server would send
            // more bytes.
            if (fileLength >= 0 && written >= fileLength) {
              break;
            }
          }
          mDataOutputStream.flush();
        } finally {
          // Both streams are closed whether the copy loop finished or threw.
          mDataInputStream.close();
          mDataOutputStream.close();
        }

        // A stream that ended early, e.g. 5000 of 10000 bytes, leaves the partial file in place
        // and returns false.
        if (fileLength >= 0 && written < fileLength) {
          return false;
        }

        return true;

      } catch (final Exception e) {

        return false;
      }

    } catch (final Throwable th) {
      th:{
        CrashShieldHandler.handleThrowable(th, this);
      }
      return null;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object doInBackground(Object[] objects) {
    if (CrashShieldHandler.isObjectCrashing(this))
      return null;
    try {
      if (CrashShieldHandler.isObjectCrashing(this))
        return null;
      // The AsyncTask params are not passed on; the URL comes from the field.
      return downloadFile();
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(th, this);
      return null;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onPostExecute(Object obj) {

    if (CrashShieldHandler.isObjectCrashing(this))
      return;

    try {

      if (CrashShieldHandler.isObjectCrashing(this))
        return;

      try {

        final Boolean bool = (Boolean) obj;

        try {

          if (CrashShieldHandler.isObjectCrashing(this))
            return;

          // Only a TRUE result reaches the callback; false ends here without a call.
          if (!bool)
            return;

          callback.onDownloaded(target);

        } catch (final Throwable th) {
          CrashShieldHandler.handleThrowable(th, this);
        }

      } catch (final Throwable th) {
        CrashShieldHandler.handleThrowable(th, this);
      }

    } catch (final Throwable th) {
      CrashShieldHandler.handleThrowable(th, this);
    }

  }

  /**
   * Receives the target file after a successful download, on the thread that runs onPostExecute.
   */
  public interface DownloadCallback {

    void onDownloaded(File downloadedFile);
  }
}

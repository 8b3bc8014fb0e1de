/*
 * Runnable that stores one push token in app-private shared preferences when run.
 */
package app.core.common.shared.support.internal;

public final class PushTokenSaver implements java.lang.Runnable {
  public final android.content.Context context;

  public final java.lang.String token;

  public PushTokenSaver(
      final android.content.Context context,
      final java.lang.String token
  ) {
    this.context = context;
    this.token = token;
  }

  @Override
  public final void run() {
    // apply() updates the in-memory preferences at once and writes to disk in the background,
    // replacing any earlier push_token.
    context.getSharedPreferences("adjust_preferences", android.content.Context.MODE_PRIVATE).edit().putString("push_token", token).apply();
  }
}

/*
 * Creates a notification channel with a fixed id, name, description, importance and badge setting.
 * When the configured file name has a supported extension, it also attaches a custom sound from
 * the app's raw resources. The work runs in call(), so it can be handed to an executor; it returns
 * null and does nothing when the notification service is unavailable. Each outcome is logged under
 * the account id of the CleverTapAPI instance.
 */
package app.core.common.shared.support.internal;

import com.clevertap.android.sdk.Logger;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.concurrent.Callable;

/**
 * Callable to ensure that a Notification Channel is created, to be used to show notifications.
 *
 */
public final class NotificationChannelCreator implements Callable {

  public final Context context;
  public final String channelId;
  public final CharSequence channelName;
  public final String channelDescription;
  public final int importance;
  public final boolean showBadge;
  // the notification sound file in the res/raw folder, including its extension
  public final String soundFileName;
  public final CleverTapAPI api;

  public NotificationChannelCreator(
          Context context, CleverTapAPI api
  ) {
    this.context = context;
    this.soundFileName = "sound1_generic.wav";
    this.api = api;
    this.channelId = "SAMPLE_BRAND";
    this.channelName = "Sample Brand";
    this.importance = 5;
    this.channelDescription = "Sample Brand App";
    this.showBadge = true;
  }

  @Override
  public final Object call() throws Exception {
    NotificationManager notificationManager = (NotificationManager) context
        .getSystemService(Context.NOTIFICATION_SERVICE);
    if (notificationManager != null) {
      Uri soundUri = null;
      if (!soundFileName.isEmpty()) {
        String soundFile = "";
        // Only names containing .mp3, .ogg or .wav are used, and dropping the last four characters
        // gives the resource name, so sound1_generic.wav becomes sound1_generic.
        if (soundFileName.contains(".mp3") || soundFileName.contains(".ogg") || soundFileName.contains(".wav")) {
          soundFile = soundFileName.substring(0, soundFileName.length() - 4);
        } else {
          Logger.d(api.getAccountId(), "Sound file name not supported");
        }
        // An unsupported name leaves soundFile empty, so no URI is built and the channel is
        // created without a custom sound.
        if (!soundFile.isEmpty()) {
          soundUri = Uri.parse(
              "android.resource://" + this.context.getPackageName() + "/raw/" + soundFile);
        }
      }
      NotificationChannel channel = new NotificationChannel(channelId, channelName,
          importance);
      channel.setDescription(channelDescription);
      channel.setShowBadge(showBadge);
      if (soundUri != null) {
        channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
      } else {
        Logger.d(api.getAccountId(), "Sound file not found, notification channel will be created without custom " + "sound");
      }
      // Creating a channel whose id already exists does not make a duplicate; Android updates only
      // some settings of the existing channel.
      notificationManager.createNotificationChannel(channel);
      Logger.v(api.getAccountId(),
              "Notification channel " + channelName.toString() + " has been created");
    }
    return null;
  }
}

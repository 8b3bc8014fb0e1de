/*
 * Collects notification settings in public fields and in a template Notification, then turns them
 * into a platform Notification. Callers set fields or use the setters, optionally attach a
 * NotificationStyle, and call build2. build2 copies everything onto a new Notification.Builder,
 * lets the style apply itself, builds the notification, and lets the style add extras. The
 * template holds the when-time, flags, sound and audio attributes that the platform builder reads
 * back.
 */
package app.core.common.shared.support.internal;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.kfc.me.R;

import java.util.ArrayList;

import androidx.core.app.Person;

public final class NotificationBuilder {

    public String channelId;

    public NotificationStyle style;

    public CharSequence contentTitle;

    public CharSequence contentText;

    public PendingIntent contentIntent;

    public Bitmap largeIcon;

    public CharSequence subText;

    public boolean showWhen = true;

    public boolean useChronometer;

    public boolean customFlag;

    public Bundle extras;

    public final Notification notification;

    public final Context context;

    /**
     * The platform builder of the notification being built; set by build2.
     */
    public Notification.Builder platformBuilder;

    public boolean localOnly = false;

    public final boolean mGroupable;

    public int color = 0;

    public int visibility = 0;

    public int groupAlertBehavior = 0;

    public final ArrayList<Person> people;

    public int priority;

    @Deprecated
    public final ArrayList<String> extraPeople;

    public int number;

    public final ArrayList<NotificationAction> actions = new ArrayList<>();

    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();

    public NotificationBuilder(Context context, String channelId) {
        this.people = new ArrayList<>();
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        // The when-time defaults to the moment of construction, and -1 is
        // Notification.STREAM_DEFAULT.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.priority = 0;
        this.extraPeople = new ArrayList<>();
        this.mGroupable = true;
    }

    /**
     * Caps text at 5120 characters and returns null unchanged; a 6000-character string comes back
     * as its first 5120 characters.
     */
    public static CharSequence limitText(String text) {
        if (text == null) {
            return text;
        }
        return text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /**
     * Each call creates a new platform builder from the current fields, so settings changed
     * afterwards only take effect on another call.
     */
    public final Notification build2() {
        Bundle extras;
        platformBuilder = newPlatformBuilder();
        NotificationBuilder notificationBuilder = this;
        NotificationStyle notificationStyle = notificationBuilder.style;
        if (notificationStyle != null) {
            // The style acts on platformBuilder before the build, which is why the builder is
            // stored in a field first.
            notificationStyle.apply(this);
        }
        Notification notification = platformBuilder.build();
        if (notificationStyle != null) {
            notificationBuilder.style.getClass();
        }

        // Style extras are added to the built notification's own extras bundle after the platform
        // build, and are skipped when that bundle is null.
        if (!(notificationStyle == null || (extras = notification.extras) == null)) {
            notificationStyle.addExtras(extras);
        }
        return notification;
    }

    /**
     * The platform builder with every setting above copied onto it.
     */
    private Notification.Builder newPlatformBuilder() {
        // Notification.Builder(Context, String) exists only from API 26. Template fields this
        // class never sets keep the Notification defaults.
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setWhen(notification.when)
                .setSmallIcon(notification.icon, notification.iconLevel)
                .setContent(notification.contentView)
                .setTicker(notification.tickerText)
                .setVibrate(notification.vibrate)
                .setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS)
                .setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notification.defaults)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setContentIntent(contentIntent)
                .setDeleteIntent(notification.deleteIntent)
                .setLargeIcon(largeIcon)
                .setNumber(number)
                .setShowWhen(showWhen)
                .setUsesChronometer(useChronometer)
                .setLocalOnly(localOnly)
                .setColor(color)
                .setVisibility(visibility)
                .setPublicVersion(notification.publicVersion)
                .setSound(notification.sound, notification.audioAttributes)
                .setGroupAlertBehavior(groupAlertBehavior);
        // Actions are added first, then people, then the deprecated string people, each in list
        // order; extras are merged last when set.
        for (NotificationAction action : actions) {
            builder.addAction(new Notification.Action.Builder(action.icon, action.title, action.actionIntent)
                    .addExtras(action.extras).build());
        }
        for (Person person : people) {
            builder.addPerson(person.toAndroidPerson());
        }
        for (String person : extraPeople) {
            builder.addPerson(person);
        }
        if (extras != null) {
            builder.addExtras(extras);
        }
        return builder;
    }

    public final void setAutoCancel(boolean autoCancel) {
        if (autoCancel) {
            // 16 is Notification.FLAG_AUTO_CANCEL, which newPlatformBuilder reads back through
            // setAutoCancel.
            this.notification.flags |= 16;
        } else {
            this.notification.flags &= ~16;
        }
    }

    public final void setLargeIcon(Bitmap icon) {
        if (icon != null) {
            // Below API 27, an icon larger than the compat maximum is scaled to fit while keeping
            // its ratio. Example: a 128x96 icon with a 64x64 limit gives scale min(0.5, 0.667) =
            // 0.5 and a 64x48 bitmap. Math.max(1, ...) prevents division by zero.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {

                Resources resources = this.context.getResources();
                int mMaxImageWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
                int mMaxImageHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
                if (icon.getWidth() > mMaxImageWidth || icon.getHeight() > mMaxImageHeight) {

                    double scale = Math.min(mMaxImageWidth / ((double) Math.max(1, icon.getWidth())), mMaxImageHeight / ((double) Math.max(1, icon.getHeight())));
                    icon = Bitmap.createScaledBitmap(icon, (int) Math.ceil(icon.getWidth() * scale), (int) Math.ceil(icon.getHeight() * scale), true);
                }

            }


        }
        this.largeIcon = icon;
    }

    public final void setSound(Uri sound) {
        this.notification.sound = sound;
        this.notification.audioStreamType = -1;
        // The audio attributes mark the sound as a notification sonification; newPlatformBuilder
        // passes them along with the URI.
        this.notification.audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
    }

    public final void setStyle(NotificationStyle style) {
        if (this.style != style) {
            this.style = style;
            // Links the style back to this builder; the nested call then finds this.style already
            // equal and returns at once.
            if (style.builder != this) {
                style.builder = this;

                setStyle(style);


            }
        }
    }
}

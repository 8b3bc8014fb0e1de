/*
 * Holds one notification action's icon, title, intent and extras, with fixed defaults for the
 * remaining flags. The constructor builds the icon from a resource id and passes the title through
 * NotificationBuilder.limitText.
 */
package app.core.common.shared.support.internal;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;

public final class NotificationAction {

    public IconCompat iconCompat;

    @Deprecated
    public int icon;

    public final CharSequence title;

    public final PendingIntent actionIntent;

    public final Bundle extras;

    public boolean allowGeneratedReplies;

    public final RemoteInput[] remoteInputs;

    public final boolean showsUserInterface;

    public final int semanticAction;

    public final boolean isContextual;

    public final boolean authenticationRequired;

    public NotificationAction(int iconResId, String title, PendingIntent pendingIntent) {
        IconCompat iconCompat;
        Bundle bundle = new Bundle();
        this.allowGeneratedReplies = true;
        this.remoteInputs = null;
        this.showsUserInterface = true;
        this.semanticAction = 0;
        this.allowGeneratedReplies = true;
        this.isContextual = false;
        this.authenticationRequired = false;
        // A resource id of 0 means no icon, which leaves both iconCompat null and icon at 0.
        if (iconResId == 0) {
            iconCompat = null;
        } else {
            iconCompat = IconCompat.createWithResource(null, "", iconResId);
        }
        this.iconCompat = iconCompat;
        if (iconCompat != null) {
            int type = iconCompat.mType;
            // An mType of -1 falls back to getType(); only when the resolved type equals 2 is the
            // resource id copied into the deprecated icon field.
            if ((type == -1 ? iconCompat.getType() : type) == 2) {
                this.icon = iconCompat.getResId();
            }
        }
        this.title = NotificationBuilder.limitText(title);
        this.actionIntent = pendingIntent;
        // Each instance gets its own new, empty Bundle for extras.
        this.extras = bundle;
    }
}

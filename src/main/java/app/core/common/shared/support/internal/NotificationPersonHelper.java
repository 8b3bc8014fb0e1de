/*
 * Static helper that adds a Person to a notification builder's list of people.
 */
package app.core.common.shared.support.internal;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}

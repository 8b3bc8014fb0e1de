package app.core.common.shared.support.internal;

import android.os.Bundle;

/**
 * A notification template that NotificationBuilder applies to the platform builder before the
 * notification is built, and whose extras it adds afterwards.
 */
public abstract class NotificationStyle {
    /**
     * The builder this style is set on; NotificationBuilder.setStyle links the two.
     */
    public NotificationBuilder builder;
    public CharSequence summaryText;
    public boolean summaryTextSet = false;

    public abstract void apply(NotificationBuilder suppliedBuilder);

    /**
     * Records the template class and, when supplied, the summary text.
     */
    public void addExtras(Bundle extras) {
        if (summaryTextSet) {
            extras.putCharSequence("android.summaryText", summaryText);
        }
        String className = getClassName();
        if (className != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", className);
        }
    }

    public String getClassName() {
        return null;
    }
}

package app.core.common.shared.support.internal;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * View properties that are kept in a view tag below the API level the platform stores them from.
 */
public final class ViewCompatStore {
    public static final Impl IMPL = new Impl();

    /**
     * One property: its tag key, value type, the accessibility change type a new value reports and
     * the first API level that stores it natively.
     */
    public abstract static class Property {
        public final int tagKey;
        public final Class type;
        public final int contentChangeType;
        public final int frameworkMinimumSdk;

        public Property(int tagKey, Class type, int contentChangeType, int frameworkMinimumSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.contentChangeType = contentChangeType;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        public abstract Object get(View view);

        public abstract void set(View view, Object value);

        public boolean valuesDiffer(Object a, Object b) {
            return a == null ? b != null : !a.equals(b);
        }
    }

    /**
     * Reads and writes the properties through the compat view helpers.
     */
    public static final class Impl {
        public CharSequence getAccessibilityPaneTitle(View view) {
            return ViewCompat.getAccessibilityPaneTitle(view);
        }

        public void setAccessibilityPaneTitle(View view, CharSequence title) {
            ViewCompat.setAccessibilityPaneTitle(view, title);
        }
    }
}

package app.core.common.shared.support.internal;

import android.text.SpannableStringBuilder;

/**
 * Editable built for text that carries the watcher spans of the given class.
 */
public final class ChangeWatcherEditable extends SpannableStringBuilder {
    public final Class<?> watcherClass;

    public ChangeWatcherEditable(Class<?> watcherClass, CharSequence text) {
        super(text);
        this.watcherClass = watcherClass;
    }
}

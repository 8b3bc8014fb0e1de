package app.core.common.shared.support.internal;

import android.text.Editable;

/**
 * Editable factory that hands DynamicLayout's ChangeWatcher class to the editables it creates,
 * when that class can be loaded.
 */
public final class DynamicEditableFactory extends Editable.Factory {

    public static volatile DynamicEditableFactory instance;
    public static final Object LOCK = new Object();

    public static Class<?> changeWatcherClass;

    /**
     * With initialize set to false, loading does not run the class's static initializer. If the
     * lookup fails, the shared field stays null and newEditable falls back to the platform
     * factory. Each new instance repeats the lookup.
     */
    public DynamicEditableFactory() {
        try
        {
            changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, DynamicEditableFactory.class.getClassLoader());
        }
        catch (Throwable ignored) {
        }
    }

    @Override
    public Editable newEditable(CharSequence source)
    {
        if (changeWatcherClass != null) {
            return new ChangeWatcherEditable(changeWatcherClass, source);
        }
        return super.newEditable(source);
    }
}

/*
 * A named option value whose identity is its key alone: equals and hashCode use only the key, so
 * two options with the same key but different values or updaters are equal. An Updater receives
 * bytes, the value and a MessageDigest; the default one does nothing.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class KeyedOption<T> {
    public final T value;
    public final String key;
    public final Updater<T> updater;
    public static final Updater<Object> DEFAULT_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] bytes, Object value, MessageDigest md) {
        }
    };
    public volatile byte[] keyBytes;

    /**
     * Uses the no-op updater and takes the key second, the reverse of the constructor's order.
     */
    public static KeyedOption of(Object value, String key) {
        return new KeyedOption<>(key, value, DEFAULT_UPDATER);
    }

    public KeyedOption(String key, T value, Updater<T> updater) {
        // A null or zero-length key is rejected here.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
    }

    public boolean equals(Object o) {
        if (o instanceof KeyedOption) {
            KeyedOption<?> other = (KeyedOption) o;
            return this.key.equals(other.key);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return this.key.hashCode();
    }

    public String toString() {
        return "Option{key='" + this.key + '\'' + '}';
    }

    public interface Updater<T> {
        void update(byte[] bytes, T value, MessageDigest digest);
    }
}

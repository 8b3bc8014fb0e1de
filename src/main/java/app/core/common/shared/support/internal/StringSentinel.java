/*
 * Single shared key object for reading a String value from ViewModel CreationExtras.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class StringSentinel implements CreationExtras.Key<String> {
    public static final StringSentinel INSTANCE = new StringSentinel();
}

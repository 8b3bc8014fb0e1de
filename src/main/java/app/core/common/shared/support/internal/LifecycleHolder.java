/*
 * Anything that exposes an Android Lifecycle for observers to follow.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Lifecycle;

public interface LifecycleHolder {
    Lifecycle getLifecycle();
}

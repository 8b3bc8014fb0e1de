/*
 * Keeps the prefixed WorkManager log tag and a component name for SystemJobService.
 */
package app.core.common.shared.support.internal;

import androidx.work.Logger;
import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
    public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");
    public final ComponentName componentName;

    public SystemJobInfoConverter(Context context) {
        // The application context is used, so the component name does not keep a shorter-lived
        // context such as an activity.
        this.componentName = new ComponentName(context.getApplicationContext(), SystemJobService.class);
    }
}

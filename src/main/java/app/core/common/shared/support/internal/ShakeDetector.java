/*
 * Turns accelerometer readings into shake callbacks. Each event becomes a total acceleration in g,
 * and the listener is notified when it exceeds 2.3. Both sensor callbacks are wrapped by
 * CrashShieldHandler. They return early for an object it reports as crashing and pass any
 * Throwable to it instead of throwing.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.facebook.appevents.codeless.ViewIndexingTrigger;

import kotlin.jvm.internal.Intrinsics;

public final class ShakeDetector implements SensorEventListener {

    public ShakeListener listener;
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            Intrinsics.checkNotNullParameter(event, "event");
            // With no listener set, readings are ignored.
            if (listener != null) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Acceleration per axis in units of g
                double gX = x / SensorManager.GRAVITY_EARTH;
                double gY = y / SensorManager.GRAVITY_EARTH;
                double gZ = z / SensorManager.GRAVITY_EARTH;
                // Example: (20, 10, 9.81) gives about 2.04, 1.02 and 1.0 g, a magnitude near 2.49,
                // which triggers a shake. A device at rest reads about 1.0 and does not.
                double acceleration = Math.sqrt(gZ * gZ + (gY * gY + gX * gX));
                double threshold = 2.3;
                if(acceleration > threshold) {
                    ((ViewIndexingTrigger.OnShakeListener) listener).onShake();
                }
            }
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (CrashShieldHandler.isObjectCrashing(this)) return;
        try {
            // Only checks the sensor argument for null; accuracy changes cause no other action.
            Intrinsics.checkNotNullParameter(sensor, "sensor");
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, this);
        }
    }
    public interface ShakeListener {

    }
}

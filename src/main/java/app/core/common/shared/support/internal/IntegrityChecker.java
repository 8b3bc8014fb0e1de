/*
 * Asks an on-device model from the Facebook SDK whether a piece of text is flagged for integrity,
 * with calls wrapped for CrashShieldHandler. The model gets the text plus a 30-element feature
 * vector of zeros. A null result or null label counts as none, and any other label means flagged.
 */
package app.core.common.shared.support.internal;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.appevents.ml.ModelManager;

import kotlin.jvm.internal.Intrinsics;

public final class IntegrityChecker {
    public static final IntegrityChecker INSTANCE = new IntegrityChecker();
    public static boolean integrityEnabled;
    public static boolean integrityChecked;

    public final boolean isIntegrityFlagged(String text) {
        // An object the crash shield has marked as crashing is not run again and answers false.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false;
        }
        boolean crashing;
        Throwable error;
        try {
            crashing = CrashShieldHandler.isObjectCrashing(this);
        } catch (Throwable throwable) {
            error = throwable;
            CrashShieldHandler.handleThrowable(error, this);
            return false;
        }
        String label = null;
        if (!crashing) {
            try {
                // Every feature is zero, so only the text differs between calls.
                float[] features = new float[30];
                for (int index = 0; index < 30; index++) {
                    features[index] = 0.0F;
                }
                String[] predictedLabels = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{features}, new String[]{text});
                if (predictedLabels != null) {
                    label = predictedLabels[0];
                    if (label == null) {
                        label = "none";
                    }
                } else {
                    label = "none";
                }
            } catch (Throwable throwable) {
                try {
                    CrashShieldHandler.handleThrowable(throwable, this);
                } catch (Throwable inner) {
                    error = inner;
                    CrashShieldHandler.handleThrowable(error, this);
                    return false;
                }
            }
        }
        try {
            // Compares the label with none: none yields false, and any other label, such as one
            // the model returns for flagged text, yields true.
            return !Intrinsics.areEqual("none", label);
        } catch (Throwable throwable) {
            error = throwable;
        }
        CrashShieldHandler.handleThrowable(error, this);
        return false;
    }
}

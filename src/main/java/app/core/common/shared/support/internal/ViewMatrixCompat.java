/*
 * Calls View matrix methods that some platform versions lack. Each method has its own static flag,
 * which is cleared when a NoSuchMethodError shows the call is missing, so later calls skip it
 * silently. The flags are shared by all instances and are never set back to true.
 */
package app.core.common.shared.support.internal;

import android.graphics.Matrix;
import android.view.View;

public class ViewMatrixCompat extends ViewAlphaCompat {
    public static boolean animationMatrixSupported = true;
    public static boolean globalTransformSupported = true;
    public static boolean localTransformSupported = true;

    public void applyAnimationMatrix(View view, Matrix matrix) {
        if (animationMatrixSupported) {
            try {
                view.setAnimationMatrix(matrix);
            } catch (NoSuchMethodError e) {
                animationMatrixSupported = false;
            }
        }
    }

    /**
     * When the call is unsupported, the matrix is returned unchanged, so callers get an
     * untransformed matrix.
     */
    public void transformToGlobal(View view, Matrix matrix) {
        if (globalTransformSupported) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                globalTransformSupported = false;
            }
        }
    }

    public void transformToLocal(View view, Matrix matrix) {
        if (localTransformSupported) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                localTransformSupported = false;
            }
        }
    }
}

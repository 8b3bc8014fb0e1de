/*
 * Chains several Glide transformations so that each output becomes the next one's input, and the
 * last output is returned. Intermediate resources are recycled as the chain advances. The disk
 * cache key and equality both depend on the list of transformations in its order, so two chains
 * with the same members in a different order are different keys.
 */
package app.core.common.shared.support.internal;

import android.content.Context;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

public final class TransformationChain<T> implements Transformation<T> {
    public final List transformations;

    @SafeVarargs
    public TransformationChain(Transformation<T>... transformationArr) {
        // An empty chain is rejected, so transform always calls at least one transformation.
        if (transformationArr.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // Arrays.asList gives a fixed-size list backed by the given array.
        this.transformations = (List) Arrays.asList(transformationArr);
    }

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        Resource current = resource;
        for (Object transformation : this.transformations) {
            Resource transformed = ((Transformation) transformation).transform(context, current, width, height);
            // Intermediate results are recycled; the input and the final result are kept
            if (!(current == null || current.equals(resource) || current.equals(transformed))) {
                // For example, with A then B, A's output is recycled once B returns a different
                // resource, while the caller's original resource is never recycled here.
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Each transformation adds its key in chain order, so reordering the chain changes the
        // cache key.
        for (Object transformation : this.transformations) {
            ((Transformation) transformation).updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof TransformationChain) {
            return this.transformations.equals(((TransformationChain) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }
}

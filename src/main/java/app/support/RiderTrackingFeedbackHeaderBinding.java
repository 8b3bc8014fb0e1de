/*
 * Builds the feedback header binding by finding an image, a Lottie animation view and a message
 * text by id and passing them to its base class. The array from mapBindings is sized one past the
 * highest slot in viewIds, and the constructor reads only slots 1 to 3. After that the root is
 * tagged with this binding and a first rebind is requested, which executeBindings settles by
 * clearing dirtyFlags.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

import app.core.common.shared.support.internal.FeedbackHeaderBinding;

/**
 * Binding for R.layout.rider_tracking_feedback_header, the feedback screen's header: its image,
 * animation and message.
 */
public final class RiderTrackingFeedbackHeaderBinding extends FeedbackHeaderBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.iv_feedback_header, 1);
        viewIds.put(R.id.lottie_feedback_header, 2);
        viewIds.put(R.id.tv_header_message, 3);
    }

    public RiderTrackingFeedbackHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: indices 1 to 3 from viewIds plus index 0, so views[3] is in range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private RiderTrackingFeedbackHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // A view of a different type at any of these ids makes its cast throw ClassCastException
        // while the binding is built.
        super(bindingComponent, root, 0, (AppCompatImageView) views[1], (LottieAnimationView) views[2],
                (AppCompatTextView) views[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Data binding for the rider tracking order status layout. It hands RiderTrackingBinding three
 * nested section bindings built over views that are already found, plus the included order info
 * binding. One id table assigns 21 slots, and mapBindings fills 22 with slot 0 as the root. Each
 * section picks its slots: 1 to 3 for the header, 4 to 17 for the delivery steps and 18 to 20 for
 * the header media, while slot 21 holds the include. Only the outer binding keeps a dirty flag;
 * the sections hold no state and never report pending work.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.kfc.me.R;

import app.core.common.shared.support.internal.OrderInfoViewBinding;
import app.core.common.shared.support.internal.RiderTrackingBinding;

/**
 * Binding for R.layout.fragment_rider_tracking_order_status: the rider tracking status screen's
 * header, delivery steps and header media as parts of its own layout, and the order summary as the
 * included rider_tracking_order_info.
 */
public final class FragmentRiderTrackingOrderStatusBinding extends RiderTrackingBinding {
    /**
     * The three section constructors and this constructor read the same slot numbers, so
     * renumbering an entry means updating every cast that uses it.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding reports pending work until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.header_binding, 1);
        viewIds.put(R.id.iv_back, 2);
        viewIds.put(R.id.iv_call_drive, 3);
        viewIds.put(R.id.delivery_status, 4);
        viewIds.put(R.id.tv_delivery_desc, 5);
        viewIds.put(R.id.tv_desc, 6);
        viewIds.put(R.id.tv_done, 7);
        viewIds.put(R.id.tv_later, 8);
        viewIds.put(R.id.tv_next, 9);
        viewIds.put(R.id.iv_on_the_way, 10);
        viewIds.put(R.id.tv_out_for_delivery, 11);
        viewIds.put(R.id.tv_prepared_desc, 12);
        viewIds.put(R.id.iv_prepared, 13);
        viewIds.put(R.id.tv_prepared, 14);
        viewIds.put(R.id.tv_refresh, 15);
        viewIds.put(R.id.status_group, 16);
        viewIds.put(R.id.tv_title, 17);
        viewIds.put(R.id.overlay_binding, 18);
        viewIds.put(R.id.iv_header, 19);
        viewIds.put(R.id.lottie_header, 20);
        viewIds.put(R.id.order_info_view, 21);
    }

    public FragmentRiderTrackingOrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 22 is the 21 id slots plus slot 0 for the root; adding an id beyond slot 21 needs this
        // raised, or the array is too short.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, viewIds));
    }

    private FragmentRiderTrackingOrderStatusBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The sections are built inside the super call because the superclass takes them as
        // constructor arguments, and each reads its views straight from the shared array.
        super(bindingComponent, root, 0,
                new DeliveryStatusImpl(bindingComponent, views),
                new HeaderImpl(bindingComponent, views),
                (OrderInfoViewBinding) ViewDataBinding.bind(bindingComponent, (View) views[21], R.layout.rider_tracking_order_info),
                new OverlayImpl(bindingComponent, views));
        // Tags the root with this outer binding, not with any section, so a lookup on the root
        // returns this instance.
        setRootTag(root);
        // Only the outer binding schedules a rebind; the sections' own invalidateAll does nothing.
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * The header part: back and call buttons.
     */
    static final class HeaderImpl extends Header {
        HeaderImpl(DataBindingComponent bindingComponent, Object[] views) {
            // views[1] is the header's root, and slots 2 and 3 are the back and call buttons, in
            // that order.
            super(bindingComponent, (View) views[1], 0, (AppCompatImageView) views[2], (AppCompatImageView) views[3]);
        }

        @Override
        public final void invalidateAll() {
        }

        @Override
        public final boolean hasPendingBindings() {
            // Always false, whatever happens to the outer binding.
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            // Returns true for any id while storing nothing; the section declares no variables.
            return true;
        }

        @Override
        protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected final void executeBindings() {
        }
    }

    /**
     * The delivery steps part.
     */
    static final class DeliveryStatusImpl extends DeliveryStatus {
        DeliveryStatusImpl(DataBindingComponent bindingComponent, Object[] views) {
            // views[4] is the delivery steps root. Slots 5 to 17 are passed in the order the
            // superclass constructor expects, so reordering the table means reordering these
            // casts, or a text view is cast as an image view or group and throws.
            super(bindingComponent, (View) views[4], 0, (AppCompatTextView) views[5], (AppCompatTextView) views[6],
                    (AppCompatTextView) views[7], (AppCompatTextView) views[8], (AppCompatTextView) views[9],
                    (AppCompatImageView) views[10], (AppCompatTextView) views[11], (AppCompatTextView) views[12],
                    (AppCompatImageView) views[13], (AppCompatTextView) views[14], (AppCompatTextView) views[15],
                    (Group) views[16], (AppCompatTextView) views[17]);
        }

        @Override
        public final void invalidateAll() {
        }

        @Override
        public final boolean hasPendingBindings() {
            // Always false; the section never has work of its own to run.
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            return true;
        }

        @Override
        protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected final void executeBindings() {
        }
    }

    /**
     * The header media part.
     */
    static final class OverlayImpl extends Overlay {
        OverlayImpl(DataBindingComponent bindingComponent, Object[] views) {
            // views[18] is passed twice, as the section's root and as its ConstraintLayout, so
            // both arguments are the same view; slots 19 and 20 are the header image and its
            // animation.
            super(bindingComponent, (View) views[18], 0, (ConstraintLayout) views[18], (AppCompatImageView) views[19],
                    (LottieAnimationView) views[20]);
        }

        @Override
        public final void invalidateAll() {
        }

        @Override
        public final boolean hasPendingBindings() {
            return false;
        }

        @Override
        public final boolean setVariable(int variableId, Object variable) {
            return true;
        }

        @Override
        protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        protected final void executeBindings() {
        }
    }
}
